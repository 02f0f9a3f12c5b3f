/*
 * Carries one Facebook dialog at a time: onCreate reads the stored FacebookConfig, builds the
 * content that matches its tag, and shows the dialog with this activity registered as its
 * callback. The dialog's result comes back through onActivityResult to the CallbackManager, which
 * calls onSuccess, onCancel or onError. Each of these logs and finishes, and an unknown or null
 * tag finishes at once without any dialog.
 */
package com.weltario.play.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.weltario.play.bean.FacebookConfig;
import com.weltario.play.db.DBManager;
import com.weltario.play.support.NutsConstant;
import com.weltario.play.support.NutsLogger;

import java.io.File;

/**
 * Performs the Facebook request stored in FacebookConfig row "1", by its TAG: INVITE sends a game
 * request with the request content, INVITE_DATA an app invite with the app link and preview image,
 * SHARE shares the link, SHARE_PHOTO the local photo. Finishes when Facebook answers.
 */
public class NutsFacebookActivity extends Activity implements FacebookCallback<Object> {
    /**
     * Created in onCreate; it must exist before show registers callbacks and before
     * onActivityResult forwards to it.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbackManager = CallbackManager.Factory.create();
        // Requires FacebookConfig row "1" to be saved before this activity starts; queryById
        // yields null otherwise.
        FacebookConfig config = DBManager.getInstance().getDao(FacebookConfig.class).queryById("1");
        String tag = config.getTAG();
        if (NutsConstant.NUTS_FACEBOOK_INVITE.equals(tag)) {
            show(new GameRequestDialog(this), new GameRequestContent.Builder().setMessage(config.getRequestContent()).build());
        } else if (NutsConstant.NUTS_FACEBOOK_INVITE_DATA.equals(tag)) {
            show(new AppInviteDialog(this), new AppInviteContent.Builder().setApplinkUrl(config.getFacebookInviteLink())
                    .setPreviewImageUrl(config.getFacebookInviteImage()).build());
        } else if (NutsConstant.NUTS_FACEBOOK_SHARE.equals(tag)) {
            show(new ShareDialog(this), new ShareLinkContent.Builder().setContentTitle(config.getFacebookShareTitle())
                    .setContentUrl(Uri.parse(config.getFacebookShareLink()))
                    .setImageUrl(Uri.parse(config.getFacebookShareImage()))
                    .setContentDescription(config.getFacebookShareDescription()).build());
        } else if (NutsConstant.NUTS_FACEBOOK_SHARE_PHOTO.equals(tag)) {
            // bitmapLocal is a file path, turned into a file: Uri for the photo.
            SharePhoto photo = new SharePhoto.Builder().setImageUrl(Uri.fromFile(new File(config.getBitmapLocal()))).build();
            show(new ShareDialog(this), new SharePhotoContent.Builder().addPhoto(photo).build());
        } else {
            finish();
        }
    }

    /**
     * Each dialog type has its own result class; casting to Object lets one
     * FacebookCallback<Object> serve all of them, hence the unchecked warning.
     */
    @SuppressWarnings("unchecked")
    private <CONTENT> void show(FacebookDialogBase<CONTENT, ?> dialog, CONTENT content) {
        ((FacebookDialogBase<CONTENT, Object>) dialog).registerCallback(callbackManager, this);
        dialog.show(content);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the dialog's result never reaches onSuccess, onCancel or
        // onError, and the activity stays open.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Every outcome ends the activity, returning the game to where it started it.
     */
    @Override
    public void onSuccess(Object result) {
        NutsLogger.d("Facebook done");
        finish();
    }

    @Override
    public void onCancel() {
        NutsLogger.d("Facebook cancelled");
        finish();
    }

    @Override
    public void onError(FacebookException error) {
        NutsLogger.w("Facebook failed: " + error);
        finish();
    }
}
