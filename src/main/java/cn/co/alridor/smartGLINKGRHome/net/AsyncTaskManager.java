/*
 * Runs one numbered server request off the UI thread and reports back to a Handler. onPreExecute
 * shows a loading dialog, or an error dialog when noService is set. doInBackground picks the
 * connector call by taskType, taking its arguments from the varargs or the parms field.
 * onPostExecute dismisses the dialog and posts TASK_OK with the response string, while a cancelled
 * task ends in onCancelled, which posts TASK_CANCELED. Any exception inside the request branch is
 * logged and turns into an empty result.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.BaseFormActivity;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.util.LoadDialog;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

public class AsyncTaskManager extends AsyncTask<String, Integer, String> {
	// タスク完了のメッセージ
	public static final int TASK_OK = 0;
	// タスクキャンセルのメッセージ
	public static final int TASK_CANCELED = 1;
	// サービス停止のメッセージ
	public static final int TASK_OUT_OF_SERVICE = 3;

	protected String taskType; // 処理区分
	protected Activity context; // モジュール
	private Handler handler;
	protected Service mService = null;
	private boolean cancelable = true; // プログレスダイアログが表示中にキャンセルさせないフラグ
	private boolean showProgress = true; // プログレスダイアログ表示/非表示フラグ
	/**
	 * Single string argument read by the 31001, B1001, B1002, E1008 and G1033 tasks instead of the
	 * execute varargs.
	 */
	private String parms;
	public LoadDialog dlg;
	/**
	 * Second gate on the loading dialog: when false, the dialog is neither shown nor dismissed,
	 * and onPostExecute goes on even when dlg is null.
	 */
	private boolean mDialogisShow = true;

	/**
	 * Only read in this class, never set. When true, no request is made, an error dialog is shown,
	 * and TASK_OUT_OF_SERVICE takes the place of TASK_OK.
	 */
	protected boolean noService = false; // 通信サービス要否フラグ

	/**
	 * Every constructor leaves showProgress, cancelable and mDialogisShow at true unless it sets
	 * them; this one also supplies parms.
	 */
	public AsyncTaskManager(Activity context, String taskType, Handler handler, String parms, boolean mDialogisShow) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
		this.parms = parms;
		this.mDialogisShow = mDialogisShow;
	}

	public AsyncTaskManager(Activity context, String taskType, Handler handler, boolean mDialogisShow) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
		this.mDialogisShow = mDialogisShow;
	}

	public AsyncTaskManager(Activity context, String taskType, Handler handler, String parms) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
		this.parms = parms;
	}

	/**
	 * context stays null here: a service shows no progress dialog, and doInBackground sends with
	 * the service as its context.
	 */
	public AsyncTaskManager(Service mService, String taskType, Handler handler) {
		this.mService = mService;
		this.taskType = taskType;
		this.handler = handler;
		this.showProgress = false;
	}

	public AsyncTaskManager(Activity context, String taskType, Handler handler) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
	}

	/**
	 * The only constructor that can hide the cancel button or stop the builder's dialog from being
	 * cancelled.
	 */
	public AsyncTaskManager(Activity context, String taskType, Handler handler, boolean showProgress, boolean cancelable) {
		this.context = context;
		this.taskType = taskType;
		this.handler = handler;
		this.showProgress = showProgress;
		this.cancelable = cancelable;
	}

	@Override
	protected void onCancelled() {
		// A showing dialog is dismissed, and dismiss errors are
		// ignored. handler must be non-null, because every cancel posts TASK_CANCELED.
		if (dlg != null && mDialogisShow) {

			if (dlg.isShowing()) {
				try {
					dlg.dismiss();
				} catch (Exception e) {

				}
			}
			dlg = null;
		}
		// ハンドラにメッセージ送信
		handler.sendMessage(Message.obtain(handler, TASK_CANCELED));
	}

	@Override
	protected void onPreExecute() {
		// 通信サービス不可だった場合はダイアログ表示空が更新を促すダイアログを表示
		if (noService) {
			// Clearing showProgress lets onPostExecute pass its dlg check. It then sends nothing,
			// because noService stays true.
			showProgress = false;
			Handler dialogCallBack = new Handler(Looper.getMainLooper()) {

				@Override
				public void handleMessage(Message msg) {
					// Runs when DialogFactory messages this callback, forwarding
					// TASK_OUT_OF_SERVICE to the caller's handler.
					handler.sendMessage(Message.obtain(handler, TASK_OUT_OF_SERVICE));
				}
			};
			DialogFactory.show(context, DialogFactory.DialogType.ERROR, R.string.dlg_msg_error_connection_failed, dialogCallBack);
		} else {
			// プログレスダイアログ表示/非表示フラグチェック
			if (showProgress && !(context == null)) {
				Resources res = context.getResources();
				LayoutInflater inflater = LayoutInflater.from(context);

				View layout = inflater.inflate(R.layout.progress_dialog, null);
				ProgressBar progressBar = (ProgressBar) layout.findViewById(R.id.progress);
				TextView message = (TextView) layout.findViewById(R.id.message);
				Button btnCancel = (Button) layout.findViewById(R.id.progress_cancel);
				// キャンセル不可の場合はキャンセルボタンを非表示
				if (!cancelable) {
					btnCancel.setVisibility(View.GONE);
				}
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setView(layout);
				builder.setCancelable(cancelable);
				builder.setTitle(res.getString(R.string.dlg_net_waiting_title));
				message.setText(res.getString(R.string.dlg_net_waiting_msg));
				progressBar.setIndeterminate(true);

				// Cancelling the builder's dialog cancels the task with interruption, which ends
				// in onCancelled.
				builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						// ダイアログのキャンセル
						AsyncTaskManager.this.cancel(true);
					}
				});
				btnCancel.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dlg.cancel();
					}
				});
				// The dialog actually shown is this LoadDialog. The user cannot cancel it, so the
				// task ends through onPostExecute, which dismisses it.
				dlg = new LoadDialog(context, R.style.loadDialog);

				dlg.setCancelable(false);
				dlg.setView(R.layout.layout_loading);

				// Each dismissal, whether from onPostExecute or onCancelled, clears the activity's
				// processing state.
				dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						// 処理中状態の解除
						BaseFormActivity.removeProcessing();
					}
				});
				// A finishing Activity skips show(), leaving dlg created but hidden. onPostExecute
				// then finds dlg non-null and still posts TASK_OK.
				if (context == null || context.isFinishing()) {
					return;
				}
				try {

					if (dlg != null && !dlg.isShowing() && mDialogisShow)
						dlg.show();
				} catch (Exception e) {
				}

			}
		}

	}

	@Override
	protected String doInBackground(String... params) {
		// The Service constructor's task sends with the service; with neither, the result is empty.
		Context context = this.context != null ? this.context : mService;
		if (noService) {
			// 通信サービス不可の場合は処理しない
			return "";
		} else if (context == null) {
			// Activityがnullの場合は処理しない
			return "";
		}
		Log4z.trace("### AsyncTaskManager.doInBackground: " + taskType);
		try {

			// ログイン
			if (taskType.equals("serviceLoginRegular")) {
				String sAuthID = "";
				String sAuthPass = "";
				String sSimID = "";
				String sRckey = "";
				String sLoginAuthId = "";
				String md5Key = "";
				String md5LoginKey = "";
				String wToken = "";
				boolean isLogin = true;
				// Needs at least eight values; fewer throw inside the try and yield an empty
				// result.
				sAuthID = params[0];
				sAuthPass = params[1];
				sSimID = params[2];
				sRckey = params[3];
				sLoginAuthId = params[4];
                md5Key = params[5];
                md5LoginKey = params[6];
                wToken = params[7];
				// Any ninth value, whatever it holds, makes isLogin true: 9 values send "true",
				// and exactly 8 send "false".
				if (params.length > 8) {
					isLogin = true;
				} else {
					isLogin = false;
				}
				return AuthConnector.getInstance().requestLoginRegular(sAuthID, sAuthPass, sSimID, Boolean.toString(isLogin), sRckey, sLoginAuthId,md5Key,md5LoginKey,wToken, context);
			}
			// 交通状況
			else if (taskType.equals("14002")) {
				String strServiceId = params[0];
				String strUserId = params[1];
				// The kind code is fixed to 1; only the service and user IDs come from the caller.
				String strKbn = "1"; // 自車系 or 薦車系のコード
				return OpsConnector.getInstance().requestTrafficConditionWeb(strServiceId, strUserId, strKbn, context);
			}
			// 11006 リモートオペレーション
			else if (taskType.equals("11006")) {
				String strServiceId = null;
				String strUserId = null;
				String strOperationID = null;
				// Any other count sends all three as null rather than failing.
				if (params.length == 3) {
					strOperationID = params[0];
					strServiceId = params[1];
					strUserId = params[2];
				}
				return MyCarSettingConnector.getInstance().requestExecuteMyCarRemoteOperation(context, strOperationID, strServiceId, strUserId);
			}
			// 11002 リモートセキュリティ情報取得
			else if (taskType.equals("11002")) {
				return MyCarSettingConnector.getInstance().requestGetMyCarGSecurity(context);
			}
			// 01002 OPS登録/解除
			else if (taskType.equals("01002")) {
				String mServiceLinkID = params[0];
				String mOpsStatus = params[1];
				String mFlag = params[2];
				return OpsConnector.getInstance().requestRegistOpsSetup(context, mServiceLinkID, mOpsStatus, mFlag);

			}

			// G1011 G-BOOK注册状态取得
			else if ((taskType.equals("G1011"))) {
				// taskType itself is passed on as the request code.
				return MyCarInfoConnector.getInstance().requestGetGBOOKContract(context, taskType);
			}

			// H4002 接続確認信息取得
			else if ((taskType.equals("H4002"))) {
				return MyCarInfoConnector.getInstance().requestGetMyCarRemoteCheck(context);
			}
			// 10008 リモート結果取得
			else if (taskType.equals("10008")) {
				return MyCarInfoConnector.getInstance().requestGetRemoteInfoDescription(context);
			}
			// 11019 カーファインダー取得
			else if (taskType.equals("11019")) {
				String mFormatType = null;
				if (params.length == 1) {
					mFormatType = params[0];
				}
				// Any count other than one passes a null format type.
				return MyCarSettingConnector.getInstance().requestGetCarFinder(context, mFormatType);
			}
			// 01012取得
			else if (taskType.equals("01012")) {
				String mServiceLinkId = params[0];
				return MyCarSettingSupportConnector.getInstance().requestGetSupportAddress(context, mServiceLinkId);

			}

			// 31001
			else if (taskType.equals("31001")) {
				// Reads the constructor's parms, not the varargs.
				return InsurancePointConnector.getInstance().requestGetUserText(context, parms);
			}

			// 57001
			else if (taskType.equals("57001")) {
				return InsurancePointConnector.getInstance().requestMsgVerInfo(context);
			}

			// 57002
			else if (taskType.equals("57002")) {
				return InsurancePointConnector.getInstance().requestMsgInfo(context);
			}
			// B1001 ログイン認証コード取得
			else if (taskType.equals("B1001")) {
				return AuthConnector.getInstance().getLoginAuthCode(context, parms);

			}
			// B1002 ログイン認証コード取得（内部）
			else if (taskType.equals("B1002")) {
				return AuthConnector.getInstance().getLoginAuthCodeInside(context, parms);

			}

			// E1006
			else if (taskType.equals("E1006")) {
				return InsurancePointConnector.getInstance().requestVerCode(context);
			}

			// E1007
			else if (taskType.equals("E1007")) {
				return InsurancePointConnector.getInstance().requestProtocalContinuedInfo(context);

			}

			// E1008 継続 取得
			// G1033 継続JavaScript取得
			else if (taskType.equals("E1008") || taskType.equals("G1033")) {
				// Both codes share one call, and taskType tells the connector which one to
				// request.
				return InsurancePointConnector.getInstance().requestContinuedShow(context, parms, taskType);
			}

			// H3002 通知一覧 取得
			else if (taskType.equals("H3002")) {
				String mServiceType = params[0];
				return DlrSearchNearConnector.getInstance().requestNotificationList(context, mServiceType);
			}
			// H3004 通知一覧 削除
			else if (taskType.equals("H3004")) {
				String noList = params[0];
				return DlrSearchNearConnector.getInstance().requestNotificationListDelete(context, noList);
			}
			// 64001 個人信息取得
			else if (taskType.equals("64001")) {
				return DlrSearchNearConnector.getInstance().requestPersonalGet(context);
			}
			// E3001 SMS取得
			else if (taskType.equals("E3001")) {
				// With any count other than five, this branch returns nothing and the method falls
				// through to the empty result.
				if (params.length == 5) {
					String appId = params[0];
					String sign = params[1];
					String mobilePhone = params[2];
					String bussinessType = params[3];
					String timestamp = params[4];
					return DlrSearchNearConnector.getInstance().requestBindPhoneVerification(context, appId, sign, mobilePhone, bussinessType, timestamp);
				}
			}
			// 66001 绑定新 取得
			else if (taskType.equals("66001")) {

				// Expects the phone number first and the security code second. Fewer values throw
				// and give an empty result.
				String mPhoneNo = params[0];
				String mSecurityCode = params[1];
				return DlrSearchNearConnector.getInstance().requestBindPhoneBinding(context, mPhoneNo, mSecurityCode);
			}
			// 75001 変更パスワード
			else if (taskType.equals("75001")) {
				// Three values mean an old-password change, and five mean a change verified by
				// phone code. Any other count gives an empty result.
				if (params.length == 3) {
					String oldPassword = params[0];
					String password = params[1];
					String confirmPassword = params[2];
					return AccountSettingConntor.getInstance().requestChangePasswordTop(context, oldPassword, password, confirmPassword);
				}
				// 变更密码（验证）
				else if (params.length == 5) {
					String phone = params[0];
					String verificationCode = params[1];
					String name = params[2];
					String pwd = params[3];
					String confirmPwd = params[4];
					return AccountSettingConntor.getInstance().requestChangePasswordAuth(context, phone, verificationCode, name, pwd, confirmPwd);
				}
			}
			// 75002 変更パスワード1 
			else if (taskType.equals("75002")) {
				// Same split by argument count as 75001, routed to the check requests under code
				// 75002.
				if (params.length == 3) {
					String oldPassword = params[0];
					String password = params[1];
					String confirmPassword = params[2];
					return AccountSettingConntor.getInstance().requestCheckPasswordTop(context, oldPassword, password, confirmPassword);
				}
				// 变更密码（验证）
				else if (params.length == 5) {
					String phone = params[0];
					String verificationCode = params[1];
					String name = params[2];
					String pwd = params[3];
					String confirmPwd = params[4];
					return AccountSettingConntor.getInstance().requestCheckPasswordAuth(context, phone, verificationCode, name, pwd, confirmPwd);
				}
			}
			// 98001 電話番号取得
			else if (taskType.equals("98001")) {
				String userID = params[0];
				return MyCarInfoConnector.getInstance().requestLoginGetPhone(context, userID);
			}
			// E8039 返回个人中心
			else if (taskType.equals("E8039")) {
				return DlrSearchNearConnector.getInstance().requestMyInfo(context);
			}

		} catch (Exception e) {
			// Any exception, including one from a too-short params array, is logged, and the task
			// still completes with an empty string.
			Log4z.fatal(e, "AsyncTaskManager.doInBackground: " + taskType);
		}
		return "";
	}

	@Override
	protected void onPostExecute(String result) {
		// True when no dialog was made although one was wanted, such as an Activity task built
		// with a null context. In that case no message is sent at all.
		if (dlg == null && showProgress  && mDialogisShow) {
			return;
		}
		if (context != null) {
			if (dlg != null && mDialogisShow) {
				if (dlg.isShowing()) {
					try {
						dlg.dismiss();
					} catch (Exception e) {
					}
				}

			}
		}

		// サービス有りの場合処理する
		if (!noService) {
			// result is the string from doInBackground, which is empty when no branch matched or a
			// request failed.
			handler.sendMessage(Message.obtain(handler, TASK_OK, result));
		}
	}
}
