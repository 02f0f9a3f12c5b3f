/*
 * Exercises the user center screen of NutsLoginActivity under Robolectric against the in-memory
 * test server. Each test logs in, reads the grid items by their labels, clicks one, and checks the
 * dialog, toast or view that follows. The items helper builds every cell from the adapter, so
 * labels come out in adapter order. Tests compare that order as a string. Tests that change the
 * server's config make those changes before calling initSdk() and logging in again.
 */
package com.weltario.play;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.weltario.play.activity.NutsLoginActivity;
import com.weltario.play.support.NutsConstant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

public class UserCenterTest extends SdkTest {
    /**
     * Asks the adapter for a fresh view of each position instead of reading the GridView's
     * children, so no layout pass is needed. The LinkedHashMap keeps adapter order, so
     * keySet().toString() gives "[Bind email, Switch account, ...]". If a label repeats, only its
     * last view is kept.
     */
    private static Map<String, View> items(NutsLoginActivity activity) {
        GridView grid = activity.findViewById(R.id.user_infos_item);
        Map<String, View> items = new LinkedHashMap<>();
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            items.put(((TextView) item.findViewById(R.id.user_item_tv)).getText().toString(), item);
        }
        return items;
    }

    /**
     * Only the most recent toast counts. A matching toast is missed once a newer one replaces it.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsAccountBalanceAndGrid() {
        NutsLoginActivity activity = login("ann", "secret1");
        // The balance arrives from the server later, so the test waits for it before the plain
        // checks. 10001 is the first userid NutsServer hands out.
        await(() -> "25".equals(text(activity, R.id.user_infos_nco_id)));
        assertEquals("10001", text(activity, R.id.user_infos_id_count));
        assertEquals("User Center", text(activity, R.id.design_message));
        assertEquals("[Bind email, Switch account, Bind Facebook, Bind Google]", items(activity).keySet().toString());
        // The close button finishes the activity itself.
        activity.findViewById(R.id.design_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gridFollowsUserTypeAndConfig() {
        // guest7's grid has Bind account but no Bind email, the reverse of ann's grid.
        assertEquals("[Switch account, Bind Facebook, Bind Google, Bind account]", items(login("guest7", "g")).keySet().toString());
        server.addAccount("fbuser", "f", NutsConstant.NUTS_USER_FACEBOOK, 0);
        // A Facebook user's grid shows neither Bind Facebook nor Bind Google.
        assertEquals("[Bind email, Switch account, Bind account]", items(login("fbuser", "f")).keySet().toString());
        // Index 0 and 1 are bindEmail and switchAccount, the first two components NutsServer
        // creates. With them and showFacebookLogin off, ann's grid drops to Bind Google alone.
        server.components.get(0).show = false;
        server.components.get(1).show = false;
        server.showFacebookLogin = false;
        initSdk();
        assertEquals("[Bind Google]", items(login("ann", "secret1")).keySet().toString());
    }

    @Test
    public void switchAccountLogsIntoAnother() {
        NutsLoginActivity activity = login("guest7", "g");
        items(activity).get("Switch account").performClick();
        // The wrong password only raises a toast, so the second submit goes through the same
        // activity.
        submit(activity, "ann", "wrong");
        awaitToast("Wrong password.");
        submit(activity, "ann", "secret1");
        // Waits for the user center views to return before reading ann's id.
        await(() -> activity.findViewById(R.id.user_infos_id_count) != null);
        assertEquals("10001", text(activity, R.id.user_infos_id_count));
    }

    @Test
    public void bindAccountThenEmail() {
        NutsLoginActivity activity = login("guest7", "g");
        items(activity).get("Bind account").performClick();
        submit(activity, "kim", "pw");
        assertEquals("Your account name and password are bound.", confirmDialog());
        // After the dialog the grid is rebuilt; Bind account must then be gone while Bind email
        // stays.
        await(() -> activity.findViewById(R.id.user_infos_item) != null);
        assertFalse(items(activity).containsKey("Bind account"));
        items(activity).get("Bind email").performClick();
        submit(activity, "kim@example.com", "");
        assertEquals("Your email is bound.", confirmDialog());
    }

    @Test
    public void bindFacebookOnceOnly() {
        // The same answer, with id fb-1, is used for both users. The server answers -29 when an id
        // is already bound to another account, and the test expects the toast for that case.
        Intent account = new Intent().putExtra("id", "fb-1").putExtra("name", "Ann");
        NutsLoginActivity activity = login("ann", "secret1");
        items(activity).get("Bind Facebook").performClick();
        answer(activity, Activity.RESULT_OK, account);
        assertEquals("Your Facebook account is bound.", confirmDialog());
        NutsLoginActivity other = login("guest7", "g");
        items(other).get("Bind Facebook").performClick();
        answer(other, Activity.RESULT_OK, account);
        awaitToast("This account is already bound to another user.");
    }

    @Test
    public void bindGoogleAndServerDown() {
        Intent account = new Intent().putExtra("id", "g-1").putExtra("name", "Ann").putExtra("email", "ann@example.com");
        NutsLoginActivity activity = login("ann", "secret1");
        items(activity).get("Bind Google").performClick();
        answer(activity, Activity.RESULT_OK, account);
        assertEquals("Your Google account is bound.", confirmDialog());
        // Rebinding g-1 to ann would succeed, since bindThird accepts the same account again.
        // After the server stops, the request cannot connect at all.
        server.stop();
        items(activity).get("Bind Google").performClick();
        answer(activity, Activity.RESULT_OK, account);
        awaitToast("The server can't be reached. Please try again later.");
    }
}
