package com.facebook.share.model;

/** STAND-IN for the Facebook SDK's shared content. */
public abstract class ShareContent {
}
