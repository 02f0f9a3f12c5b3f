/*
 * Base for the Robolectric tests. Before each test it creates NutsServer over the application,
 * adds the accounts ann and guest7, then runs init the way a game does and waits for its answer.
 * After each test it stops the server. Its helpers poll the main looper until a condition holds,
 * fill and submit the two-field input form, log in, deliver activity results and confirm info
 * dialogs.
 */
package com.weltario.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.*;

import com.weltario.play.activity.NutsLoginActivity;
import com.weltario.play.callback.JsonCallback;
import com.weltario.play.server.NutsServer;
import com.weltario.play.support.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in with two accounts, then the SDK, as a game does. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected NutsServer server;

    @Before
    public void startSdk() throws Exception {
        server = new NutsServer(RuntimeEnvironment.getApplication());
        // The 25 here and the 100 of PayTest's gems100 are what make PayTest expect 125 after a
        // credit.
        server.addAccount("ann", "secret1", NutsConstant.NUTS_USER_NUTS, 25);
        server.addAccount("guest7", "g", NutsConstant.NUTS_USER_GUEST, 0);
        initSdk();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected void initSdk() {
        List<String> done = new ArrayList<>();
        // Either answer ends the wait; the outcome of init is not checked here.
        NutsGameSDK.getInstance().init(RuntimeEnvironment.getApplication(), "en", new JsonCallback() {
            public void onSuccess(String result) { done.add(result); }
            public void onFailure(Exception e) { done.add(e.toString()); }
        });
        await(() -> !done.isEmpty());
    }

    /**
     * Polls for up to five seconds. Each round runs the main looper's pending work, such as
     * callbacks that NutsGameSDK.post hands over, then sleeps 5 ms so worker threads can finish.
     */
    public static void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            // The condition is tested first, so one that already holds returns without idling.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Logs in on the SDK's login screen and waits for the user center. */
    protected static NutsLoginActivity login(String account, String password) {
        NutsLoginActivity activity = Robolectric.buildActivity(NutsLoginActivity.class, new Intent()
                .putExtra(NutsConstant.NUTS_ISLOGOGINACTIVITY, true)).setup().get();
        submit(activity, account, password);
        // The item user_infos_item appearing is the sign that the user center is showing.
        await(() -> activity.findViewById(R.id.user_infos_item) != null);
        return activity;
    }

    public static void submit(Activity activity, String first, String second) {
        // The form is shown asynchronously, so fields are filled only once the OK button exists.
        await(() -> activity.findViewById(R.id.nuts_input_ok) != null);
        ((EditText) activity.findViewById(R.id.nuts_input_first)).setText(first);
        ((EditText) activity.findViewById(R.id.nuts_input_second)).setText(second);
        activity.findViewById(R.id.nuts_input_ok).performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void answer(Activity activity, int resultCode, Intent data) {
        // getNextStartedActivityForResult consumes the started entry, so each answer matches one
        // start.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, resultCode, data);
    }

    /** Waits for an info dialog, presses its button and gives its message. */
    protected static String confirmDialog() {
        // ProgressDialog is a subclass of AlertDialog, so it is skipped to reach the info dialog.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reset so the next confirmDialog waits for a new dialog instead of returning this one.
        ShadowAlertDialog.reset();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return shadowOf(dialog).getMessage().toString();
    }
}
