/*
 * Pairs a one-argument function and a two-argument function behind InvocationPair: invokeFirst
 * forwards to the unary one, and invokeSecond forwards the context and value to the binary one.
 */
package unnamed;

public final class DualInvoker implements InvocationPair {
    public final FoldOperation binaryFunction;
    public final SelectState unaryFunction;

    public DualInvoker(SelectState selectState, FoldOperation foldOperation) {
        this.binaryFunction = foldOperation;
        this.unaryFunction = selectState;
    }

    @Override
    public final Object invokeFirst(Object obj) {
        return this.unaryFunction.invoke(obj);
    }

    @Override
    public final Object invokeSecond(SelectContext context, Object obj) {
        return this.binaryFunction.invoke(context, obj);
    }
}
