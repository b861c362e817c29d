/*
 * Hosts a Cocos2d-x game activity that loads the native "game" library and connects it to Android
 * services: local notifications scheduled through AlarmManager, Weibo login, logout and posting,
 * and purchases and held-item use through the NdCommplatform SDK. onCreate sets the static fields
 * mtext, mActivity, instance and mHandler, and the static entry points read them, so none of those
 * entry points may run before onCreate. Work that needs the UI thread goes through MainHandler by
 * message code, or is posted to the main looper as pay does. Results go back to native code
 * through the SinaWeibo_*_native methods or, for a payment, through QJCommit91.paySuccess on the
 * GL thread.
 */
package org.cocos2dx.catsvsdog91;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdPageCallbackListener;
import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.entry.NdPageList;
import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdProductUseResult;
import com.nd.commplatform.entry.NdPurchasedProductInfo;
import com.nd.commplatform.entry.NdVirtualPayResult;
import com.nd.commplatform.gc.widget.NdToolBar;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.AccountAPI;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class catsvsdogs extends Cocos2dxActivity{
	/**
	 * Message codes that MainHandler.handleMessage switches on; each must stay distinct, and the
	 * handler has no case for 3, 4 or 5.
	 */
	public final static byte OPURL = 1;
	public final static byte FINISHGAME = 2;
	public final static byte SHOWTOOLBAR = 6;
	public final static byte HIDETOOLBAR = 7;
	public final static byte GETPRODUCTLIST = 8;
	public final static byte INITSDK = 9;
	public final static byte WEIBO = 10;

	/**
	 * Put into the alarm bundle as "ID" and cancelled by clearLocalNotification, so scheduling and
	 * clearing depend on this one value.
	 */
	private final int notification_id=19172439;

	static {
		// Loading in a static initializer makes the native methods below resolvable before any
		// instance exists; if the library is missing, the class fails to load.
		System.loadLibrary("game");
	}

	/**
	 * mtext and mActivity both refer to the current activity and are assigned in onCreate; the
	 * notification, dialog and SDK helpers read them as their Context.
	 */
	public static Context mtext;
	public static catsvsdogs mActivity;
	public static String murl1;
	public static Handler mHandler;

	public static NdBuyInfo order;

	static NotificationManager    mNotificationManager = null;

	/**
	 * onStop sets this to false when the whole process has left the foreground; onResume then
	 * calls ndPause, which sets it back to true, so the pause call runs once per return from the
	 * background.
	 */
	private boolean isAppForeground = true;

	private static NdToolBar toolBar=null;


	static catsvsdogs instance;
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// instance is set first because the handler and the toolbar code below, and any static
		// entry point, may dereference it.
		initInstance();
		mtext=this;
		mActivity=this;
		QJCommit91.mtext=this;
		// The Handler binds to the looper of the thread that creates it, here the UI thread, so
		// every posted message code runs there.
		mHandler = new MainHandler();
		showNdToolBar();
		
	}
	protected void initInstance(){
		instance = this;
	}
    public static void clearLocalNotification(){
        
        // The manager is fetched lazily from the game activity's context the first time it is needed
        // and then reused. The same pattern is repeated in each notification method.
        if (mNotificationManager == null){
            
            mNotificationManager = (NotificationManager) catsvsdogs.mtext.getSystemService(Context.NOTIFICATION_SERVICE);
            
        }
        
        // Removes only the notification with the fixed id, leaving any other notifications from
        // the app.
        mNotificationManager.cancel(instance.notification_id);
    }
	public static void clearAllLocalNotification(){
        
        if (mNotificationManager == null){
            
            mNotificationManager = (NotificationManager) catsvsdogs.mtext.getSystemService(Context.NOTIFICATION_SERVICE);
            
        }
        
        // Cancels every notification this app has posted, not just the one with the fixed id.
        mNotificationManager.cancelAll();
    }
    
    /**
     * Schedules the notification instead of posting it: after the delay the alarm broadcasts to
     * AlarmBroadCastReceiver with a bundle holding the id, title (used as ticker as well),
     * content, badge count and sound flag.
     */
    public static void showNotification(String content,String title, int mDelaySeconds,int mBadgeNumber,boolean mIsSound){
        
        if (mNotificationManager == null){
            
            mNotificationManager = (NotificationManager) catsvsdogs.mtext.getSystemService(Context.NOTIFICATION_SERVICE);
            
        }
        
        AlarmManager      am = (AlarmManager)catsvsdogs.mtext.getSystemService(Context.ALARM_SERVICE);
        Intent           intent = new Intent(catsvsdogs.mtext, AlarmBroadCastReceiver.class);
        
        
        Bundle bundle = new Bundle();
        
        bundle.putInt("ID", instance.notification_id);
        bundle.putString("ticker", title);
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putInt("badgeNumber", mBadgeNumber);
        bundle.putBoolean("isSound", mIsSound);
        
        intent.putExtras(bundle);
        
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, and setting an alarm for an equal PendingIntent replaces the earlier alarm, so
        // only the latest scheduled notification stays pending.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(catsvsdogs.mtext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        // The delay is multiplied in int before it is added, so it must stay below 2,147,483
        // seconds; for example, 60 adds 60000 ms to the current wall-clock time, and RTC_WAKEUP
        // wakes the device when that moment arrives.
        am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + mDelaySeconds * 1000,
               pendingIntent);
        
    }
	

    /**
     * Implemented in the loaded native library; the Java side calls them on instance to report
     * login, logout and request outcomes.
     */
    public native void SinaWeibo_login_success_native(String userName);
    public native void SinaWeibo_login_failed_native();
    public native void SinaWeibo_login_cancel_native();
    public native void SinaWeibo_logout_success_native(String userName);
    public native void SinaWeibo_logout_failed_native();
    public native void SinaWeibo_request_success_native(String jsonString);
    public native void SinaWeibo_request_failed_native();
    
    
    
	public static final String SINA_WEIBO_TAG =  "sina_weibo_sdk";
	/**
	 * The token that login, posting and logout share; it is replaced on every read from
	 * AccessTokenKeeper and after every successful authorization.
	 */
	public static Oauth2AccessToken accessToken = null;
	public static String consumerKey = null;
	public static String redirectURL = null;
	public static String sinaUserName = null;
	/**
	 * Created on the first weibo_login with the values passed then; later calls reuse that
	 * instance even if they pass other values.
	 */
	private static Weibo mWeibo = null;
    /**
     * Only stores the two values in static fields and posts WEIBO; the login itself runs later on
     * the UI thread in weibo_login, and calls made while instance is still null do nothing.
     */
    public static void SinaWeibo_login(String identifier, 
                                       String secretCode){
        
        Log.v(SINA_WEIBO_TAG,"Weibo.SinaWeibo_login:");
        
        if (instance != null){
            consumerKey=identifier;
            redirectURL=secretCode;
            mHandler.sendEmptyMessage(WEIBO);
            
        }
        
        
    }
    /**
     * Reports isSessionValid of the token already in memory, or false when no token has been
     * loaded yet.
     */
    public static boolean SinaWeibo_token_expired(){
        if (accessToken!=null)
            return accessToken.isSessionValid();
        else
            return  false;
    }
    
    public static boolean SinaWeibo_isLoggedIn(){
        // Reloads the token from storage on every call and overwrites the in-memory token, so a
        // logout elsewhere is reflected here.
        accessToken = AccessTokenKeeper.readAccessToken(instance);
        return accessToken.isSessionValid();
    }
    
    
    /**
     * Clears the stored token and the cached user name only when the token is still valid. The
     * native side is notified only if a user name was obtained during this process's login.
     */
    public static void SinaWeibo_logout(){
        
        if (instance!= null){
            
            Log.v(SINA_WEIBO_TAG,"Weibo.SinaWeibo_logout0:");
            accessToken = AccessTokenKeeper.readAccessToken(instance);
            
            if (accessToken.isSessionValid()){
                
                Log.v(SINA_WEIBO_TAG,"Weibo.SinaWeibo_logout2:");
                
                AccessTokenKeeper.clear(instance);
                if (sinaUserName!= null)
                    instance.SinaWeibo_logout_success_native(sinaUserName);
                sinaUserName = null;
                
            }
        }
    }
    
    /**
     * Posts with whatever token is in accessToken, so a login must come first; a null image path
     * selects a text-only update, any other path selects an upload with that file, and both paths
     * report to the same native callbacks.
     */
    public static void SinaWeibo_post(String content,String imageFullPath) {
        
        Log.v(SINA_WEIBO_TAG,"post:"+imageFullPath);
        StatusesAPI api = new StatusesAPI(accessToken);
        
        if (imageFullPath==null)
            api.update(content, "90", "90", new RequestListener() {
                
                @Override
                public void onIOException(IOException e) {
					if (instance!=null)
						instance.SinaWeibo_request_failed_native();
                }
                
                @Override
                public void onError(WeiboException e) {
					if (instance!=null)
						instance.SinaWeibo_request_failed_native();
                    
                }
                
                @Override
                public void onComplete(String response) {
					// The raw response string is passed to native code unchanged.
					if (instance!=null)
						instance.SinaWeibo_request_success_native(response);
                }
            });
        else
            api.upload(content, imageFullPath, "90", "90", new RequestListener() {
                
                @Override
                public void onIOException(IOException e) {
					if (instance!=null)
						instance.SinaWeibo_request_failed_native();
                }
                
                @Override
                public void onError(WeiboException e) {
					if (instance!=null)
						instance.SinaWeibo_request_failed_native();
                    
                }
                
                @Override
                public void onComplete(String response) {
					if (instance !=null)
						instance.SinaWeibo_request_success_native(response);
                }
            });
    }
    
	/**
	 * With a valid stored token, skips the dialog and only fetches the uid to report success;
	 * otherwise it opens the authorization dialog, whose result arrives in AuthDialogListener.
	 */
	public  void weibo_login(String identifier,
                             String secretCode)
    {
		if (mWeibo==null)
            mWeibo=Weibo.getInstance(identifier,
                                     secretCode);
		Log.d(SINA_WEIBO_TAG,"Weibo.getInstance:");
        {
            
            accessToken = AccessTokenKeeper.readAccessToken(this);
        }
        
        boolean  logined= accessToken.isSessionValid();
        if (logined){
            
            
            
            
            
            AccountAPI accountAPI =  new AccountAPI(accessToken);
            
            if (accountAPI!= null){
                // A failed uid lookup is reported as a login failure even though the stored token
                // itself was valid.
                accountAPI.getUid(new RequestListener() {
                    
                    @Override
                    public void onIOException(IOException e) {
                        instance.SinaWeibo_login_failed_native();
                        
                    }
                    
                    @Override
                    public void onError(WeiboException e) {
                        instance.SinaWeibo_login_failed_native();
                        
                    }
                    
                    @Override
                    public void onComplete(String response) {
                        // The uid response is cached as the user name. Later logout and
                        // re-authorization read it from here; logout clears it.
                        sinaUserName = response;
                        instance.SinaWeibo_login_success_native(response);
                        
                        
                        Log.d(SINA_WEIBO_TAG,"认证成功:");
                    }
                });
            }
        }
        else{
            mWeibo.authorize(instance,new AuthDialogListener());
        }
        
    }
	
	/**
	 * An inner class so that it can use catsvsdogs.this as the toast context.
	 */
	class AuthDialogListener implements WeiboAuthListener {
		
		@Override
		public void onComplete(Bundle values) {
            // Token and expiry come from the dialog's result bundle as strings; if the resulting
            // session is not valid, the method ends without calling any native callback.
            String token = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            accessToken = new Oauth2AccessToken(token, expires_in);

            if (accessToken.isSessionValid()) {
                String date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(accessToken
                                                                                                    .getExpiresTime()));
				
                Log.d(SINA_WEIBO_TAG, "认证成功: \r\n" + "expires_in: "
                      + expires_in + "\r\n有效期：" + date);
                
                // Saved before the uid lookup, so later weibo_login or SinaWeibo_isLoggedIn calls
                // find the token even if the lookup fails.
                AccessTokenKeeper.keepAccessToken(instance, accessToken);
                Toast.makeText(catsvsdogs.this,"认证成功", Toast.LENGTH_SHORT).show();
				if (instance != null)
				{
					// A user name cached earlier in this process is reused directly, so no second
					// uid request is made.
					if (sinaUserName==null){
						AccountAPI accountAPI =  new AccountAPI(accessToken);
			            
			            if (accountAPI!= null){
			                accountAPI.getUid(new RequestListener() {
			                    
			                    @Override
			                    public void onIOException(IOException e) {
			                        instance.SinaWeibo_login_failed_native();
			                    }
			                    
			                    @Override
			                    public void onError(WeiboException e) {
			                        instance.SinaWeibo_login_failed_native();
			                        
			                    }
			                    
			                    @Override
			                    public void onComplete(String response) {
									sinaUserName = response;
									instance.SinaWeibo_login_success_native(response);
			                        
			                        
			                    }
			                });
			            }
					}
					else
					{
						instance.SinaWeibo_login_success_native(sinaUserName);	
					}
					
				}
            }
		}

		@Override
		public void onError(WeiboDialogError e) {
			// Every failure path shows a toast, logs, and reports a login failure to native code;
			// only onCancel reports a cancel instead.
			Toast.makeText(getApplicationContext(),
				       "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
			Log.d(SINA_WEIBO_TAG, "Auth error : " + e.getMessage());
			
			if (instance !=null )
				instance.SinaWeibo_login_failed_native();
		}

		@Override
		public void onCancel() {
			Toast.makeText(getApplicationContext(), "Auth cancel",
				       Toast.LENGTH_LONG).show();
			Log.d(SINA_WEIBO_TAG, "Auth cancel ");
			
			if (instance != null)
				instance.SinaWeibo_login_cancel_native();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(getApplicationContext(),
				       "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		        Log.d(SINA_WEIBO_TAG, "Auth exception : " + e.getMessage());
				if(instance != null)
					instance.SinaWeibo_login_failed_native();
			
		}
		
	}


	
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// Only true after onStop found the process in the background, so switching between this
		// app's own screens does not trigger the pause call.
		if (isAppForeground == false) {
			ndPause();
		}
	}




	public static ProgressDialog dialog;
	
	
	/**
	 * Shows a modal network-error message whose single button dismisses the dialog and ends the
	 * process; MainHandler runs it for INITSDK.
	 */
	public void Login91()
	{
		
        
		AlertDialog.Builder builder = new AlertDialog.Builder(mtext);

		builder.setTitle("提示");

		builder.setMessage("网络异常!请重新启动游戏");

		builder.setIcon(R.drawable.icon);

		builder
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) 
							{								
                                dialog.dismiss();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                System.exit(0);
							}
						});
		builder.show();
	}
	
	/**
	 * Scans the running processes for one whose name equals this package and whose importance is
	 * foreground; a null process list counts as background.
	 */
	public static boolean isAppOnForeground() {

		boolean ret = false;

		ActivityManager activityManager = (ActivityManager) mtext
				.getApplicationContext().getSystemService(
						Context.ACTIVITY_SERVICE);
		String packageName = mtext.getApplicationContext()
				.getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null) {
			ret = false;
		} else {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				if (appProcess.processName.equals(packageName)
						&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					ret = true;
				}
			}
		}

		return ret;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop also runs when another activity covers this one, so the process check separates
		// leaving the app from staying inside it.
		if (isAppOnForeground() == false) {
			isAppForeground = false;
		}
	}


	public void ndPause(){
		isAppForeground = true;
		// The completion listener is empty, so nothing waits for the pause flow to finish.
		NdCommplatform.getInstance().ndPause(new NdPageCallbackListener.OnPauseCompleteListener(this) {
			@Override
			public void onComplete() {
			}
		});
	}
	
	/**
	 * Once the SDK's exit flow completes, brings up the home screen and then ends the process.
	 */
	public void ndExit(){
		NdCommplatform.getInstance().ndExit(new NdPageCallbackListener.OnExitCompleteListener(this){
			@Override
			public void onComplete() {
		    	Intent intent = new Intent(Intent.ACTION_MAIN);
			    intent.addCategory(Intent.CATEGORY_HOME);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
			    android.os.Process.killProcess(android.os.Process.myPid());
			    System.exit(0);
			}
		});
	}
		


	/**
	 * Runs each message code on the UI thread; OPURL reads murl1 only when the message is handled,
	 * so murl1 must be set before that message is sent.
	 */
	public class MainHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case OPURL:
					Uri uri = Uri.parse(murl1);
					Intent it = new Intent(Intent.ACTION_VIEW, uri);
					mActivity.startActivity(it);
					break;

			case FINISHGAME:
				// Asks for confirmation; only the positive button goes on to ndExit, and the
				// negative button just closes the dialog.
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setTitle("提示");
				builder.setMessage("是否退出游戏？");
				builder.setIcon(R.drawable.icon);
				builder.setPositiveButton("确定",
						   new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int which) {
						           dialog.dismiss();
						           ndExit();
						       }
						   });
				builder.setNegativeButton("取消",
						   new DialogInterface.OnClickListener() {
						       public void onClick(DialogInterface dialog, int which) {
						           dialog.dismiss();
						       }
						   });
				builder.show();
				break;
			case SHOWTOOLBAR:
				showNdToolBar();
				break;
			case HIDETOOLBAR:
				hideNdToolBar();
				break;
			case GETPRODUCTLIST:
				getGoodListYouBuy();
				break;
			case INITSDK:
				Login91();
				break;
			case WEIBO:
				weibo_login(consumerKey,redirectURL);
				break;

			}
		}
		
	}
	
	/**
	 * Creates the toolbar once and shows it on every call; because toolBar is static, it outlives
	 * a single instance until onDestroy recycles it.
	 */
	public static void showNdToolBar(){
		if (catsvsdogs.toolBar == null)
		{
			// 5 is the toolbar position on screen
			toolBar = NdToolBar.create(mtext, 5);
		}
		toolBar.show();
	}
	
	public static void hideNdToolBar(){
		if (catsvsdogs.toolBar != null)
		{
			toolBar.hide();
		}
	}
	
	@Override
	protected void onDestroy() {
		// Recycling and clearing it makes the next showNdToolBar build a new toolbar on the new
		// activity's context.
		if (toolBar != null) {
			toolBar.recycle();
			toolBar = null;
		}
		super.onDestroy();
	}
	
	/**
	 * pay copies its arguments here because the runnable reads them later; a second pay call
	 * before the first runnable runs overwrites them.
	 */
	public static String s_productId ;
	public static String s_payDesc ;
	public static int s_count ;
	public static void pay(String productId, String payDesc, int count){
		s_productId = productId;
		s_payDesc = payDesc;
		s_count = count;
		Log.v("JNI_DEBUG", "productId = "+productId);
		// Posted to the main looper so the SDK purchase UI starts on the UI thread whatever thread
		// pay is called from.
		Handler handler = new Handler(Looper.getMainLooper()); 
		handler.post(new Runnable() { 
		     public void run() { 
		    	NdCallbackListener<NdVirtualPayResult> callback = new NdCallbackListener<NdVirtualPayResult>(){ 
		    		@Override 
		    		public void callback(int code, NdVirtualPayResult payResult) { 
		    		    // Code 0 shows a toast, consumes held products again through
		    		    // getGoodListYouBuy, and tells native code on the GL thread; every other
		    		    // code only shows a toast, with the number added when the code is not one
		    		    // of those listed.
		    		    if (code == 0) 
		    		    {
		    		        
		    		        Toast.makeText(mtext, "购买成功", Toast.LENGTH_SHORT).show();
		    		        getGoodListYouBuy();
		    		        mActivity.runOnGLThread(new Runnable() {
		    		            @Override
		    		            public void run() {
		    		                Log.v("JNI_DEBUG", "PAY_SUCESS");
		    		        		QJCommit91.paySuccess();
		    		            }
		    		        });
		    		    } 
		    		    else if (code == -18003) 
		    		    {
		    		        Toast.makeText(mtext, "购买失败", Toast.LENGTH_SHORT).show();
		    		    } 
		    		    else if (code == -18004) 
		    		    {
		    		        Toast.makeText(mtext, "取消购买", Toast.LENGTH_SHORT).show();
		    		    } 
		    		    else if(code == -6004)
		    		    {
		    		        Toast.makeText(mtext, "订单已提交，充值短信已发送", Toast.LENGTH_SHORT).show();
		    		    }
		    		    else if(code == -4004)
		    		    {
		    		        Toast.makeText(mtext, "订单已提交", Toast.LENGTH_SHORT).show();
		    		    }
		    		    else 
		    		    {
		    		        Toast.makeText(mtext, "购买失败"+code, Toast.LENGTH_SHORT).show();
		    		    }
		    		}
		    		
		    	};

		    	// A non-zero return is reported only with a toast; native code is not told.
		    	int ret = NdCommplatform.getInstance().ndBuyCommodity(s_productId, s_payDesc, s_count, mtext, callback);
		    	if (ret != 0) 
		    	{
		    	    Toast.makeText(mtext, "您输入的商品信息格式不正确", Toast.LENGTH_SHORT).show();
		    	}
		     } 
		}); 


		
	}
	
	/**
	 * Asks for the first page of up to 45 purchased products and consumes each one through
	 * useHoldingYouBuy; a non-zero response does nothing, and products beyond that page are left
	 * for a later call.
	 */
	public static void getGoodListYouBuy(){
		NdCallbackListener<NdPageList<NdPurchasedProductInfo>> callback = new NdCallbackListener<NdPageList<NdPurchasedProductInfo>>(){ 
		    @Override 
		    public void callback(int responseCode, NdPageList<NdPurchasedProductInfo> productList) { 
		        if(responseCode == 0) 
		        {
		            // getList holds one page, so the loop is bounded by it, not by getTotalCount.
		            for(int i=0; i<productList.getList().size(); i++) 
		            { 
		            	NdPurchasedProductInfo info = productList.getList().get(i); 
		            	useHoldingYouBuy(info.getProductId());
		            	
		            } 
		        }
		   } 
		}; 
		
		NdCommplatform sdk = NdCommplatform.getInstance(); 

		NdPagination pagination = new NdPagination(); 
		pagination.setPageIndex(1); 
		pagination.setPageSize(45); 

		sdk.ndGetUserProductList(pagination, mtext, callback);
	}
	
	/**
	 * Consumes one unit of the product; success stays silent, while a failure shows either the
	 * SDK's error description or a network-failure message.
	 */
	public static void useHoldingYouBuy(String productID){
		NdCallbackListener<NdProductUseResult> useGoodsCallback = new NdCallbackListener<NdProductUseResult>() { 
		        @Override 
		        public void callback(int responseCode, NdProductUseResult useResult) {
		        	String result = null;
		       
		            if(responseCode == 0) 
		            {
		                    if(useResult.isSuccess()) {
		                            result = null; 
		                    } else { 
		                            result = useResult.getErrDesc(); 
		                    } 
		            } 
		            else 
		            { 
		                    result = "网络请求失败"; 
		            } 

		            if(result != null) 
		            {
		                    Toast.makeText(mtext, result, Toast.LENGTH_LONG).show();
		            } 
		    } 
		}; 
		NdCommplatform sdk = NdCommplatform.getInstance(); 


		// The quantity is fixed at 1, so each listed product is used once per call.
		sdk.ndUseHolding(productID, 1, null,mtext,useGoodsCallback);
	}
	
}
