/*
 * Hosts the key-share list screen: one ViewPager page per tab from the view model, each a
 * ShareListFragment bound to that tab's key status, plus a menu popup for switching vehicles. The
 * selected VIN lives in the static mVin, which the fragments read when they build requests. A new
 * choice is broadcast through the static vehicleLiveData, which each fragment observes in order to
 * reload. initData reads the starting VIN from the "dk_vinNo" extra before the fragments are
 * created, so their first requests carry it.
 */
package com.quariria.dk.activity.share;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityShareListLayoutBinding;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;

import java.util.ArrayList;
import java.util.List;

public class QuaririaDkShareListActivity extends DKPluginBaseActivity<ActivityShareListLayoutBinding, ShareListViewModel> {
    private List<Fragment> fragments;
    /**
     * Static so every ShareListFragment can read the current VIN without a reference to this
     * activity; it is overwritten whenever a vehicle is picked in the popup.
     */
    public static String mVin;
    /**
     * Shared by all pages: posting a VIN here makes each observing fragment reload its first page
     * for that vehicle.
     */
    public static MutableLiveData<String> vehicleLiveData = new MutableLiveData<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_list_layout;
    }

    public void initObservable() {
    }

    public void initData() {
        viewModel.setTitle(getString(R.string.title_key_share_list));
        viewModel.setMenuText(getString(R.string.menu_switch_vehicle));
        mVin = getIntent().getStringExtra("dk_vinNo");
        viewModel.requestVehicles();
        initFragment();
    }

    /**
     * The fragments list is used only for its size in MyPagerAdapter.getCount, while getItem
     * builds pages fresh, so both must come from the same viewModel.getTabs() result.
     */
    private void initFragment() {
        fragments = new ArrayList<>();
        List<TabBean> tabs = viewModel.getTabs();
        for (TabBean bean : tabs) {
            fragments.add(ShareListFragment.getInstance(bean.getKeyStatus()));
        }
        dataBinding.fragmentViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        initTabLayout();
    }

    private void initTabLayout() {
        dataBinding.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.dk_plugin_tab_color));
        dataBinding.tabLayout.setTabTextColors(ContextCompat.getColor(this,R.color.color_1a1a1a), ContextCompat.getColor(this,R.color.dk_plugin_tab_color));
        List<TabBean> tabs = viewModel.getTabs();
        for (TabBean bean : tabs) {
            TabLayout.Tab tab = dataBinding.tabLayout.newTab().setText(bean.getTitle());
            tab.setTag(bean.getKeyStatus());
            dataBinding.tabLayout.addTab(tab);
        }
        // The adapter is set in initFragment before this call, so the tab layout can link its tabs
        // to the pager's pages.
        dataBinding.tabLayout.setupWithViewPager(dataBinding.fragmentViewPager);
        dataBinding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        dataBinding.fragmentViewPager.setCurrentItem(0);
    }

    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page is resumed, so only that fragment's
            // onResume runs its reload.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        /**
         * Creates a new fragment for the tab's key status each time the pager asks for the page.
         */
        public Fragment getItem(int i) {
            List<TabBean> tabs = viewModel.getTabs();
            return ShareListFragment.getInstance(tabs.get(i).getKeyStatus());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            List<TabBean> tabs = viewModel.getTabs();
            return tabs.get(position).getTitle();
        }

        public int getCount() {
            return fragments.size();
        }
    }

    PopupWindow mMenuPop;

    @Override
    public void menuClick(View view) {
        super.menuClick(view);
        showPop();
    }

    /**
     * The popup and its rows are built once, on first open, from the vehicles known at that
     * moment; later opens reuse it, and a tap while it is showing does nothing.
     */
    private void showPop() {
        if (mMenuPop == null) {
            View contentView = View.inflate(this, R.layout.pop_vehicles_menu, null);
            mMenuPop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mMenuPop.setOutsideTouchable(true);
            LinearLayout vehicles = contentView.findViewById(R.id.vehicleLayout);
            for (VehicleBean bean : viewModel.getVehicles()) {
                vehicles.addView(getVehicleView(bean));
            }
        }
        if (mMenuPop.isShowing()) {
            return;
        }
        mMenuPop.showAsDropDown(dataBinding.rootView, 80, getResources().getDimensionPixelSize(R.dimen.title_bar_height) - 15);
    }

    /**
     * Shows the plate number, or when it is empty a masked VIN: first six characters, five
     * asterisks, last four, so a 17-character VIN becomes 15 characters. The VIN must have at
     * least six characters or substring throws.
     */
    private View getVehicleView(VehicleBean bean) {
        TextView textView = new TextView(this);
        textView.setTextSize(12);
        textView.setTextColor(-1);
        String plateNo = bean.getPlateNo();
        if (QuaririaPluginTextUtils.isEmpty(plateNo)) {
            String vinNo = bean.getVinNo();
            String pre = vinNo.substring(0, 6);
            String sub = vinNo.substring(vinNo.length() - 4);
            plateNo = pre + "*****" + sub;
        }
        textView.setText(plateNo);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QuaririaPluginDeviceUtils.dip2px(this, 30));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(lp);
        // The static VIN is updated before posting, so fragments that reload on the posted value
        // build their requests for the new vehicle.
        textView.setOnClickListener(v -> {
            mVin = bean.getVinNo();
            vehicleLiveData.postValue(mVin);
            mMenuPop.dismiss();
        });
        return textView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
