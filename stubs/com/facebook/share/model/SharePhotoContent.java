package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

/** STAND-IN for the Facebook SDK's photo share. */
public final class SharePhotoContent extends ShareContent {
	public final List<SharePhoto> photos = new ArrayList<SharePhoto>();

	public static class Builder {
		private final SharePhotoContent content = new SharePhotoContent();

		public Builder addPhoto(SharePhoto photo) {
			// Stores null as given; the SDK skips a null photo.
			content.photos.add(photo);
			return this;
		}

		public SharePhotoContent build() {
			return content;
		}
	}
}
