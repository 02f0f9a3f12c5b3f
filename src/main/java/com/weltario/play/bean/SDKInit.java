package com.weltario.play.bean;

import java.util.List;

/** The SDK config the server sends at init. */
public class SDKInit {
	private DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {
		private boolean showFacebookLogin;
		private boolean showGoogleLogin;
		private List<UserCenterComponentListBean> userCenterComponentList;

		public boolean isShowFacebookLogin() {
			return showFacebookLogin;
		}

		public boolean isShowGoogleLogin() {
			return showGoogleLogin;
		}

		public List<UserCenterComponentListBean> getUserCenterComponentList() {
			return userCenterComponentList;
		}

		/** One item of the user center's grid; typeCode picks its look and its action. */
		public static class UserCenterComponentListBean {
			private int typeCode;
			private String name;
			private boolean show;

			public int getTypeCode() {
				return typeCode;
			}

			public String getName() {
				return name;
			}

			public boolean isShow() {
				return show;
			}
		}
	}
}
