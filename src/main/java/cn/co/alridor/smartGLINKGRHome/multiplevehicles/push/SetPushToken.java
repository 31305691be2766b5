/*
 * Sends a newly obtained push token on two paths. SetPushTokenToBda wraps the token in a small
 * SPML XML body and runs it through AfterMvAsyncTaskManager. The result code comes back as message
 * 0 on a main-thread handler and goes to AfterMvConnector. setPushTokenToGR passes the token and a
 * device type straight to the GR SDK manager.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.co.alridor.smartGLINKGRHome.grSpecial.GRSdkManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;

public class SetPushToken {

	/**
	 * 将Push token传给BDA并获取BDA的Push token的响应结果
	 */
	public static void SetPushTokenToBda(Context context, String pushToken)
	{
		// The handler is tied to the main looper, so receiveSetPushToken runs on the main thread
		// whatever thread posts the result.
		Handler handler = new Handler(Looper.getMainLooper()){
			@Override
			public void handleMessage(Message message) {

				// Only what == 0 is handled, and its obj is read as a String result code; any
				// other message is ignored.
				switch (message.what) {
					case 0:
						AfterMvConnector aftermvCon = AfterMvConnector.getInstance();
						String resultCode = (String) message.obj;
						aftermvCon.receiveSetPushToken(resultCode);
						break;
				}
			}
		};

		// For token "abc" the body is the XML declaration followed by
		// <SPML><COMMON></COMMON><DVC_TKN_NEW>abc</DVC_TKN_NEW></SPML>, with no whitespace between
		// tags.
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		sb.append("<SPML>");
		sb.append("<COMMON></COMMON>");
		sb.append("<DVC_TKN_NEW>");
		sb.append(pushToken);
		sb.append("</DVC_TKN_NEW>");
		sb.append("</SPML>");

		// The task gets the request code, the handler for the result, and the XML body; execute
		// starts it and this method returns at once.
		AfterMvAsyncTaskManager aftermvAsyncMag = new AfterMvAsyncTaskManager(
				context, "01016", handler,
				sb.toString());
		aftermvAsyncMag.execute();

	}

	/**
	 * 将Push token传给GR SDK
	 */
	public static void setPushTokenToGR(String pushToken) {
		GRSdkManager.INSTANCE.setPushId(pushToken);
		GRSdkManager.INSTANCE.setPushDeviceType(1+"");
	}
}
