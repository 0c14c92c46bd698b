/*
 * The constructor connects at once. onBillingSetupFinished then syncs the owned purchases into the
 * store and runs any purchase that launchTicket had to defer. launchTicket looks up the ticket's
 * product details and opens Play's purchase screen, and Play reports the outcome to
 * onPurchasesUpdated. Both paths end in store, which writes the owned flags, acknowledges new
 * purchases and posts onRefresh to the main thread. The pending fields hold at most one deferred
 * request, and a later request replaces it.
 */
package purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.Collections;
import java.util.List;

import util.PrefsProvider;

/**
 * Buys the one-time tickets through Google Play Billing and keeps their owned state, under the
 * ticket ids, in the store that PrefsProvider's ticket checks read. Only Play's answers write it:
 * the owned purchases after connecting (which also clears tickets Play no longer reports) and the
 * purchases of a finished billing flow. Where Play cannot be reached nothing is written, so every
 * ticket stays unpurchased.
 */
public final class TicketBilling implements PurchasesUpdatedListener, BillingClientStateListener {
    /**
     * These are the keys cleared before the owned purchases reported on connect are written.
     */
    private static final String[] TICKETS = {
            PrefsProvider.TICKET_STATUS_BAR, PrefsProvider.TICKET_WIDGET,
            PrefsProvider.TICKET_AD_HIDE, PrefsProvider.TICKET_PREMIUM};

    private final Context context;
    private final RefreshListener refreshListener;
    private final BillingClient client;
    /**
     * Billing callbacks may arrive on other threads. The billing flow and the screen refresh are
     * both posted through this main-thread handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // A ticket asked for before the connection is up; bought once it is.
    private Activity pendingActivity;
    private String pendingTicketId;

    public TicketBilling(Activity activity, RefreshListener refreshListener) {
        this.context = activity.getApplicationContext();
        this.refreshListener = refreshListener;
        client = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        client.startConnection(this);
    }

    /** Starts Play's purchase flow for the ticket (connecting first when needed). */
    public void launchTicket(Activity activity, String ticketId) {
        // When not connected, only this request is kept, replacing any earlier one, and a
        // reconnect starts. onBillingSetupFinished launches the request if setup succeeds.
        if (!client.isReady()) {
            pendingActivity = activity;
            pendingTicketId = ticketId;
            client.startConnection(this);
            return;
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(ticketId)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()))
                .build();
        client.queryProductDetailsAsync(params, (result, details) -> {
            // An error or an unknown product id ends the request with nothing written and no flow
            // shown.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                return;
            }
            ProductDetails product = details.get(0);
            BillingFlowParams flow = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(
                            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build()))
                    .build();
            // Posted to the main thread because launchBillingFlow opens Play's purchase UI over
            // the activity.
            handler.post(() -> client.launchBillingFlow(activity, flow));
        });
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // A failed setup drops the deferred request. A later launchTicket then starts over with a
        // new connection.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            pendingActivity = null;
            pendingTicketId = null;
            return;
        }
        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (queryResult, purchases) -> {
                    if (queryResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        SharedPreferences.Editor editor = PrefsProvider.getPreferences(context).edit();
                        // These removals are applied before store makes its own edit. A ticket
                        // missing from the reply therefore ends unowned, and the reported tickets
                        // are set again.
                        for (String ticket : TICKETS) {
                            editor.remove(ticket);
                        }
                        editor.apply();
                        store(purchases);
                    }
                });
        // This runs while the purchases query is still outstanding. The pending fields are cleared
        // before the call so that launchTicket can set them again if the client is no longer
        // ready.
        if (pendingTicketId != null) {
            Activity activity = pendingActivity;
            String ticketId = pendingTicketId;
            pendingActivity = null;
            pendingTicketId = null;
            launchTicket(activity, ticketId);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnected on the next purchase request.
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cancelled or failed flows report no purchases and change nothing.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            store(purchases);
        }
    }

    /** Marks the paid tickets owned, acknowledges new ones and has the screen re-read them. */
    private void store(List<Purchase> purchases) {
        SharedPreferences.Editor editor = PrefsProvider.getPreferences(context).edit();
        for (Purchase purchase : purchases) {
            // A pending purchase grants nothing here. A later update that reports it as PURCHASED
            // marks it owned.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                continue;
            }
            // Each product id is stored as the key, the same id that launchTicket queries as the
            // ticket id.
            for (String product : purchase.getProducts()) {
                editor.putBoolean(product, true);
            }
            // Only purchases not yet acknowledged are sent to Play for acknowledgement.
            if (!purchase.isAcknowledged()) {
                client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), ackResult -> { });
            }
        }
        editor.apply();
        // onRefresh runs on the main thread after the edit has reached the in-memory store, so the
        // screen reads the new flags.
        handler.post(refreshListener::onRefresh);
    }
}
