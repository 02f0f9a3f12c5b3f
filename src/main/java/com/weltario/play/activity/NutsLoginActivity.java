/*
 * Hosts one SDK fragment in the nuts_empty container. On first creation the intent extra picks the
 * login or the user fragment; on re-creation the fragment manager restores the existing one.
 * Activity results go both to the current fragment and to the Google sign-in helper, since either
 * may have started the request.
 */
package com.weltario.play.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.weltario.play.fragment.NutsLoginFragment_En;
import com.weltario.play.fragment.NutsUserFragment;
import com.weltario.play.support.NutsConstant;
import com.weltario.play.support.NutsGameSDK;
import com.weltario.play.support.NutsResUtils;

/** The SDK's host activity: the user center, or the login screen when NUTS_ISLOGOGINACTIVITY is true. */
public class NutsLoginActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(NutsResUtils.getResId(this, "nuts_activity_login", "layout"));
        // Skipping this on restore avoids adding a second fragment on top of the one the system
        // restores.
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getBooleanExtra(NutsConstant.NUTS_ISLOGOGINACTIVITY, false)
                    ? NutsLoginFragment_En.newInstance() : NutsUserFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(NutsResUtils.getResId(this, "nuts_empty", "id"), fragment).commit();
        }
    }

    /** The Facebook login and the Google sign-in started here: results go to the fragment and the sign-in. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(NutsResUtils.getResId(this, "nuts_empty", "id"));
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        NutsGameSDK.getGoogleSupport(this).onActivityResult(requestCode, resultCode, data);
    }
}
