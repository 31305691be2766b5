/*
 * Agreement screen that shows either the user protocol or the privacy policy in a WebView, chosen
 * by the "AgreementType" extra. Local types render the "HtmlStr" extra directly, and web types
 * load HTML from the view model by key. Three links inside the page are intercepted and open
 * LoginSplashAgreementsSubpageActivity. In web mode only a type is passed. In local mode the
 * sub-page HTML is first requested through requestAgreements, and the observer registered in
 * afterCreate forwards it together with skipType.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginsplashAgreementsBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.LoginSplashAgreementsModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;

/**
 * 条款页 Activity
 */
public class LoginSplashAgreementsActivity extends MvBaseActivity<LoginSplashAgreementsModel, ActivityLoginsplashAgreementsBinding> {

    // 用户使用协议(本地)
    public static final String TYPE_USERUSAGE_PROTOCOL_LOCAL="local_protocol";
    // 隐私政策(本地)
    public static final String TYPE_PERSONALINFO_PROTECTION_POLICY_LOCAL= "local_policy";

    // 用户使用协议（联网）
    public static final String TYPE_USERUSAGE_PROTOCOL_WEB="web_protocol";
    // 隐私政策（联网）
    public static final String TYPE_PERSONALINFO_PROTECTION_POLICY_WEB= "web_policy";

    // 隐私政策子页面
    // 个人情报收集及使用同意清单（联网）
    public static final String TYPE_PERSONAL_INFO_COLLECT_USE_LIST_WEB="PersonalInfoCollectUseListWeb";
    // 个人情报の第三者提供同意清单（联网）
    public static final String TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_WEB="PersonalInfoThirdpartySharinglistWeb";
    // 系统权限申请及使用清单（联网）
    public static final String TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_WEB="SystemPermissionApplyAndUseListWeb";

    // 个人情报收集及使用同意清单（本地）
    public static final String TYPE_PERSONAL_INFO_COLLECT_USE_LIST_LOCAL="PersonalInfoCollectUseListLocal";
    // 个人情报の第三者提供同意清单（本地）
    public static final String TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_LOCAL="PersonalInfoThirdpartySharinglistLocal";
    // 系统权限申请及使用清单（本地）
    public static final String TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_LOCAL="SystemPermissionApplyAndUseListLocal";

