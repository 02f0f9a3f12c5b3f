/*
 * Wraps IabHelper to run Google Play billing. initIabHelper records in isPaySucess whether setup
 * succeeded, and queryAndConsume looks up one product id in the inventory. Purchases flow through
 * mPurchaseFinishedListener into mConsumeFinishedListener; after a successful consume, that
 * listener disposes the helper and sends the purchase for verification as JSON. Failures go to
 * NutsGameSDK's pay callback and, in most branches, finish the host activity. The host activity
 * must forward onActivityResult to handleActivityResult while a purchase flow is open.
 */
package com.weltario.play.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.google.gson.Gson;
import com.weltario.play.bean.PayConfig;
import com.weltario.play.bean.TrackingBean;
import com.weltario.play.callback.JsonCallback;
import com.weltario.play.core.NutsPayManager;
import com.weltario.play.db.DBManager;
import com.weltario.play.utils.Installations;
import com.weltario.play.utils.NutsSharePrefence;
import com.weltario.play.utils.billing.IabHelper;
import com.weltario.play.utils.billing.IabResult;
import com.weltario.play.utils.billing.Inventory;
import com.weltario.play.utils.billing.Purchase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Drives one Google Play purchase: setup first, then queryAndConsume, which consumes a leftover
 * purchase, or else buys the configured product when isBuys is true. With isBuys false, the query paths
 * neither finish the activity nor call the pay callback.
 */
