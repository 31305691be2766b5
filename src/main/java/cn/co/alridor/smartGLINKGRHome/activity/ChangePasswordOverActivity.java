/*
 * Confirmation screen shown after a password change; its single button is wired to the shared
 * click handler, and the screen closes itself once stopped.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 修改密码成功，退出界面
 */
public class ChangePasswordOverActivity extends BaseFormActivity {
	private Button change_psd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void resetControls() {
		super.resetControls();
		change_psd = (Button) findViewById(R.id.change_password_over_sure);
		change_psd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		v.getId();
	}
	
	@Override
	protected boolean hasAuthorizedInfo() {
		return super.hasAuthorizedInfo();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Finishing in onStop means that leaving this screen removes it, so it is never shown
		// again on return.
		finish();
	}
}
