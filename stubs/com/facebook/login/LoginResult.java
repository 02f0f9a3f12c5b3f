package com.facebook.login;

/** STAND-IN for the Facebook SDK's login result; the account is in Profile.getCurrentProfile(). */
public class LoginResult {
}
