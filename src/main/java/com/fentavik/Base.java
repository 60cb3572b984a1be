/*
 * Base gathers the static Android-side helpers that the Cocos2d-x game layer calls. Building a
 * Base posts a message that downloads a remote JSON configuration, stores each key in a static
 * config_ field, and exposes those values through small query methods such as canShowBanner and
 * and_canshowOw. Two Handlers move UI work onto a looper by message code: b_handler runs the
 * config download and shows update, exit, rating and warning dialogs, while BaseHandler drives the
 * redeem-code dialog, its signed HTTP request and its result alerts. Results meant for the game
 * are queued onto the GL thread with Cocos2dxGLSurfaceView.queueEvent. Most helpers dereference
 * the static mActivity, so it has to be set before they run.
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.github.kevinsawicki.http.HttpRequest;
import com.fentavik.util.IabHelper;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.alnelia.huanzhuang.NuanNuanAndroid;
import com.alnelia.huanzhuang.WebActivity;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONArray;
import org.json.JSONObject;

public class Base{
	
	/**
	 * Holds the reward value from the last verified redeem reply; BaseHandler case 4 passes it to
	 * get_result_title and then resets it to "0".
	 */
	public String result = "0";
	public LinearLayout layout;
	public TextView tx_phone;
	public EditText msg_edit;
	private EditText et;
	private String type;
	
	Timer timer = new Timer();
	/**
	 * When run, it posts message 1 to b_handler, the same request the constructor makes, so
	 * scheduling it on timer would re-fetch the remote configuration.
	 */
	TimerTask task = new TimerTask() {
		@Override
		public void run() {
			Log.e("Timertask", "Timertaskstart");
			b_handler.sendEmptyMessage(1);
		}
	};
	
	/**
	 * Posting message 1 only queues the config fetch, so the download happens later on b_handler's
	 * looper. The constructor also assigns the static handle_box, iap and ad, so each new Base
	 * replaces the shared instances; android_redeem and showfull need one Base to exist first.
	 */
	public Base(){
		b_handler.sendEmptyMessage(1);
		handle_box = new BaseHandler();
		iap = new Fiap();
		ad = new Fad();
	};
	
	
	
	public static Fad ad;
	
	
	
	public static void showNoticeWeb(){
		
		try{
			// The Intent is started from the UI thread; any exception, including a null mActivity,
			// is swallowed. Nothing opens while noticeGameurl is empty, which is its state until
			// AnnounceUrl arrives.
			mActivity.runOnUiThread(new Runnable(){
				
				@Override
				public void run(){
		
					if (!noticeGameurl.isEmpty()) {
						Intent intent = new Intent(mActivity,WebActivity.class);
						intent.putExtra("url", noticeGameurl);
						mActivity.startActivity(intent);
					} 
				}
				
			});		
		}catch (Exception e) {
		
		}
		
	}
	
	/**
	 * Mirrors InterstitialEnabled from the remote config. It is false until a reply is parsed and
	 * is forced to true if the key or the whole reply fails to parse.
	 */
	public static boolean canShowCP(){
		
		
		Log.e("Fad", "canShowCP->"+config_canfullscreen);
		
		return config_canfullscreen;
		
		
		
	}
	/**
	 * Returns the InterstitialAdFrequency value, which is 3 by default or when the key cannot be
	 * parsed.
	 */
	public static int c2d_getInterstitialAdFrequency(){
		
		Log.e("Fad", "canShowBanner->"+config_canad);
		
		
		return config_frequency;
		}
	
/**
 * Returns the videoAdInterval value, which is 300 by default.
 */
public static int and_etCDTime(){
		
	
	
		return config_cdtime;
		}
	
	

	/**
	 * Mirrors BannerEnabled: "1" gives true, any other value gives false, and a missing key or
	 * failed reply gives true.
	 */
	public static boolean canShowBanner(){
		
		
		Log.e("Fad", "config_frequency->"+config_frequency);
		
		return config_canad;
		}
	
	
public static int android_operator(){
	
	
	  // The SIM operator code is compared against fixed strings. The first three codes give 1, the
	  // next gives 3 and the one after gives 2. A null, empty or unlisted code stays 0.
	  TelephonyManager telephonyManager = ((TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE));
      String operator = telephonyManager.getSimOperator();

      int c = 0;
      if(null != operator){
          if(operator.equals("46000") || operator.equals("46002") || operator.equals("46007")){
             //中国移动
              c = 1;
          }else if(operator.equals("46001")){
              //中国联通
              c = 3;
          }else if(operator.equals("46003")){
              //中国电信
              c = 2;
          }
      }
	return c;
	
}
	

	public static void showMoreGame() {
		
		and_mgame();
		
	}
	
	
