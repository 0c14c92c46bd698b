/*
 * Defers one call to ComposeUtils.Content: the constructor captures its arguments and invoke
 * replays them with the composer it receives, always returning Unit.
 */
package unnamed;

public final class ContentComposeLambda implements Function2 {
    public final ClickHandler onClick;
    public final boolean enabled;
    public final Modifier scope;
    public final Navigator navigator;
    public final ComposerArgs viewModel;
    public final ColorKey colors;
    public final Shape shape;
    public final ModifierFactory modifier;
    public final UnaryFunction content;

    public ContentComposeLambda(Modifier inst0, Navigator inst1, ComposerArgs inst2, ClickHandler inst3, ColorKey inst4, Shape inst5, boolean inst6, ModifierFactory inst7, UnaryFunction inst8, int k) {
        scope = inst0;
        navigator = inst1;
        viewModel = inst2;
        onClick = inst3;
        colors = inst4;
        shape = inst5;
        enabled = inst6;
        modifier = inst7;
        content = inst8;
    }
    
    @Override
    public final Object invoke(Object composer, Object oarg1) {
        Unit Unit0 = Unit.INSTANCE;
        
        Composer composer0 = (Composer) composer;
        ((Integer) oarg1).getClass();
        int key = 1;
        
        // The changed flags come from the constant 1, not from the incoming argument, so every
        // invocation reports the same flags.
        ComposeUtils.Content(scope, navigator, viewModel, onClick, colors, shape, enabled, modifier, content, composer0, ComposeUtils.updateChangedFlags(key));
        
        return Unit0;
    }
}
