package com.weltario.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.weltario.play.bean.PayConfig;
import com.weltario.play.support.NutsGooglePayHelp;

/**
 * Buys one product with Google Play: the extra "referenceId" is the product id, "orderid" the
 * game's order. The game's pay callback gets the outcome; the activity finishes itself.
 */
public class NutsPayActivity extends Activity {
    private NutsGooglePayHelp mNutsGooglePayHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayConfig payConfig = new PayConfig();
        payConfig.setReferenceId(getIntent().getStringExtra("referenceId"));
        payConfig.setOrderid(getIntent().getStringExtra("orderid"));
        mNutsGooglePayHelp = NutsGooglePayHelp.getInstance(this, payConfig, true);
        mNutsGooglePayHelp.initIabHelper(new NutsGooglePayHelp.GooglePayCalback() {
            @Override
            public void onSucess() {
                mNutsGooglePayHelp.queryAndConsume();
            }

            @Override
            public void onFail() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mNutsGooglePayHelp.handleActivityResult(requestCode, resultCode, data);
    }

    /** Releases the helper, so the next purchase gets a new one. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mNutsGooglePayHelp.disposes();
    }
}
