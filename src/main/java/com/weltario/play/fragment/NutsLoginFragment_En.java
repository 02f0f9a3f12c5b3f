/*
 * Login screen built on NutsForm: the button sends account and password to NutsLogin, and
 * NutsForm.Reply passes only success replies on. The reply JSON itself is parsed as UserConfig, so
 * its top-level fields have to match userid, userType and ticket. The user center then replaces
 * this fragment.
 */
package com.weltario.play.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltario.play.bean.UserConfig;
import com.weltario.play.db.DBManager;
import com.weltario.play.support.NutsGameSDK;
import com.weltario.play.utils.NutsGameUtils;

/**
 * Logs in with account and password, stores the user (id, type, ticket) in UserConfig row "1",
 * then shows the user center of that account.
 */
public class NutsLoginFragment_En extends Fragment {

    public static NutsLoginFragment_En newInstance() {
        return new NutsLoginFragment_En();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return NutsForm.inflate(this, container, "nutsplay_viewstring_account", "nutsplay_viewstring_password", "nutsplay_viewstring_login", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NutsGameSDK.getInstance().NutsLogin(new NutsForm.Reply(NutsLoginFragment_En.this) {
                    @Override
                    void onSucess(String results) {
                        UserConfig userConfig = (UserConfig) NutsGameUtils.getInstance().StringToBaen(results, UserConfig.class);
                        // The fixed id "1" makes newOrUpdate replace the previous user's row;
                        // without it each login would add a row with a null key that
                        // queryById("1") never finds.
                        userConfig.setId("1");
                        DBManager.getInstance().getDao(UserConfig.class).newOrUpdate(userConfig);
                        showUserCenter();
                    }
                }, NutsForm.input(NutsLoginFragment_En.this, "nuts_input_first"), NutsForm.input(NutsLoginFragment_En.this, "nuts_input_second"));
            }
        });
    }
}
