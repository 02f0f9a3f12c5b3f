/*
 * Runs the store's billing operations in the order setup, then any number of queries, consumes and
 * purchases, one at a time. flagStartAsync guards the single slot: it throws if setup has not run
 * or if another operation holds the slot. flagEndAsync frees the slot and posts the answer to the
 * main thread unless the helper was disposed. A purchase holds the slot from launchPurchaseFlow
 * until handleActivityResult gets the matching request code.
 */
package com.weltario.play.utils.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.PlayStore;
import com.google.gson.Gson;
import com.weltario.play.support.NutsLogger;

/**
 * Talks to the store. Query and consume run off the main thread and answer on it; a purchase runs
 * from launchPurchaseFlow to the activity result handed to handleActivityResult. One such
 * operation runs at a time.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Gson mGson = new Gson();
	private boolean mDebugLog;
	private boolean mSetupDone;
	private boolean mDisposed;
	/**
	 * The name of the operation that holds the slot, or null when none does; it also appears in
	 * the message of IabAsyncInProgressException.
	 */
	private String mAsyncOperation;
	/**
	 * Remembered so that handleActivityResult claims only its own result.
	 */
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	/** The store stand-in is reached without the activity that a store service would be bound with. */
	public IabHelper(Activity activity) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	/** The store stand-in is in this process, so setup answers at once. */
	public void startSetup(OnIabSetupFinishedListener listener) {
		// A second startSetup throws, and so does a call after dispose.
		if (mDisposed || mSetupDone) {
			throw new IllegalStateException("IAB helper is already set up or disposed.");
		}
		mSetupDone = true;
		// The listener runs at once, on the caller's thread, before startSetup returns.
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
		// The slot is taken before the thread starts, so a second call throws at once instead of
		// running alongside this one.
		flagStartAsync("refresh inventory");
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Inventory inventory = new Inventory();
				for (String json : PlayStore.getPurchases()) {
					// addPurchase keys by product id, so of two purchases of one product only the
					// last is kept.
					inventory.addPurchase(mGson.fromJson(json, Purchase.class));
				}
				final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh");
				// The slot is freed on the worker thread before the answer is posted, so the
				// listener may start the next operation.
				flagEndAsync(new Runnable() {
					@Override
					public void run() {
						listener.onQueryInventoryFinished(result, inventory);
					}
				});
			}
		}).start();
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) throws IabAsyncInProgressException {
		flagStartAsync("consume");
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The store's consume response becomes the result code, so a failed consume
				// reaches the listener as isFailure.
				final IabResult result = new IabResult(PlayStore.consumePurchase(purchase.getToken()), "Consume of " + purchase.getSku());
				logDebug(result.getMessage());
				flagEndAsync(new Runnable() {
					@Override
					public void run() {
						listener.onConsumeFinished(purchase, result);
					}
				});
			}
		}).start();
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener,
			String extraData) throws IabAsyncInProgressException {
		flagStartAsync("launchPurchaseFlow");
		// The slot stays taken until handleActivityResult runs, so no query or consume can start
		// while the purchase screen is open.
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		activity.startActivityForResult(PlayStore.getBuyIntent(activity, sku, extraData), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// A foreign request code, or no pending purchase, returns false so the activity can handle
		// the result itself; the slot is not touched.
		if (requestCode != mRequestCode || listener == null) {
			return false;
		}
		mPurchaseListener = null;
		// A null answer only frees the slot.
		flagEndAsync(null);
		// No data counts as cancelled, and data without RESPONSE_CODE counts as OK.
		int response = data == null ? BILLING_RESPONSE_RESULT_USER_CANCELED : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		// For example, RESULT_CANCELED with no RESPONSE_CODE extra starts as 0 here and becomes 1,
		// cancelled.
		if (resultCode != Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
		}
		// The purchase is parsed only on OK; any other outcome gives the listener null.
		Purchase purchase = response == BILLING_RESPONSE_RESULT_OK ? mGson.fromJson(data.getStringExtra("INAPP_PURCHASE_DATA"), Purchase.class) : null;
		listener.onIabPurchaseFinished(new IabResult(response, "Purchase"), purchase);
		return true;
	}

	/**
	 * After this, every operation throws IllegalStateException, and a late activity result returns
	 * false because the listener is gone.
	 */
	public synchronized void dispose() {
		logDebug("Disposing.");
		mSetupDone = false;
		mDisposed = true;
		mPurchaseListener = null;
	}

	/** A running operation still ends in the store stand-in, but answers no listener. */
	public void disposeWhenFinished() {
		dispose();
	}

	/**
	 * Synchronized with flagEndAsync, so testing and taking the slot happen as one step across
	 * threads.
	 */
	private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
		if (mAsyncOperation != null) {
			throw new IabAsyncInProgressException("Can't start " + operation + " because " + mAsyncOperation + " is in progress.");
		}
		mAsyncOperation = operation;
	}

	/** Posts the answer to the main thread unless disposed. */
	private synchronized void flagEndAsync(Runnable answer) {
		mAsyncOperation = null;
		// Once disposed, the slot is still freed but the answer is dropped.
		if (answer != null && !mDisposed) {
			mHandler.post(answer);
		}
	}

	private void logDebug(String msg) {
		if (mDebugLog) {
			NutsLogger.d("IabHelper: " + msg);
		}
	}

	public static class IabAsyncInProgressException extends Exception {
		public IabAsyncInProgressException(String message) {
			super(message);
		}
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}
}
