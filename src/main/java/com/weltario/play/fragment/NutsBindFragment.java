/*
 * Bind screen with one email field: NutsForm builds it without a second field, and its button
 * opens a progress dialog before the handler here runs. The handler sends the typed email with the
 * stored user's ticket to NutsBindEmail. NutsForm.Reply hides the dialog and handles failures and
 * non-success codes, and a success shows a confirmation dialog whose button returns to the user
 * center.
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
import com.weltario.play.support.NutsGameSDK;
import com.weltario.play.support.NutsLangConfig;
import com.weltario.play.utils.NutsGameUtils;

/** Binds an email to the logged-in account, then goes back to the user center. */
public class NutsBindFragment extends Fragment {

    public static NutsBindFragment newInstance() {
        return new NutsBindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return NutsForm.inflate(this, container, "nutsplay_viewstring_email", null, "nutsplay_viewstring_bind", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs a logged-in user in row "1"; queryById returns null otherwise.
                UserConfig userConfig = DBManager.getInstance().getDao(UserConfig.class).queryById("1");
                NutsGameSDK.getInstance().NutsBindEmail(new NutsForm.Reply(NutsBindFragment.this) {
                    @Override
                    void onSucess(String results) {
                        NutsGameUtils.showInfoDialog(getActivity(), NutsLangConfig.getInstance().findMessage("bindEmailSucess"),
                                NutsLangConfig.getInstance().findMessage("nutsplay_viewstring_confirm"), new NutsDialogInfoCallback() {
                                    @Override
                                    public void onResult(boolean OK) {
                                        // Goes back whatever OK is, because the binding is already
                                        // done.
                                        showUserCenter();
                                    }
                                });
                    }
                }, NutsForm.input(NutsBindFragment.this, "nuts_input_first"), userConfig.getTicket());
            }
        });
    }
}
