/*
 * Runs a full-screen code scanner built on the HMS Scan Kit RemoteView. The scanner is fixed on a
 * box at the centre of the screen, takes this activity's lifecycle calls and passes the first
 * non-empty result to handleScanResult. Each result pauses the scanner, and every error dialog
 * resumes it when confirmed. A scan is accepted only when all of these hold: there is an active
 * connection, the activity was started with formVehicleHome set, the text contains the
 * package-purchase service URL without its query, and its vin and timestamp parameters have the
 * expected shape. showLoading and dismissLoading control a loading dialog.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.ActivityFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.lib.MessageHelp;
import cn.co.alridor.smartGLINKGRHome.util.Utils;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.CustomProgress;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.MessageDialog;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.UrlUtil;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanCodeActivity extends Activity implements View.OnClickListener {
    /**
     * Define the request code for dynamic permission application.
     */
    private static final int REQUEST_CODE = 0X01;

    /**
     * Default scanning box size: 240dp
     */
    final int SCAN_FRAME_SIZE = 240;

    /**
     * Define {@link RemoteView} objects
     */
    private RemoteView remoteView;

    /**
     * Read from the formVehicleHome intent extra in onCreate. When it is false, every scan ends in
     * the invalid-code dialog.
     */
    private boolean formVehicleHome;
    private boolean isGoBack;
    /**
     * Created on the first showLoading and reused after that. onDestroy dismisses it if it is
     * still showing.
     */
    private CustomProgress dialog;
    private String userCode;
    /**
     * Service URLs looked up in onCreate. Only the part of packagePurchaseUrl before its query is
     * used to recognize scanned codes.
     */
    private String packagePurchaseUrl, userProfileUrl;
    public MessageDialog messageDialog;
    /**
     * Get screen area
     */
    int mScreenWidth;
    int mScreenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        Intent intent = getIntent();
        isGoBack = intent.getBooleanExtra("isGoBack", false);
        formVehicleHome = intent.getBooleanExtra("formVehicleHome", false);
        messageDialog = new MessageDialog(this);
        // Init view style
        TextView title = findViewById(R.id.tv_title);
        String name = getResources().getString(R.string.title_scan_code);
        title.setText(name);
        RelativeLayout rel_left = findViewById(R.id.rel_left);
        rel_left.setOnClickListener(this);
        packagePurchaseUrl = GbmoInterface.getServiceUrl("G1901");
        userProfileUrl = GbmoInterface.getServiceUrl("G1908");
        // Get screen density to calculate viewfinder size
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

        // Get screen resolution to calculate viewfinder size
        mScreenWidth = getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = getResources().getDisplayMetrics().heightPixels;

        // Calculate viewfinder size
        int scanFrameSize = (int) (SCAN_FRAME_SIZE * density);
        Rect rect = new Rect();
        rect.left = mScreenWidth / 2 - scanFrameSize / 2;
        rect.right = mScreenWidth / 2 + scanFrameSize / 2;
        rect.top = mScreenHeight / 2 - scanFrameSize / 2;
        rect.bottom = mScreenHeight / 2 + scanFrameSize / 2;

        //Initialize the RemoteView instance, configure the parameters during initialization, and implement the onCreate() lifecycle method of RemoteView.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(rect).setFormat(HmsScan.ALL_SCAN_TYPE).build();

        // Each tap calls switchLight once, whatever getLightStatus reports, so every tap flips the
        // torch.
        TextView flashlightToggle = findViewById(R.id.ivFlashlight);
        flashlightToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (remoteView.getLightStatus()) {
                    remoteView.switchLight();

                } else {
                    remoteView.switchLight();
                }
            }
        });

        // Set the result callback.
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                //Verify the response result.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    // Only the first result is used, and only when the array, that entry and its
                    // original value are all non-empty.
                    handleScanResult(result[0]);
                }
            }
        });

        // Reference lifecycle method
        remoteView.onCreate(savedInstanceState);

        FrameLayout frameLayout = findViewById(R.id.rim);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Add the view to the layout
        frameLayout.addView(remoteView, params);


    }

    /**
     * Pausing first stops more results from arriving while a dialog is open. Every dialog path
     * resumes scanning from its confirm button.
     */
    private void handleScanResult(HmsScan scan) {
        remoteView.onPause();
        if (!isWebConnect()) {
            messageDialog.showDialog(MessageHelp.getMsgContent("E99999"), new MessageDialog.DialogListener() {
                @Override
                public void confirmButton() {
                    remoteView.onResume();
                }
            });
        } else {
            String content = scan.getOriginalValue();
            String urlHead = "";
            boolean urlFlag = false;
            try {
                // If packagePurchaseUrl is null, split throws and urlFlag stays false, so the scan
                // falls through to the invalid-code dialog.
                urlHead = packagePurchaseUrl.split("\\?")[0];
                urlFlag = true;
            } catch (Exception e) {
                urlHead = "";
            }
            // For a service URL of the form base?query, only base has to appear somewhere in the
            // scanned text, and only when the screen was opened from the vehicle home.
            if (urlFlag && content.contains(urlHead) && formVehicleHome) {
                Map<String, String> params = UrlUtil.parse(content).params;
                if (params != null) {
                    String vinData = params.get("vin");
                    String timestampData = params.get("timestamp");
                    // A vin must be exactly 17 characters and a timestamp exactly 13 digits. For
                    // example, 0123456789012 passes, while a 12-digit value or one with letters
                    // shows the invalid-code dialog. A missing parameter fails the same way.
                    if (vinData == null || vinData.length() != 17 || timestampData == null || timestampData.length() != 13 || !isNumeric(timestampData)) {
                        messageDialog.showDialog(MessageHelp.getMsgContent("1G1012"), new MessageDialog.DialogListener() {
                            @Override
                            public void confirmButton() {
                                remoteView.onResume();
                            }
                        });
                    }
                } else {
                    messageDialog.showDialog(MessageHelp.getMsgContent("1G1012"), new MessageDialog.DialogListener() {
                        @Override
                        public void confirmButton() {
                            remoteView.onResume();
                        }
                    });
                }
            } else {
                messageDialog.showDialog(MessageHelp.getMsgContent("1G1012"), new MessageDialog.DialogListener() {
                    @Override
                    public void confirmButton() {
                        remoteView.onResume();
                    }
                });
            }
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reference lifecycle method
        remoteView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // RemoteView depends on these forwarded calls, so each activity lifecycle step is passed
        // on to the scanner.
        remoteView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reference lifecycle method
        remoteView.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed here, before the activity is destroyed, so its window
        // does not outlive the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Clicks are handled only when Utils.isClickAllowed500Ms() returns true. The back area
        // then closes the screen.
        if (Utils.isClickAllowed500Ms()) {
            switch (v.getId()) {
                case R.id.rel_left: {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void gotoNextForm(FormItem nextFormParams) {
        // ActivityFactory builds a bundle from the form item and then starts the next screen from
        // this activity with that bundle.
        Bundle bd = ActivityFactory.getInstance().prepareNextFormParams(nextFormParams);
        ActivityFactory.getInstance().gotoNextForm(this, bd, true, false);

    }

    public boolean isNumeric(String str) {
        // matches() requires the whole string to be digits 0-9. handleScanResult pairs this with a
        // 13-character length check.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public void showLoading() {
        // Skipped once the activity is finishing, so no dialog is attached to a closing window.
        if (!activityIsAlive()) {
            return;
        }
        // CustomProgress.show already displays the new dialog. The isShowing check below shows it
        // again after an earlier dismissLoading.
        if (dialog == null) {
            dialog = CustomProgress.show(ScanCodeActivity.this);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissLoading() {
        if (!activityIsAlive()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Alive here means only that the activity is not finishing. It does not check whether the
     * activity has been destroyed.
     */
    protected boolean activityIsAlive() {
        return !isFinishing();
    }

    public boolean isWebConnect() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is false. Otherwise it reports whether that network is
        // connected.
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            return activeNetworkInfo.isConnected();
        }
        return false;
    }

}
