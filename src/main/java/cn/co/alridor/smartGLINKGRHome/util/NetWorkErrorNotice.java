/*
 * Turns a result code into user feedback. Each method returns false for codes starting with "0"
 * and does nothing else. Any other code is looked up with MessageHelp.getMsgBean, and its popup
 * type picks a toast, a one-button dialog, or a result activity that replaces the current one; the
 * method then returns true. The methods differ only in the result screen's extras and in the
 * fallback text.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Activity;
import android.content.Intent;

import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommonResultActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.NewCommonResultActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;

public class NetWorkErrorNotice {

	/**
	 * code must not be null, since startsWith is called on it directly; type "3" passes returnName
	 * and btnName on to NewCommonResultActivity.
	 */
	public static boolean showErrorNotice(Activity activity, String code, String returnName, String btnName){
		if (code.startsWith("0")) {
			return false;
		}
		MsgBean msgBean = MessageHelp.getMsgBean(code);
		if (msgBean != null) {
			if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("1")) {
				// Only the text before the first "§" is shown: content "A§B" splits into ["A",
				// "B"] and the toast shows "A"; without "§", the whole text is shown.
				ToastHelp.showToast(activity, msgBean.getMsgContent().split("§")[0]);
			}else if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("2")) {
				// The dialog gets the full content, "§" parts included, together with the code.
				DialogHint.showOntBtnTipsDialogNdms(activity, null, code, msgBean.getMsgContent() );
			}else if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("3")) {
				Intent mainIntent = new Intent(activity,NewCommonResultActivity.class);
				mainIntent.putExtra("MSG", msgBean.getMsgContent().split("§")[0]);
				mainIntent.putExtra("IS_SUCCESS", false);
				mainIntent.putExtra("RETURN_CLASS_NAME", returnName);
				mainIntent.putExtra("BTN_TEXT", btnName);
				activity.startActivity(mainIntent);
				// After finish, the caller's activity is closing when this returns true.
				activity.finish();
			}else {
				// A null or unrecognised popup type falls back to the same first-segment toast as
				// type "1".
				ToastHelp.showToast(activity, msgBean.getMsgContent().split("§")[0]);
			}
		}else {
			// No message entry exists for the code, so a fixed generic message is shown instead.
			ToastHelp.showToast(activity, "由于线路繁忙等原因服务异常，请稍后重试。");
		}
		return true;
	}

	/**
	 * Same flow as the first overload, except that type "3" opens CommonResultActivity in
	 * TYPE_EMPOWER_ERROR mode with vin, ownersId and code as extras.
	 */
	public static boolean showErrorNotice(Activity activity, String code, String returnName, String vin, String id){
		if (code.startsWith("0")) {
			return false;
		}
		MsgBean msgBean = MessageHelp.getMsgBean(code);
		if (msgBean != null) {
			if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("1")) {
				ToastHelp.showToast(activity, msgBean.getMsgContent().split("§")[0]);
			}else if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("2")) {
				DialogHint.showOntBtnTipsDialogNdms(activity, null, code, msgBean.getMsgContent() );
			}else if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("3")) {
				Intent mainIntent = new Intent(activity,CommonResultActivity.class);
				mainIntent.putExtra("ResultType", CommonResultActivity.TYPE_EMPOWER_ERROR);
				mainIntent.putExtra("vin", vin);
				mainIntent.putExtra("ownersId", id);
				mainIntent.putExtra("code", code);
				activity.startActivity(mainIntent);
				activity.finish();
			}else {
				ToastHelp.showToast(activity, msgBean.getMsgContent().split("§")[0]);
			}
		}else {
			ToastHelp.showToast(activity, "由于线路繁忙等原因服务异常，请稍后重试。");
		}
		return true;
	}

	public static boolean showErrorNoticeWithElse(Activity activity, String code, String returnName, String btnName, String elseTips){
		if (code.startsWith("0")) {
			return false;
		}
		MsgBean msgBean = MessageHelp.getMsgBean(code);
		if (msgBean != null) {
			if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("1")) {
				ToastHelp.showToast(activity, msgBean.getMsgContent().split("§")[0]);
			}else if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("2")) {
				DialogHint.showOntBtnTipsDialogNdms(activity, null, code, msgBean.getMsgContent() );
			}else if (msgBean.getPopupType() != null && msgBean.getPopupType().equals("3")) {
				Intent mainIntent = new Intent(activity,NewCommonResultActivity.class);
				mainIntent.putExtra("MSG", msgBean.getMsgContent().split("§")[0]);
				mainIntent.putExtra("IS_SUCCESS", false);
				mainIntent.putExtra("RETURN_CLASS_NAME", returnName);
				mainIntent.putExtra("BTN_TEXT", btnName);
				activity.startActivity(mainIntent);
				activity.finish();
			}else {
				ToastHelp.showToast(activity, msgBean.getMsgContent().split("§")[0]);
			}
		}else {
			// Only difference from the first overload: the caller chooses the text shown when no
			// message entry exists.
			ToastHelp.showToast(activity, elseTips);
		}
		return true;
	}
}
