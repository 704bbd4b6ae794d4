/*
 * Drives the credit, purchase and subscription screens against the server from StandIn.server(),
 * and checks that nothing the store reports becomes credit or a subscription. The first test
 * spends a credit through the server's REST path directly, then walks from home to the credit, buy
 * and subscription screens while the store cannot be reached. The second test feeds purchase lists
 * straight into the app's billing callbacks and checks what is forwarded to the server and what
 * the server refuses. Both tests read the server's recorded requests through count, then compare
 * the server, stored preferences and AppConstants.isSubscribed at the end.
 */
package tr.com.brataro.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.gson.JsonObject;

import java.util.List;

import standin.BackendServer;
import tr.com.brataro.android.activity.BuyActivity;
import tr.com.brataro.android.activity.MainActivity;
import tr.com.brataro.android.activity.SubAndCreditsActivity;
import tr.com.brataro.android.activity.SubscriptionActivity;
import unnamed.AppConstants;
import unnamed.BuyCallback;
import unnamed.PrefsHelper;
import unnamed.PurchaseQueryListener;

/** Job 17: the credit and subscription screens; the store answers unpaid, so nothing is granted. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    /** The same account spends a credit on another device: the server's ledger moves on. */
    private static void spendElsewhere(BackendServer server, Activity context) throws Exception {
        // Nothing is written to the request body; the charge is carried only by the method, path
        // and token.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "rest/charge-credit/").openConnection();
        c.setRequestMethod("POST");
        // The token stored at sign-in makes the server charge the same account the app is signed
        // in to.
        c.setRequestProperty("Authorization", "Token " + PrefsHelper.getString2(context, "rest_token", ""));
        // Reading the response code sends the request; asserting 200 makes a failed charge stop
        // the test here rather than later.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Counts every recorded request whose path matches exactly, from the whole history of the
     * server.
     */
    private static long count(BackendServer server, String path) {
        return server.received().stream().filter(r -> r.path.equals(path)).count();
    }

    @Test
    public void creditScreenShowsServerCreditAndTheStoreGrantsNothing() throws Exception {
        BackendServer server = StandIn.server();
        Activity intro = ShareTest.signInOnNewDevice("fay@example.com");
        spendElsewhere(server, intro);
        // Taken after sign-in and the spend, so the final comparison shows that no store-related
        // request was made from the screens.
        long storeRequests = count(server, "product-list/") + count(server, "buy-credit/") + count(server, "subscribe/");

        MainActivity main = ShareTest.home(intro);
        main.findViewById(R.id.videos).performClick();
        SubAndCreditsActivity credits = StandIn.next(main, SubAndCreditsActivity.class);
        // The screen first shows the credit stored on the device, 50, even though the server
        // already holds 49.
        assertEquals("50", credits.creditAmount.getText().toString());
        assertEquals(List.of("Available credits: ", "50"), StandIn.texts(credits.findViewById(R.id.units_available)));
        credits.backButton.performClick();
        // After the back button is tapped, the stored credit catches up with the server's ledger;
        // the wait ends once the preference reads 49.
        StandIn.await(() -> PrefsHelper.getInt(credits, "credit_amount") == 49);
        // Lets posted UI work run so the label shows the refreshed 49.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("49", credits.creditAmount.getText().toString());
        assertFalse(credits.subscriptionStatus.isShown());
        // Each click toggles the purchase button: hidden after the first click, shown again after
        // the second.
        credits.findViewById(R.id.units_available).performClick();
        assertFalse(credits.purchaseButton.isShown());
        credits.findViewById(R.id.units_available).performClick();
        assertTrue(credits.purchaseButton.isShown());

        credits.purchaseButton.performClick();
        BuyActivity buy = StandIn.next(credits, BuyActivity.class);
        // The buy screen reads the same refreshed credit, 49, not the 50 seen at first.
        assertEquals("49", buy.coinsText.getText().toString());
        assertEquals(List.of("Subscriptions"), StandIn.texts(buy.supportCard));
        // The store is not reached: the connection is tried again with a growing delay, then given up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        // After 40 simulated seconds the retries have stopped: the retry button is shown, the
        // progress bar is gone, and a purchase_failed toast is left.
        assertEquals(View.VISIBLE, buy.retryButton.getVisibility());
        assertEquals(View.GONE, buy.progressBar.getVisibility());
        assertEquals(buy.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.subTxt).performClick();
        SubscriptionActivity subscription = StandIn.next(main, SubscriptionActivity.class);
        assertEquals(View.VISIBLE, subscription.retryButton.getVisibility());
        assertEquals(View.GONE, subscription.loadingPanel.getVisibility());
        assertFalse(subscription.statusText.isShown());
        assertEquals(subscription.getString(R.string.cannot_access_play_store), ShadowToast.getTextOfLatestToast());
        // No product-list, buy-credit or subscribe request was made, and the server balance and
        // subscription flag are unchanged.
        assertEquals(storeRequests, count(server, "product-list/") + count(server, "buy-credit/") + count(server, "subscribe/"));
        assertEquals(49, server.creditOf("fay@example.com"));
        assertFalse(PrefsHelper.getBoolean(subscription, "hasSubscribe"));
    }

    /**
     * Builds a Purchase from its JSON form; the token also forms the order id, so each purchase in
     * a list stays distinct.
     */
    private static Purchase purchase(String product, int state, String token) throws Exception {
        return new Purchase("{\"orderId\":\"GPA." + token + "\",\"packageName\":\"tr.com.brataro.android\",\"productId\":\"" + product
                + "\",\"purchaseTime\":1765940000000,\"purchaseState\":" + state + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "");
    }

    @Test
    public void purchasesTheStoreHandsBackAreRefusedByTheServerAndNotGranted() throws Exception {
        BackendServer server = StandIn.server();
        Activity intro = ShareTest.signInOnNewDevice("gul@example.com");
        // Response code 0 is the billing library's success code, so the callbacks handle the
        // purchase list as delivered.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();

        BuyActivity buy = Robolectric.buildActivity(BuyActivity.class, new Intent(intro, BuyActivity.class)).setup().get();
        long before = count(server, "buy-credit/");
        // The list holds a completed credit pack, a credit pack whose purchaseState 4 the library
        // reads as pending, and a monthly subscription.
        new BuyCallback(buy, 0).onPurchasesUpdated(ok, List.of(purchase("credit_100", 0, "tok1"), purchase("credit_500", 4, "tok2"), purchase("subscription_monthly", 0, "tok3")));
        // Exactly one new buy-credit request is expected, so neither the pending pack nor the
        // subscription is sent there; the wait also needs purchaseInFlight cleared.
        StandIn.await(() -> count(server, "buy-credit/") == before + 1 && !buy.purchaseInFlight);
        // reduce((a, b) -> b) keeps the last matching request, which is the one this callback
        // sent.
        JsonObject sent = server.received().stream().filter(r -> r.path.equals("buy-credit/")).reduce((a, b) -> b).get().body;
        assertEquals("credit_100", sent.get("product_code").getAsString());
        assertEquals("tok1", sent.get("transaction_token").getAsString());
        // The server refuses the token, and the app shows this message.
        assertEquals("The purchase could not be verified.", ShadowToast.getTextOfLatestToast());
        // The pending credit pack is shown as pending.
        assertEquals(View.VISIBLE, buy.contentLayout.getVisibility());

        SubscriptionActivity subscription = Robolectric.buildActivity(SubscriptionActivity.class, new Intent(intro, SubscriptionActivity.class)).setup().get();
        new PurchaseQueryListener(subscription).onPurchasesUpdated(ok, List.of(purchase("subscription_yearly", 0, "tok4")));
        // The wait ends only after the server has logged its refusal and the progress dialog has
        // closed.
        StandIn.await(() -> server.log().contains("refused purchase subscription_yearly for gul@example.com") && !subscription.progressDialog.isShowing());
        assertEquals("subscription_yearly", server.received().stream().filter(r -> r.path.equals("subscribe/")).reduce((a, b) -> b).get().body.get("product_code").getAsString());
        assertEquals(subscription.getString(R.string.purchase_failed), ShadowToast.getTextOfLatestToast());

        // Neither refusal changes anything: the server and the device both keep 50 credits, and no
        // subscription flag is set.
        assertEquals(50, server.creditOf("gul@example.com"));
        assertEquals(50, PrefsHelper.getInt(subscription, "credit_amount"));
        assertFalse(PrefsHelper.getBoolean(subscription, "hasSubscribe"));
        assertFalse(AppConstants.isSubscribed);
    }
}
