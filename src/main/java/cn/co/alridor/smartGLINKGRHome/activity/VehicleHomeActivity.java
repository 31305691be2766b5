/*
 * Hosts the vehicle tab: on first creation it marks the MyGR tab active, attaches the tab bar and
 * adds one fragment chosen by user identity, the authorized 24-hour fragment for identity "3" and
 * the main vehicle fragment for all others. Back uses ClickBackBtnHelp for a press-twice-to-exit
 * flow.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.TabBarHelper;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.ClickBackBtnHelp;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.VehicleHomeFragment;
import cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.granted.VehicleHomeAuthorized24Fragment;

/**
 * <pre>
 *     desc   : 车辆模块的顶级容器
 * </pre>
 */
public class VehicleHomeActivity
        extends
        BaseFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On restore it skips the tab bar setup and the add, since the FragmentManager restores
        // the fragment it already holds and adding again would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }

        TabBarHelper.INSTANCE.setActiveTab(TabBarHelper.AppTab.MyGR);
        TabBarHelper.INSTANCE.setTabMenuBar((ViewGroup) findViewById(R.id.RelativeLayoutForm),this);

        if (!"3".equals(AppMain.getGBookUser().getUserIdentity())){
            //主卡用户
            VehicleHomeFragment vehicleHomeFragment =new VehicleHomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_vehicle_home,vehicleHomeFragment).commit();
        }else {
            //副卡用户-24小时护卫卡
            VehicleHomeAuthorized24Fragment vehicleHomeAuthorized24Fragment =new VehicleHomeAuthorized24Fragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_vehicle_home,vehicleHomeAuthorized24Fragment).commit();

        }

    }


    @Override
    protected void resetControls() {
        super.resetControls();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // When isContinueClick is true the press only records its time, shows the exit prompt and
        // decrements clickNumMenuListPage; otherwise closeActivities runs. Back is consumed in
        // both cases.
        if (ClickBackBtnHelp.isContinueClick()){
        ClickBackBtnHelp.setLastClickBackTime();
        Toast.makeText(this,"再次返回退出APP",Toast.LENGTH_LONG).show();
        AppMain.getInstance().clickNumMenuListPage = AppMain.getInstance().clickNumMenuListPage-1;
        }else {
            closeActivities();
        }
        return true;
    }
}
