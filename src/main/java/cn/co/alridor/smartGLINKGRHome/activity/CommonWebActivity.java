/*
 * Shows a web page chosen by a form id passed in the launching intent, and also serves a
 * location-based traffic map and payment pages that have their own link handling. updateData reads
 * "formParams" from the intent extras and maps its "formId" to a service code through
 * mapServiceKey. It then sets the header title and either loads the page through WebConnector via
 * getWebView, or leaves the map frame for onResume and trafficLocation. The traffic path starts a
 * location lookup, sends one request with the coordinates, and loads the returned URL in the map
 * view. The web clients share the serviceKey and webView fields, and load failures end in
 * handleError, which closes the activity after its dialog.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.debug.StubControl;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.location.MyLocationAd;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.OpsConnector;
import cn.co.alridor.smartGLINKGRHome.net.WebConnector;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.util.HashMap;
import java.util.List;

/**
 * 画面アクティビティクラス（Webビュー画面）。
 */
public class CommonWebActivity extends BaseFormActivity {
	
	/**
	 * Shared by all load paths: getWebView sets it from formWebView, possibly swapped by
	 * WebConnector, and the traffic handler sets it from formWebViewMap; onDestroy destroys it and
	 * sets it to null.
	 */
	private WebView webView = null;

	/**
	 * Used only in onPageFinished and onDestroy; when null, the back/forward enable step is
	 * skipped.
	 */
	private ImageButton buttonBack = null;
	private ImageButton buttonForward = null;

	/**
	 * プログレスバー。
	 */
	private ProgressBar progressBar = null;
	/**
	 * Progress bar for the traffic map; onProgressChanged and onPageFinished use it instead of
	 * progressBar when serviceKey is "14002".
	 */
	private ProgressBar progressBarMap = null;	
	
	/**
	 * Cached in onCreate for the download listener and the installed-package scan.
	 */
	private PackageManager packageManager;
	
	/**
	 * updateData swaps the visibility of these two: the frame holds the traffic map and the linear
	 * layout holds the normal web view.
	 */
	private FrameLayout frameLayoutWebViewAll;
	private LinearLayout linearLayoutWebViewAll;
	/**
	 * Webビュー親スクロールビュー
	 */
	private ScrollView parentView = null;
	private LinearLayout parentViewMap = null;

	/**
	 * サービスコード。
	 */
	private String serviceKey = "";
	
	/**
	 * サービスコード変換マップ。
	 */
	private HashMap<String, String> mapServiceKey = new HashMap<String, String>();
	
	/**
	 * An empty string means no coordinate yet; the traffic request is sent only when both values
	 * are non-empty.
	 */
	private String locationLat = "";
	private String locationLon = "";
	private MyLocationAd myLocationAd = null;

	/**
	 * Runs the delayed traffic start from onResume; onDestroy removes its pending callbacks.
	 */
	Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Set the first time onResume starts the traffic lookup, so later resumes of the same instance
	 * start no second lookup.
	 */
	private boolean traffic = false;

	/**
	 * Reset by each trafficLocation call and set once a traffic request is sent, so further
	 * location messages do not send another.
	 */
	private boolean trafficRequested = false;

