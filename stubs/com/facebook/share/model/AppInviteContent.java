package com.facebook.share.model;

/** STAND-IN for the Facebook SDK's app invite. */
public final class AppInviteContent {
	public String applinkUrl;
	public String previewImageUrl;

	public static class Builder {
		private final AppInviteContent content = new AppInviteContent();

		public Builder setApplinkUrl(String applinkUrl) {
			content.applinkUrl = applinkUrl;
			return this;
		}

		public Builder setPreviewImageUrl(String previewImageUrl) {
			content.previewImageUrl = previewImageUrl;
			return this;
		}

		public AppInviteContent build() {
			// Returns one shared mutable object each call; the SDK builds a new one.
			return content;
		}
	}
}
