/*
 * Wraps the shared HttpConnector so that a WebView load returns the same WebView when requestWeb
 * reports 1, and null for any other result.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.webkit.WebView;

public class WebConnector {
	
	private HttpConnector httpConnector	= null;

	private static WebConnector connector = new WebConnector();

	private WebConnector() {
		httpConnector = HttpConnector.getInstance();
	}

	public static WebConnector getInstance() {
		return connector;
	}
	
	public WebView getWebView(WebView wv,String url, Context context) {
		int result = httpConnector.requestWeb(wv,url,context);
		if(result==1){
		return wv;
		}else{
		return null;	
		}
	}
}
