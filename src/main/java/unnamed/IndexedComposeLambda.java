/*
 * Renders one of two composable bodies chosen by index, both tied to a shared MutableState holding
 * a boolean. Index 0 draws a padded Section whose content is a new instance of this class with
 * index 1 over the same state. Any other index draws two Switch rows, the first showing the state
 * and the second its negation. Each row's click callback is kept in the composer's remembered
 * slots and rebuilt only when the state object changes or the slot is empty.
 */
package unnamed;

import com.synodor.app.trafficmonitor.compose.ui.setting.DBRepairActivityCompose;
import kotlin.jvm.functions.Function0;

public final class IndexedComposeLambda implements ComposableFunction {
    /**
     * Selects the branch in invoke: 0 builds the section, and every other value builds the switch
     * rows.
     */
    public final int index;
    
    // States
    public final MutableState state;
    
    public IndexedComposeLambda(MutableState state, int index) {
        this.index = index;
        this.state = state;
    }
    
    @Override
    public Object
    invoke(Object oarg0, Object oarg1, Object oarg2) {
        Unit unit = Unit.INSTANCE;
        
        int i;
        switch (index) {
            case 0: {
                ColumnScope col = (ColumnScope) oarg0;
                Composer composer = (Composer) oarg1;
                // Unboxing cast; a null third argument throws here.
                int flags = (int) oarg2;
                
                int key = DBRepairActivityCompose.v;
                col.getClass();
                
                // True only when bit 0x10 is set and bit 0x1 is clear. For example, flags 16 gives
                // true and 17 gives false; a true value lets shouldExecute skip.
                boolean boolCond0 = (flags & 0x11) == 16;
                
                if (composer.shouldExecute(flags & 1, !boolCond0)) {
                    MutableState state0 = state;
                    Components.Section(
                            PaddingModifiers.padding(ModifierCompanion.Companion, 0.0F, 0.0F, 8.0F, 0.0F, 11),
                            0.0F,
                            ComposableLambdas.rememberComposableLambda(-1131174215, new IndexedComposeLambda(state0, 1), composer),
                            composer,
                            390);
                } else {
                    // Skipping still closes the current group, so the composer's slot structure
                    // stays aligned.
                    composer.skipToGroupEnd();
                }
            } break;
            
            default: {
                Item item = (Item) oarg0;
                Composer composer = (Composer) oarg1;
                int flags = (int) oarg2;
                
                int key = DBRepairActivityCompose.v;
                item.getClass();
                
                // When bits 0x2 and 0x4 are both clear, the caller gave no change info for item,
                // so it is checked here: flags 0 becomes 4 if item changed, else 2.
                boolean b0 = (flags & 6) == 0;
                if (b0) {
                    i = composer.changed(item) ? 4 : 2;
                    i |= flags;
                } else {
                    i = flags;
                }
                
                // True only when bits 0x10 and 0x2 are set and 0x1 is clear. For example, i = 18
                // (item unchanged) may skip, while i = 20 (item changed) must run.
                boolean boolCond0 = (i & 0x13) == 18;
                
                if (composer.shouldExecute(i & 1, !boolCond0)) {
                    MutableState state0 = state;
                    // Unboxing cast; the state must hold a non-null Boolean.
                    boolean state0State = (boolean) state0.getValue();
                    float elevation = ButtonDefaults.elevation;
                    Border border0 = Theme.border(Theme.current(composer).shapes, 2.0F);
                    
                    ButtonColors colors0 = ButtonDefaults.colors(
                            Theme.current(composer).colors,
                            Theme.current(composer).typography,
                            Theme.current(composer).shapes,
                            Theme.current(composer).ceiling,
                            composer);

                    ModifierBase base = (ModifierBase) Remembers.remember(CompositionKeys.defaultKey, composer);
                    Dp none = new Dp(0.0F);
                    ModifierBase mod0 = base.padding(none, none, none, none);
                    
                    boolean bool1 = composer.changed(state0);
                    
                    // Remembered slots are read in call order, so the two remember blocks in this
                    // branch must keep their order across recompositions.
                    Object lambda = composer.rememberedValue();
                    if (bool1 || lambda == ComposerCompanion.Empty) {
                        lambda = new ItemCallback(state0, 19);
                        composer.updateRememberedValue(lambda);
                    }
                    
                    Function0 onClick = (Function0) lambda;
                    
                    ComposableLambda leading = Components.leadingSlot;
                    
                    ComposableLambda trailing = Components.trailingSlot;
                    
                    Components.Switch(item, state0State, onClick, mod0, null, false, colors0, border0, null, leading, trailing, composer, (i & 0xE));
                    
                    // The second switch shows the negated value, so at this read the two switches
                    // display opposite states.
                    boolean state0_State = !(boolean) state0.getValue();

                    Border border0_ = Theme.border(Theme.current(composer).shapes, 2.0F);

                    ButtonColors colors0_ = ButtonDefaults.colors(
                            Theme.current(composer).colors,
                            Theme.current(composer).typography,
                            Theme.current(composer).shapes,
                            Theme.current(composer).ceiling,
                            composer);

                    ModifierBase base_ = (ModifierBase) Remembers.remember(CompositionKeys.defaultKey, composer);
                    Dp none_ = new Dp(0.0F);
                    ModifierBase mod0_ = base_.padding(none_, none_, none_, none_);

                    boolean bool1_ = composer.changed(state0);

                    Object lambda_ = composer.rememberedValue();
                    if (bool1_ || lambda_ == ComposerCompanion.Empty) {
                        // Same caching as the first switch, but built with code 20 instead of 19.
                        lambda_ = new ItemCallback(state0, 20);
                        composer.updateRememberedValue(lambda_);
                    }

                    // Only bits 0x2 through 0x8 of i, the item change bits, are passed on to
                    // Switch.
                    Components.Switch(item, state0_State, (Function0) lambda_, mod0_, null, false, colors0_, border0_, null, Components.leadingSlot2, Components.trailingSlot2, composer, (i & 0xE));
                
                } else {
                    composer.skipToGroupEnd();
                }
            } break;
        }
            
        return unit;
    }
}
