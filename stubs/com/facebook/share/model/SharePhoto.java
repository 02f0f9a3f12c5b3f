package com.facebook.share.model;

import android.net.Uri;

/** STAND-IN for the Facebook SDK's photo of a photo share. */
public final class SharePhoto {
	public Uri imageUrl;

	public static class Builder {
		private final SharePhoto photo = new SharePhoto();

		public Builder setImageUrl(Uri imageUrl) {
			photo.imageUrl = imageUrl;
			return this;
		}

		public SharePhoto build() {
			return photo;
		}
	}
}