	/**
	 * 現在のサービスコードでWebViewを再取得するHandler。
	 */
	private Handler reloadHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Posting through this handler lets shouldOverrideUrlLoading return before the web
			// view is rebuilt for the same serviceKey.
			CommonWebActivity.this.getWebView(CommonWebActivity.this.serviceKey);
		}
	};

	private ImageView image_back;
	private TextView website_image_title;
	/**
	 * Taken from the form params and shown as the header only for code 04201.
	 */
	private String title;

	/**
	 * コンストラクタ。
	 */
	public CommonWebActivity() {
		super();
	}

	/**
	 * アクティビティ生成時の処理。
	 * @param savedInstanceState Bundle
	 */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        // The package manager and the form-id map are set up before the base creation runs.
        this.packageManager = this.getPackageManager();
		this.setServiceKey();
        super.onCreate(savedInstanceState);
    }
    
    @Override
	protected void resetControls() {
		super.resetControls();
		// Header views; the back image is wired to onClick, which closes the activity.
		image_back=findViewById(R.id.website_images_back);
		website_image_title=findViewById(R.id.website_image_title);
		image_back.setOnClickListener(this);
		frameLayoutWebViewAll = (FrameLayout)findViewById(R.id.FrameLayoutWebViewAll);
		linearLayoutWebViewAll = (LinearLayout)findViewById(R.id.LinearLayoutWebViewAll);
    }
    /**
     * 画面項目更新。
     */
    @Override
    public void updateData() {
    	// The extras bundle and its "formParams" bundle may both be absent; formId then stays
    	// empty and the activity closes.
    	String formId = "";
    	// 該当WEBビューコード取得
    	if (this.getIntent().getExtras() != null) {
    		Bundle bd = null;
    		bd = this.getIntent().getExtras().getBundle("formParams");
    		if (bd != null) {
    			formId = bd.getString("formId");
				title = bd.getString("title");

			}
    	}
		if (formId == null || formId.equals("")) {
			this.finish();
			return;
		}
    	// A form id missing from setServiceKey gives null here and also closes the activity.
    	this.serviceKey = this.mapServiceKey.get(formId);
		if (this.serviceKey == null || this.serviceKey.equals("")) {
			this.finish();
			return;
		}

		// Header text by code: fixed strings for 29001, 04202 and 04303, the passed title for
		// 04201, AppMain values for 04302 and 04301, and a default link label for any other code.
		if ("29001".equals(serviceKey)) {
			website_image_title.setText(getString(R.string.form_title_customer_operator_statement));
		} else if ("04202".equals(serviceKey)) {
			website_image_title.setText(getString(R.string.form_msg_operator_contact_info));
		}else if ("04201".equals(serviceKey)){
			website_image_title.setText(title);
		}else if ("04303".equals(serviceKey)) {
			website_image_title.setText(R.string.form_title_customer_gbook_operator_statement);
		}else if ("04302".equals(serviceKey)){
			// AppMain.payTitle is used when non-empty; otherwise the gbook_payment string is
			// shown.
			String payTitle=AppMain.payTitle;
			if (payTitle != null && !payTitle.equals("")){
				website_image_title.setText(payTitle);
			}else {
				website_image_title.setText(R.string.gbook_payment);
			}
		}else if ("04301".equals(serviceKey)){
			String applyTitle = AppMain.applyTitle;
			String serviceName = AppMain.getGBookUser().getServiceName();
		 	// Both the AppMain title and the fallback string have the literal token replaced by
		 	// the user's service name when that name is non-empty; an empty name leaves the text
		 	// as it is.
		 	if (applyTitle != null && !applyTitle.equals("")){

		 		if (serviceName != null && !serviceName.equals("")){

				 	String newApply = applyTitle.replace("G-BOOK", serviceName);
				 	website_image_title.setText(newApply);
				}else {
		 			website_image_title.setText(applyTitle);
				}

			}else {

		 		if (serviceName != null && !serviceName.equals("")){
		 			String newApply = getResources().getString(R.string.gbook_apply).replace("G-BOOK", serviceName);
		 			website_image_title.setText(newApply);
				}else {
		 			website_image_title.setText(R.string.gbook_apply);
				}
			}
		}else {
			website_image_title.setText(getString(R.string.form_btn_link1));
		}
		//14002:交通情報
		if(serviceKey == "14002") {
			//交通情報
			frameLayoutWebViewAll.setVisibility(View.VISIBLE);
			// getWebView is not called on this path; the map view in this frame is loaded by
			// trafficLocation, which onResume starts.
			linearLayoutWebViewAll.setVisibility(View.GONE);
		}else {
			frameLayoutWebViewAll.setVisibility(View.GONE);
			linearLayoutWebViewAll.setVisibility(View.VISIBLE);
			
	    	// Loads the normal page into formWebView for every other code.
	    	this.getWebView(this.serviceKey);
		}

		if (serviceKey.equals("04301")||serviceKey.equals("04302")){
			AppMain.toGetWebData = true;
		}

		if (serviceKey.equals("04301") || serviceKey.equals("04302")){
			// Runs after getWebView, so the payment client set here replaces the client that
			// getWebView installed.
			setWebViewPay();
		}
    }
	/**
	 * Adjusts settings for the payment pages, then installs a client that hands payment-app URL
	 * schemes to other apps and a download listener that opens files outside the view.
	 */
	private void setWebViewPay() {
		//支付宝支付自定义代码
		WebSettings webSettings = webView.getSettings();
		webSettings.setGeolocationEnabled(true);
		// 不允许js直接打开窗口，如window.open()
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setSupportZoom(true);
		// 缩放操作
		webSettings.setBuiltInZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		// 设置默认的定位方式
		webSettings.setGeolocationEnabled(true);
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		// app能够支持JavaScript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(false);
		// 重写 WebViewClient中的shouldOverrideUrlLoading()方法，处理支付宝和微信支付链接
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
				String url=request.getUrl().toString();
				// 使用标准的Direct方式拉取支付宝 客户端支付功能
				if (url.startsWith("alipays:") || url.startsWith("alipay")) {
					// If no app handles the scheme, a toast asks the user to install it, except
					// for URLs with the client-launch prefix tested below; any other failure is
					// only printed.
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						if (!url.startsWith("alipay://alipayclient")) {
							Toast.makeText(CommonWebActivity.this, "请安装支付宝", Toast.LENGTH_LONG).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Returning true keeps the web view from trying to load the scheme URL itself.
					return true;
				}else if (url.startsWith("weixin://wap/pay?")){
					//微信支付自定义代码
					if(isWeixinAvilible()){
						// The scheme URL goes to whichever app handles it; when the package check
						// fails, a message dialog is shown instead.
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					}else{
						DialogHint.showEConnectMessageDialog(CommonWebActivity.this, null, "未检测到微信客户端。");
					}
					return true;
				}else if(url.startsWith("https://wx.tenpay.com")){
					//微信支付自定义代码
					if(isWeixinAvilible()){
						// When the app is present, the page is loaded again with a fixed Referer
						// header, and the branch then falls through to return true.
						HashMap<String, String> extraHeaders = new HashMap<String, String>();
						// 给extraHeaders赋值
						extraHeaders.put("Referer", "https://pay.example");

						webView.loadUrl(url, extraHeaders);
					}else{

						DialogHint.showEConnectMessageDialog(CommonWebActivity.this, null,"未检测到微信客户端。");
						return true;
					}

				}else{
					// Any other URL is loaded in the same view, so navigation stays inside the
					// activity.
					view.loadUrl(url);
				}
				return true;
			}
		});

		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
										long contentLength) {
				// Each download URL is handed to an outside viewer or, if none resolves, a dialog
				// is shown; afterwards the view loads the page from the intent's "url" extra.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				if (intent.resolveActivity(packageManager) != null) {
					startActivity(intent);
				} else {
                    DialogHint.showEConnectMessageDialog(CommonWebActivity.this, null, "未找到浏览器");
				}
				webView.loadUrl(getIntent().getStringExtra("url"));
			}
		});

	}

	/**
	 * 判断微信是否安装
	 * @return
	 */
	private boolean isWeixinAvilible() {
		// Walks every installed package and returns true on the first exact package-name match; a
		// null list gives false.
		List<PackageInfo> pinfo = this.packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if ("com.tencent.mm".equals(pn)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 判断支付宝客户端是否已安装
	 * @return 支付宝客户端是否已安装
	 */
	private boolean isAliPayInstalled() {
		// Asks the package manager whether any activity resolves a view intent for this scheme
		// URL; no match gives false.
		Uri uri = Uri.parse("alipays://platformapi/startApp");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		ComponentName componentName = intent.resolveActivity(getPackageManager());
		return componentName != null;
	}

    /**
     * Activityが再表示されるときにコールバック。
     */
	@Override
	public void onResume() {
		super.onResume();
		
		// 交通状況
		if (AppMain.getGBookUser() != null) {
			// Starts the traffic lookup once per instance, 200 ms after resume, and only when
			// AppMain.getGBookUser() is non-null.
			if (this.serviceKey == "14002" && !this.traffic) {
				this.traffic = true;
	            handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						trafficLocation();
					}
				}, 200L);
			}
		}
	}
    
    /**
     * Clears earlier coordinates and the request flag, then builds two main-thread handlers,
     * requestHandler for the traffic server reply and locationHandler for location updates, and
     * starts the lookup on the network provider.
     */
    private void trafficLocation() {
		this.locationLat = "";
		this.locationLon = "";
		this.trafficRequested = false;
		
		// ネットワーク取得結果を処理するHandler
		final Handler requestHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				
				// TASK_OK parses the reply for "CODE"; only "000" loads the map, and any other
				// code shows the connection-failed dialog. Cancel and out-of-service close the
				// activity; message 2 and all others are ignored.
				switch (msg.what) {
				// 成功
				case AsyncTaskManager.TASK_OK:
					// 結果のコードを抽出
					String trafficResult = OpsConnector.getInstance().receiveTrafficConditionWeb((String)msg.obj, "CODE");
					Log4z.trace("### receiveTrafficConditionWeb.result=" + trafficResult);
					
					// コードが000の場合
					// それ以外の場合
					if (trafficResult.equals("000")) {
						// ネットワーク情報の抽出とWebView表示
						String trafficUrl = OpsConnector.getInstance().receiveTrafficConditionWeb((String)msg.obj, "RESURL");
						Log4z.trace("### receiveTrafficConditionWeb.url=" + trafficUrl);
						
						// The traffic path uses the map web view, so getWebViewMap and onDestroy
						// act on this one.
						CommonWebActivity.this.webView = (WebView)findViewById(R.id.formWebViewMap);
						CommonWebActivity.this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
						
						
						// Loads a page that redirects to trafficUrl after one second. htmlEncode
						// keeps quotes or "&" in the URL from breaking the content attribute; for
						// example, "&" becomes "&amp;".
						String gen_url="<html><head><meta http-equiv=refresh content=\"1;url="+TextUtils.htmlEncode(trafficUrl)
								+"\"></head><body style=\"height: 2000px;\"></body></html>";
						CommonWebActivity.this.webView.loadData(gen_url,"text/html","utf-8");


						// WebClientでもう一段階更新サーバと接続し、表示
						getWebViewMap();
						
					} else {
						
						DialogFactory.showSimple(
								CommonWebActivity.this,
								R.string.dlg_msg_error_connection_failed);
					}
					
					break;
					
				// 失敗
				case AsyncTaskManager.TASK_CANCELED:
					
					// 自分を閉じる
					CommonWebActivity.this.finish();
					
					break;

				// 失敗
				case 2:
					break;

				// 自分へ
				case AsyncTaskManager.TASK_OUT_OF_SERVICE:
					
					// 自分を閉じる
					CommonWebActivity.this.finish();
					
					break;
				
				// Unknown
				default:
					break;
				}
			}
		};
		

		
		// GPSまたはネットワークで住所を取得
		final Handler locationHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {

				// A network timeout or a disabled network provider falls back to GPS with the same
				// arguments. GPS success, GPS timeout, a disabled GPS provider and out-of-service
				// stop the lookup, while network success leaves it running.
				switch (msg.what) {
				// NETWORK結果取得成功
				case MyLocationAd.SUCCESS_NETWORK:
					Log4z.trace("### locationHandler.SUCCESS_NETWORK");
					break;
					
				// GPS結果取得成功
				case MyLocationAd.SUCCESS_GPS:
					Log4z.trace("### locationHandler.SUCCESS_GPS");
					myLocationAd.stop();
					break;
					
				case MyLocationAd.TIMEOUT_GPS:
					myLocationAd.stop();
					break;
					
				case MyLocationAd.TIMEOUT_NETWORK:
					myLocationAd.stop();
					// GPSを起動
					myLocationAd.start(
							LocationManager.GPS_PROVIDER,
							true,
							45);
					break;
					
				case MyLocationAd.DISABLED_GPS:

					myLocationAd.stop();

					break;
					
				case MyLocationAd.DISABLED_NETWORK:
					myLocationAd.stop();
					// GPSを再起動
					myLocationAd.start(
							LocationManager.GPS_PROVIDER,
							true,
							45);
					break;
					
				case MyLocationAd.OUT_OF_SERVICE:
					myLocationAd.stop();
					break;
					
				default:
					break;
				}


				Log4z.trace("### locationHandler.locationLat=" + locationLat);
				Log4z.trace("### locationHandler.locationLon=" + locationLon);
				
				// 交通状況表示
				if (trafficRequested) {
					// Every message after the first request ends here, so at most one request is
					// sent per trafficLocation call.
					return;
				}
				// Sends the traffic code and both coordinates to AsyncTaskManager; its reply
				// arrives on requestHandler.
				if (!locationLat.equals("") && !locationLon.equals("")) {
					trafficRequested = true;
					new AsyncTaskManager(
							CommonWebActivity.this,
							"14002",
							requestHandler).execute(new String[] {locationLat, locationLon});

				} else {
					// Without coordinates, the last known location is used; if there is none, a
					// location-unavailable dialog is shown and no request is sent.
					if (myLocationAd.getLastKnownLocation() != null)
	                {
						locationLat = String.valueOf(myLocationAd.getLastKnownLocation().getLatitude());
	                    locationLon = String.valueOf(myLocationAd.getLastKnownLocation().getLongitude());
	                    if (!locationLat.equals("") && !locationLon.equals("")) {
							trafficRequested = true;
							new AsyncTaskManager(
									CommonWebActivity.this,
									"14002",
									requestHandler).execute(new String[] {locationLat, locationLon});

						}
	                } else {
	                	DialogFactory.showSimple(
								CommonWebActivity.this,
								R.string.dlg_msg_location_temporarily_unavailable);
					}
				}
			}
		};
		// ネットワークから始める
		this.myLocationAd = new MyLocationAd(this, locationHandler);
		// The lookup begins with the network provider, and locationHandler switches to GPS when
		// that fails.
		this.myLocationAd.start(
				LocationManager.NETWORK_PROVIDER,
				true,
				45);
    }
    
    /**
     * Configures the map web view like getWebView does, but with zoom support on; a null view
     * shows the error dialog and closes the activity.
     */
    private void getWebViewMap() {
		if (this.webView == null) {
			
			// エラーを表示
			handleError(R.string.dlg_msg_error_default);
			
			return;
		}
		
		// WebViewをカスタマイズ
		this.webView.setWebViewClient(new CommonWebViewClient());
		this.webView.setWebChromeClient(new CommonWebChromeClient());
		this.webView.requestFocus(View.FOCUS_DOWN);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBuiltInZoomControls(false);
		this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
	}

	/**
	 * Activityが破棄されるときにコールバック。
	 */
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// Removes the pending traffic start and stops location updates before the web view is torn
    	// down.
    	handler.removeCallbacksAndMessages(null);
    	if (this.myLocationAd != null) {
    		this.myLocationAd.stop();
    	}
    	
    	// WebViewを無効化
		if (this.webView != null) {
			// Stops loading and clears cache and history before destroy, then drops the reference.
			this.webView.stopLoading();
	    	this.webView.clearCache(true);
			this.webView.clearHistory();
			this.webView.destroy();
			this.webView.setVisibility(View.GONE);
			this.webView = null;
		}
		
		this.buttonBack = null;
		this.buttonForward = null;
		this.progressBar = null;
		this.parentView = null;
		this.serviceKey = null;
		if (this.mapServiceKey != null) {
			this.mapServiceKey.clear();
			this.mapServiceKey = null;
		}
    }
    
    @Override
    public void onClick(View v) {
    	super.onClick(v);
    	
    	// 復帰ボタンクリック
    	if (v.getId() == R.id.website_images_back) {
    		this.finish();
    	}
		
		// ダイアログボックス削除
		RelativeLayout layout = (RelativeLayout)findViewById(R.id.RelativeLayoutForm);
		if (layout != null) {
			this.removeBlockLayout(layout);
		}
    }
    
    /**
     * フォームIDとサービスコードの対応を設定。
     */
    private void setServiceKey() {
    	// Maps form ids to service codes; two cancellation ids share 06203, and any id not listed
    	// here makes updateData close the activity.
    	mapServiceKey.put("drivePlan", "05001");
    	// 交通・イベント情報
    	mapServiceKey.put("traffic", "05002");
    	// マイルート
    	mapServiceKey.put("myroute", "05007");
    	// 運転履歴
    	mapServiceKey.put("history", "05201");
    	// G-SECURITY
    	mapServiceKey.put("g-security", "05501");
    	// 協調運転ナビゲータ
    	mapServiceKey.put("harmonious-driving-navigator", "05601");
    	// マイカー情報
    	mapServiceKey.put("mycar-info", "05701");
    	
    	// メール
    	mapServiceKey.put("email", "06001");
    	// 設定・ログイン（簡単設定）
    	mapServiceKey.put("settings-login-simple", "06101");
    	// G-BOOK解約
    	mapServiceKey.put("g-book-cancellation", "06203");
    	mapServiceKey.put("g-book-cancellation-2", "06203");
    	mapServiceKey.put("smart-g-book-cancellation", "06209");
    	// ＦＡＱ
    	mapServiceKey.put("faq", "06301");
    	// リンク集
    	mapServiceKey.put("link", "06302");
    	// TimO
    	mapServiceKey.put("timo", "06401");
    	// Contract information
    	mapServiceKey.put("G-BOOK_contract_info", "04303");
		// ツールボックス②
		mapServiceKey.put("toolbox-pass-through-roadmap", "06402");
    }
	
	/**
	 * WebViewを取得。
     * @param serviceCode サービスコード
	 */
	private void getWebView(String serviceCode) {
		
		// WebViewを取得し表示する。
		this.webView = (WebView)findViewById(R.id.formWebView);

		// WebConnector may return a different view or null; null shows the error dialog and closes
		// the activity.
		this.webView = WebConnector.getInstance().getWebView(this.webView, serviceCode, this);
	    
		if (this.webView == null) {
	    	
	    	// エラーを表示
			handleError(R.string.dlg_msg_error_default);
			
			return;
		}

		// 支付宝支付自定义代码
		if (serviceCode.equals("04302")){

			// For 04302, all cookies, web storage and cache are cleared before the page loads, so
			// it starts without data from earlier visits; layout, zoom and access settings follow.
			CookieSyncManager.createInstance(getApplicationContext());
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeSessionCookies(null);
			cookieManager.removeAllCookie();
			cookieManager.flush();
			WebStorage.getInstance().deleteAllData();
			this.webView.clearCache(true);
			this.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			this.webView.getSettings().setDomStorageEnabled(true);
			this.webView.getSettings().setDisplayZoomControls(false);
			this.webView.getSettings().setAllowContentAccess(true);
			this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			this.webView.getSettings().setAllowFileAccess(true);

		}

		// onPageFinished scrolls this parent to the top after each normal page.
		this.parentView = (ScrollView)findViewById(R.id.ScrollViewWeb);
		
		// WebViewをカスタマイズ
		this.webView.setWebViewClient(new CommonWebViewClient());
		this.webView.setWebChromeClient(new CommonWebChromeClient());
		this.webView.requestFocus(View.FOCUS_DOWN);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBuiltInZoomControls(false);
		this.webView.getSettings().setSupportZoom(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);


		//支付宝网页
		webView.setWebViewClient(new CommonWebViewClient(){
			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				// These four codes show the page's own prompt (below) instead of the error dialog.
				if(hasOwnErrorPrompt(serviceCode)){
					if (request.isForMainFrame()) {
						// Main-frame errors go to the older overload below, which shows the
						// prompt; subframe errors are dropped.
						onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
					}
					return;
				}
				super.onReceivedError(view, request, error);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Load errors hide the view and show the prompt only for these four codes. Any
				// other code gets CommonWebViewClient's error dialog.
				if(hasOwnErrorPrompt(serviceCode)){
					// The prompt layout replaces the hidden web view; for other codes this
					// overload itself does nothing.
					LinearLayout error = findViewById(R.id.error_prompt);
					error.setVisibility(View.VISIBLE);
					webView.setVisibility(View.GONE);
				}
			}


		});

	}
	
	/**
	 * These four service codes show the page's own error prompt instead of the error dialog.
	 */
	private static boolean hasOwnErrorPrompt(String serviceCode) {
		return serviceCode.equals("04302")||serviceCode.equals("04301")||serviceCode.equals("29001")||serviceCode.equals("04303");
	}

    /**
     * Webビュー表示失敗
	 * @param messageId エラーメッセージのリソースID
     */
	private void handleError(int messageId) {
		
		// ダイアログ終了時に画面を閉じる
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				CommonWebActivity.this.finish();
			}
		};
		// The dialog gets this handler, and the activity closes when the handler receives its
		// message.
		DialogFactory.show(
				this,
				DialogFactory.DialogType.ERROR,
				messageId,
				handler);
    }
	
	/**
	 * G-BOOK全力ステータスによってURLに飛び。
	 * @param originator 現在の操作
	 * @param nextUrl 遷移先URL
	 */
	@Override
	protected void doWithZenryokuStatus(String originator, String nextUrl) {
		
		// Base handling runs first; this override adds only the "goHere" case with status "0",
		// which opens the rewritten URL through browse.
		super.doWithZenryokuStatus(originator, nextUrl);
		
		// 出発ボタンの場合
		if (originator.equals("goHere")) {
			// G-BOOK全力ステータスが"0"の場合
			if (AppMain.getZenryokuUser().getStatus().equals("0")) {
				String url = this.replaceZenryokuUrl(nextUrl);
				Log4z.trace("### Run G-BOOK zenryoku: " + url);
				this.browse(url);
			}
		}
	}
	
	
	/**
	 * G-BOOK全力のURLの再構築の処理。
	 * @param url 入力URL
	 */
	private String replaceZenryokuUrl(String url) {
		
		// Null or empty input gives an empty string.
		if (url == null || url.equals("")) {
			return "";
		}
		
		// パラメータ部分を抽出し、G-BOOK全力用のパラメータ名に変換
		int startIndex = url.indexOf("?");
		// Only the query from "?" on is kept and placed after the fixed navigate address; e.g.
		// "?a=1&navi=walk&lat=35&lon=139" becomes "?a=1&mode=walk&dlat=35&dlon=139&encoding=sjis".
		// Renames match only after "&", so a parameter right after "?" keeps its name.
		if (0 <= startIndex) {
			String params = url.substring(startIndex);
		
			url = "http://GBZenryoku/navigate" + params;
			url = url.replace("#", "");
			url = url.replace("&navi=", "&mode=");
			// When no "&navi=" or "&mode=" was present, "&mode=car" is added; e.g. "?a=1&lat=35"
			// becomes "?a=1&lat=35&mode=car" before the renames.
			if (!(0 <= url.indexOf("&mode="))) {
				url += "&mode=car";
			}
			
			url = url.replace("&name=", "&dname=");
			url = url.replace("&lat=", "&dlat=");
			url = url.replace("&lon=", "&dlon=");
			// Via points 1 to 5 are renamed, e.g. "&k2lat=" to "&v2lat="; higher numbers stay
			// unchanged.
			for(int i = 1; i <= 5; i++) {
				url = url.replace("&k" + i + "lat=", "&v" + i + "lat=");
				url = url.replace("&k" + i + "lon=", "&v" + i + "lon=");
			}
			url += "&encoding=sjis";
			
		} else {
			
			// Without a query, the navigate address opens in search mode.
			url = "http://GBZenryoku/navigate?mode=search";
		}
		
		return url;
	}

	/**
	 * Shared page client: routes links through the replacement lookup, reports main-frame errors
	 * with the closing dialog, and updates progress, buttons and scroll position after each page.
	 */
	private class CommonWebViewClient extends WebViewClient {
		
		private final String URL_NAVI = "navi";
		private final String URL_SERVICE = "service";
		private final String URL_CANCEL = "cancel";
		private final String URL_TEL = "tel:";
		private final String URL_MAILTO = "mailto:";
		private final String URL_MARKET= "market:";
		private final String URL_NORMAL = "http://";
		
		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
			// Subresource errors are ignored; only a main-frame failure hides the view and closes
			// the activity through handleError.
			if (!request.isForMainFrame()) {
				return;
			}
			
			// エラーを表示
			view.setVisibility(View.INVISIBLE);
			CommonWebActivity.this.handleError(R.string.dlg_msg_error_connection_failed);
		}
	    
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
	    	
	    	String url = request.getUrl().toString();
	    	
	    	// URLを置換
	    	String replacedUrl = null;
	    	// The replacement comes from StubControl when Constants.STUB_ENABLED is set, otherwise
	    	// from GbmoInterface; each gets the current page and the target URL.
	    	if (Constants.STUB_ENABLED) {
	    		replacedUrl = StubControl.getInstance().getReplacementUrl(view.getUrl(), url);
	    	} else {
	    		replacedUrl = GbmoInterface.getReplacementUrl(view.getUrl(), url);
	    	}
	    	
	    	if (replacedUrl != null && !replacedUrl.equals("")) {
	    		Log4z.trace("### Next url(original) is: " + url);
	    		Log4z.trace("### Next url is replaced to: " + replacedUrl);
	    		
				// navi:何もしない
				if (replacedUrl.toLowerCase().equals(URL_NAVI)) {

				// service:WebViewを再取得
				} else if (replacedUrl.toLowerCase().equals(URL_SERVICE)) {

					CommonWebActivity.this.reloadHandler.sendMessage(Message.obtain());


				} else if (replacedUrl.toLowerCase().equals(URL_CANCEL)) {
					
					AuthConnector.getInstance().clearGBookUser(CommonWebActivity.this);
					
					// リダイレクト先のURLに遷移
					view.loadUrl(url);
					
				} else if (replacedUrl.toLowerCase().startsWith(URL_NORMAL)) {

					view.loadUrl(replacedUrl);
				}

			// 電話の場合
	    	} else if (url.toLowerCase().startsWith(URL_TEL)) {
	    		
	    		// 何もしない
	    		
	    	// メールの場合
	    	} else if (url.toLowerCase().startsWith(URL_MAILTO)) {

	    		// メールアプリに移動
	    		CommonWebActivity.this.sendMail(url);
	    	}else if (url.toLowerCase().startsWith(URL_MARKET)) {

				// マーケットに移動
				CommonWebActivity.this.browse(url);
			}else {
	    		
				// リダイレクト先のURLに遷移
	    		view.loadUrl(url);
	    	}

			// Always true, so the view never navigates on its own; every load above goes through
			// loadUrl, and "tel:" links are dropped.
			return true;
	    }
	    
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// URLを置換
			if (serviceKey== "06209") {
				// For 06209, the same lookup runs at page start; a "cancel" result clears the
				// user, but the page keeps loading.
				String replacedUrl = null;
				if (Constants.STUB_ENABLED) {
					replacedUrl = StubControl.getInstance().getReplacementUrl(view.getUrl(), url);
				} else {
					replacedUrl = GbmoInterface.getReplacementUrl(view.getUrl(), url);
				}

				if (replacedUrl != null && !replacedUrl.equals("")) {
					if (replacedUrl.toLowerCase().equals(URL_CANCEL)) {
						Log4z.trace("### onPageStarted Next url(original) is: " + url);
						Log4z.trace("### onPageStarted Next url is replaced to: " + replacedUrl);

						AuthConnector.getInstance().clearGBookUser(CommonWebActivity.this);
					}
				}
			}
		}
		
	    /**
	     * WebViewがページを完全にロードしたことをアプリケーションに通知するコールバック。
	     */
	    @Override
	    public void onPageFinished(WebView view, String url) {
			// Hides the progress bar for the current view, enables back and forward from the view
			// history, and scrolls the normal page's parent to the top; each widget that is null
			// is skipped.
			if(serviceKey == "14002") {
				if (CommonWebActivity.this.progressBarMap != null) {
					CommonWebActivity.this.progressBarMap.setVisibility(View.GONE);
				}
			}
			else {
				if(CommonWebActivity.this.progressBar != null) {
					CommonWebActivity.this.progressBar.setVisibility(View.GONE);					
				}
			}
	    	if (CommonWebActivity.this.buttonBack != null) {
				CommonWebActivity.this.buttonBack.setEnabled(view.canGoBack());
	    	}
	    	if (CommonWebActivity.this.buttonForward != null) {
	    		CommonWebActivity.this.buttonForward.setEnabled(view.canGoForward());
			}
			if (serviceKey != "14002") {
				if (CommonWebActivity.this.parentView != null) {
					// 画面上にスクロール
					CommonWebActivity.this.parentView.scrollTo(0, 0);
				}
			}
		}
	}
	
	/**
	 * Feeds load progress into the progress bar of the current view, choosing the map bar when
	 * serviceKey is "14002".
	 */
	private class CommonWebChromeClient extends WebChromeClient {
	    
	    /**
	     * WebViewがアプリケーションに読み込み進捗状況を通知するコールバック。
	     * @param view WebViewオブジェクト
	     * @param newProgress 進捗状況
	     */
	    @Override
	    public void onProgressChanged(WebView view, int newProgress) {
			if(serviceKey == "14002") {
				if (CommonWebActivity.this.progressBarMap != null) {
					CommonWebActivity.this.progressBarMap.setProgress(newProgress);
				}
				
			}else {
				if(CommonWebActivity.this.progressBar != null) {
					CommonWebActivity.this.progressBar.setProgress(newProgress);				
				}
			}
	    }
	}

}
