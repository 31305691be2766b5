/*
 * Runs one server request per task instance off the main thread, choosing the connector call from
 * the taskType code given at construction. The string result goes back to the caller's Handler as
 * a TASK_OK message, and a cancelled task posts TASK_CANCELED with no payload instead. AsyncTask
 * allows only one execute per instance.
 */
package cn.co.alridor.smartGLINKGRHome.net.aftermv;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import cn.co.alridor.smartGLINKGRHome.net.AuthConnector;
import cn.co.alridor.smartGLINKGRHome.net.InsurancePointConnector;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

/*
 * 每一个服务器访问都为一个多线程。
 */
public class AfterMvAsyncTaskManager extends
		AsyncTask<String, Integer, String> {

	/**
	 * Values for Message.what. TASK_OK is sent even when the request failed, so callers must check
	 * the result string.
	 */
	public static final int TASK_OK = 0;
	public static final int TASK_OUT_OF_SERVICE = TASK_OK + 3;
	public static final int TASK_CANCELED = TASK_OK + 1;
	protected Context context;
	protected String taskType;
	private Handler handler;
	/**
	 * Extra request argument. It stays null with the three-argument constructor, which suits only
	 * codes whose call takes none, such as H3008.
	 */
	private String parms;

	public AfterMvAsyncTaskManager(Context context,
			String taskType, Handler handler) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
	}
	
	public AfterMvAsyncTaskManager(Context context,
			String taskType, Handler handler, String parms) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
		this.parms = parms;
	}


	@Override
	protected void onPreExecute() {
	}

	/**
	 * 
	 * Cancel标志
	 */
	@Override
	protected void onCancelled() {
		// AsyncTask runs this instead of onPostExecute after cancel(), so the handler gets one
		// message either way.
		handler.sendMessage(Message.obtain(handler, TASK_CANCELED));
	}
	
	/**
	 * <Pre>
	 * 根据请求种类调用各自的方法
	 * </Pre>
	 */
	@Override
	protected String doInBackground(String... params) {	
		// The execute() varargs are ignored. Codes are checked in sequence until one matches; for
		// example, "F7001" reaches requestCancellationCheck(context, parms). A null taskType
		// throws inside the try and ends as an empty result.
		try {
			if (taskType.equals("H3008")) {				
				return AfterMvConnector.getInstance().requestNoticeTop(
						context);
			}
			if (taskType.equals("H3003")) {				
				return AfterMvConnector.getInstance().requestChangeReadStatus(
						context, parms);
			}
			if (taskType.equals("H1002")) {				
				return AfterMvConnector.getInstance().requestSetDefaultCar(
						context, parms);
			}
			if (taskType.equals("B1002")) {				
				return AuthConnector.getInstance().getLoginAuthCodeInside(
						context, parms);
			}
			if (taskType.equals("H3006")) {				
				return AfterMvConnector.getInstance().requestMenuRedPointStatus(
						context);
			}
			if (taskType.equals("01016")) {				
				return AfterMvConnector.getInstance().requestSetPushToken(
						context, parms);
			}
			if (taskType.equals("D2001")) {				
				return AfterMvConnector.getInstance().requestGetDkToken(
						context, parms);
			}
			if (taskType.equals("F6001")) {				
				return AfterMvConnector.getInstance().requestUplinkInfo(
						context, parms);
			}
			
			if (taskType.equals("F2004")) {				
				return AfterMvConnector.getInstance().requestGetGuideStatus(
						context);
			}
			
			//F6002
			if (taskType.equals("F6002")) {				
				return AfterMvConnector.getInstance().requestConnectPrivacyStatus(
						context);
			}
			
			//F6003
			if (taskType.equals("F6003")) {				
				return AfterMvConnector.getInstance().requestAgreeConnectPrivacy(
						context);
			}
			
			//F7001
			if (taskType.equals("F7001")) {				
				return AfterMvConnector.getInstance().requestCancellationCheck(
						context, parms);
			}
			
			//F7002
			if (taskType.equals("F7002")) {				
				return AfterMvConnector.getInstance().requestCancellationStatus(
						context);
			}
			
			//F7003
			if (taskType.equals("F7003")) {				
				return AfterMvConnector.getInstance().requestCancellationApply(
						context);
			}
			
			//E6010
			if (taskType.equals("E6010")) {				
				return InsurancePointConnector.getInstance().requestLoginSmartGLinkAndTheActivityMsg(
						context,parms);
			}
			
			//D2002
			if (taskType.equals("D2002")) {				
				return AfterMvConnector.getInstance().requestOnlineServiceToken(
						context);
			}
			
			//E5003
			if (taskType.equals("E5003")) {				
				return AfterMvConnector.getInstance().requestServiceValidityPeriod(
						context);
			}
			
		} catch (Exception e) {
			// A connector failure is logged with its code and becomes an empty string.
			Log4z.fatal(e,
					"AsyncTaskManager.doInBackground: " + taskType);
			return "";
		}
		// Reached only when no code matched.
		return "";

	}

	/**
	 * 每一个command执行结束后调用操作。应该执行哪个操作取决于结果内容。
	 */
	@Override
	protected void onPostExecute(String result) {
		handler.sendMessage(Message.obtain(handler, TASK_OK, result));
	}
	

}
