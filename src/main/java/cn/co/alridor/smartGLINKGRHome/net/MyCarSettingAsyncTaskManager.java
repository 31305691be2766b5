/*
 * Runs the background work for settings tasks. Task type 11003 sends the G-SECURITY list held by
 * this manager through MyCarSettingConnector.requestUpdateGSecurity, and every other type is
 * handed to the base class. The list is empty after construction, so callers set it with
 * setGSecurityInfo before the task runs.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.app.Activity;
import android.os.Handler;

import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.util.ArrayList;

/******************************************************************************
 * AsyncTask管理クラス
 * 
 *****************************************************************************/
public class MyCarSettingAsyncTaskManager extends AsyncTaskManager
{
	/**
	 * Request data for task 11003; the setter stores the caller's list itself.
	 */
	private ArrayList<FormItem> GSecurityInfo = null;

	public MyCarSettingAsyncTaskManager(Activity activity, String taskType, Handler handler)
	{
		super(activity, taskType, handler);
		GSecurityInfo = new ArrayList<FormItem>();
	}

	public MyCarSettingAsyncTaskManager(Activity activity, String taskType, Handler handler, boolean isProgress, boolean isCancel)
	{
		super(activity, taskType, handler, isProgress, isCancel);
		GSecurityInfo = new ArrayList<FormItem>();
	}

	/**
	 * タスク実行
	 */
	@Override
	protected String doInBackground(String... params)
	{
		// 処理結果
		String result = "";

		// When noService is set, no request is made and the empty result is returned.
		if (!noService)
		{
			Log4z.trace("### MyCarSettingAsyncTaskManager.doInBackground: " + taskType);
			try
			{
				// ハウスコード = リクエスト電文
				if (taskType.equals("11003"))
				{
					// 遠隔操作状態設定（G-SECURITY）リクエスト電文送信
					result = MyCarSettingConnector.getInstance().requestUpdateGSecurity(context, GSecurityInfo);
				}
				else
				{
					result = super.doInBackground(params);
				}
			}
			catch (Exception e)
			{
				// Any exception from either branch is logged and turned into an empty result.
				Log4z.fatal(e, "MyCarSettingAsyncTaskManager.doInBackground: " + taskType);
				return "";
			}
		}

		return result;
	}

	public void setGSecurityInfo(ArrayList<FormItem> info)
	{
		GSecurityInfo = info;
	}
}
