/*
 * Shows the user's service contract details and offers a renewal payment button. resetControls
 * reads the contract bean and pay URL from the "formParams" extras. It sets the two buttons from
 * the logged-in user's service flag and the contract's renew flag. It then chooses a layout by
 * model year: 19 or above calls getDateInfo, which sends the "E5003" request and fills the
 * detailed section from the parsed reply on the main thread; every other case shows the two
 * contract messages in the older layout. onClick sends either button to the web payment screen
 * when a URL is available, and getDateInfo, its handler and onDestroy share one loading-dialog
 * helper.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.WebPayActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.RenewalServiceValidityPeriodBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Gbook17ContractBean;

public class SettingUsageDetailesActivity
        extends
        BaseFormActivity {
	/**
	 * Filled only by getUsageDetailesText, so they stay null on the model-year-19 path.
	 */
	TextView text_kind,text_time;
	ImageView page_back;
	Button buttonRegister;
	private String newPayUrl;
	/**
	 * Stays null unless resetControls finds it in the extras; onClick opens the payment page only
	 * when it is non-null.
	 */
	private Gbook17ContractBean contractBean = null;
	/**
	 * Start as "" so the older layout shows empty text when no contract arrives; they take the
	 * bean's values as returned, which may be null.
	 */
	private String timeText = "";
	private String kindText = "";
	private MvDialogHelp dialogHelp = new MvDialogHelp();

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Looks up the two older-layout views on each call and writes the given text; each
	 * older-layout branch of resetControls calls it.
	 */
	private void getUsageDetailesText(final String  timeText,final String  kindText){
		text_time=(TextView) findViewById(R.id.kindTime);
		text_kind=(TextView) findViewById(R.id.KindText);

		text_time.setText(timeText);
		text_kind.setText(kindText);
	}

	/**
	 * All view lookup, listener wiring and visibility rules run here rather than in onCreate.
	 */
	@Override
	protected void resetControls() {

		super.resetControls();

		Bundle bundle=getIntent().getExtras();
        // Parameters arrive nested under "formParams". If that bundle is absent, timeText and kindText
        // stay "" and newPayUrl stays null.
        bundle=bundle.getBundle("formParams");
		if (bundle!=null) {

            // Preferred over the contract's own renew URL when onClick builds the payment intent.
            newPayUrl = bundle.getString("newPayUrl");
            contractBean = (Gbook17ContractBean) bundle.getSerializable("Gbook17ContractBean");
            if (contractBean != null) {
                timeText = contractBean.getCONTRACT_MSG1();
                kindText = contractBean.getCONTRACT_MSG2();
                if (timeText != null && !timeText.equals("")) {
                    // The server text carries literal backslash-n pairs, so "Valid until X\\nPlan
                    // Y" becomes two displayed lines; kindText gets the same treatment.
                    timeText = timeText.replace("\\n", "\n");
                }
                if (kindText != null && !kindText.equals("")) {
                    kindText = kindText.replace("\\n", "\n");
                }
            }
        }
		page_back = (ImageView) findViewById(R.id.page_back);
		page_back.setOnClickListener(this);
		buttonRegister = (Button) findViewById(R.id.ButtonRegister);
		buttonRegister.setOnClickListener(this);
		ImageView iv_setusagedetailes_back=(ImageView) findViewById(R.id.iv_setusagedetailes_back);
		iv_setusagedetailes_back.setOnClickListener(this);
		Button buttonRegister_renewal=(Button) findViewById(R.id.ButtonRegister_renewal);
		buttonRegister_renewal.setOnClickListener(this);
		TextView text_service_change=(TextView) findViewById(R.id.text_service_change1);
		TextView tv_setusagedetailes_title=(TextView)findViewById(R.id.tv_setusagedetailes_title);

		// Read once and used both for the button rules here and for the layout choice below.
		GBookUser gbookuser = AppMain.getGBookUser();
		// 是否年限服务用户
		if (gbookuser == null
				|| gbookuser.getServiceFlg() == null
				|| !gbookuser.getServiceFlg().equals("1")) {
			// 不是续期用户，则两个按钮都显示
			buttonRegister_renewal.setVisibility(View.VISIBLE);
			buttonRegister.setVisibility(View.VISIBLE);

		} else {
			// 是续期用户
			if (contractBean != null
					&& "1".equals(contractBean.getG_RENEW())) {

				// 续期用户具有续期权限
				buttonRegister.setText(R.string.text_pay_service);
				// Both buttons take the pay-service label only when the renewal user's contract
				// has G_RENEW "1".
				buttonRegister.setVisibility(View.VISIBLE);
				buttonRegister_renewal.setText(R.string.text_pay_service);
				buttonRegister_renewal.setVisibility(View.VISIBLE);
			} else {
				// 续期用户具没有续期权限
				buttonRegister.setVisibility(View.GONE);
				buttonRegister_renewal.setVisibility(View.GONE);
			}
		}

		// The catch also handles a model year that is not a number: "18" gives the older layout,
		// "19" or "20" calls getDateInfo, and "abc" makes parseInt throw and lands in the same
		// older layout.
		try {

			if(gbookuser !=null) {
				String dcmModelYear = gbookuser.getDcmModelYear();

				if (dcmModelYear==null || "".equals(dcmModelYear)) {
					findViewById(R.id.linear_usage_old).setVisibility(View.VISIBLE);
					findViewById(R.id.relative_usage_19).setVisibility(View.GONE);
					getUsageDetailesText(timeText,kindText);
				}else {
					if (Integer.parseInt(dcmModelYear)>=19) {
						findViewById(R.id.linear_usage_old).setVisibility(View.GONE);

						// 加载详情
						getDateInfo();
					} else {
						findViewById(R.id.linear_usage_old).setVisibility(View.VISIBLE);
						findViewById(R.id.relative_usage_19).setVisibility(View.GONE);
						getUsageDetailesText(timeText,kindText);
					}
				}
			}else{
				findViewById(R.id.linear_usage_old).setVisibility(View.VISIBLE);
				findViewById(R.id.relative_usage_19).setVisibility(View.GONE);
				getUsageDetailesText(timeText,kindText);
			}

		}catch (Exception e) {
			findViewById(R.id.linear_usage_old).setVisibility(View.VISIBLE);
			findViewById(R.id.relative_usage_19).setVisibility(View.GONE);
			getUsageDetailesText(timeText,kindText);
		}

	}

	/**
	 * 获取年限服务用户有效期
	 */
	private void getDateInfo() {
		// The dialog is dismissed first thing in the handler whatever the outcome, and again in
		// onDestroy if the screen closes before the reply.
		dialogHelp.showLoadDialog(this);
		// Bound to the main looper so every view change below runs on the UI thread.
		Handler inquiryMsgHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
                dialogHelp.dismissLoadDialog();
				// Any status other than TASK_OK closes the screen; TASK_OK with a null payload
				// only dismisses the dialog.
				if (msg.what == AfterMvAsyncTaskManager.TASK_OK) {
					RenewalServiceValidityPeriodBean renewalServiceValidityPeriodBean =
							new RenewalServiceValidityPeriodBean();
					String retval = (String) msg.obj;
					if (retval != null) {
						// Fills the fresh bean from the reply text and returns a result code that
						// decides success or error below.
						String result = AfterMvConnector.getInstance().parsingServiceValidityPeriod(retval, renewalServiceValidityPeriodBean);
						// 0E5000 正常获取到合同数据，没有错误码。
						if ("0E5000".equals(result)) {

							// The detailed section becomes visible only here, on the success code.
							findViewById(R.id.relative_usage_19).setVisibility(View.VISIBLE);
							TextView tv_renewal1 = (TextView) findViewById(R.id.text_usage_renewal1);
							TextView tv_renewal2 = (TextView) findViewById(R.id.text_usage_renewal2);
							TextView tv_renewal3 = (TextView) findViewById(R.id.text_usage_renewal3);
							TextView tv_renewal5 = (TextView) findViewById(R.id.text_usage_renewal5);
							TextView tv_renewal6 = (TextView) findViewById(R.id.text_usage_renewal6);
							TextView tv_renewal7 = (TextView) findViewById(R.id.text_usage_renewal7);

							String contractValidityPeriodMsg = renewalServiceValidityPeriodBean.getContractValidityPeriodMsg();
							String digitalkeyValidityPeriodMsg =renewalServiceValidityPeriodBean.getDigitalkeyValidityPeriodMsg();
							String chargeMiniRenewalRecordMsg =renewalServiceValidityPeriodBean.getChargeMiniRenewalRecordMsg();
							String chargeRecommendRenewalRecordMsg = renewalServiceValidityPeriodBean.getChargeRecommendRenewalRecordMsg();
							String chargeFullRenewalRecordMsg = renewalServiceValidityPeriodBean.getChargeFullRenewalRecordMsg();
							String packageFunctionlistMsg = renewalServiceValidityPeriodBean.getPackageFunctionlistMsg();
							String basicServices = renewalServiceValidityPeriodBean.getBasicServices();
							String fullContract = renewalServiceValidityPeriodBean.getFullContract();
							String completeService = renewalServiceValidityPeriodBean.getCompleteService();

							if (contractValidityPeriodMsg != null && !"".equals(contractValidityPeriodMsg)) {
								// The span runs from 0 to the full length, so the whole message is
								// bold.
								SpannableStringBuilder style = new SpannableStringBuilder(contractValidityPeriodMsg);
								//设置字体加粗
								style.setSpan(new StyleSpan(Typeface.BOLD), 0, contractValidityPeriodMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								tv_renewal1.setText(style);
							} else {
								tv_renewal1.setVisibility(View.GONE);
							}

							// Builds a bullet list in the order basic then complete; a newline
							// goes between them only when both exist, so both give "•A\n•B" and
							// only complete gives "•B".
							if (basicServices!=null && !"".equals(basicServices)){
								tv_renewal2.setText("•");
								tv_renewal2.append(basicServices);
							}

							if (completeService!=null && !"".equals(completeService)){
								if (basicServices!=null && !"".equals(basicServices)) {
									tv_renewal2.append("\n");
								}
								tv_renewal2.append("•");
								tv_renewal2.append(completeService);
							}
							// 顺序为基本服务、完全服务，如果都为空则隐藏该控件
							if (tv_renewal2.getText()==null || (tv_renewal2.getText()!=null && "".equals(tv_renewal2.getText().toString()))) {
								// An empty list hides the view, and with tv_renewal1 also hidden
								// the check below hides view_line1.
								tv_renewal2.setVisibility(View.GONE);
							}
							// 合同有效期与服务都没有显示则隐藏分隔线
							if (tv_renewal1.getVisibility()==View.GONE && tv_renewal2.getVisibility()==View.GONE){
								findViewById(R.id.view_line1).setVisibility(View.GONE);
							}


							// Charge records follow the order mini, recommended, full; each entry
							// gets a leading newline only when an earlier one was written, e.g.
							// recommended and full alone give "•R\n•F".
							if (chargeMiniRenewalRecordMsg!=null && !"".equals(chargeMiniRenewalRecordMsg)) {
								tv_renewal3.setText("•");
								tv_renewal3.append(chargeMiniRenewalRecordMsg);
							}

							if (chargeRecommendRenewalRecordMsg!=null && !"".equals(chargeRecommendRenewalRecordMsg)) {
								if (chargeMiniRenewalRecordMsg!=null && !"".equals(chargeMiniRenewalRecordMsg)) {
									tv_renewal3.append("\n");
								}
								tv_renewal3.append("•");
								tv_renewal3.append(chargeRecommendRenewalRecordMsg);
							}

							if (chargeFullRenewalRecordMsg!=null && !"".equals(chargeFullRenewalRecordMsg)) {
								if ((chargeMiniRenewalRecordMsg!=null && !"".equals(chargeMiniRenewalRecordMsg))
										|| (chargeRecommendRenewalRecordMsg!=null && !"".equals(chargeRecommendRenewalRecordMsg))) {
									tv_renewal3.append("\n");
								}
								tv_renewal3.append("•");
								tv_renewal3.append(chargeFullRenewalRecordMsg);
							}
							// 顺序为迷你 推荐 完全，如果为空则把chargeRecord控件隐藏
							if (tv_renewal3.getText()==null || (tv_renewal3.getText()!=null && "".equals(tv_renewal3.getText().toString()))) {
								// An empty charge list hides view_line1 as well, whatever the
								// contract and service lines above showed.
								findViewById(R.id.view_line1).setVisibility(View.GONE);
								tv_renewal3.setVisibility(View.GONE);
							}

							// 服务有效期区域字段都为空则隐藏区域
							if ((contractValidityPeriodMsg==null || "".equals(contractValidityPeriodMsg))
							        && (basicServices==null || "".equals(basicServices)) && (completeService==null || "".equals(completeService))
									&& (chargeMiniRenewalRecordMsg==null || "".equals(chargeMiniRenewalRecordMsg))
									&& (chargeRecommendRenewalRecordMsg==null || "".equals(chargeRecommendRenewalRecordMsg))
									&& (chargeFullRenewalRecordMsg==null || "".equals(chargeFullRenewalRecordMsg))){
								// The whole section is hidden only when all six of its fields are
								// null or empty.
								LinearLayout lin_usage_renewal_elc=(LinearLayout) findViewById(R.id.lin_usage_renewal_elc);
								lin_usage_renewal_elc.setVisibility(View.GONE);

							}


							// The digital key block is hidden as a unit when its message is
							// missing.
							if (digitalkeyValidityPeriodMsg!=null && !"".equals(digitalkeyValidityPeriodMsg)) {
								SpannableStringBuilder style = new SpannableStringBuilder(digitalkeyValidityPeriodMsg);
								//设置字体加粗
								style.setSpan(new StyleSpan(Typeface.BOLD), 0, digitalkeyValidityPeriodMsg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								tv_renewal5.setText(style);
							}else {
								LinearLayout lin_usage_renewal_key=(LinearLayout) findViewById(R.id.lin_usage_renewal_key);
								lin_usage_renewal_key.setVisibility(View.GONE);
							}

							// Shown as received, with no escape conversion; when empty the view
							// keeps its layout text.
							if (packageFunctionlistMsg!=null && !"".equals(packageFunctionlistMsg))
							tv_renewal6.setText(packageFunctionlistMsg);

							if (fullContract!=null && !"".equals(fullContract)) {
								// Only doubled escaped breaks become real blank lines: "A\\n\\nB"
								// shows a blank line between A and B, while a single "\\n" stays
								// literal.
								if(fullContract.contains("\\n\\n")){
									fullContract = fullContract.replace("\\n\\n","\n\n");
								}
								//完整合同
								tv_renewal7.setText(fullContract);
							}

						} else {
							// A non-success code is shown to the user as it is; a null or empty
							// code shows "E99999" instead.
							if (result != null && !"".equals(result)) {
								DialogHint.showTipsDialog19mc(SettingUsageDetailesActivity.this, null, result,
										getString(R.string.dialog_1));
							} else {
								DialogHint.showTipsDialog19mc(SettingUsageDetailesActivity.this, null, "E99999",
										getString(R.string.dialog_1));
							}
						}
					}
				} else {
					finish();
				}
			}
		};
		// Passes "E5003" and the handler; the task reports back by sending a Message whose what
		// and obj the handler reads above.
		AfterMvAsyncTaskManager controlTask = new AfterMvAsyncTaskManager(
				SettingUsageDetailesActivity.this, "E5003",
						inquiryMsgHandler);
		//  获取有效期
		controlTask.execute(new String[] {});

	}

    /**
     * Dismisses the loading dialog so it does not outlive the screen when the reply is still
     * pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialogHelp != null) {
            dialogHelp.dismissLoadDialog();
        }
    }

    @Override
	public void onClick(View v) {
		// Taps are dropped while the base class marks a request in progress, before its own click
		// handling runs.
		if (isProcessing) {
			return;
		}
		super.onClick(v);

		switch (v.getId()) {
			case R.id.page_back:
			case R.id.iv_setusagedetailes_back:
				finish();
				break;
			case R.id.ButtonRegister:
			case R.id.ButtonRegister_renewal:
				// URL不为空时
				GBookUser gbookuser = AppMain.getGBookUser();
				// Either button opens payment only for service-flag "1" users with a contract and
				// at least one non-empty URL; for other users the buttons are visible but taps do
				// nothing.
				if(gbookuser !=null && gbookuser.getServiceFlg()!=null && gbookuser.getServiceFlg().equals("1") && contractBean!=null && (!TextUtils.isEmpty(newPayUrl) || !TextUtils.isEmpty(contractBean.getgReNewUrl()))) {
					Intent intent = new Intent(this, WebPayActivity.class);
					intent.putExtra("newPayUrl",TextUtils.isEmpty(newPayUrl) ? contractBean.getgReNewUrl() : newPayUrl);
					startActivity(intent);
				}
				break;
		}
	}
	
}