    /**
     * Set by the switch in afterCreate and read when a link is clicked, to choose between passing
     * only a web type and fetching the HTML first. It stays false for unknown types.
     */
    private boolean isWeb =false;
    private final MvDialogHelp dialogHelp = new MvDialogHelp();
    /**
     * Written just before each requestAgreements call so the shared observer knows which local
     * sub-page type to pass with the returned HTML.
     */
    private String skipType;
    //个人情报收集及使用同意
    private static final String privacyUrl = "http://www.brand.example/privacy";
    //个人情报の第三者提供同意
    private static final String serviceqaUrl = "http://www.brand.example/service_qa";
    //系统权限申请及使用
    private static final String lexusserviceUrl = "http://www.brand.example/service/brand_service";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginsplash_agreements;
    }

    @Override
    protected void afterCreate() {
        // The back image only closes this page.
        viewDataBind.imgLoginPrivacyBack.setOnClickListener(v -> finish());

        // Registered once for all three local sub-page requests. It always dismisses the loading
        // dialog first. Non-empty HTML opens the sub-page with "AgreementType" set to skipType and
        // "HtmlSubStr" set to the HTML. A null or empty result shows an error dialog instead.
        viewModel.getRequestAgreements().observe(this, param -> {
            if (dialogHelp != null) dialogHelp.dismissLoadDialog();
            if (param != null && !param.isEmpty()) {
                Intent intent = new Intent(LoginSplashAgreementsActivity.this, LoginSplashAgreementsSubpageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("AgreementType", skipType);
                bundle.putString("HtmlSubStr", param);
                intent.putExtras(bundle);
                startActivity(intent);
            }else {
                DialogHint.showMsgDialogOneBtn(this,null, getResources().getString(R.string.login_text_1));
            }
        });

        viewDataBind.webLoginPrivacy.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // Resets the scroll position to the top whenever new page content becomes visible.
                view.scrollTo(0,0);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //隐私政策
                if (request.getUrl().toString().equals(privacyUrl)){
                    if (isWeb){
                        //联网：  个人情报收集及使用同意
                        Intent intent = new Intent(LoginSplashAgreementsActivity.this, LoginSplashAgreementsSubpageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("AgreementType", TYPE_PERSONAL_INFO_COLLECT_USE_LIST_WEB);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        //本地：  个人情报收集及使用同意 H5接口
                        if (MvUtils.checkNetState(LoginSplashAgreementsActivity.this)){
                            dialogHelp.showLoadDialog(LoginSplashAgreementsActivity.this);
                            skipType = TYPE_PERSONAL_INFO_COLLECT_USE_LIST_LOCAL;
                            // The key sent to the view model differs from the type stored in
                            // skipType. Each branch pairs the two by hand.
                            viewModel.requestAgreements("PersonalInfoCollectUseList");
                        }else {
                            DialogHint.showMsgDialogOneBtn(LoginSplashAgreementsActivity.this, null, getResources().getString(R.string.login_text_2));
                        }
                    }
                    // Returning true keeps the WebView on the current agreement instead of loading
                    // the link target.
                    return true;
                }else if (request.getUrl().toString().equals(serviceqaUrl)){
                    //个人情报の第三者提供同意
                    if (isWeb){
                        //联网：  个人情报の第三者提供同意
                        Intent intent = new Intent(LoginSplashAgreementsActivity.this, LoginSplashAgreementsSubpageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("AgreementType", TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_WEB);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        //本地：  个人情报の第三者提供同意 H5接口
                        if (MvUtils.checkNetState(LoginSplashAgreementsActivity.this)){
                            dialogHelp.showLoadDialog(LoginSplashAgreementsActivity.this);
                            skipType = TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_LOCAL;
                            viewModel.requestAgreements("PersonalInfoThirdpartySharinglist");
                        }else {
                            DialogHint.showMsgDialogOneBtn(LoginSplashAgreementsActivity.this, null, getResources().getString(R.string.login_text_2));
                        }
                    }
                    return true;
                }else if (request.getUrl().toString().equals(lexusserviceUrl)){
                    //系统权限申请及使用
                    if (isWeb) {
                        //联网：系统权限申请及使用清单
                        Intent intent = new Intent(LoginSplashAgreementsActivity.this, LoginSplashAgreementsSubpageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("AgreementType", TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_WEB);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        //本地：系统権限申請および使用清単H5接口
                        if (MvUtils.checkNetState(LoginSplashAgreementsActivity.this)){
                            dialogHelp.showLoadDialog(LoginSplashAgreementsActivity.this);
                            skipType = TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_LOCAL;
                            // The request key here does not follow the naming of its skipType
                            // constant, so both must be kept in step when either changes.
                            viewModel.requestAgreements("SystemAuthorityDescriptionAnd");
                        }else {
                            DialogHint.showMsgDialogOneBtn(LoginSplashAgreementsActivity.this, null, getResources().getString(R.string.login_text_2));
                        }
                    }
                    return true;
                }
                // Links other than the three above are left to the default WebViewClient
                // behaviour.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras default to empty strings. An empty or unknown type matches no case,
            // so nothing is loaded and isWeb stays false.
            String agreementType = bundle.getString("AgreementType", "");
            String htmlStr = bundle.getString("HtmlStr", "");
            switch (agreementType) {
                case TYPE_USERUSAGE_PROTOCOL_LOCAL:
                    isWeb = false;
                    viewDataBind.textLoginPrivacyTitle.setText(R.string.menu_pop_me_title_privacy_agreements);
                    // The base URL is null, so the intercepted links must be absolute URLs for the
                    // string comparison above to match.
                    viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                    break;
                case TYPE_PERSONALINFO_PROTECTION_POLICY_LOCAL:
                    isWeb = false;
                    viewDataBind.textLoginPrivacyTitle.setText(R.string.menu_pop_text_privacy_agreements_title);
                    viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);
                    break;
                case TYPE_USERUSAGE_PROTOCOL_WEB:
                    isWeb = true;
                    viewDataBind.textLoginPrivacyTitle.setText(R.string.menu_pop_me_title_privacy_agreements);
                    // Each value the LiveData emits reloads the page content, and the observer is
                    // tied to this activity's lifecycle.
                    viewModel.getAgreementsData("PrivacyAgreementDescription").observe(this, s -> viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, s, "text/html", "utf-8", null));
                    break;
                case TYPE_PERSONALINFO_PROTECTION_POLICY_WEB:
                    isWeb = true;
                    viewDataBind.textLoginPrivacyTitle.setText(R.string.menu_pop_text_privacy_agreements_title);
                    // The policy uses a different content key from the protocol. Its content is
                    // where the three intercepted links appear, but both web types set isWeb to
                    // true.
                    viewModel.getAgreementsData("PrivacyDescriptionAddLink").observe(this, s -> viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, s, "text/html", "utf-8", null));
                    break;
            }
        }
    }
}
