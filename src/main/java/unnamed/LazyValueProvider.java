/*
 * Supplies a composition-local value from a LazyValue built around the given initializer; provide
 * ignores which local asks.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class LazyValueProvider implements ValueProvider {
    public final LazyValue lazy;

    public LazyValueProvider(Function0 init) {
        this.lazy = new LazyValue(init);
    }

    @Override
    public final Object provide(CompositionLocal compositionLocal) {
        return this.lazy.getValue();
    }
}
