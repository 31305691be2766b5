/*
 * Account and security settings screen. resetControls finds each row and makes this activity its
 * click listener. It shows the update badge and the cancellation row only when their conditions
 * hold, then registers with EventBus and creates the WxHelp used for WeChat login. onClick either
 * starts an activity or dialog directly or sets nextform, which is opened once after the switch.
 * WeChat binding takes two steps: a tap starts WeChat authorization, then its BaseResp arrives
 * through EventBus in onMessageEvent and bingWechat sends the code to the server. Bind and unbind
 * each update the cached wechat sign, which decides the branch of the next tap.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.grSpecial.ui.activity.ChangePasswordActivity;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.lib.CacheClearHelp;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.CommunityCommonActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.PrivacySettingActivity;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ToastHelp;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.sharehelp.WxHelp;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.DkHelp;
import cn.co.alridor.smartGLINKGRHome.util.MyPersonalInformationBean;
import cn.co.alridor.smartGLINKGRHome.util.NetWorkErrorNotice;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.util.Utils;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.BaseBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.XmlToJson;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.piwik.sdk.extra.TrackHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountSecurityActivity extends BaseFormActivity {
    private final MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * Both are set in resetControls and are click targets; owner_phone_number leads to the same
     * form as the row that holds it.
     */
    private TextView owner_phone_number, whether_open;
    MyPersonalInformationBean personalInfo;
    /**
     * Created at the end of resetControls; the whether_open branch of onClick uses it to start
     * WeChat authorization.
     */
    private WxHelp wxHelp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void resetControls() {
        super.resetControls();
        RelativeLayout changePwd_item = findViewById(R.id.change_pwd);
        RelativeLayout agreement_item = findViewById(R.id.me_agreement);
        RelativeLayout versiom_item = findViewById(R.id.me_version);
        RelativeLayout quit_item = findViewById(R.id.me_quit);
        ImageView pageBackImage = findViewById(R.id.page_back_setting);
        TextView versionName = findViewById(R.id.my_setting_version);
        TextView versionPoint = findViewById(R.id.authorize_other_users_setting);
        // The update badge is visible only when Utility.compareTo returns a positive value for the
        // update version against the installed one. It is gone otherwise, including on a zero
        // result.
        if (Utility.compareTo(AppMain.getUpdateVersion(), AppMain.getVersion()) > 0) versionPoint.setVisibility(View.VISIBLE);
        else versionPoint.setVisibility(View.GONE);
        changePwd_item.setOnClickListener(this);
        agreement_item.setOnClickListener(this);
        versiom_item.setOnClickListener(this);
        quit_item.setOnClickListener(this);
        pageBackImage.setOnClickListener(this);

        // The row shows the installed version from AppMain.getVersion, the same value the badge
        // check compares against.
        versionName.setText(AppMain.getVersion());

        RelativeLayout privacynew = findViewById(R.id.relative_privacynew);
        privacynew.setOnClickListener(this);
        RelativeLayout infodetailedlist = findViewById(R.id.relative_infodetailedlist);
        infodetailedlist.setOnClickListener(this);
        RelativeLayout threedetailedlist = findViewById(R.id.relative_threedetailedlist);
        threedetailedlist.setOnClickListener(this);
        RelativeLayout pdetailedlist = findViewById(R.id.relative_setting_delete_cache);
        pdetailedlist.setOnClickListener(this);
        RelativeLayout permissionlist = findViewById(R.id.relative_permissionlist);
        permissionlist.setOnClickListener(this);
        RelativeLayout relative_privacysetting = findViewById(R.id.relative_privacysetting);
        relative_privacysetting.setOnClickListener(this);
        RelativeLayout cancelpermission = findViewById(R.id.relative_cancelpermission);
        cancelpermission.setOnClickListener(this);
        RelativeLayout relative_privacysetting_serviceagreement = findViewById(R.id.relative_privacysetting_serviceagreement);
        relative_privacysetting_serviceagreement.setOnClickListener(this);
        RelativeLayout relative_privacysetting_convention = findViewById(R.id.relative_privacysetting_convention);
        relative_privacysetting_convention.setOnClickListener(this);
        RelativeLayout relative_privacysetting_bind_phone_number = findViewById(R.id.bind_phone_number_laout);
        owner_phone_number = findViewById(R.id.owner_phone_number);
        relative_privacysetting_bind_phone_number.setOnClickListener(this);
        owner_phone_number.setOnClickListener(this);


        whether_open = findViewById(R.id.whether_open);
        whether_open.setOnClickListener(this);
        // Comparing with the literal "1" first means a null service value leaves the cancellation
        // row hidden, without a NullPointerException.
        String accountCancelSign = GbmoInterface.getServiceVal("ACCOUNTCANCELONOFF");
        if ("1".equals(accountCancelSign)) {
            TextView relative_cancellation = findViewById(R.id.relative_cancellation);
            relative_cancellation.setVisibility(View.VISIBLE);
            relative_cancellation.setOnClickListener(this);
        }
        // This registration is matched by the unregister in onDestroy; without it, onMessageEvent
        // would never receive the WeChat result.
        EventBus.getDefault().register(this);
        wxHelp = new WxHelp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View ev) {
        // The base click handling runs first for every view, before this switch.
        super.onClick(ev);
        int id = ev.getId();
        // Rows that open a form only set nextform, and the single gotoNextForm call after the
        // switch opens it. A null value means the case handled itself.
        FormItem nextform = null;
        switch (id) {
            case R.id.page_back_setting:
                finish();
                break;
            case R.id.change_pwd:
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.me_agreement:
                // The agreement and version rows only set nextform, naming the
                // "privacy_agreements" and "version_information" forms.
                nextform = new FormItem("privacy_agreements");
                break;
            case R.id.me_version:
                nextform = new FormItem("version_information");
                break;
            case R.id.me_quit:
                // Logout asks for confirmation first. On OK the server logout runs, and only a
                // true result clears the login state and jumps to the login form; false leaves the
                // screen as it is.
                DialogHint.showPromptDialog(this,
                        new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                GlobalUtils.LogoutCallback logoutCallback = new GlobalUtils.LogoutCallback() {
                                    @Override
                                    public void result(boolean loginOutOk) {
                                        if (loginOutOk) {
                                            // The login flag, the stored login, the DkHelp session
                                            // and isShowEmDialog are all reset before
                                            // gotoFinishForm, so the login form opens with no
                                            // signed-in state left.
                                            AppMain.getInstance().isLogin = false;
                                            ActivityFactory.getInstance().clearLogin(
                                                    MyAccountSecurityActivity.this);
                                            DkHelp.DkLoginOut();
                                            AppMain.getInstance().isShowEmDialog = false;

                                            FormItem nextForm = new FormItem("login");
                                            Bundle param = prepareNextFormParams(nextForm);

                                            ActivityFactory.getInstance().gotoFinishForm(MyAccountSecurityActivity.this, param);
                                        }
                                    }
                                };

                                // Logout runs through GlobalUtils with this activity as context,
                                // and its result arrives in logoutCallback.
                                GlobalUtils.INSTANCE.logout(MyAccountSecurityActivity.this, false, logoutCallback);
                            }
                        }, null, "M00001");
                break;
            case R.id.relative_privacynew:
                openPrivacyNew();
                break;
            case R.id.whether_open:
                // WeChat bound: unbind it; else WeChat's authorization, whose answer binds it (onMessageEvent)
                if ("1".equals(AppMain.getGBookUser().getWechat_sign())) {
                    unBingWechat();
                } else {
                    wxHelp.loginWeiChat();
                }
                break;
            // The row and the phone number text inside it lead to the same verification form.
            case R.id.bind_phone_number_laout:
            case R.id.owner_phone_number:
                nextform = new FormItem("bind_phone_number_verification");
                break;
            case R.id.relative_cancellation:
                // Piwik page tracking here and in the cases below runs only when AppMain.onOff
                // equals "1". The screen path, title and dimension 2 all use one name.
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/zhanghaozhuxiao/zhanghaozhuxiao")).title("zhanghaozhuxiao").dimension(2, "zhanghaozhuxiao").with(getTracker());
                }
                Intent cancel = new Intent(this, CancellationActivity.class);
                Bundle bundle = new Bundle();
                // CancellationActivity receives signoutStatus "0" in its extras.
                bundle.putString("signoutStatus", "0");
                cancel.putExtras(bundle);
                startActivity(cancel);
                break;
            case R.id.relative_privacysetting_serviceagreement:
                // Both agreement rows open CommunityCommonActivity and differ only in the webName
                // extra.
                Intent serviceAgreement = new Intent(this, CommunityCommonActivity.class);
                serviceAgreement.putExtra("webName", "serviceAgreement");
                startActivity(serviceAgreement);
                break;
            case R.id.relative_privacysetting_convention:
                Intent convention = new Intent(this, CommunityCommonActivity.class);
                convention.putExtra("webName", "convention");
                startActivity(convention);
                break;
            case R.id.relative_threedetailedlist:
                // The detail list opens only when isClickAllowed500Ms returns true. Otherwise the click
                // has no effect at all.
                if (Utils.isClickAllowed500Ms()) {
                    if (AppMain.onOff.equals("1")) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/youcheshezhi/gerenxinxidisanfanggongxiangqingdan"))
                                .title("gerenxinxidisanfanggongxiangqingdan").dimension(2, "gerenxinxidisanfanggongxiangqingdan").with(getTracker());
                    }
                    // The three detail-list rows open DetailedListActivity and differ only in the
                    // detailedListType extra.
                    Intent detailed = new Intent(this, DetailedListActivity.class);
                    detailed.putExtra("detailedListType", "PersonalInfoThirdpartySharinglist");
                    startActivity(detailed);
                }
                break;
            case R.id.relative_infodetailedlist:
                // Gated by the same isClickAllowed500Ms check as the third-party list; the
                // tracking is also skipped when the gate refuses.
                if (Utils.isClickAllowed500Ms()) {
                    if (AppMain.onOff.equals("1")) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/youcheshezhi/gerenxinxishoujiyushiyongqingdan"))
                                .title("gerenxinxishoujiyushiyongqingdan").dimension(2, "gerenxinxishoujiyushiyongqingdan").with(getTracker());
                    }
                    Intent detailed = new Intent(this, DetailedListActivity.class);
                    detailed.putExtra("detailedListType", "PersonalInfoCollectUseList");
                    startActivity(detailed);
                }
                break;
            case R.id.relative_setting_delete_cache:
                // Tracking happens before the dialog, so it is recorded even if the user cancels.
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/youcheshezhi/qingchuhuancun"))
                            .title("qingchuhuancun").dimension(2, "qingchuhuancun").with(getTracker());
                }
                DialogHint.showPromptDialog(this,
                        new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                // With no current user nothing is cleared. Otherwise the caches
                                // for the user GUID and VIN are deleted first, then the shared
                                // preferences.
                                GBookUser usr = AppMain.getGBookUser();
                                if (usr != null) {
                                    String strUserGuid = usr.getUserGuid();
                                    String userVin = usr.getVIN();
                                    CacheClearHelp mCacheClearHelp = new CacheClearHelp();
                                    mCacheClearHelp.deleteAllCache(MyAccountSecurityActivity.this, strUserGuid, userVin);
                                    mCacheClearHelp.deleteSharedPreferencesData(MyAccountSecurityActivity.this);
                                }
                            }
                        }, null, "1G1102");
                break;
            case R.id.relative_permissionlist:
                if (Utils.isClickAllowed500Ms()) {
                    if (AppMain.onOff.equals("1")) {
                        TrackHelper.track().screen(AppMain.getPiwikPath("/youcheshezhi/xitongquanxianshenqingyushiyongqingdan"))
                                .title("xitongquanxianshenqingyushiyongqingdan").dimension(2, "xitongquanxianshenqingyushiyongqingdan").with(getTracker());
                    }
                    Intent detailed = new Intent(this, DetailedListActivity.class);
                    detailed.putExtra("detailedListType", "SystemPermissionApplyAndUseList");
                    startActivity(detailed);
                }
                break;
            case R.id.relative_privacysetting:
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/youcheshezhi/yinsishezhi"))
                            .title("yinsishezhi").dimension(2, "yinsishezhi").with(getTracker());
                }
                Intent mePrivacySetting = new Intent(this, PrivacySettingActivity.class);
                startActivity(mePrivacySetting);
                break;
            case R.id.relative_cancelpermission:
                if (AppMain.onOff.equals("1")) {
                    TrackHelper.track().screen(AppMain.getPiwikPath("/youcheshezhi/chehuigerenxinxibaohuzhengceshouquan"))
                            .title("chehuigerenxinxibaohuzhengceshouquan").dimension(2, "chehuigerenxinxibaohuzhengceshouquan").with(getTracker());
                }
                // Revoking consent signs out only locally. Unlike the logout case, no server call
                // is made before the state is reset, and the user lands on the "menulist_tourist"
                // form instead of login.
                DialogHint.showCancelPermissionDialog(
                        this, "REVOCATION_INFORMATION_MSG", 0,
                        new DialogHint.OnClickOKListener() {
                            @Override
                            public void onClickOK() {
                                AppMain.getInstance().isLogin = false;
                                AppMain.getInstance().isShowEmDialog = false;
                                // Here isShowEmDialog is reset before clearLogin, the reverse of
                                // the logout order; the same four resets happen either way.
                                ActivityFactory.getInstance().clearLogin(MyAccountSecurityActivity.this);
                                DkHelp.DkLoginOut();
                                FormItem nextForm = new FormItem("menulist_tourist");
                                Bundle param = prepareNextFormParams(nextForm);
                                ActivityFactory.getInstance().gotoFinishForm(MyAccountSecurityActivity.this, param);
                            }
                        });
                break;
        }
        // Only the form-based cases reach here with a value; null means the case already acted or
        // the id matched no case.
        if (nextform != null) {
            gotoNextForm(nextform);
        }
    }

    // WeChat authorization result: bind the returned code to the account
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResp event) {
        // Every BaseResp posted on EventBus must be a SendAuth.Resp, or this cast throws
        // ClassCastException.
        String olderCode = ((SendAuth.Resp) event).code;
        bingWechat(olderCode);
    }

    @Override
    protected Bundle prepareNextFormParams(FormItem nextForm) {
        // Every form opened through this override, including both gotoFinishForm calls in this
        // class, gets formWhere set to AccountAndSecurity on top of the base parameters.
        Bundle param = super.prepareNextFormParams(nextForm);
        param.putString("formWhere", "AccountAndSecurity");
        return param;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in resetControls, so a destroyed activity no longer
        // receives WeChat results.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the PA001 privacy URL in a viewer; a null or empty URL does nothing and shows no
     * message.
     */
    private void openPrivacyNew() {
        Intent privacy = null;
        try {
            String url = GbmoInterface.getServiceUrl("PA001");
            if (null != url && !url.isEmpty()) {
                privacy = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(privacy);
            }
        } catch (Exception e) {
            privacy = new Intent();
            privacy.setAction(Intent.ACTION_VIEW);
            String url = GbmoInterface.getServiceUrl("PA001");
            if (null != url && !url.isEmpty()) {
                privacy.setData(Uri.parse(url));
                // On Android 11 (API 30, R) and later, resolveActivity can return null for
                // installed browsers hidden by package visibility rules. So the start is still
                // tried there, and only its failure shows the browser-missing toast; older
                // versions show the toast at once.
                if (privacy.resolveActivity(getPackageManager()) != null) {
                    startActivity(privacy);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            startActivity(privacy);
                        } catch (Exception e2) {
                            Toast.makeText(this, "未找到浏览器", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "未找到浏览器", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    private void bingWechat(String olderCode) {
        // Sends the WeChat authorization code with the N1001 header. Retrofit delivers the
        // callback asynchronously, on the main thread on Android.
        final HashMap<String, String> mHeader = HttpRequest.requestHeader("N1001");
        Call<String> myGalleryFiles = RetrofitManager.getApiService().bindWechat(HttpRequest.bindWechat(olderCode), mHeader);
        myGalleryFiles.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx HTTP status is dropped silently. A successful body is XML, converted
                // to JSON and parsed into BaseBean to read the result code.
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(XmlToJson.xml2JSON(response.body()), BaseBean.class);
                    // Only a false return from showErrorNoticeWithElse counts as a successful
                    // bind.
                    if (!NetWorkErrorNotice.showErrorNoticeWithElse(MyAccountSecurityActivity.this, baseBean.getSpml().getResult().getCode(), "", "", "微信绑定失败")) {
                        ToastHelp.showToast(MyAccountSecurityActivity.this, "微信绑定成功");
                        // Setting the sign to "1" makes the next whether_open tap take the unbind
                        // branch.
                        AppMain.getGBookUser().setWechat_sign("1");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Transport failures, such as no network, show the E99999 prompt instead.
                DialogHint.showPromptDialog(MyAccountSecurityActivity.this, null, "E99999");
            }
        });
    }

    private void unBingWechat() {
        // Follows the same flow as bingWechat, with the N1003 header and no authorization code;
        // the result check uses showErrorNotice without the extra failure text.
        final HashMap<String, String> mHeader = HttpRequest.requestHeader("N1003");
        Call<String> unwechat = RetrofitManager.getApiService().unBindWechat(HttpRequest.unBindWechat(), mHeader);
        unwechat.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(XmlToJson.xml2JSON(response.body()), BaseBean.class);
                    if (!NetWorkErrorNotice.showErrorNotice(MyAccountSecurityActivity.this, baseBean.getSpml().getResult().getCode(), "", "")) {
                        ToastHelp.showToast(MyAccountSecurityActivity.this, "解绑成功");
                        // Resetting the sign to "0" sends the next whether_open tap back to WeChat
                        // authorization.
                        AppMain.getGBookUser().setWechat_sign("0");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DialogHint.showPromptDialog(MyAccountSecurityActivity.this, null, "E99999");
            }
        });
    }

    @Override
    protected boolean hasAuthorizedInfo() {
        return true;
    }
}
