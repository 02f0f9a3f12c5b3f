/*
 * Uses the same form flow as the email bind, but with account and password fields sent along with
 * the stored ticket to NutsBindAccount. NutsForm.Reply passes only success replies on. On success
 * the locally stored user is switched to type NUTS_USER_NUTS before the confirmation dialog, so
 * later readers of row "1" see the new type without logging in again.
 */
package com.weltario.play.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltario.play.bean.UserConfig;
import com.weltario.play.callback.NutsDialogInfoCallback;
import com.weltario.play.db.DBManager;
import com.weltario.play.support.NutsConstant;
import com.weltario.play.support.NutsGameSDK;
import com.weltario.play.support.NutsLangConfig;
import com.weltario.play.utils.NutsGameUtils;

/**
 * Binds an account name and password to the logged-in account (a guest's, say), which becomes a
 * NUTS_USER_NUTS account; then the user center shows again.
 */
public class NutsBindNutsFragment extends Fragment {

    /** isLogin: opened from the login screen; the user center, its only opener here, passes false. */
    public static NutsBindNutsFragment newInstance(boolean isLogin) {
        return new NutsBindNutsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return NutsForm.inflate(this, container, "nutsplay_viewstring_account", "nutsplay_viewstring_password", "nutsplay_viewstring_bind", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // final so the reply can update the same object it read; the ticket is taken from
                // it when the request is sent.
                final UserConfig userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
                NutsGameSDK.getInstance().NutsBindAccount(new NutsForm.Reply(NutsBindNutsFragment.this) {
                    @Override
                    void onSucess(String results) {
                        // The whole row is rewritten from this earlier copy; its parsed id "1"
                        // keeps the write on the same row.
                        userConfig.setUserType(NutsConstant.NUTS_USER_NUTS);
                        DBManager.getInstance().getDao(UserConfig.class).newOrUpdate(userConfig);
                        NutsGameUtils.showInfoDialog(getActivity(), NutsLangConfig.getInstance().findMessage("bindAccountSucess"),
                                NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_confirm"), new NutsDialogInfoCallback() {
                                    @Override
                                    public void onResult(boolean OK) {
                                        // Goes back whatever OK is, because the account is already
                                        // bound.
                                        showUserCenter();
                                    }
                                });
                    }
                }, NutsForm.input(NutsBindNutsFragment.this, "nuts_input_first"), NutsForm.input(NutsBindNutsFragment.this, "nuts_input_second"), userConfig.getTicket());
            }
        });
    }
}
