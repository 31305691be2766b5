/*
 * Confirms that support registration is complete, using a FormItem passed under "formItem" in
 * formParams. Its "message" and "typevalue" entries become the completion text and the screen
 * title. The back key is switched off by setting isBackButtonOFF before super.onCreate. The top
 * button closes the screen.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.vehicle.tools.ConversionTools;

/**
 * ｻﾎﾟｰﾄ先登録完了<br>
 */
public class SettingSupportAddressCompletionActivity extends BaseFormActivity {

	/*
	 * (非 Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// バックキーの無効化フラグをtrueにする
		isBackButtonOFF = true;
		super.onCreate(savedInstanceState);
	}
	
	/*
	 * (非 Javadoc)
	 * @see cn.co.alridor.smartGLINKGRHome.activity.BaseFormActivity#resetControls()
	 */
	@Override
	protected void resetControls() {
		super.resetControls();

		TextView tVComplete = (TextView) findViewById(R.id.TextViewCompleteMsg);
		TextView tVSettingTitle = (TextView) findViewById(R.id.setting_title);
		// The registration screen's prepareNextFormParams must have stored this item; without it,
		// cur is null here.
		FormItem cur = (FormItem) formParams.getSerializable("formItem");
		String msg = (String) (cur.map.get("message"));
		String type = (String) (cur.map.get("typevalue"));
		tVComplete.setText(msg);
		tVSettingTitle.setText(type);
		
		Button button = (Button) findViewById(R.id.ButtonMyCarSettingTop);
		button.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
	    if (isProcessing) {
            return;
        }
        
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ButtonMyCarSettingTop:
			// ﾄｯﾌﾟﾚﾍﾞﾙへ
			GBookUser gbu = AppMain.getGBookUser();
			// Both branches call finish, so the DCM type and model year check does not change what
			// happens.
			if(("1".equals(gbu.getDcmType()) || "2".equals(gbu.getDcmType()))&& 
					ConversionTools.compareResult(gbu.getDcmModelYear())){
				finish();
			}else{
				finish();
			}
			break;
		default:
			break;
		}
	}

}
