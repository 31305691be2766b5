/*
 * Lets the user register up to three support phone numbers. onCreate sends request "01012" through
 * AsyncTaskManager. On result code "001000", the returned numbers are written into the three
 * fields that resetControls bound. The register button checks the three fields and passes them in
 * order to updateSupportAddress. That method sends request "01013" and, on success, opens the
 * completion form with a message and title stored in a FormItem. A failed task closes the screen
 * at once. Known error codes and all other codes show an error dialog through handleError, whose
 * callback also closes the screen.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory.DialogType;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingSupportAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingSupportConnector;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import java.util.ArrayList;

/**
 * サポート先登録<br>
 */
public class SettingSupportAddressActivity extends BaseFormActivity {

	private Button buttonSupportAddressRegister = null;

	private ImageView page_back = null;
	
	/**
	 * Phone fields in the order Tel1, Tel2, Tel3, bound in resetControls; the fetch handler fills
	 * them by index.
	 */
	private EditText[] editTexts = new EditText[3];
	
	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity makes no new fetch, so the numbers are requested only on a fresh
		// start.
		if (savedInstanceState != null) {
			return;
		}
		
		// ｻﾎﾟｰﾄ先電話番号情報取得
		getSupportAddress();

	}

	/**
	 * ｻﾎﾟｰﾄ先電話番号情報の取得.
	 */
	private void getSupportAddress() {
		// The handler is bound to the main looper so the result handling and field updates run on
		// the UI thread.
		Handler handler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				// Any task result other than TASK_OK closes the screen without showing a message.
				if (msg.what != AsyncTaskManager.TASK_OK) {

					// Activityの終了
					finish();
					return;
				}
				
				// Message受信
				String xml = (String) msg.obj;
				
				ArrayList<String> list = new ArrayList<String>();
				
				// The list is an out-parameter filled with the stored numbers; the return value is
				// the server result code.
				String errCode = MyCarSettingSupportConnector.getInstance()
						.receiveGetSupportAddress(xml, list);

				if (errCode.equals("001000")) {
					// Entry i goes to field i, so with two entries the third field keeps its
					// current text.
					for(int i = 0; i < list.size(); i++){
						editTexts[i].setText(list.get(i));
					}
				}
				else if (errCode.equals("201110") || errCode.equals("201201")
						|| errCode.equals("201202")|| errCode.equals("201122")) {
					// エラーコード別のメッセージを表示
					int errTitleId = DialogFactory.getErrMeg(errCode);
					// The dialog text depends on which of the four listed codes came back.
					handleError(errTitleId);
				} else {
					// エラーセット 
					handleError(R.string.dlg_msg_error_default);

				}
			}
		};

		// API通信処理移行
		AsyncTaskManager taskManager = new AsyncTaskManager(
				SettingSupportAddressActivity.this, "01012", handler);
		// This fetch sends a single empty-string argument.
		taskManager.execute("");
	}
	
	/*
	 * (非 Javadoc)
	 * 
	 * @see
	 * cn.co.alridor.smartGLINKGRHome.activity.BaseFormActivity#resetControls
	 * ()
	 */
	@Override
	protected void resetControls() {
		super.resetControls();

		// 戻るボタン
		page_back = (ImageView) findViewById(R.id.page_back);
		page_back.setOnClickListener(this);

		buttonSupportAddressRegister = (Button) findViewById(R.id.ButtonSupportAddressRegister);
		buttonSupportAddressRegister.setOnClickListener(this);
		
		editTexts[0] = (EditText) findViewById(R.id.EditTextTel1);
		editTexts[1] = (EditText) findViewById(R.id.EditTextTel2);
		editTexts[2] = (EditText) findViewById(R.id.EditTextTel3);
		
		// Each watcher paints its own field white while it holds text and transparent once
		// emptied; for example, clearing Tel2 makes only Tel2 transparent.
		PhoneTextWatcher phoneWatcher1 = new PhoneTextWatcher() {
	           
            public void afterTextChanged(Editable s) {
             if (s.toString().length() > 0) {
					editTexts[0].setBackgroundColor(Color.WHITE);
				}else{
					editTexts[0].setBackgroundColor(Color.TRANSPARENT);
				}
            }
        };
        editTexts[0].addTextChangedListener(phoneWatcher1);
        
        PhoneTextWatcher phoneWatcher2 = new PhoneTextWatcher() {
            
            public void afterTextChanged(Editable s) {
             if (s.toString().length() > 0) {
             	editTexts[1].setBackgroundColor(Color.WHITE);
				}else{
					editTexts[1].setBackgroundColor(Color.TRANSPARENT);
				}
            }
        };
        editTexts[1].addTextChangedListener(phoneWatcher2);
        
        PhoneTextWatcher phoneWatcher3 = new PhoneTextWatcher() {

            public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
            	editTexts[2].setBackgroundColor(Color.WHITE);
				}else{
					editTexts[2].setBackgroundColor(Color.TRANSPARENT);
				}
            }
        };
        editTexts[2].addTextChangedListener(phoneWatcher3);
	}

    /**
     * A do-nothing TextWatcher, so each field's watcher only needs to override afterTextChanged.
     */
    class PhoneTextWatcher implements TextWatcher {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    }

	
	@Override
	public void onClick(View v) {
	    // Clicks are ignored while isProcessing is set, which prevents a second registration from
	    // being sent during a request.
	    if (isProcessing) {
            return;
        }
	    
		super.onClick(v);
		switch (v.getId()) {

			case R.id.ButtonSupportAddressRegister:
				// These are the same views held in editTexts, read again by id.
				String tel1 = ((EditText) findViewById(R.id.EditTextTel1)).getText().toString();
				String tel2 = ((EditText) findViewById(R.id.EditTextTel2)).getText().toString();
				String tel3 = ((EditText) findViewById(R.id.EditTextTel3)).getText().toString();
				
				// The form is rejected only when all three fields are empty; one filled field is
				// enough to go on.
				if((tel1 == null || "".equals(tel1)) && (tel2 == null || "".equals(tel2)) && (tel3 == null || "".equals(tel3))){
					// 全て未入力
					DialogFactory.show(this, DialogType.INFORMATION,
							R.string.form_msg_mycar_tel_none);
					return;
				}
				// 数値以外はNG
				if( !Utility.isNum(tel1)){
					// Each error dialog names the field at fault, and the checks stop at the first
					// failing field in Tel1, Tel2, Tel3 order.
					DialogFactory.show(this, DialogType.INFORMATION, R.string.dlg_msg_error_wrong_input, R.string.form_msg_mycar_tel1_1);
					return;
				}
				if( !Utility.isNum(tel2)){
					DialogFactory.show(this, DialogType.INFORMATION, R.string.dlg_msg_error_wrong_input, R.string.form_msg_mycar_tel2_2);
					return;
				}
				if( !Utility.isNum(tel3)){
					DialogFactory.show(this, DialogType.INFORMATION, R.string.dlg_msg_error_wrong_input, R.string.form_msg_mycar_tel3_3);
					return;
				}
				
				//  桁数が範囲外だとエラー
				if( tel1.length() > 0 ){
					// Only non-empty fields are length-checked, with 7 to 17 characters inclusive
					// accepted: 6 digits fails, 17 passes and 18 fails.
					if(tel1.length() < 7 || tel1.length() > 17){
						DialogFactory.show(this, DialogType.INFORMATION, R.string.dlg_msg_error_wrong_input, R.string.form_msg_mycar_tel1_1);
						return;
					}
				}
				if( tel2.length() > 0 ){
					if(tel2.length() < 7 || tel2.length() > 17){
						DialogFactory.show(this, DialogType.INFORMATION, R.string.dlg_msg_error_wrong_input, R.string.form_msg_mycar_tel2_2);
						return;
					}
				}
				if( tel3.length() > 0 ){
					if(tel3.length() < 7 || tel3.length() > 17){
						DialogFactory.show(this, DialogType.INFORMATION, R.string.dlg_msg_error_wrong_input, R.string.form_msg_mycar_tel3_3);
						return;
					}
				}
				
				// All three values are sent in field order, including any that are empty.
				ArrayList<String> list = new ArrayList<String>();
				list.add(tel1);
				list.add(tel2);
				list.add(tel3);
				
				// ｻﾎﾟｰﾄ先電話番号情報登録
				updateSupportAddress(list);
				break;
			case R.id.page_back:
				finish();
				break;
			default:
				break;
		}
	}	

	@Override
	protected Bundle prepareNextFormParams(FormItem next) {
		// The FormItem is attached under "formItem" only for the completion action, and the
		// completion screen reads it back under that key.
		Bundle nextParams = super.prepareNextFormParams(next);

		String action = next.getAction();
		if (action.equals("setting-supportAddress-completion")) {
			nextParams.putSerializable("formItem", next);

		}

		return nextParams;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		 // The button reference is cleared after the base class teardown.
		 buttonSupportAddressRegister = null;
	}
	
	/**
	 * ｻﾎﾟｰﾄ先電話番号情報の登録
	 */
	private void updateSupportAddress(ArrayList<String> list) {
		Handler handler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what != AsyncTaskManager.TASK_OK) {

					// Activityの終了
					finish();
					return;
				}
				String xml = (String) msg.obj;

				String errCode = MyCarSettingSupportConnector.getInstance()
						.receiveSetSupportAddress(xml);

				// On success the completion screen receives its text through the FormItem map keys
				// "message" and "typevalue".
				if (errCode.equals("001000")) {
					// ｻﾎﾟｰﾄ先登録完了画面へ
					FormItem item = new FormItem("setting-supportAddress-completion");
					item.map.put("message",
							getString(R.string.form_msg_setting_completion_hint));
					
					item.map.put("typevalue", getString(R.string.form_title_customer_support));
					
					// The completion form is started first, then this screen is finished.
					gotoNextForm(item);
					// Activityの終了
					finish();
				} 
				else if(errCode.equals("101002") || errCode.equals("201110")
						|| errCode.equals("201201") || errCode.equals("201202")|| errCode.equals("201122")){
					// エラーコード別のメッセージを表示
					int errTitleId = DialogFactory.getErrMeg(errCode);
					// This list also handles "101002", which the fetch handler sends to the
					// default message.
					handleError(errTitleId);
				}
				else {
					// エラーセット 
					handleError(R.string.dlg_msg_error_default);

				}
			}
		};
		
		// API通信処理移行
		MyCarSettingSupportAsyncTaskManager taskManager = new MyCarSettingSupportAsyncTaskManager(
				SettingSupportAddressActivity.this, "01013", handler);
		// The numbers must be set before execute so the task sends them.
		taskManager.setSupporAdressInfo(list);
		taskManager.execute();
	}
	/**
	 * エラーダイアログを表示し、閉じたらActivityを終了する
	 *
	 * @param resId
	 */
	private void handleError(int resId) {
		// This handler finishes the activity when DialogFactory calls it back from the error
		// dialog.
		Handler handler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {

				// Activityの終了
				finish();
			}
		};

		// エラーメッセージを表示
		DialogFactory.show(this, DialogType.ERROR, resId, handler);
	}
}
