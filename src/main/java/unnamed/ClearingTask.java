/*
 * Background task that sets SharedInstanceHolder.instance to null when run and returns null; the
 * owner goes to the superclass.
 */
package unnamed;

public final class ClearingTask extends ads_mobile_sdk.nd2 {
    public ClearingTask(ads_mobile_sdk.am owner) {
        super(owner);
    }

    @Override // ads_mobile_sdk.nd2
    public final Object doInBackground(Object[] params) {
        SharedInstanceHolder.instance = null;
        return null;
    }
}
