package cn.co.alridor.smartGLINKGRHome.net;

import android.app.Activity;
import android.os.Handler;

import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.util.ArrayList;

/**
 * Handles task type 01013, sending the support phone numbers. Every other type goes to the base
 * class.
 */
public class MyCarSettingSupportAsyncTaskManager extends AsyncTaskManager {

	private ArrayList<String> SupporAdressInfo = null;

	/**
	 * Constructor
	 * @param context Context
	 * @param type Type request
	 * @param handler  Handler callback
	 */
	public MyCarSettingSupportAsyncTaskManager(Activity context,
			String type, Handler handler) {
		super(context, type, handler);
		// Starts empty. For type 01013 the setter must supply at least three entries, because the
		// request reads indices 0 to 2.
		SupporAdressInfo = new ArrayList<String>();
	}

	/**
	 * Constructor
	 * @param context Context
	 * @param type Type request
	 * @param handler callback handler
	 * @param showProgress showProgress
	 * @param cancelable cancelable
	 */
	public MyCarSettingSupportAsyncTaskManager(Activity context,
			String type, Handler handler, boolean showProgress, boolean cancelable) {
		super(context, type, handler, showProgress, cancelable);
		SupporAdressInfo = new ArrayList<String>();
	}

	/**
	 * Task process
	 * {@inheritDoc}
	 */
	@Override
	protected String doInBackground(String... params) {

		String message = "";

		// With noService set, no request is made and an empty string is returned.
		if (noService) {
			return message;
		}

		Log4z.trace("### MyCarSettingSupportAsyncTaskManager.doInBackground: " + taskType);

		try {
			if (taskType.equals("01013")) {
				message = MyCarSettingSupportConnector.getInstance().requestSetSupportAddress(context,SupporAdressInfo);
			} else {
				message = super.doInBackground(params);
			}

		} catch (Exception e) {
			Log4z.fatal(e, "MyCarSettingSupportAsyncTaskManager.doInBackground: " + taskType);
			return "";
		}

		return message;
	}

	/**
	 * informationSet
	 * @param Info SetData information
	 */
	public void setSupporAdressInfo(ArrayList<String> Info) {
		// Keeps the caller's list itself, so later changes to it by the caller affect this task.
		SupporAdressInfo = Info;
	}
}
