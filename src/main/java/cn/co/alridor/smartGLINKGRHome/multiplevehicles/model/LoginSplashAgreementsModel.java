/*
 * Supplies agreement text for the login and splash screens, fetched by text type over two routes.
 * getAgreementsData sends an XML request with service key E6010 through AfterMvAsyncTaskManager
 * and answers on a new LiveData per call via a main-looper Handler. requestAgreements instead uses
 * Retrofit and posts into the single agreementLiveData that getRequestAgreements returns. Both
 * pass the description through Utility.decode before posting.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.model;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.MutableLiveData;

import cn.co.alridor.smartGLINKGRHome.multiplevehicles.MvBaseViewModel;
import cn.co.alridor.smartGLINKGRHome.net.ToolBoxConnector;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.util.Utility;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.GetExplainInfoBean;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.HttpRequest;
import cn.co.alridor.smartGLINKGRHome.vehicle.http.RetrofitManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginSplashAgreementsModel extends MvBaseViewModel {

    /**
     * Shared by every requestAgreements call and read through getRequestAgreements; each reply
     * replaces the previous text.
     */
    private final MutableLiveData<String> agreementLiveData = new MutableLiveData<>();


    public LoginSplashAgreementsModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public MutableLiveData<String> getAgreementsData(String textType) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // The handler runs on the main looper; only messages with what 0 are handled, and msg.obj
        // is taken as the raw reply string.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    String result = (String) msg.obj;
                    StringBuilder description = new StringBuilder();
                    // The connector returns the result code and appends the description text to
                    // the builder passed in.
                    String resultCode = ToolBoxConnector.getInstance().receiveGetCommonQuestionText(result, description);
                    // "0E6000" is the success code; a successful reply with an empty description
                    // posts nothing, so observers receive no value.
                    if (resultCode.equals("0E6000")) {
                        if (!description.toString().equals("")) {
                            String content = Utility.decode(description.toString());
                            liveData.postValue(content);
                        }
                    } else {
                        // 取得失败时, 仅以下3个类型返回空内容
                        if ("PersonalInfoCollectUseList".equals(textType)
                                || "PersonalInfoThirdpartySharinglist".equals(textType)
                                || "SystemAuthorityDescriptionAnd".equals(textType)) {
                            liveData.postValue("");
                        }
                    }
                }
            }
        };
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<SPML>" +
                "<COMMON></COMMON>" +
                "<TEXT_TYPE>" + textType + "</TEXT_TYPE>" +
                "</SPML>";
        AfterMvAsyncTaskManager asyncTaskManager = new AfterMvAsyncTaskManager(getApplication().getApplicationContext(),
                "E6010", handler, body);
        // liveData is returned before any reply and is filled only when the handler receives a
        // message.
        asyncTaskManager.execute(new String[0]);
        return liveData;
    }

    public MutableLiveData<String> getRequestAgreements() {
        return agreementLiveData;
    }

    public void requestAgreements(String textType) {
        // Builds the same E6010 text request through HttpRequest and runs it asynchronously with
        // enqueue; every outcome posts a value.
        Call<GetExplainInfoBean> commonQuestion = RetrofitManager.getApiService().getFirstLoginAgreements(HttpRequest.getFirstLoginAgreementsInfo(textType), HttpRequest.requestFirstLoginAgreementsHeader("E6010"));
        commonQuestion.enqueue(new Callback<GetExplainInfoBean>() {
            @Override
            public void onResponse(Call<GetExplainInfoBean> call, Response<GetExplainInfoBean> response) {
                // A successful reply with a non-empty description posts the decoded text; an empty
                // description, an unsuccessful status, a missing body or a network failure all
                // post "".
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getDescription()!=null && !"".equals(response.body().getDescription())) {
                        String content = Utility.decode(response.body().getDescription());
                        agreementLiveData.postValue(content);
                    } else {
                        agreementLiveData.postValue("");
                    }
                    return;
                }
                agreementLiveData.postValue("");
            }

            @Override
            public void onFailure(Call<GetExplainInfoBean> call, Throwable t) {
                agreementLiveData.postValue("");
            }
        });
    }
}
