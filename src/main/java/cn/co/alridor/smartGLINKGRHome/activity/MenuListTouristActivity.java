/*
 * Home screen for tourist use. It sets up a tourist tab bar with Home active, fills the inherited
 * contract status if it is blank, and sends the login button to the "login" form. The back key
 * runs a counted double-press exit, and the menu key is swallowed on key-down and refused on
 * key-up.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.TabBarHelper;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ClickBackBtnHelp;

public class MenuListTouristActivity extends BaseFormActivity{
	private ImageView noBannerImg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android only accepts window features before content is added, so the no-title request
		// comes before super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// When the activity is recreated from saved state, the contract status, tab bar and login
		// button setup are all skipped.
		if (savedInstanceState != null) {
			return;
		}
		if (contractStatus == null || contractStatus.equals("")){
			this.contractStatus = AppMain.getContractForm();
		}
		TabBarHelper.INSTANCE.setActiveTab(TabBarHelper.AppTab.Home);
		TabBarHelper.INSTANCE.setTabMenuBarTourist((ViewGroup) findViewById(R.id.RelativeLayoutForm), this);
		Button btn = (Button) findViewById(R.id.btn_tourist_tologin);
		btn.setOnClickListener(this);

	}

	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	public void onStart(){
		super.onStart();
	}
	@Override
	public void onPause() {
		super.onPause();
		AppMain.setSelectedMenu(AppMain.getCenterMenuIndex());
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View ev) {
		// While loading, every click is ignored, including the base handling in super.onClick.
		if (loading)
			return;
		if (ev.getId() == R.id.btn_tourist_tologin) {
			FormItem nextForm = new FormItem("login");
			gotoNextForm(nextForm);
		}
		super.onClick(ev);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 实体返回键按下时

			// A positive clickNumMenuListPage, or isContinueClick returning true, only records the
			// back time, shows the exit toast and decrements the counter, which on the second path
			// can drop below zero. Otherwise closeActivities runs.
			if (AppMain.getInstance().clickNumMenuListPage>0) {
				ClickBackBtnHelp.setLastClickBackTime();
				Toast.makeText(this, "再次返回退出APP", Toast.LENGTH_LONG).show();
				AppMain.getInstance().clickNumMenuListPage-=1;
			} else {
				if (ClickBackBtnHelp.isContinueClick()) {
					ClickBackBtnHelp.setLastClickBackTime();
					Toast.makeText(this, "再次返回退出APP", Toast.LENGTH_LONG).show();
					AppMain.getInstance().clickNumMenuListPage-=1;
				} else {
					closeActivities();
				}
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {// 捕获系统菜单键
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_MENU){
			return false;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected boolean hasAuthorizedInfo() {
		return true;
	}
}
