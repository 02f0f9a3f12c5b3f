/*
 * Shared plumbing for the login and bind fragments. inflate builds the two-field form with
 * localized hints and button text, and wraps the caller's click handler so a progress dialog
 * appears first. input reads a field's current text from the fragment's view. Reply is the
 * JsonCallback those fragments pass to the SDK: every outcome closes the dialog, and only
 * SuccessCode replies reach the subclass's onSucess, which can call showUserCenter.
 */
package com.weltario.play.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.weltario.play.bean.SucessBean;
import com.weltario.play.callback.JsonCallback;
import com.weltario.play.support.NutsConstant;
import com.weltario.play.support.NutsLangConfig;
import com.weltario.play.support.NutsResUtils;
import com.weltario.play.utils.NutsGameUtils;
import com.weltario.play.utils.NutsToast;

/** The login and bind screens' form (two fields and a button) and their server replies. */
final class NutsForm {

    /** Without a second hint the second field hides; the button shows the progress dialog and calls send. */
    static View inflate(final Fragment fragment, ViewGroup container, String firstHint, String secondHint, String button,
            final View.OnClickListener send) {
        // Layout and view ids are looked up by name through NutsResUtils, so these names must
        // exist among the app's resources.
        Context context = fragment.getContext();
        View view = LayoutInflater.from(context).inflate(NutsResUtils.getResId(context, "nuts_fragment_input", "layout"), container, false);
        ((TextView) view.findViewById(NutsResUtils.getResId(context, "nuts_input_first", "id"))).setHint(NutsLangConfig.getInstance().findMessage(firstHint));
        TextView second = view.findViewById(NutsResUtils.getResId(context, "nuts_input_second", "id"));
        // GONE also removes the field's space from the layout.
        if (secondHint == null) {
            second.setVisibility(View.GONE);
        } else {
            second.setHint(NutsLangConfig.getInstance().findMessage(secondHint));
        }
        Button ok = view.findViewById(NutsResUtils.getResId(context, "nuts_input_ok", "id"));
        ok.setText(NutsLangConfig.getInstance().findMessage(button));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens before send runs, so every outcome of the request must close
                // it; Reply does this in both callbacks.
                NutsGameUtils.showProgrssDialog(fragment.getActivity(), true, NutsLangConfig.getInstance().findMessage("50"));
                send.onClick(view);
            }
        });
        return view;
    }

    /**
     * getView is null before onCreateView returns and after the view is destroyed, so call this
     * only from handlers on the live form.
     */
    static String input(Fragment fragment, String field) {
        return ((TextView) fragment.getView().findViewById(NutsResUtils.getResId(fragment.getContext(), field, "id"))).getText().toString();
    }

    /** Closes the progress dialog; code 1 goes to onSucess, other codes to showServiceInfo, failures to a toast. */
    abstract static class Reply implements JsonCallback {
        private final Fragment mFragment;

        Reply(Fragment fragment) {
            mFragment = fragment;
        }

        abstract void onSucess(String results);

        @Override
        public void onSuccess(String results) {
            NutsGameUtils.hideProgressDialog();
            SucessBean result = (SucessBean) NutsGameUtils.getInstance().StringToBaen(results, SucessBean.class);
            if (result != null && result.getCode() == NutsConstant.SuccessCode) {
                onSucess(results);
            } else {
                // A reply that does not parse is reported as status_server_invalid instead of a
                // code.
                NutsGameUtils.showServiceInfo(mFragment.getContext(), result == null ? NutsConstant.status_server_invalid : result.getCode());
            }
        }

        @Override
        public void onFailure(Exception e) {
            NutsGameUtils.hideProgressDialog();
            // Failures without a reply get a general localized service-error message.
            NutsToast.getInstence().ToastShow(mFragment.getContext(), NutsLangConfig.getInstance().findMessage("nuts_service_err"), 3);
        }

        /**
         * Replaces whatever fragment holds nuts_empty with a new user center; the fragment must
         * still be attached, because getActivity is used without a check.
         */
        void showUserCenter() {
            mFragment.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                    .replace(NutsResUtils.getResId(mFragment.getContext(), "nuts_empty", "id"), NutsUserFragment.newInstance()).commit();
        }
    }
}
