/*
 * Shows the installed version and, when the update version compares greater, a tappable update
 * link that moves to the "version-up-link" form. A filing-info link opens the "ICPSEARCHURL"
 * service URL in a browser, retrying through an explicit resolve check if the first launch throws.
 * On restore from saved state all view setup and listeners are skipped.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Utility;

public class VersionInformationActivity
        extends
        BaseFormActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here leaves every view below without text or listeners after a restore.
        if (savedInstanceState != null) {
            return;
        }

        ImageView page_back = (ImageView) findViewById(R.id.page_back);
        TextView tv_update_version = (TextView) findViewById(R.id.update_version);
        TextView tv_current_version = (TextView) findViewById(R.id.current_version);
        String version_up = AppMain.getUpdateVersion();
        String current = AppMain.getVersion();

        tv_update_version.setText("立即更新" + version_up);
        tv_current_version.setText("当前版本     " + current);
        // Only a positive result for (update, current) shows the link; zero or negative hides it
        // while its text is still set.
        int result = Utility.compareTo(AppMain.getUpdateVersion(),AppMain.getVersion());
        if (result > 0) {
            tv_update_version.setVisibility(View.VISIBLE);
        } else {
            tv_update_version.setVisibility(View.GONE);
        }

        tv_update_version.setOnClickListener(this);
        page_back.setOnClickListener(this);
        //查看备案信息
        TextView text_beian = (TextView) findViewById(R.id.tv_version_beian);
        text_beian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBeianUrl();
            }
        });
    }

    /**
     * 备案信息跳转
     */
    private void openBeianUrl() {
        // 跳转查看备案信息
        try {
            // A null or empty URL opens nothing and shows no message.
            String url = GbmoInterface.getServiceUrl("ICPSEARCHURL");
            if(url != null && !url.equals("")){
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (Exception e){
            // 启动失败时，先查找可处理该Intent的应用再启动
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            String url = GbmoInterface.getServiceUrl("ICPSEARCHURL");
            if(url != null && !url.equals("")){
                intent.setData(Uri.parse(url));
                // From Android R on, package visibility can make resolveActivity return null while
                // a browser exists, so that branch still tries to launch and shows the toast only
                // if it fails.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            startActivity(intent);
                        } catch (Exception e1) {
                            Toast.makeText(this,"未找到浏览器",Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this,"未找到浏览器",Toast.LENGTH_SHORT).show();
                    }

                }
            }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_back:
                finish();
                break;
            case R.id.update_version:
                // The update link goes through the form navigation of the base class, not a direct
                // intent.
                gotoNextForm(new FormItem("version-up-link"));
                break;
        }
    }

}