public class NutsGooglePayHelp {
	public boolean isPaySucess=false;
	private Activity mActivity;
	private boolean isBuys;
	/**
	 * Static singleton that dispose and disposes set back to null.
	 */
	static NutsGooglePayHelp mNutsGooglePayHelp;
	/**
	 * Scratch fields used only by buyProduct to append an entry to the list saved under
	 * NutsOrderid.
	 */
	List<Map<String, String>> lists;
	Map<String, String> map;
	private IabHelper mIabhelp;
	private PayConfig mPayconfig;
	/**
	 * When an instance already exists, it is returned and the activity, config and isBuy passed in
	 * are ignored. New arguments only take effect after dispose or disposes. The public
	 * constructor bypasses this cache.
	 */
	public static NutsGooglePayHelp getInstance(Activity activity,PayConfig payConfig,boolean isBuy){
		if(mNutsGooglePayHelp==null){
			mNutsGooglePayHelp=new NutsGooglePayHelp(activity,payConfig,isBuy);
		}
		return mNutsGooglePayHelp;
		
	}
	public NutsGooglePayHelp(Activity activity,PayConfig payConfig,boolean isBuy) {
		mActivity=activity;
		isBuys=isBuy;
		mIabhelp=new IabHelper(mActivity);
		mIabhelp.enableDebugLogging(true);
		mPayconfig=payConfig;
	}
	/*Google_Pay 初始化*/
	public void initIabHelper(final GooglePayCalback googlePayCalback){
		NutsLogger.d("Google支付初始化");
		try{
		mIabhelp.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				// On failure the pay callback hears only when isBuys is true, but
				// googlePayCalback.onFail runs in both modes.
				if (result.isFailure()) {
					isPaySucess=false;
					NutsLogger.d("Google支付初始化失败");
					if(isBuys)
					{
						mActivity.finish();
						NutsGameSDK.getNutsPayCallback().onFail("Google支付初始化失败");
					}
					googlePayCalback.onFail();
				} 
				else {
					// mIabhelp is null once dispose has run, so a setup result arriving after
					// disposal ends here without calling either callback.
					if(mIabhelp==null){
						if(isBuys)
						{
							mActivity.finish();
						}
					
						return;
					}
					if (result.isSuccess()) {
						NutsLogger.d("Google支付初始化成功");
						isPaySucess=true;
						googlePayCalback.onSucess();
					}
				}
			}
		});
	}
	catch(Exception  e)
	{
		// Unlike the listener's failure branch, this exception path calls the pay callback's
		// onFail whatever isBuys is.
		if(isBuys)
		{
			mActivity.finish();
		}
		NutsGameSDK.getNutsPayCallback().onFail("Google支付初始化失败:"+e.toString());
		NutsLogger.d("Google支付初始化失败");
		isPaySucess=false;
		googlePayCalback.onFail();
	}
	}
	
	
	public  interface  GooglePayCalback{
		public void onSucess();
		public void onFail();
	}
	//PayListener
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			// A helper disposed during the purchase finishes the activity and fails the pay
			// callback without checking isBuys.
			if (mIabhelp == null) {
				NutsLogger.d("购买失败：mIabhelp == null");
				mActivity.finish();
				NutsGameSDK.getNutsPayCallback().onFail("购买失败：mIabhelp == null");
				return;
			}
			if (result.isFailure()) {
				// A failed purchase is also pushed as a log entry with its message. Both
				// JsonCallback methods are empty, so the activity finishes whatever the upload
				// outcome.
				NutsGameSDK.getInstance().PushLog(new JsonCallback() {
					@Override
					public void onSuccess(String result) {
				
					}
					@Override
					public void onFailure(Exception e) {
					}
				}, result.getMessage());
				NutsLogger.d("购买失败：result.isFailure():"+result.getMessage());
				mActivity.finish();
				NutsGameSDK.getNutsPayCallback().onFail(result.getMessage());
			}else{
				NutsLogger.d("购买成功，开始执行消耗");
				try {
					// The bought product is consumed at once so it can be bought again; the result
					// arrives in mConsumeFinishedListener.
					mIabhelp.consumeAsync(purchase,mConsumeFinishedListener);
				} catch (IabHelper.IabAsyncInProgressException e) {
					e.printStackTrace();
					mActivity.finish();
					NutsGameSDK.getNutsPayCallback().onFail(e.toString());
				}	
			}
		}
	};
    //Iap  消耗商品和支付结果
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@TargetApi(Build.VERSION_CODES.CUPCAKE) 
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			NutsLogger.d("完成消耗");
			NutsLogger.d(purchase.toString());
			if (mIabhelp == null) {
				return;
			}
			// Failure and success are tested as two separate ifs; a failed consume leaves the
			// helper open and never reaches doResult.
			if (result.isFailure()) {
				NutsLogger.d("消耗失败");
				if(isBuys){
					mActivity.finish();
					NutsGameSDK.getNutsPayCallback().onFail(result.getMessage());
				}
			}
			if (result.isSuccess()) {
				NutsLogger.d("消耗成功");
				// dispose runs before doResult and nulls the helper and the singleton, but
				// doResult only needs mActivity, which this instance still holds.
				dispose();
				doResult(purchase);
					}
		}
	};
	
	
    /*queryAndConsume  查询商品是否消耗*/
	public void queryAndConsume(){
		// isPaySucess is set only by the setup listener, so a call made before setup succeeds just
		// returns.
		if (!isPaySucess) {
			NutsLogger.d("Google支付初始化失败");
			if(isBuys)
			{
				mActivity.finish();
				NutsGameSDK.getNutsPayCallback().onFail("Google支付初始化失败");
			}
			return;
		}
		if (mIabhelp == null) {
			NutsLogger.d("Google支付初始化:mIabhelp == null");
			if(isBuys)
			{
				mActivity.finish();
				NutsGameSDK.getNutsPayCallback().onFail("Google支付初始化:mIabhelp== null");
			}
			return;
		}
		try {
			mIabhelp.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
				@Override
				public void onQueryInventoryFinished(IabResult result, Inventory inv) {
					if (mIabhelp == null ) {
						if(isBuys)
						{
							mActivity.finish();
							NutsGameSDK.getNutsPayCallback().onFail(result.getMessage());
						}
						return;
					}
					if (result.isFailure()) {
						if(isBuys)
						{
							mActivity.finish();
							NutsGameSDK.getNutsPayCallback().onFail(result.getMessage());
						}
						return;
					}
					// With isBuys false, the id from NutsSDKConfig.getOldReferenceId is checked;
					// with isBuys true, it is the reference id of the current PayConfig.
					String	id=NutsSDKConfig.getOldReferenceId();
					if(isBuys){
						id=mPayconfig.getReferenceId();
					}
					if(id==null){
						if(isBuys){
							mActivity.finish();
							NutsGameSDK.getNutsPayCallback().onFail("订单ID为null");
						}
						return ;
					}
					// This check only logs. Execution goes on to getPurchase, whose result picks
					// the branch below.
					if (!inv.hasPurchase(id)) {
						Log.d("CheckPay","查询成功:没有需要消耗的商品");
				}
					Log.d("CheckPay","订单ID:"+id);
					Purchase mypurchase = inv.getPurchase(id);
					NutsLogger.d("查询成功:"+mypurchase);
					// With isBuys true, a stored purchase for the id is consumed and verified
					// instead of starting a new buy, and with none, buyProduct launches the flow.
					// With isBuys false and no purchase, nothing further happens.
					if (mypurchase != null) 
					{
						try {
							NutsLogger.d("有未消耗的商品，开始消耗");
							mIabhelp.consumeAsync(mypurchase, mConsumeFinishedListener);
						} catch (IabHelper.IabAsyncInProgressException e) {
							e.printStackTrace();
							if(isBuys)
							{
								// Unlike the other failures here, this one does not finish the
								// activity.
								NutsGameSDK.getNutsPayCallback().onFail("消耗的商品过程异常");
							}
						}
					}
					else if(isBuys)
					{  
						NutsLogger.d("没有消耗的商品，可以购买");
						buyProduct();
					} else {
						NutsLogger.d("没有消耗的商品，没有掉单");
					}
	
				}
			});
		} catch (IabHelper.IabAsyncInProgressException e) {
			e.printStackTrace();
			if(isBuys)
			{
				mActivity.finish();
				NutsGameSDK.getNutsPayCallback().onFail(e.toString());
			}
			NutsLogger.d("查询异常");
		}
	}
	 
	public void buyProduct(){
      //保存Orderid
		try{
		  // Appends an entry with key orderid and the reference id as its value to the NutsOrderid
		  // list, and saves the PayConfig, before launching, so both records exist even if the
		  // flow fails to start.
		  lists=NutsSharePrefence.getInfo(mActivity, "NutsOrderid");
	      map=new HashMap<String,String>();
	      map.put("orderid",mPayconfig.getReferenceId());
		  lists.add(map);
		  NutsSharePrefence.saveInfo(mActivity, "NutsOrderid", lists);
		  DBManager.getInstance().getDao(PayConfig.class).newOrUpdate(mPayconfig);
	      NutsLogger.d("GooglePay: 没有消耗的商品，开始购买:"+mPayconfig.getOrderid());
		  // The reference id is the product id, GOOGLE_RESULT_CODE is the request code, and the
		  // order id goes in as the last, extra-data argument.
		  mIabhelp.launchPurchaseFlow(mActivity, mPayconfig.getReferenceId(), NutsConstant.GOOGLE_RESULT_CODE, mPurchaseFinishedListener,mPayconfig.getOrderid());
		}
	  catch (IabHelper.IabAsyncInProgressException e) {
		  e.printStackTrace();
		  // This catch fails the pay callback and finishes the activity without checking isBuys.
		  NutsGameSDK.getNutsPayCallback().onFail(e.toString());
		  mActivity.finish();
	  }
		
	}
	
	// 执行支付结果成功
	 private void doResult(Purchase purchase){
		Gson gson=new Gson();
		// Verification receives the Purchase as Gson JSON of its fields. The tracking event
		// follows, and the activity finishes only when isBuys is true.
		String purchaseString=gson.toJson(purchase);
		NutsPayManager.getInstance().paymentVerification(mActivity, purchaseString);
		Track_Sucess();
		if(isBuys)
		{
		mActivity.finish();
		}
	}
	 
	// 上传数量 数据
	private void Track_Sucess(){
		TrackingBean mTrackingBean = new TrackingBean();
		// A fresh random UUID gives each success event its own action id.
		mTrackingBean.setActionId(UUID.randomUUID().toString());
		// Time is whole seconds; for example, 12,345 ms becomes 12.
		mTrackingBean.setTime(System.currentTimeMillis() / 1000);
		mTrackingBean.setMachineId(Installations.id(mActivity));
		mTrackingBean.setUserid(NutsSDKConfig.getUserid());
		mTrackingBean.setTrackData("null");
		mTrackingBean.setAction("Track_Gogole_Pay_Success");
		NutsTracking.tracking(mTrackingBean);
		
	}
	// 关闭支付连接
	public void dispose() {
		try{
		if (mIabhelp != null) {
			// Even when release throws, the catch still nulls the helper and the singleton, so
			// getInstance builds a new object next time.
			mIabhelp.disposeWhenFinished();
			mIabhelp = null;
			mNutsGooglePayHelp=null;
		}
		}
		catch(Exception e)
		{
			NutsLogger.w(e.toString());
			mIabhelp = null;
			mNutsGooglePayHelp=null;
		}
	
	}
	/**
	 * Clears the same state as dispose, but calls IabHelper.dispose directly instead of
	 * disposeWhenFinished.
	 */
	public void disposes(){
		try{
			if (mIabhelp != null) {
				mIabhelp.dispose();
				mIabhelp = null;
				mNutsGooglePayHelp=null;
			}
			}
			catch(Exception e)
			{
				NutsLogger.w(e.toString());
				mNutsGooglePayHelp=null;
				mIabhelp = null;
			}
	}
	
	/*Activity:OnActivityResult*/
	public void handleActivityResult(int  requestCode,int resultCode,Intent data){
		 // Results that arrive after dispose or disposes are dropped, because the helper is null
		 // by then.
		 if(mIabhelp != null ){
				Log.d("mIabhelp",requestCode+"f"+requestCode+"f"+data);
		    	mIabhelp.handleActivityResult(requestCode, resultCode, data);
		    }
	}
	

}
