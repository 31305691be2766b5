/*
 * Shows a list of update links fetched from the server, or a panel of link buttons when that list
 * is empty. onCreate reads the bundle passed in by the caller, inflates the layout it names, wires
 * the back button and a vertical RecyclerView, then calls getUplinkInfo. getUplinkInfo runs
 * request "F6001" in the background and handles the reply on the main thread through a Handler.
 * Tapping a list row or a link button opens its URL with ACTION_VIEW, and onClick finishes the
 * activity after every click.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.adapter.UpLinkAdapter;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvDialogHelp;
import cn.co.alridor.smartGLINKGRHome.net.HttpConnector;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.aftermv.AfterMvConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.UpLinkBean;

import java.util.ArrayList;

public class VersionUpLinkActivity extends Activity implements View.OnClickListener {

    protected Bundle formParams = null;       // メニュー選択時のパラメータを退避しておく領域
    protected ArrayList<FormItem> formData = null;
    private RecyclerView uplinkRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated from saved state, it restarts at LoginSplashActivity in a
        // cleared task instead of rebuilding this screen. If startActivity throws, the exception
        // is printed and the normal setup below still runs.
        if (savedInstanceState != null) {
            try {
                Intent intent = new Intent(this, LoginSplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                return;
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        // The extras must hold a "formParams" bundle with an int "resId" layout; if either is
        // missing, the lines below throw.
        Intent intent = getIntent();
        Bundle mainmenu = intent.getExtras();
        // 選択されたメニューに関する情報を退避する
        formParams = mainmenu.getBundle("formParams");
        // 押されたボタンの表示項目の情報を退避する
        formData = (ArrayList<FormItem>) mainmenu.getSerializable("formData");
        // 画面構成の読み込み
        setContentView(formParams.getInt("resId"));
        // ヘッダタイトルの表示
        String formTitle = formParams.getString("formTitle");
        // A missing title becomes "" so the header shows nothing rather than a null title.
        if (formTitle == null) formTitle = "";
        setTitle(formTitle);

        ImageView image =(ImageView) findViewById(R.id.page_back);
        image.setOnClickListener(this);

        uplinkRecycler = findViewById(R.id.recycler_uplink);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        uplinkRecycler.setLayoutManager(layoutManager);
        getUplinkInfo();

    }

    /**
     * 获取更新列表数据
     */
    private void getUplinkInfo() {

        MvDialogHelp dialogHelp = new MvDialogHelp();
        dialogHelp.showLoadDialog(VersionUpLinkActivity.this);

        // The Handler is bound to the main looper so views are only touched on the UI thread. The
        // loading dialog is dismissed on every outcome, and any result other than TASK_OK closes
        // the screen with no message.
        Handler uicallback = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                dialogHelp.dismissLoadDialog();
                if (msg.what != AfterMvAsyncTaskManager.TASK_OK) {
                    finish();
                    return;
                }
                UpLinkBean bean = new UpLinkBean();
                // receiverUplinkInfo fills bean from the response text and returns a code, of
                // which only "0F6000" counts as success. Any other non-empty code is shown in a
                // blue-button dialog, and a null or empty code falls back to "E99999".
                String responsCode = AfterMvConnector.getInstance().receiverUplinkInfo(msg.obj.toString(),bean);
                if ("0F6000".equals(responsCode)){
                    // A null or empty list switches to the button panel instead of leaving an
                    // empty RecyclerView.
                    if (bean.getList() == null || bean.getList().size() <=0){
                        showPreviewView();
                    }else {
                        // The adapter passes back the URL of the tapped row, which is opened in an
                        // external viewer.
                        UpLinkAdapter adapter = new UpLinkAdapter(VersionUpLinkActivity.this,bean.getList(), new UpLinkAdapter.UplinktItemListener() {
                            @Override
                            public void onItemListener(String upLinkUrl) {
                                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(upLinkUrl));
                                startActivity(intent);
                            }
                        });
                        uplinkRecycler.setAdapter(adapter);
                    }
                }else {
                    if (responsCode != null && !"".equals(responsCode)){
                        DialogHint.showPromptDialogBlueBtn(VersionUpLinkActivity.this, null, responsCode);
                    }else {
                        DialogHint.showPromptDialog(VersionUpLinkActivity.this, null, "E99999");
                    }
                }
            }
        };

        // The request carries the id "F6001" and a body with an empty COMMON element. execute
        // starts it asynchronously, so onCreate returns before the list is filled.
        AfterMvAsyncTaskManager task = new AfterMvAsyncTaskManager(this,"F6001", uicallback,
                "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><SPML><COMMON></COMMON></SPML>");
        task.execute();
    }

    /**
     * 显示预览View
     */
    private void showPreviewView() {
        // Hides the list and shows linear_uplink_btns. Only ButtonLink1 is given this activity as
        // its click listener here.
        uplinkRecycler.setVisibility(View.GONE);
        LinearLayout ll_uplink_btns = (LinearLayout) findViewById(R.id.linear_uplink_btns);
        ll_uplink_btns.setVisibility(View.VISIBLE);
        findViewById(R.id.ButtonLink1).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each link button first takes the service URL for its code from HttpConnector, then swaps
        // in the matching AppMain URL when that one is non-null and non-empty. For example,
        // ButtonLink1 uses LEXUS_CLUB_URL if it is set, or else the URL for "05011"; page_back
        // leaves url null.
        String url = null;
        if (v.getId() ==  R.id.ButtonLink1) {
            url = HttpConnector.getInstance().getServiceUrl("05011");
            if(AppMain.LEXUS_CLUB_URL!=null && !AppMain.LEXUS_CLUB_URL.equals(""))
                url = AppMain.LEXUS_CLUB_URL;
        } else if (v.getId() == R.id.ButtonLink5) {
            url = HttpConnector.getInstance().getServiceUrl("05013");
            if(AppMain.SHOUJI360_URL!=null && !AppMain.SHOUJI360_URL.equals(""))
                url = AppMain.SHOUJI360_URL;
        } else if (v.getId() == R.id.ButtonLink6) {
            url = HttpConnector.getInstance().getServiceUrl("05014");
            if(AppMain.TENCENT_URL!=null && !AppMain.TENCENT_URL.equals(""))
                url = AppMain.TENCENT_URL;
        } else if (v.getId() == R.id.ButtonLink7) {
            url = HttpConnector.getInstance().getServiceUrl("05015");
            if(AppMain.BAIDU_URL!=null && !AppMain.BAIDU_URL.equals(""))
                url = AppMain.BAIDU_URL;
        } else if (v.getId() == R.id.ButtonLink8) {
            url = HttpConnector.getInstance().getServiceUrl("05016");
            if(AppMain.MI_URL!=null && !AppMain.MI_URL.equals(""))
                url = AppMain.MI_URL;
        } else if (v.getId() == R.id.page_back) {
            finish();
        }

        // A null or empty URL starts nothing, and the screen still closes below.
        if (url != null && !url.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }

        // 自立起動を許可する
        AppMain.setTerminateEnabled(true);
        // Any click that reaches this point closes the screen, after setTerminateEnabled(true) has
        // been called.
        finish();
    }
}
