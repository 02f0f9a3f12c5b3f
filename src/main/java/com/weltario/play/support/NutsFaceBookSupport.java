/*
 * Starts Facebook invite, share and photo-share actions by writing a request into the stored
 * FacebookConfig record with id "1" and then opening NutsFacebookActivity. The constructor
 * initializes the Facebook SDK if needed, creates a CallbackManager, and loads the record,
 * building a fresh one with id "1" when none is stored. Each action method sets the TAG to a
 * NutsConstant value naming the action, fills in its fields, saves with newOrUpdate, and only then
 * starts the activity. Fields a call does not overwrite keep their earlier values.
 */
package com.weltario.play.support;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.weltario.play.activity.NutsFacebookActivity;
import com.weltario.play.bean.FacebookConfig;
import com.weltario.play.db.DBManager;

public class NutsFaceBookSupport {
	private Activity mActivity;
	private CallbackManager callbackManager;
	private FacebookConfig mFacebookConfig;
	public NutsFaceBookSupport(Activity activity) {
		this.mActivity = activity;
		// The guard stops sdkInitialize and activateApp from running again when the SDK is already
		// set up, for example when a second instance is built.
		if (!FacebookSdk.isInitialized()) {
			FacebookSdk.sdkInitialize(activity.getApplicationContext());
			AppEventsLogger.activateApp(activity);
		}
		callbackManager = CallbackManager.Factory.create();
		// Only one config row is used, keyed by id "1", and every method below overwrites that
		// same row.
		mFacebookConfig=DBManager.getInstance().getDao(FacebookConfig.class).queryById("1");
		if(mFacebookConfig==null){
			mFacebookConfig=new FacebookConfig();
			mFacebookConfig.setId("1");
		}
	}

	/**
	 * Uses the same TAG as the no-argument invite, but also replaces the link, the image and the
	 * request text.
	 */
	public void FacebookInvite(String ApplinkUrl, String PreviewImageUrl,String requestContent) {
		mFacebookConfig.setTAG(NutsConstant.NUTS_FACEBOOK_INVITE);
		mFacebookConfig.setFacebookInviteLink(ApplinkUrl);
		mFacebookConfig.setFacebookInviteImage(PreviewImageUrl);
		mFacebookConfig.setRequestContent(requestContent);
		DBManager.getInstance().getDao(FacebookConfig.class).newOrUpdate(mFacebookConfig);
		Intent intent = new Intent(mActivity,NutsFacebookActivity.class);
		mActivity.startActivity(intent);

	}

	/**
	 * Reuses whatever invite link, image and request text the record already holds, whether loaded
	 * from the database or set by an earlier call on this instance.
	 */
	public void FacebookInvite() {
		mFacebookConfig.setTAG(NutsConstant.NUTS_FACEBOOK_INVITE);
		DBManager.getInstance().getDao(FacebookConfig.class).newOrUpdate(mFacebookConfig);
		Intent intent = new Intent(mActivity,NutsFacebookActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * Uses TAG NUTS_FACEBOOK_INVITE_DATA instead of NUTS_FACEBOOK_INVITE and leaves requestContent
	 * unchanged.
	 */
	public void FacebookInvite(String ApplinkUrl, String PreviewImageUrl) {
		mFacebookConfig.setTAG(NutsConstant.NUTS_FACEBOOK_INVITE_DATA);
		mFacebookConfig.setFacebookInviteLink(ApplinkUrl);
		mFacebookConfig.setFacebookInviteImage(PreviewImageUrl);
		DBManager.getInstance().getDao(FacebookConfig.class).newOrUpdate(mFacebookConfig);
		Intent intent = new Intent(mActivity,NutsFacebookActivity.class);
		mActivity.startActivity(intent);

	}
	 /*facebook ShareLinkContent*/
	public void FacebookShare() {
		// Returns without starting anything when no share link is stored or the link is shorter
		// than 10 characters; a 9-character link, for example, stops here. The other share fields
		// are not checked.
		if (mFacebookConfig.getFacebookShareLink() == null
				|| mFacebookConfig.getFacebookShareLink().length() < 10) {
			return;
		}
		mFacebookConfig.setTAG(NutsConstant.NUTS_FACEBOOK_SHARE);
		DBManager.getInstance().getDao(FacebookConfig.class).newOrUpdate(mFacebookConfig);
		Intent intent = new Intent(mActivity, NutsFacebookActivity.class);
		mActivity.startActivity(intent);

	}

	/**
	 * Overwrites all four share fields, then saves and starts the activity like the no-argument
	 * share, but skips its link-length check.
	 */
	public void FacebookShare(String name, String link, String picture,
			String description) {
		mFacebookConfig.setTAG(NutsConstant.NUTS_FACEBOOK_SHARE);
		mFacebookConfig.setFacebookShareTitle(name);
		mFacebookConfig.setFacebookShareLink(link);
		mFacebookConfig.setFacebookShareImage(picture);
		mFacebookConfig.setFacebookShareDescription(description);
		DBManager.getInstance().getDao(FacebookConfig.class).newOrUpdate(mFacebookConfig);
		Intent intent = new Intent(mActivity,NutsFacebookActivity.class);
		mActivity.startActivity(intent);

	}
	/**
	 * Facebook share photo
	 * @param bitmapLocal
	 */
	public void FacebookSharePhoto(String bitmapLocal) {
		// Only the local path is stored with the TAG; the bitmap itself is not loaded here.
		mFacebookConfig.setTAG(NutsConstant.NUTS_FACEBOOK_SHARE_PHOTO);
		mFacebookConfig.setBitmapLocal(bitmapLocal);
		DBManager.getInstance().getDao(FacebookConfig.class).newOrUpdate(mFacebookConfig);
		Intent intent = new Intent(mActivity,NutsFacebookActivity.class);
		mActivity.startActivity(intent);
	}

}
