/*
 * One-argument callback whose behaviour depends on which constructor built it. The AdController
 * form launches a coroutine for each ViewEvent, and the SelectCallback form draws a rectangle.
 * kind records the choice, and target holds the matching object.
 */
package unnamed;

public final class DelayedInvoker implements SelectState {

    /**
     * This is 0 for the AdController constructor and 1 for the SelectCallback one; invoke treats
     * any value other than 0 as the drawing case.
     */
    public final int kind;
    public final long longValue;
    public final Object target;

    public DelayedInvoker(long longValue, SelectCallback target) {
        this.kind = 1;
        this.longValue = longValue;
        this.target = target;
    }

    public DelayedInvoker(AdController target, long longValue) {
        this.kind = 0;
        this.target = target;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object obj) {
        zs6 unit = zs6.a;
        switch (this.kind) {
            case 0:
                AdController adController = (AdController) this.target;
                ViewEvent viewEvent = (ViewEvent) obj;
                viewEvent.getClass();
                v81.z(adController.scope, null, null, new LongSuspendLambda(1, this.longValue, null, adController, viewEvent), 3);
                return unit;
            default:
                SelectCallback selectCallback = (SelectCallback) this.target;
                LayoutState layoutState = (LayoutState) obj;
                // The alpha is read from the callback on every call, so each draw uses its current
                // value.
                float alpha = ((Number) selectCallback.invoke()).floatValue();
                LayoutState.drawRect(layoutState, this.longValue, 0L, 0L, alpha, 118);
                return unit;
        }
    }
}
