/*
 * Presents the account menu screen and routes each row to another screen. `resetControls` reads
 * the "formParams" bundle (contract bean, continued flag, pay URL). If that bundle is absent it
 * shows a dialog whose OK button closes the screen. It then wires the rows to `onClick`, hides
 * four rows when the navigation status is "0", and relabels one text when the service flag is "1".
 * `onClick` opens forms through `FormItem` and `gotoNextForm`, through `ActivityFactory` with the
 * contract bean and pay URL, or through `WebPayActivity`. `isFormGbookContinued` decides whether
 * going back opens the vehicle home form or simply finishes.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.WebPayActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;

// 智能网络账户
public class IntelligentInternetAccountActivity extends BaseFormActivity
{
	/**
	 * These three values come from "formParams" in `resetControls` and stay null or false when it
	 * is absent. The statement row passes the contract bean and pay URL on, and the continued-use
	 * row passes the pay URL to `WebPayActivity`.
	 */
	private Gbook17ContractBean contractBean = null;
	/**
	 * When true, both the back key and the page back icon go to the "action_vehicle_home" form
	 * instead of just finishing.
	 */
	private boolean isFormGbookContinued = false;
	private String newPayUrl;
	private RelativeLayout rel_value_added_service_package;//G值服务包
	private RelativeLayout rel_digital_key_service_reservation;//数字钥匙服务预约
	private RelativeLayout rel_service_usage_agreement_update;//服务使用规约更新

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void resetControls()
	{
		super.resetControls();

		// A missing extras object and a missing "formParams" bundle show the same dialog. The rest
		// of this method still runs, so the rows are wired while the dialog is showing.
		if (this.getIntent().getExtras() != null) {
			Bundle bundle = this.getIntent().getExtras()
					.getBundle("formParams");
			if (bundle != null) {
				contractBean = (Gbook17ContractBean) bundle
						.getSerializable("Gbook17ContractBean");
				isFormGbookContinued = bundle.getBoolean(
						"formGbookContinued", false);
				newPayUrl = bundle.getString("newPayUrl");
			} else {
				DialogHint.showRemindingDialog(this, getResources()
								.getString(R.string.text_dialog_default),
						"OK", 0,
						new DialogHint.OnClickOKListener() {

							@Override
							public void onClickOK() {
								IntelligentInternetAccountActivity.this
										.finish();

							}
						});
			}
		} else {
			DialogHint.showRemindingDialog(this, getResources()
							.getString(R.string.text_dialog_default), "OK",
					0,
					new DialogHint.OnClickOKListener() {

						@Override
						public void onClickOK() {
							IntelligentInternetAccountActivity.this.finish();

						}
					});
		}

		ImageView back = (ImageView) this.findViewById(R.id.page_back);
		RelativeLayout customerStatement = (RelativeLayout) this
				.findViewById(R.id.customer_statement);
		RelativeLayout customerSupport = (RelativeLayout) this
				.findViewById(R.id.customer_support);
		RelativeLayout customerPin = (RelativeLayout) this
				.findViewById(R.id.customer_pin);
		RelativeLayout gbookContinuedUse = (RelativeLayout) this
				.findViewById(R.id.gbook_continued_use);
		RelativeLayout gbookOperator = (RelativeLayout) this
				.findViewById(R.id.customer_gbook_operator);

		back.setOnClickListener(this);
		customerStatement.setOnClickListener(this);
		customerSupport.setOnClickListener(this);
		customerPin.setOnClickListener(this);
		gbookContinuedUse.setOnClickListener(this);
		gbookOperator.setOnClickListener(this);

		// 导航状态为"0"时隐藏以下项目
		if (AppMain.getGBookUser() == null || !"0".equals(AppMain.getGBookUser().getNaviStatus())) {
			customerStatement.setVisibility(View.VISIBLE);
			gbookOperator.setVisibility(View.VISIBLE);
			customerSupport.setVisibility(View.VISIBLE);
			gbookContinuedUse.setVisibility(View.VISIBLE);
		} else {
			customerStatement.setVisibility(View.GONE);
			gbookOperator.setVisibility(View.GONE);
			customerSupport.setVisibility(View.GONE);
			gbookContinuedUse.setVisibility(View.GONE);
		}

		TextView name1 = (TextView) this.findViewById(R.id.text_name_change1);
		TextView name2 = (TextView) this.findViewById(R.id.text_name_change2);
		TextView name3 = (TextView) this.findViewById(R.id.text_name_change3);
			rel_value_added_service_package = this.findViewById(R.id.rel_value_added_service_package);

//		以下项目点击后暂无跳转
			rel_value_added_service_package.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});

			rel_digital_key_service_reservation = this.findViewById(R.id.rel_digital_key_service_reservation);

			rel_digital_key_service_reservation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			// Setting a click listener makes a view clickable, so this call must come after it to
			// leave the row non-clickable.
			rel_digital_key_service_reservation.setClickable(false);

			rel_service_usage_agreement_update = this.findViewById(R.id.rel_service_usage_agreement_update);
			rel_service_usage_agreement_update.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		GBookUser user = AppMain.getGBookUser();

			// `name3` is replaced only when the service flag is exactly "1"; otherwise it keeps
			// its layout text.
			if (user != null
					&& user.getServiceFlg() != null
					&& user.getServiceFlg().equals("1")) {
				name3.setText(R.string.text_pay_service);
			}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The back key is handled here on both paths and never reaches the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFormGbookContinued) {
				this.gotoNextForm(new FormItem("action_vehicle_home"));
			} else {
				this.finish();
			}
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View view)
	{
		// The superclass handler runs first for every click, before the row-specific routing
		// below.
		super.onClick(view);

		FormItem item = null;

		switch (view.getId()) {
		case R.id.page_back:
			if (isFormGbookContinued) {
				item = new FormItem("action_vehicle_home");
				gotoNextForm(item);
			} else 
				finish();
			
			break;

		case R.id.customer_statement:
			item = new FormItem("setting-details");
            // This row skips this class's `gotoNextForm`. It builds the parameter bundle through
            // `ActivityFactory`, adds the contract bean and pay URL, and opens the form directly.
            Bundle bundle = ActivityFactory.getInstance().prepareNextFormParams(item);
            bundle.putSerializable("Gbook17ContractBean", contractBean);
            bundle.putString("newPayUrl",newPayUrl);
            ActivityFactory.getInstance().gotoNextForm(this, bundle);
			// Clearing `item` stops the shared call at the end from opening a second form for this
			// row.
			item = null;
			
			break;
		case R.id.customer_support:
			item = new FormItem( "setting-support-address" );
			
			break;
		case R.id.customer_pin:
			item = new FormItem( "setting-g-security-code" );
			
			break;
		case R.id.gbook_continued_use:
			GBookUser user = AppMain.getGBookUser();
			Intent intent = new Intent(IntelligentInternetAccountActivity.this, WebPayActivity.class);
			// `MvUtils.nullSafe` is applied to the pay URL before it is handed to
			// `WebPayActivity`. `item` stays null, so no form opens after the activity starts.
			intent.putExtra("newPayUrl", MvUtils.nullSafe(newPayUrl));
			startActivity(intent);

			break;
		case R.id.customer_gbook_operator:
			item = new FormItem("G-BOOK_contract_info");
			break;
		}

		// The support, security code and operator rows only set `item` and navigate through this
		// single call.
		if (item != null) {
			this.gotoNextForm(item);
		}
	}

	/**
	 * 销毁处理
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void gotoNextForm(FormItem item) {
		super.gotoNextForm(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
}
