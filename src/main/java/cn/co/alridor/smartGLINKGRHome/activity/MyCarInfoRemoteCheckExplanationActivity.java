/*
 * Shows the remote-check explanation screen by fetching its text once and listing it. The request
 * goes through AsyncTaskManager, and a main-looper handler parses the reply with ToolBoxConnector
 * into GroupUser entries, which a UserTextAdapter binds to the list. resetControls looks up the
 * list and back views that the handler and onClick rely on. An unexpected result code shows an
 * error dialog that closes the screen. A cancelled or out-of-service task closes it directly, as
 * does the back image.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.UserTextAdapter;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.ToolBoxConnector;
import cn.co.alridor.smartGLINKGRHome.util.GroupUser;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

import java.util.ArrayList;

/******************************************************************************
 * Description  リモートチェック画面
 ******************************************************************************/
public class MyCarInfoRemoteCheckExplanationActivity extends BaseFormActivity {

    private TextView descriptionTextView = null;

    /**
     * Receives the parsed entries. It must already be looked up when the handler's success branch
     * runs, because it is used without a null check.
     */
    private ListView lexus_user_info_list;

    private UserTextAdapter adapter;

    private ImageView page_back;

    /**
     * 画面初期化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation with saved state, neither the contract lookup nor the request is repeated,
        // so both happen only on the first creation.
        if (savedInstanceState != null)
            return;

        // 契約情報の取得
        if (contractStatus == null || contractStatus.equals("")) {
            // contractStatus is inherited and is only filled from AppMain when it has no value
            // yet.
            contractStatus = AppMain.getContractForm();
        }

        // リモートチェックの説明
        GetRemoteInfoDescription();

    }

    /**
     * 各コントロールの設定
     */
    @Override
    protected void resetControls() {
        super.resetControls();
        descriptionTextView = (TextView) findViewById(R.id.TextViewDescription);
        lexus_user_info_list = (ListView) findViewById(R.id.lexus_user_info_list);
        // The description view is hidden only when the layout has it, while page_back is used
        // without a check, so the layout must contain page_back.
        if (descriptionTextView != null) {
            descriptionTextView.setVisibility(View.INVISIBLE);
        }
        page_back = (ImageView) findViewById(R.id.page_back);

        page_back.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        descriptionTextView = null;
    }

    /**
     * リモートチェックの説明取得.
     */
    private void GetRemoteInfoDescription() {
        // Bound to the main looper so that the list and the dialogs are touched on the UI thread.
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        StringBuilder code = new StringBuilder();
                        // Parses the raw response in msg.obj, returns its result code and appends
                        // the payload text to code.
                        String result = ToolBoxConnector.getInstance().receiveGetCommonQuestionText((String) msg.obj, code);
                        // Only "010000" fills the list; any other code goes to the error dialog.
                        if (result.equals("010000")) {
                            String SrtBuilder = (code.toString());
                            if (SrtBuilder != null) {
                                // An empty payload leaves the list unchanged and shows no error.
                                if (!SrtBuilder.equals("")) {
                                    // The payload is decoded first; receiveSetTextUser then splits
                                    // the decoded text into lsgroupUser.
                                    String ResultBuilder = Utility.decode(SrtBuilder);
                                    ArrayList<GroupUser> lsgroupUser = new ArrayList<>();
                                    ToolBoxConnector.getInstance().receiveSetTextUser(ResultBuilder, lsgroupUser);
                                    // Each successful reply replaces the adapter with a new one,
                                    // passing 2 unchanged.
                                    adapter = new UserTextAdapter(MyCarInfoRemoteCheckExplanationActivity.this, 2);
                                    adapter.setList(lsgroupUser);
                                    lexus_user_info_list.setAdapter(adapter);
                                }
                            }
                        } else {
                            handleError(R.string.dlg_msg_error_default);
                        }
                        break;

                    // Both outcomes close the screen without a dialog; other message codes are
                    // ignored.
                    case AsyncTaskManager.TASK_CANCELED:
                    case AsyncTaskManager.TASK_OUT_OF_SERVICE:
                        finish();
                        break;
                }
            }
        };

        // リモートチェックの説明取得
        AsyncTaskManager manager = new AsyncTaskManager(MyCarInfoRemoteCheckExplanationActivity.this, "10008", h);
        // Starts request "10008"; its outcome comes back through h.
        manager.execute();
    }

    /**
     * エラー処理
     *
     * @param resid
     */
    private void handleError(int resid) {
        // Closes the screen on any message the dialog sends back.
        Handler callback = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                finish();
            }
        };
        // ダイアログ、エラーの表示
        DialogFactory.show(MyCarInfoRemoteCheckExplanationActivity.this, DialogFactory.DialogType.ERROR, resid, callback);
    }

    /**
     * 「戻る」を押す
     */
    @Override
    public void onClick(View v) {
        // Only the back image is handled; clicks on other views do nothing.
        if (v.getId() == R.id.page_back) {
            finish();
        }

    }
}
