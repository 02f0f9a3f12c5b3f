/*
 * Sets up a demo game screen backed by a local NutsServer seeded with account "demo" and product
 * "gems100", and registers a pay callback that only logs. The three buttons are added only when
 * SDK init succeeds, so an empty layout means init failed or has not answered yet. open picks its
 * action from the clicked button's position in that layout, which ties the label order to the
 * switch cases.
 */
package com.weltario.play.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.*;

import com.weltario.play.activity.*;
import com.weltario.play.callback.*;
import com.weltario.play.server.NutsServer;
import com.weltario.play.support.*;

/** An example game: starts the server stand-in, inits the SDK once, sets the pay callback and opens the SDK. */
public class ExampleActivity extends Activity {
    /**
     * Static so ExampleLauncher can stop it after the run; each onCreate replaces it with a new
     * server.
     */
    static NutsServer server;
    LinearLayout buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A server that cannot start is fatal: the IOException is rethrown unchecked, so the
        // activity fails to create.
        try {
            server = new NutsServer(this);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server.addAccount("demo", "demo123", NutsConstant.NUTS_USER_NUTS, 120);
        server.addProduct("gems100", 100);
        // Set before init, so any purchase reported later reaches this callback.
        NutsGameSDK.setNutsPayCallback(new NutsPayCallback() {
            public void onSucess(String result) { Log.i("Example", "paid: " + result); }
            public void onFail(String msg) { Log.i("Example", "not paid: " + msg); }
        });
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        setContentView(buttons);
        NutsGameSDK.getInstance().init(this, "en", new JsonCallback() {
            public void onSuccess(String result) {
                for (String label : new String[]{"User center", "Buy 100 gems", "Share on Facebook"}) {
                    Button button = new Button(ExampleActivity.this);
                    button.setText(label);
                    button.setOnClickListener(ExampleActivity.this::open);
                    buttons.addView(button);
                }
            }
            public void onFailure(Exception e) { Log.w("Example", "SDK init failed", e); }
        });
    }

    private void open(View button) {
        // Index 0 opens the login screen, 1 buys gems100 with an order id made unique by the
        // clock, and any other index shares on Facebook.
        switch (buttons.indexOfChild(button)) {
            case 0:
                startActivity(new Intent(this, NutsLoginActivity.class).putExtra(NutsConstant.NUTS_ISLOGOGINACTIVITY, true));
                break;
            case 1:
                startActivity(new Intent(this, NutsPayActivity.class).putExtra("referenceId", "gems100").putExtra("orderid", "order-" + System.currentTimeMillis()));
                break;
            default:
                new NutsFaceBookSupport(this).FacebookShare("My game", "https://example.com/game", "https://example.com/game.png", "Come and play");
        }
    }
}
