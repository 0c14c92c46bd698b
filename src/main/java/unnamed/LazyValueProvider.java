package unnamed;

/**
 * Ignores the composition local it is given and always answers from the one wrapped lazy holder.
 */
public final class LazyValueProvider implements ValueProvider {
    public final LazyValue lazy;

    public LazyValueProvider(NullaryFunction init) {
        this.lazy = new LazyValue(init);
    }

    @Override
    public final Object provide(CompositionLocal compositionLocal) {
        return this.lazy.getValue();
    }
}
