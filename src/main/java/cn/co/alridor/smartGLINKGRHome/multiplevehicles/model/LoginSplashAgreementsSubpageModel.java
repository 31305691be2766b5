/*
 * A view model that fetches the text of one agreement sub-page by its type name. It builds an XML
 * request, runs it as the "E6010" task through AfterMvAsyncTaskManager, and hands that task a
 * Handler bound to the main looper. The Handler parses the reply and decodes the text. The result
 * goes out on a LiveData made fresh for each call.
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

public class LoginSplashAgreementsSubpageModel extends MvBaseViewModel {

    public LoginSplashAgreementsSubpageModel(Application application) {
        super(application);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    /**
     * 获取协议子页面信息
     */
    public MutableLiveData<String> getAgreementsSubpageData (String txtName) {
        // A new LiveData per call, so each caller observes only the reply to its own request; it
        // may never get a value if the reply fails the checks below.
        MutableLiveData<String> liveData = new MutableLiveData<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only messages with what equal to 0 are handled; any other message leaves the
                // LiveData unset.
                if (msg.what == 0) {
                    StringBuilder result = new StringBuilder();
                    String jsonStr = (String) msg.obj;
                    // The connector fills result from the reply string and returns a status code;
                    // only "0E6000" is treated as success.
                    if (ToolBoxConnector.getInstance().receiveGetCommonQuestionText(jsonStr, result).equals("0E6000")) {
                        // Even on success, an empty result posts nothing.
                        if (!result.toString().equals("")) {
                            String temp = Utility.decode(result.toString());
                            liveData.postValue(temp);
                        }
                    }else{
                        // On any other code, only these three text types get an empty string, so
                        // their observers still receive a value; other types get nothing.
                        if ("PersonalInfoCollectUseList".equals(txtName) ||
                                "PersonalInfoThirdpartySharinglist".equals(txtName) ||
                                "SystemAuthorityDescriptionAnd".equals(txtName)){
                            liveData.postValue("");
                        }
                    }
                }
            }
        };

        // txtName goes into TEXT_TYPE exactly as passed, next to an empty COMMON element.
        String params = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                "<SPML><COMMON></COMMON>"+
                "<TEXT_TYPE>"+ txtName + "</TEXT_TYPE>" +
                "</SPML>";

        AfterMvAsyncTaskManager before_task = new AfterMvAsyncTaskManager(getApplication().getApplicationContext(), "E6010", handler, params);
        before_task.execute();

        // The task runs asynchronously, so this returns before any value is posted.
        return liveData;
    }
}
