/*
 * Shows one of three agreement detail pages: the extras choose a title string and whether the HTML
 * body comes from the caller or is fetched through the view model. The title is set at once. Local
 * content is rendered straight into the web view, while fetched content is rendered when the
 * LiveData returned by getAgreementsSubpageData emits, tied to this activity's lifecycle. The
 * close image just finishes the activity.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.os.Bundle;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityLoginsplashAgreementsSubpageBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.LoginSplashAgreementsSubpageModel;

public class LoginSplashAgreementsSubpageActivity extends MvBaseActivity<LoginSplashAgreementsSubpageModel, ActivityLoginsplashAgreementsSubpageBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_loginsplash_agreements_subpage;
    }

    /**
     * Values expected in the AgreementType extra. Each LOCAL/WEB pair shares a title string and
     * differs only in where the HTML comes from.
     */
    public static final String TYPE_PERSONAL_INFO_COLLECT_USE_LIST_LOCAL = "PersonalInfoCollectUseListLocal";
    public static final String TYPE_PERSONAL_INFO_COLLECT_USE_LIST_WEB = "PersonalInfoCollectUseListWeb";
    public static final String TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_LOCAL = "PersonalInfoThirdpartySharinglistLocal";
    public static final String TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_WEB = "PersonalInfoThirdpartySharinglistWeb";
    public static final String TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_LOCAL = "SystemPermissionApplyAndUseListLocal";
    public static final String TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_WEB = "SystemPermissionApplyAndUseListWeb";

    @Override
    protected void afterCreate() {
        viewDataBind.imgAgreementsSubpage.setOnClickListener(v -> finish());

        // When the activity is started with no extras at all, nothing below runs, so no title or
        // content is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with a default yields "" rather than null when the key is missing or null,
            // so the switch cannot throw. An empty or unknown type matches no case, and the page
            // keeps its layout defaults.
            String type = bundle.getString("AgreementType", "");
            // HtmlSubStr is read only by the LOCAL cases. The WEB cases ignore it and fetch their
            // own body.
            String html = bundle.getString("HtmlSubStr", "");
            switch (type) {
                case TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_LOCAL:
                    viewDataBind.textAgreementsSubpage.setText(R.string.text_detailed3);
                    // The base URL is null, so relative references in the HTML have nothing to
                    // resolve against. Links and resources in the passed markup need to be
                    // absolute.
                    viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                case TYPE_SYSTEM_PERMISSION_APPLY_AND_USE_LIST_WEB:
                    viewDataBind.textAgreementsSubpage.setText(R.string.text_detailed3);
                    // The fetch key is a separate literal, not the type constant. Observing with
                    // this activity as owner stops updates once it is destroyed.
                    viewModel.getAgreementsSubpageData("SystemAuthorityDescriptionAnd")
                            .observe(this, content -> viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, content, "text/html", "utf-8", null));
                    break;
                case TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_LOCAL:
                    viewDataBind.textAgreementsSubpage.setText(R.string.text_detailed2);
                    viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                case TYPE_PERSONAL_INFO_THIRD_PARTY_SHARING_LIST_WEB:
                    viewDataBind.textAgreementsSubpage.setText(R.string.text_detailed2);
                    viewModel.getAgreementsSubpageData("PersonalInfoThirdpartySharinglist")
                            .observe(this, content -> viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, content, "text/html", "utf-8", null));
                    break;
                case TYPE_PERSONAL_INFO_COLLECT_USE_LIST_LOCAL:
                    viewDataBind.textAgreementsSubpage.setText(R.string.text_detailed1);
                    viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    break;
                case TYPE_PERSONAL_INFO_COLLECT_USE_LIST_WEB:
                    viewDataBind.textAgreementsSubpage.setText(R.string.text_detailed1);
                    viewModel.getAgreementsSubpageData("PersonalInfoCollectUseList")
                            .observe(this, content -> viewDataBind.webLoginPrivacy.loadDataWithBaseURL(null, content, "text/html", "utf-8", null));
                    break;
            }
        }
    }
}