public static void android_alert(String title,String str){
		

		// The dialog is built and shown directly, so the caller must already be on the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle(title);
		builder.setMessage(str);
		builder.setPositiveButton("确定", null);
		builder.show();
		
		
	}
	/**
	 * Returns true only when an active network exists and reports connected. A null activity or
	 * any other exception yields false.
	 */
	public static boolean is_can_internet(Activity v){
		
		
		boolean st = false;
		
		try {
			ConnectivityManager s = (ConnectivityManager) v.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo n = s.getActiveNetworkInfo();
			if (n != null&&n.isConnected()){
				st = true;
			}else{
				st = false;
			}			
		} catch (Exception e) {
			
			st = false;
		}
		
		return st;
		
	
		
	}
	
	

    public static String android_get_umeng_channel(){
    	String str ="";
        try {
        	// A missing meta-data bundle throws inside the try and returns "". A missing
        	// UMENG_CHANNEL key gives null, which the check below also turns into "".
        	ApplicationInfo   appInfo   =  mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),   PackageManager.GET_META_DATA);
        	str = appInfo.metaData.getString("UMENG_CHANNEL");
        	}catch (Exception e){
            return str;
        }
        if (str == null|| str .equals("")) {
			return "";
		}
        return str;
    }

	
	
    public static String android_get_channel(){
    	String str ="";
        try {
        	// Identical lookup to android_get_umeng_channel, reading the same UMENG_CHANNEL key.
        	ApplicationInfo   appInfo   =  mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(),   PackageManager.GET_META_DATA);
        	str = appInfo.metaData.getString("UMENG_CHANNEL");
        	}catch (Exception e){
            return str;
        }
        if (str == null|| str .equals("")) {
			return "";
		}
        return str;
    }
	

	  public static String android_get_game_version(){
	    	String str ="";
	        try {
	            PackageManager pm = mActivity.getPackageManager();
	            
	            // versionName is split on dots and rejoined with dots. For example, "1.2.3"
	            // becomes ["1","2","3"] and then "1.2.3" again, while "1.2." loses its trailing
	            // dot because split drops trailing empty parts. A null name or a lookup failure
	            // leaves "".
	            String version = pm.getPackageInfo(mActivity.getPackageName(), 0).versionName;
				if (version != null && !version.equals("")) {
					String[] versions = version.split("\\.");
					str = "";
					for (int i = 0; i < versions.length; i++) {
						str += versions[i];
						if (i<versions.length-1) {
							str +=".";
						}
					}
				}	            
	        }catch (Exception e){

	        }
	        
	        if (str == null||str .equals("")) {
				return "";
			}
	        
	        return str;
	    }
    
    
	  public static String android_get_game_code(){
	    	String str ="";
	        try {
	            PackageManager pm = mActivity.getPackageManager();
	            // versionCode is rendered as a decimal string, for example 12 becomes "12"; a
	            // lookup failure returns "".
	            str = String.valueOf(pm.getPackageInfo(mActivity.getPackageName(), 0).versionCode);
	        }catch (Exception e){

	        }
	        
	        if (str == null||str .equals("")) {
				return "";
			}
	        
	        return str;
	    }
	
    
    public static String android_get_only_id(){
        // A null device id is replaced by a fixed literal, so the method never returns null.
        String id = ((TelephonyManager)mActivity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        if (id != null) return id;
        return "cannotgetimei";
    }
    
    /**
     * The digest is of the string's bytes in the platform default charset. A null input throws
     * inside the try and returns null.
     */
    public static String md5(String str) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {

           byte[] strTemp = str.getBytes();
           MessageDigest mdTemp = MessageDigest.getInstance("MD5");
           mdTemp.update(strTemp);
           byte[] md = mdTemp.digest();
           int j = md.length;
           char str2[] = new char[j * 2];
           int k = 0;
           for (int i = 0; i < j; i++) {
              byte byte0 = md[i];
              // The byte is sign-extended to int before the shift, which is why the & 0xf is
              // needed. For example, 0xA3 (-93) becomes 0xFFFFFFA3, and >>> 4 then & 0xf gives
              // 0xA, so the pair written is "a3", high nibble first. A 16-byte MD5 digest yields
              // 32 lowercase hex characters.
              str2[k++] = hexDigits[byte0 >>> 4 & 0xf];
              str2[k++] = hexDigits[byte0 & 0xf];
           }
           return new String(str2);
        } catch (Exception e) {
           return null;
        }
     }
	
	 static native int cpay(int item);
	 
	 /**
	  * Native entry called only through and_redeemcoin, which runs it on the GL thread.
	  */
	 static native void redeemcoin(int item);
	 
	 
	public static void android_redeem(){
		
		// When offline, the alert is posted to the UI thread and no request is made.
		if (!is_can_internet(mActivity)) {
			mActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("连接不到网络。").setPositiveButton("确定", null)
					.create().show();
			
				}
				});
			return;
		}
		
		 // msg_title becomes the title of the input dialog built by BaseHandler case 2. handle_box
		 // is set only in the constructor, so a Base must have been created before this runs.
		 msg_title = "请输入兑换码";
		 handle_box.sendEmptyMessage(2);
		
	}
	
	public static boolean canShowPopBox(){
		
		// Mirrors the promote key: true only for "1", and false when the key is missing.
		return config_pro;
		
		}
	
	static boolean isAppInstalled() {
		return false;
	}
	
	
	
	/**
	 * android_goShare uses shareDialog when the matching canPresent flag is true; otherwise it
	 * falls back to ShareApi or defers through pendingAction.
	 */
	public static ShareDialog shareDialog;
	public static CallbackManager callbackManager;
	public static boolean canPresentShareDialog ;
	public static boolean canPresentShareDialogWithPhotos ;

	/**
	 * Checked by hasPublishPermission and requested by the photo share's login call.
	 */
	private static final String PERMISSION = "publish_actions";
	
	private static BaseHandler handle_box;
	
	
	/**
	 * The inner class is tied to the Base that created it and writes that instance's result, type,
	 * layout and msg_edit fields. Message codes: 1 shows a plain alert, 2 the redeem input, 3 the
	 * failure alert and 4 the success alert.
	 */
	class BaseHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			case 1:
					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle(msg_title);
					builder.setMessage(msg_txt);
					builder.setPositiveButton("确定", null);
					builder.show();
				break;
			case 2:
				// A fresh layout and EditText are built for each dialog; the click handler and
				// worker thread read the newest msg_edit.
				layout = new LinearLayout(mActivity);
				layout.setOrientation(LinearLayout.VERTICAL);
				msg_edit = new EditText(mActivity);
				layout.addView(msg_edit);
				new AlertDialog.Builder(mActivity)
					.setTitle(msg_title)
					.setIcon(android.R.drawable.ic_dialog_info)
					.setView(layout)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {										
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String st = msg_edit.getText().toString();
							// Empty input just closes the dialog without a request or any message.
							if (st==null||st.equals("")) {
								
							}else{
								
								final BA_dialog loading = new BA_dialog();
								// The spinner is shown on the UI thread before the worker thread
								// starts; the worker closes it once the reply is in.
								loading.loading_no_title(mActivity, "请稍候 ...");
								new Thread(new Runnable(){

									@Override
									public void run() {
										

										String code = msg_edit.getText().toString();
										List<NameValuePair> params = new ArrayList<NameValuePair>();

										// The millisecond timestamp goes into both the request and
										// the reply check. The hash concatenates appid, code,
										// udid, ts and a fixed shared string in that order, and
										// the server has to hash the same sequence.
										String ts =String.valueOf(System.currentTimeMillis()); 
										String udid =  android_get_only_id(); 
										String  hash = md5(String.format("%s%s%s%s%s",appid,code,udid,ts,"YOUR_REDEEM_SECRET"));
										params.add(new BasicNameValuePair("hash", hash));
										params.add(new BasicNameValuePair("ts", ts));
										params.add(new BasicNameValuePair("code",code));
										params.add(new BasicNameValuePair("udid",udid));
										params.add(new BasicNameValuePair("appid",appid));

										// The same five values are sent both in the query string
										// and as a UTF-8 form body. The 10000 is the socket read
										// timeout in milliseconds. A null reply means the request
										// failed.
										String resultdata = B_send.send("http://codes.example/redeemcode.php?appid="+appid+"&code="+Uri.encode(code)+"&udid="+udid+"&ts="+ts+"&hash="+hash,params,10000);							
										System.out.println("发送连接为："+"http://codes.example/redeemcode.php?appid="+appid+"&code="+Uri.encode(code)+"&udid="+udid+"&ts="+ts+"&hash="+hash);
										loading.close();
										System.out.println("返回json为："+resultdata);
									
										// A null reply or the literal "key wrong" skips parsing
										// and ends at message 3.
										if (resultdata != null&&!resultdata.equals("key wrong")) {
											Map<String, String> out = new HashMap<String, String>();
											try {
											// The reply is parsed as a flat string map; only
											// result, type and zip are read.
											out = JSON.parseObject(resultdata, new TypeReference<HashMap<String, String>>() {});
											result = out.get("result");
											type = out.get("type");
											String re = out.get("zip");
											if (result != null&&re != null&&!result.equals("")&&!re.equals("")) {
												
												// The reply is accepted only if MD5 of type, result,
												// ts, the shared string and this request's hash
												// equals zip. This ties the reply to this exact
												// request, so a reply produced for a different ts or
												// hash fails the check.
												String new_st = md5(String.format("%s%s%s%s%s",type,result,ts,"YOUR_REDEEM_SECRET",hash));
												System.out.println("返回来的数据加密为："+new_st);
												
												if (new_st.equals(re)) {
													// Each verified type maps to one item token; for
													// example, type "8" calls pay(96) and "11" calls
													// pay(15). Type "0" instead grants a coin amount
													// taken from result. A verified type outside the
													// list grants nothing but still reaches message 4.
													if (type.equals("1")) {
														pay(7);
													}else if (type.equals("2")) {
														pay(8);
														}else if(type.equals("3")){
														pay(10);
														}else if(type.equals("4")){
														pay(11);
														}else	if(type.equals("5")){
														pay(12);
														}else	if(type.equals("6")){
														pay(13);
														}else	if(type.equals("7")){
														pay(14);
														}else	if(type.equals("8")){
														pay(96);
														}else	if(type.equals("9")){
														pay(97);
														}else	if(type.equals("10")){
														pay(98);
														}else	if(type.equals("11")){
														pay(15);
														}else	if(type.equals("12")){
														pay(16);
														}else	if(type.equals("13")){
														pay(17);
														}else	if(type.equals("0")){
														// A non-numeric result throws NumberFormatException
														// here; the catch below swallows it and the thread
														// falls through to message 3.
														and_redeemcoin(Integer.valueOf(result));
														}else	if(type.equals("14")){
														pay(18);
														}else	if(type.equals("15")){
														pay(19);
														}else	if(type.equals("16")){
														pay(20);
														}
													// The return skips the failure message that would
													// otherwise follow.
													handle_box.sendEmptyMessage(4);
													return;
												}
												
												
											}
											} catch (Exception e) {
											}
										}
												// Reached by every path except a verified reply:
												// network failure, "key wrong", missing fields, a
												// zip mismatch or a parse exception.
												handle_box.sendEmptyMessage(3);
									}
									
								}).start();
								
								
								
								
							}
							
						}
					})
					.setNegativeButton("取消",null)
					.show();
					
				break;
				
			case 3:
				AlertDialog.Builder builder3 = new AlertDialog.Builder(mActivity);
				builder3.setMessage("兑换码错误!");
				builder3.setPositiveButton("确定", null);
				builder3.show();
			break;
			case 4:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(mActivity);
				
				// result is read for the message before being reset to "0", so a later redeem
				// starts clean.
				builder4.setMessage(get_result_title(result));
				result = "0";
				builder4.setPositiveButton("确定", null);
				builder4.show();
				
			break;
				
			default:
				break;
			}
			
		}
		

	}
	
	/**
	 * Supplies the success dialog text for a reward value; it returns "" for every input.
	 */
	public String get_result_title(String index){
		
		return "";
	}
	
		

	public static class B_send {

		/**
		 * Posts the form and returns the response body, or null on any exception, including a null
		 * entity.
		 */
		public static String send(String url,List<NameValuePair> param,int timeout){
			try {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(param, HTTP.UTF_8));
				
				BasicHttpParams httpParameters = new BasicHttpParams();
				HttpClient client = new DefaultHttpClient(httpParameters);
				HttpConnectionParams.setSoTimeout(httpParameters, timeout);
				
				HttpResponse response = client.execute(post);

				
				return generateString(response.getEntity().getContent());
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
			
		/**
		 * Lines are decoded as UTF-8 and appended without separators, so "a\nb" comes back as
		 * "ab". Both the reader and the stream are closed in finally. Any read failure returns
		 * null.
		 */
		private static String generateString(InputStream stream) {
			InputStreamReader reader = null;
			StringBuilder result = new StringBuilder();
			try {
				reader = new InputStreamReader(stream, "utf-8");
				BufferedReader buffer = new BufferedReader(reader);
				String line = null;
				while ((line = buffer.readLine()) != null) {
					result.append(line);
				}
				return result.toString();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (reader != null) reader.close();
					if (stream != null) stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	
	/**
	 * close must follow loading_no_title, because dialog stays null until the spinner has been
	 * created.
	 */
	public class BA_dialog{

		private ProgressDialog dialog;
		
		public void loading_no_title(Context a,String st) {
			dialog = new ProgressDialog(a);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setMessage(st);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setIndeterminate(true);
			dialog.show();
		}
		
		public void close(){
			dialog.dismiss();
		}
		
	}
	/**
	 * The config fields hold their defaults until b_handler's fetch parses a reply and overwrites
	 * them. The fields are static, so every Base and every caller sees the same values.
	 */
	public static String config_ad = "";
	public static String config_fullscreen = "";
	public static boolean config_gl = false;
	public static boolean config_canad = false;
	public static boolean config_canfullscreen = false;
	public static boolean config_update = false;
	public static boolean config_alipay = false;
	public static boolean config_weibo = false;
	public static boolean config_dayoff = false;
	public static boolean config_more = false;
	public static boolean config_video = true;
	public static boolean config_daylogin = true;
	public static boolean config_facebook = true;
	public static boolean config_EveryTime = true;
	
	
	
	public static boolean config_pro = false;
	public static int config_frequency = 3;
	public static int config_cdtime = 300;
	
	public static boolean config_boolow = false;
	
	/**
	 * Cleared and refilled from OfferWalls on each parse; and_howManyQiang and and_canshowOw read
	 * its size.
	 */
	public static List<String > config_walls = new ArrayList<String>();
	
	public static String downurl;
	public static String sendurl;
	public static String moreGameurl = "";
	
	public static String noticeGameurl = "";
	
	
	public static Activity mActivity;
	
	public static int cans;
	
	public static Fiap iap;
	
	public static int cand = 0;
	private static EditText text_name;
	/**
	 * Shared with BaseHandler, which uses them as the dialog title and message for cases 1 and 2.
	 */
	static String msg_title = "";
	static String msg_txt = "";
	


	
	/**
	 * Sent with each redeem request and included first in the request hash.
	 */
	public String appid = "YOUR_APP_ID";
	public boolean pupdata = false;
	
	/**
	 * The handler is static, so it is created when the class loads and binds to the looper of the
	 * loading thread.
	 */
	public static Handler b_handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				boolean r = is_can_internet(mActivity);
				// When offline, no request is made and every config field keeps its current value.
				if (!r)return;
				new Thread(new Runnable(){
					@Override
					public void run(){
						try
						{
							// Package name, version, version code and channel are appended without
							// URL encoding.
							String config_request_url ="http://settings.example/deploy/aac.php?"
									+ "package_name="+mActivity.getPackageName()+"&version_number="+android_get_game_version()+"&code_number="+android_get_game_code()+"&channel_code="+android_get_umeng_channel()+"&";
							Log.e("config_request_url:", "config_request_url："+config_request_url);
							HttpRequest hr_config = HttpRequest.get(config_request_url);
							// body() blocks until the response has been read, which is why the
							// fetch runs on its own thread.
							String config_LINK = hr_config.body();
							Log.e("Parser :",config_LINK + "");
							
							// A body that is not a JSON object throws here; the outer catch then
							// turns banners and interstitials on.
							JSONObject jsonObject = new JSONObject(config_LINK);
							Log.e("Parser :",jsonObject.length() + "");
							
							// Each key is read in its own try, so a missing or malformed key only
							// affects its own field and the rest still load.
							try {
								
								
								String adkey = jsonObject.getString("Ad");
								if (adkey != null && adkey != "" && !adkey.equals("")) {
									config_ad = adkey;
								}
							} catch (Exception e) {
								
							}
							
							
							try {
								String fullkey = jsonObject.getString("fullscreenAd");
								if (fullkey != null && fullkey != "" && !fullkey.equals("")) {
									config_fullscreen = fullkey;
								}
							} catch (Exception e) {
								Log.e("Parser", "fullscreen failed");
							}
							
							try{
								
								
								try {
									// getString throws when the key is missing, which lands in the
									// catch and enables banners.
									String status = jsonObject.getString("BannerEnabled");
									if (status.equals("1")){
										
										config_canad = true;
										
									}else{
										
										config_canad = false;
									}
									Log.e("BannerEnabled", "BannerEnabled:"+config_canad);
								} catch (Exception e) {
									Log.e("Parser", "config_canad failed");
								    config_canad = true;
								}
								
								
								try {
									String status = jsonObject.getString("InterstitialEnabled");
									if (status.equals("1")){
										
										config_canfullscreen = true;
										
									}else{
										
										config_canfullscreen = false;
									}
									Log.e("InterstitialEnabled", "InterstitialEnabled:"+config_canfullscreen);
								} catch (Exception e) {
									Log.e("Parser", "config_canfullscreen failed");
									config_canfullscreen = true;
								}
							
							

								
								try {
									// isMoregamesEnabled: "1" gives true, and anything else or a
									// missing key gives false.
									String status = jsonObject.getString("isMoregamesEnabled");
									if (status.equals("1")){
										
										config_more = true;
										
									}else{
										
										config_more = false;
									}
									Log.e("config_more", "config_more:"+config_more);
								} catch (Exception e) {
									Log.e("Parser", "downurl failed");
									config_more = false;
								}
								
								
							try {
								String value = jsonObject.getString("weiboSwitch");
								
								
								config_weibo = value.equals("1") ;
								
								Log.e("config_weibo", "config_weibo:"+config_weibo);
								
								
							} catch (Exception e) {
								Log.e("Parser", "downurl failed");
								config_weibo = false;
							}
							
							
							try {
								String value = jsonObject.getString("dailyPromotion");
								// dailyPromotion: "1" gives true, another value gives false, and a
								// missing key gives true.
								config_daylogin = value.equals("1") ;
								
								Log.e("config_daylogin", "config_daylogin:"+config_daylogin);
								
							} catch (Exception e) {
								Log.e("Parser", "downurl failed");
								config_daylogin =true;
							}
							
							
							
							
							try {
								// The weixinShare key drives config_facebook; a missing key gives
								// true.
								String value = jsonObject.getString("weixinShare");
								config_facebook = value.equals("1") ;
								Log.e("config_daylogin", "config_facebook:"+config_facebook);
								
							} catch (Exception e) {
								Log.e("Parser", "config_facebook failed");
								config_facebook =true;
							}
							
							
							
							try {
								String value = jsonObject.getString("InterstitialAdEveryTime");
								config_EveryTime = value.equals("1") ;
								Log.e("config_daylogin", "config_EveryTime:"+config_EveryTime);
								
							} catch (Exception e) {
								Log.e("Parser", "config_EveryTime failed");
								config_EveryTime =true;
							}
							
							try {
								
								
								
									
										String value = jsonObject.getString("videoAdInterval");
										// The value resets to 300 first, so an empty string keeps
										// 300 and "600" gives 600. If parsing fails, config_cdtime
										// stays at that 300; if the key is missing, the previous
										// value is kept.
										config_cdtime = 300;
										if (!value.isEmpty()) {
											
											config_cdtime = Integer.parseInt(value);
											
											Log.e("Parser", "videoAdInterval ->"+config_frequency);
										}
										
									
									
								
							} catch (Exception e) {
								config_frequency = 300;
								Log.e("Parser", "config_frequency failed");
							}
							
							
							
							try {
								
								
								
								
								
										String value = jsonObject.getString("InterstitialAdFrequency");
										
										// The value resets to 3 first, so an empty string keeps 3
										// and "5" gives 5; any failure also ends at 3.
										config_frequency = 3;
										if (!value.isEmpty()) {
											
											config_frequency = Integer.parseInt(value);
											
											Log.e("Parser", "config_frequency ->"+config_frequency);
										}
										
									
									
								
							} catch (Exception e) {
								config_frequency = 3;
								Log.e("Parser", "config_frequency failed");
							}
							
							
							try {
								// isVideoEnabled also drives and_canShowQiang and and_canshowTV; a
								// missing key gives false.
								String value = jsonObject.getString("isVideoEnabled");
								config_video = value.equals("1") ;
								
								
							} catch (Exception e) {
								config_video = false;
								Log.e("Parser", "config_video failed");
							}
							
							
							try {
								String value = jsonObject.getString("promote");
								config_pro = value.equals("1") ;
								
								
							} catch (Exception e) {
								Log.e("Parser", "config_pro failed");
								config_pro =false;
							}
							
							
							try {
								
								// The list is cleared before it is refilled, so repeated fetches
								// do not accumulate entries. A missing OfferWalls array leaves the
								// list empty, and empty entries are skipped.
								if (config_walls.size() > 0) {
									config_walls.clear();
								}
								
								JSONArray walls =  jsonObject.getJSONArray("OfferWalls");
								for (int i = 0; i < walls.length(); i++) {
								String url = walls.getString(i);
									if (url != null && url != "" && !url.equals("")) {
											config_walls.add(url);
										}
									}
							} catch (Exception e) {
								Log.e("Parser", "OfferWalls failed");
							}
							
							
							
							try {
								// An empty or missing CCMoreGamesWeb sets moreGameurl to "", which
								// makes and_canshowMore false and and_mgame show its notice.
								String d_url = jsonObject.getString("CCMoreGamesWeb");
								if (!d_url.isEmpty()) {
									moreGameurl = d_url;
								}else{
									moreGameurl = "";
								}
								
								Log.e("moreURL", "moreURL:"+moreGameurl);
								
								
							} catch (Exception e) {
								moreGameurl = "";
								Log.e("Parser", "moreURL failed");
							}
							
							
							
							try {
								// If AnnounceUrl is missing, noticeGameurl keeps its previous
								// value; only an explicit empty string clears it.
								String d_url = jsonObject.getString("AnnounceUrl");
								if (!d_url.isEmpty()) {
									noticeGameurl = d_url;
								}else{
									noticeGameurl = "";
								}
								
								Log.e("noticeURL", "monoticeURLreURL:"+noticeGameurl);
								
								
							} catch (Exception e) {
								
								Log.e("Parser", "noticeGameurl failed");
							}
							
							
							
							
							
							}catch (Exception e) {
								// Rethrowing sends every unexpected failure to the single outer
								// handler.
								throw e;
							}
							
						} catch (Exception e) {
							e.printStackTrace();
						    // On any fetch or parse failure, both ad types are enabled, and fields
						    // set before the failure keep their new values.
						    config_canad = true;
							config_canfullscreen = true;
							Log.e("Parser", "parse failed");
						}
						
						
					}
					
					
				}).start();
				break;
			case 2:

				// The prompt appears only while config_update is true; confirming posts message 3
				// to this handler.
				if (config_update) {

					AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
					builder.setTitle("提示");
					builder.setMessage("系统检测到有最新版本的游戏可用，如需升级请点击确认下载。");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							b_handler.sendEmptyMessage(3);
						}
					});
					builder.setNegativeButton("取消", null);
					builder.create().show();
				}
				break;
			case 4:
				AlertDialog.Builder builder4 = new AlertDialog.Builder(mActivity);
				builder4.setTitle("提示");
				builder4.setMessage("下载中，请勿退出游戏！");
				builder4.setPositiveButton("确定", null);
				builder4.create().show();
				break;
				
			case 5:
				// Posted by equalsName when a name contains a listed word.
				Toast.makeText(mActivity, "您输入的内容含敏感词汇请修改！", Toast.LENGTH_LONG).show();
				break;
				
			case 6:

				new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("您确定要离开了吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming ends the whole process immediately, without finishing the
						// activity.
						android.os.Process.killProcess(android.os.Process.myPid());
						
					}
				})
				.setNegativeButton("取消", null)
				.create().show();
				
				break;
			case 7:

				new AlertDialog.Builder(mActivity)
				.setTitle("提示")
				.setIcon(android.R.drawable.ic_dialog_info)
				.setMessage("现在不评论还要等到什么时候呢～")
				.setNegativeButton("取消", null)
				  .setPositiveButton("评论", new android.content.DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                    	Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.alnelia.huanzhuang");
							// The store page opens through ACTION_VIEW, so whichever app handles
							// that URI receives it.
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							mActivity.startActivity(intent);
	                    }
	                }).create().show();
				
				
				break;
			case 8:

				AlertDialog.Builder builder8 = new AlertDialog.Builder(mActivity);
				builder8.setTitle("提示").setIcon(android.R.drawable.ic_dialog_info).setMessage("此版本暂不支持此功能！")
						.setPositiveButton("确定", null).show();
				break;
			default:
				break;
			}
		}
	};

	
	public static void android_goShare() {
		// Tries the share dialog first, then a direct share when a profile exists and the publish
		// permission is granted. Otherwise it only records POST_STATUS_UPDATE for
		// handlePendingAction and, unlike the photo version, starts no login.
		Profile profile = Profile.getCurrentProfile();

		String string_url = "https://play.google.com/store/apps/details?id=cn.actcap.ayc2";

		ShareLinkContent linkContent = new ShareLinkContent.Builder()
		.setContentTitle("Love Story - You belong with me")
		.setContentDescription("堪稱APP史上最經典戀愛養成遊戲！壹起來，開啟壹場浪漫之旅吧~ ")
		.setContentUrl(Uri.parse(string_url))
		.build();

		if (canPresentShareDialog) {
			shareDialog.show(linkContent);
		} else if ((profile != null) && hasPublishPermission()) {
			ShareApi.share(linkContent, shareCallback);
		} else {
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}

	}

	public static void android_goShare(int tag_s) {

		// photoTag is stored so handlePendingAction can repeat this exact share after login.
		photoTag = tag_s;

		String path = null;

		// Tags below 1000 map to "cg_<tag>.jpg", for example 12 becomes "cg_12.jpg"; other tags
		// map to "pintu<tag>.jpg", for example 1003 becomes "pintu1003.jpg". A missing asset gives
		// a null bitmap.
		if (tag_s<1000) {
			path = "cg_"+tag_s+".jpg";
		}else{
			path = "pintu"+tag_s+".jpg";
		}
		Bitmap bitmap = getImageFromAssetsFile(path);

		SharePhoto photo = new SharePhoto.Builder()
		.setBitmap(bitmap)
		.build();

		List<SharePhoto> photos = new ArrayList<SharePhoto>();
		photos.add(photo);

		SharePhotoContent content = new SharePhotoContent.Builder()
		.setPhotos(photos)
		.build();

		if (canPresentShareDialogWithPhotos) {
			shareDialog.show(content);
		} else if (hasPublishPermission()) {
			ShareApi.share(content, shareCallback);
		} else {
			pendingAction = PendingAction.POST_PHOTO;
			// The share is deferred until a login that requests publish_actions;
			// handlePendingAction then replays it using photoTag.
			LoginManager.getInstance().logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION));		
		}
	}


	public static PendingAction pendingAction = PendingAction.NONE;

	public static int photoTag;

	public enum PendingAction {
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}

	public static  void handlePendingAction() {
		// pendingAction is cleared before dispatch, so if the replay still lacks permission and
		// records a new pending action, that new value is not overwritten.
		PendingAction previouslyPendingAction = pendingAction;
		pendingAction = PendingAction.NONE;
		switch (previouslyPendingAction) {
		case POST_PHOTO:
			android_goShare(photoTag);
			break;
		case POST_STATUS_UPDATE:
			android_goShare();
			break;
		}
	}

	public static void performPublish(PendingAction action, boolean allowNoToken) {

		// The action runs immediately through handlePendingAction rather than waiting for a login.
		pendingAction = action;	

		handlePendingAction();
	}

	public static FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			Log.d("HelloFacebook", "Canceled");

			showResult("Cancel", "Unable to perform selected action because permissions were not granted.");

		}

		@Override
		public void onError(FacebookException error) {
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
			String title = "Error";
			String alertMessage = "Unable to perform selected action because permissions were not granted.";
			showResult(title, alertMessage);
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			Log.d("HelloFacebook", "Success!");
			// A success without a post id calls showResult with nothing.
			if (result.getPostId() != null) {
				String title = "Success";
				String alertMessage = "You have shared it successfully!";
				showResult(title, alertMessage);
			}
		}

		private void showResult(String title, String alertMessage) {


		}
	};

	private static boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		// True only when a current token exists and its granted permissions include
		// publish_actions.
		return (accessToken!= null && accessToken.getPermissions().contains(PERMISSION));
	}
	
	public static Bitmap getImageFromAssetsFile(String fileName)
	{
		Bitmap image = null;

		AssetManager am = mActivity.getResources().getAssets();
        
		try
		{
			InputStream is = am.open(fileName);
			// Returns null when the asset is missing, when reading fails, or when the data cannot
			// be decoded.
			image = BitmapFactory.decodeStream(is);
			is.close();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return image;
    }
	
	
	public static String buildTransaction(final String type) {
	    // Appends the current milliseconds to the prefix, so "img" becomes "img" followed by the
	    // millisecond count; a null prefix gives the number alone.
	    return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	//more game
	public static void and_mgame() {
		try {
			// An empty URL or no activity able to handle the intent shows the same notice.
			if (!moreGameurl.isEmpty()) {
				Intent intent = new Intent(mActivity,WebActivity.class);
				intent.putExtra("url", moreGameurl);
				mActivity.startActivity(intent);
			} else {
				Fiap.showMessage("提示", "暂无更多推荐！");
			}

		} catch (ActivityNotFoundException e) {
			Fiap.showMessage("提示", "暂无更多推荐！");
		}
	}
	//评论
		public static void and_comment() {
			b_handler.sendEmptyMessage(7);
		}
		//退出游戏
		public static void and_exit_game() {
			b_handler.sendEmptyMessage(6);
		}
		//可以请求免费碎钻
		public static boolean and_canFreeCoin() {

			return false;
		}
		//facebook关注
		public static void and_facebookAttention() {

		}
	
		
	public static boolean and_canComment(){
			
			
			
			// Allowed only while a connected network is present.
			return is_can_internet(mActivity);
			
			
		}
		
		
public static int and_canShowGBA(){
	
	
	
	// cans starts at 0 and is returned unchanged.
	return 	cans;	
		
	}
	
	//显示GBA
	public static void and_showGBA(){
		
	}
	
		
		
	public static String getData(Context context, String params) {
		HttpURLConnection conn = null;
		try {
			// Sends a GET with a 10-second connect timeout, reads the response in 10 KB chunks and
			// decodes it in the default charset; any exception returns null, and the connection is
			// always disconnected.
			URL url = new URL(params);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int len = 0;
			byte[] buffer = new byte[1024*10];

			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setRequestMethod("GET");

			InputStream in = conn.getInputStream();
			if (conn.getConnectTimeout() > 10000) {
				return "0";
			}
			
			
			while ((len = in.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}

			in.close();
			byte[] data = baos.toByteArray();
			return new String(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

		return null;
	}
	

	static native int crestorepay(int token);
	
	
public static void restorecallback(final int index){
		
		// Runnables passed to queueEvent run on the GL thread, so the game callback never runs on
		// the UI thread.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){

			@Override
			public void run() {
				Log.e("--------","onBuyItemOver2");
				

				NuanNuanAndroid.onBuyItemOver2(index);
			}});
	}
	
	public static void tvadCallback(final int index){
		
		// Same pattern as restorecallback, but it delivers the index to tvAdCallback.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){

			@Override
			public void run() {
				Log.e("--------","onBuyItemOver2");
				

				NuanNuanAndroid.tvAdCallback(index);
			}});
	}
	
	
	
	/**
	 * 判断sdcard是否存在
	 */
	public static boolean checkSDCard() {
		
		boolean flag = false;
		
		// True only when external storage is mounted; other states, such as read-only, give false.
		if (android.os.Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
		flag = true;
		}
		
		return flag;
	
	}
	public static int and_howManyQiang(){
		
		
		return config_walls.size();
		
	}
	
	public static int and_canShowQiang(){
		
		
		
		// Maps config_video to 1 or 0 for callers that expect an int.
		if (config_video) {
			return 1;
		}else{
			return 0;
		}
	
		
	}
	
	
public static void and_redeemcoin(final int token){
		
		// The native redeemcoin runs on the GL thread; the redeem worker reaches this with the
		// coin amount parsed from result.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){

			@Override
			public void run() {
				Base.redeemcoin(token);
			}});
	}
	
	

	public static String get_order_id(){
		
		// Each random part lies between 1111 and 9999 inclusive, because Math.round(random * 8888
		// + 1111) with random 0.5 gives 5555. The id is the channel, "_", a random number, the
		// current millis and a second random number.
		long rand = get_round(1111, 9999);
		String timestr = String.valueOf(System.currentTimeMillis());
		long rand2 = get_round(1111, 9999);
		
		return android_get_umeng_channel()+"_"+rand+timestr+rand2;
	}
	
	public static long get_round(int min,int max){
		
		
		return Math.round(Math.random() * (max - min) + min);

	}
	public static void pay(final int token){
		
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){

			@Override
			public void run() {
				Log.e("--------","onBuyItemOver2");
				

				// pay and restorecallback both deliver the token to onBuyItemOver2 on the GL
				// thread; the redeem flow grants items through pay.
				NuanNuanAndroid.onBuyItemOver2(token);
			}});
	}
	
	public static boolean equalsName(String d) {
		Log.e("Username", ""+d);
		boolean istrue = true;
		
		try {
			
		
		Map<Integer, String> wordsMap = readTxtFile();
		// Keys come from readTxtFile as 0, 1, 2 and so on, so indexing up to size() visits every
		// word. A case-insensitive substring match rejects the name, and an empty word list
		// accepts every name.
		for (int i = 0; i < wordsMap.size(); i++) {
			
			if(d.toLowerCase().contains(wordsMap.get(i).toLowerCase())){
				istrue = false;
			}
		}
		
		if (!istrue) {
			// A rejection also posts the warning toast, so callers need not show their own.
			b_handler.sendEmptyMessage(5);
		}
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return istrue;
	}
	public static Map<Integer, String> readTxtFile() {
		Map<Integer, String> wordsMap = new HashMap<Integer, String>();
		try {
			InputStream is = mActivity.getAssets().open("sensitive.txt");
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line;
			int j=0;
			while ( (line = br.readLine()) != null) {
				if(!"".equals(line)){
				// Only the text before the first '+' is kept, so "abc+xyz" stores "abc". A line
				// starting with '+' stores "", which every name contains. Lines are read in the
				// default charset, and a read failure returns the words gathered so far.
				String[] strs = line.split("\\+") ;
				String name = strs[0] ;
				wordsMap.put(j, name);
				j++;
				}
			}
			isr.close();
			br.close();
		} catch (Exception e) {
			Log.e("读取文件内容出错", "读取文件内容出错");
			e.printStackTrace();
		}
		return wordsMap;
	}
	public static boolean and_canEveryDay(){
		
		
		
		return config_dayoff;
	}
	
	public static void showDayPopBox(){
		
		b_handler.sendEmptyMessage(9);
		
	}
	
	
	
	public static boolean and_canshowOw(){
		
		Log.e("can show qiang", ""+config_walls.size());
		
		// The result is also stored in config_boolow, and it is true whenever at least one
		// offer-wall URL was loaded.
		if (config_walls.size() > 0) {
			config_boolow = true;
		}else{
			config_boolow = false;
		}
		
		
		
		return config_boolow;
		
		
		
	}
	
	
	public static boolean and_canshowTV(){
		
		
		Log.e("boolean and_canshowTV()", "boolean and_canshowTV() :"+config_video);
		return config_video;
		
		
	}

	public static boolean and_canshowMore(){
		boolean  v = false;
		// Depends only on moreGameurl, even though the log prints config_video.
		if (!moreGameurl.isEmpty()) {
			v = true;
		}
		
		Log.e("canMore", "boolean and_canshowMore :"+config_video);
		return v;
		
		
	}
	
	
	/**
	 *  判断GPS是否开启，GPS或者AGPS开启一个就认为是开启的
	 * @param context
	 * @return true 表示开启
	 */
	public static boolean isWifiEnabled(Context context) {
	     LocationManager locationManager 
	                     = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	     // Counts any enabled location provider, not just GPS; a null list gives false.
	     List<String> accessibleProviders = locationManager.getProviders(true);
	    
	     return accessibleProviders != null && accessibleProviders.size() > 0;
	 }

	
	/**
	 *  判断是否是wifi连接
	 */
	public static boolean isWifi(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
	    // With no active network, this returns false rather than throwing.
	    if (activeNetworkInfo == null) {
	        return false;
	    }
	    
	    // wifi的类型是ConnectivityManager.TYPE_WIFI
	    return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
	}
	
	
	
	public static void showfull(){
		
		// The interstitial is requested only after a non-empty fullscreenAd key has been loaded;
		// ad is set by the constructor.
		if (config_fullscreen != null && config_fullscreen != "" && !config_fullscreen.equals("")) {
			ad.and_ShowInterstitialAd();
		}
		
	}
	
	
	public static IabHelper mHelper;

}
