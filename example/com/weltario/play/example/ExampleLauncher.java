/*
 * Drives ExampleActivity end to end without a device. It waits for SDK init to add the buttons,
 * clicks the first one, and starts the login activity that click asked for. It then submits the
 * demo credentials and waits until the user center shows the 120 balance before printing its texts
 * and grid labels; await, submit and text come from SdkTest.
 */
package com.weltario.play.example;

import static com.weltario.play.SdkTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.*;

import com.weltario.play.R;
import com.weltario.play.activity.NutsLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Runs the example game under Robolectric: logs demo in through the SDK and prints the user center. */
@RunWith(RobolectricTestRunner.class)
public class ExampleLauncher {
    @Test
    public void run() {
        ExampleActivity game = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        await(() -> game.buttons.getChildCount() > 0);
        game.buttons.getChildAt(0).performClick();
        // getNextStartedActivity returns the intent the click passed to startActivity, with
        // NUTS_ISLOGOGINACTIVITY true, so the login fragment is shown.
        NutsLoginActivity sdk = Robolectric.buildActivity(NutsLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        submit(sdk, "demo", "demo123");
        await(() -> sdk.findViewById(R.id.ncoin) != null && "120".equals(text(sdk, R.id.user_infos_nco_id)));
        System.out.println("== " + text(sdk, R.id.design_message) + " ==\n" + text(sdk, R.id.user_infos_id) + " "
                + text(sdk, R.id.user_infos_id_count) + "\n" + text(sdk, R.id.ncoin) + " " + text(sdk, R.id.user_infos_nco_id));
        GridView grid = sdk.findViewById(R.id.user_infos_item);
        for (int i = 0; i < grid.getCount(); i++) {
            System.out.println("[" + ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.user_item_tv)).getText() + "]");
        }
        // Stops the static server the activity started.
        ExampleActivity.server.stop();
    }
}
