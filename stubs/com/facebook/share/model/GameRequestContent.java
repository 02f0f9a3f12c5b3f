package com.facebook.share.model;

/** STAND-IN for the Facebook SDK's game request. */
public final class GameRequestContent {
	public String message;

	public static class Builder {
		private final GameRequestContent content = new GameRequestContent();

		public Builder setMessage(String message) {
			content.message = message;
			return this;
		}

		/**
		 * Reuses one object; the SDK builds a new one.
		 */
		public GameRequestContent build() {
			return content;
		}
	}
}
