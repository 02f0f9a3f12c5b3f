/*
 * Stored record read by NutsFacebookActivity; the fields it uses depend on TAG: the request
 * content for invite, the invite link and image for invite data, the four share fields for share,
 * and bitmapLocal for share photo. It has no getId, so the id set here is seen only by DBManager's
 * Gson serialisation, which uses it as the row key.
 */
package com.weltario.play.bean;

/** The last Facebook request, kept in row "1". TAG names the action the other fields belong to. */
public class FacebookConfig {
	/**
	 * Must be set to "1" before saving; otherwise DBManager stores a new row with a null key that
	 * queryById("1") never finds.
	 */
	private String id;
	/**
	 * One of the NUTS_FACEBOOK_* constants; any other value makes NutsFacebookActivity finish
	 * without a dialog.
	 */
	private String TAG;
	private String facebookInviteLink;
	private String facebookInviteImage;
	private String requestContent;
	private String facebookShareTitle;
	private String facebookShareLink;
	private String facebookShareImage;
	private String facebookShareDescription;
	/**
	 * A local file path, not a URL.
	 */
	private String bitmapLocal;

	public void setId(String id) {
		this.id = id;
	}

	public String getTAG() {
		return TAG;
	}

	public void setTAG(String TAG) {
		this.TAG = TAG;
	}

	public String getFacebookInviteLink() {
		return facebookInviteLink;
	}

	public void setFacebookInviteLink(String facebookInviteLink) {
		this.facebookInviteLink = facebookInviteLink;
	}

	public String getFacebookInviteImage() {
		return facebookInviteImage;
	}

	public void setFacebookInviteImage(String facebookInviteImage) {
		this.facebookInviteImage = facebookInviteImage;
	}

	public String getRequestContent() {
		return requestContent;
	}

	public void setRequestContent(String requestContent) {
		this.requestContent = requestContent;
	}

	public String getFacebookShareTitle() {
		return facebookShareTitle;
	}

	public void setFacebookShareTitle(String facebookShareTitle) {
		this.facebookShareTitle = facebookShareTitle;
	}

	public String getFacebookShareLink() {
		return facebookShareLink;
	}

	public void setFacebookShareLink(String facebookShareLink) {
		this.facebookShareLink = facebookShareLink;
	}

	public String getFacebookShareImage() {
		return facebookShareImage;
	}

	public void setFacebookShareImage(String facebookShareImage) {
		this.facebookShareImage = facebookShareImage;
	}

	public String getFacebookShareDescription() {
		return facebookShareDescription;
	}

	public void setFacebookShareDescription(String facebookShareDescription) {
		this.facebookShareDescription = facebookShareDescription;
	}

	public String getBitmapLocal() {
		return bitmapLocal;
	}

	public void setBitmapLocal(String bitmapLocal) {
		this.bitmapLocal = bitmapLocal;
	}
}
