/*
 * Runs purchases through NutsPayActivity, the PlayStore purchase screen and NutsServer, and
 * records each pay callback outcome in paid. Three cases are covered: the store answers unpaid,
 * the store answers paid, and the store's answer never reaches the pay activity. The first two
 * expect a failure, or a credit with the purchase consumed. The third expects the next pay
 * activity to consume and credit the waiting purchase without starting a new buy.
 */
package com.weltario.play;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.vending.billing.PlayStore;
import com.weltario.play.activity.NutsPayActivity;
import com.weltario.play.callback.NutsPayCallback;
import com.weltario.play.support.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.*;

public class PayTest extends SdkTest {
    private final List<String> paid = new ArrayList<>();

    /** ann buys gems100; the store's screen answers, and its answer reaches the SDK when delivered. */
    private ActivityController<NutsPayActivity> purchase(boolean delivered) {
        // Priced at 100; ann starts with 25 in SdkTest, so a credited buy is expected to show
        // "data":125.
        server.addProduct("gems100", 100);
        NutsGameSDK.setNutsPayCallback(new NutsPayCallback() {
            public void onSucess(String result) { paid.add("ok " + result); }
            public void onFail(String msg) { paid.add("fail " + msg); }
        });
        login("ann", "secret1");
        ActivityController<NutsPayActivity> pay = Robolectric.buildActivity(NutsPayActivity.class,
                new Intent().putExtra("referenceId", "gems100").putExtra("orderid", "order-1")).setup();
        // The pay activity starts the store screen after setup returns, so the test polls for it.
        await(() -> shadowOf(pay.get()).peekNextStartedActivityForResult() != null);
        Intent buy = shadowOf(pay.get()).getNextStartedActivityForResult().intent;
        PlayStore.PurchaseActivity store = Robolectric.buildActivity(PlayStore.PurchaseActivity.class, buy).create().get();
        // When not delivered, the pay activity never gets the store's result, so a paid purchase
        // stays unconsumed in the store.
        if (delivered) {
            shadowOf(pay.get()).receiveResult(buy, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
            await(() -> !paid.isEmpty());
            assertTrue(pay.get().isFinishing());
        }
        return pay.destroy();
    }

    @Test
    public void unpaidPurchaseFails() {
        purchase(true);
        assertTrue(paid.toString(), paid.get(0).startsWith("fail"));
    }

    @Test
    public void paidPurchaseIsConsumedAndCredited() {
        // Without this the store answers as unpaid, which is the case unpaidPurchaseFails covers.
        PlayStore.payNextPurchase();
        purchase(true);
        assertTrue(paid.toString(), paid.get(0).startsWith("ok") && paid.get(0).contains("\"data\":125"));
        assertTrue(PlayStore.getPurchases().isEmpty());
    }

    @Test
    public void lostOrderIsConsumedAndCreditedByTheNextBuy() {
        PlayStore.payNextPurchase();
        purchase(false);
        // The paid purchase whose result was lost is still in the store.
        assertEquals(1, PlayStore.getPurchases().size());
        NutsPayActivity pay = Robolectric.buildActivity(NutsPayActivity.class, new Intent().putExtra("referenceId", "gems100").putExtra("orderid", "order-2")).setup().get();
        await(() -> !paid.isEmpty());
        assertTrue(paid.toString(), paid.get(0).contains("\"data\":125"));
        // Expects that no new store screen opens while the waiting purchase is settled.
        assertNull("no new buy while the lost order is consumed", shadowOf(pay).peekNextStartedActivityForResult());
        assertTrue(PlayStore.getPurchases().isEmpty());
    }
}
