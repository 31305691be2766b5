/*
 * Shows a swipeable image guide built from a list bean passed in the launching Intent, and records
 * when the user leaves it through a skip control. afterCreate wires the click listener, the Glide
 * options and a page listener, then passes the Intent extra to initGuideList, which fills the
 * banner with the entries' URLs. The page listener reads bannerList, which only initGuideList
 * sets. Skipping saves the app version in preferences, returns result code 1 and finishes, and a
 * missing or empty list returns the same code without showing anything.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ActivityVehicleGuideBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.VehicleGuideListBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.VehicleGuideUrlBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.model.VehicleGuideModel;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VehicleGuideActivity extends MvBaseActivity<VehicleGuideModel, ActivityVehicleGuideBinding> implements View.OnClickListener {
    /**
     * Guide entries from the Intent, set only when the list is non-empty; the page listener
     * compares page indices against its size.
     */
    private List<VehicleGuideUrlBean> bannerList;
    /**
     * Glide options shared by every banner page: memory caching stays on and
     * DiskCacheStrategy.DATA keeps the downloaded source data on disk, so revisited pages need not
     * download again.
     */
    private RequestOptions options;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_vehicle_guide_skip:
            case R.id.img_vehicle_guide_skip:
                // Both skip controls end the guide the same way: mode 0 is private preferences,
                // nullSafe guards a null version before it is stored as "VehicleGuide", and apply
                // writes asynchronously before result 1 is returned.
                SharedPreferences sp = getSharedPreferences("skb_guide", 0);
                String guideVersion = MvUtils.nullSafe(AppMain.getVersion());
                sp.edit().putString("VehicleGuide", guideVersion).apply();
                setResult(1, new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void afterCreate() {
        viewDataBind.setOnClickListener(this);
        options = new RequestOptions();
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.DATA);
        // Auto-looping is off, so a swipe is needed to reach the last page that shows the image
        // skip control.
        viewDataBind.bannerVehicleGuide.isAutoLoop(false);
        viewDataBind.bannerVehicleGuide.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the last page shows the image skip control and hides the text one; e.g.
                // with 3 entries, page index 2 shows the image and indices 0 and 1 show the text.
                if (i == bannerList.size() - 1) {
                    viewDataBind.imgVehicleGuideSkip.setVisibility(View.VISIBLE);
                    viewDataBind.tvVehicleGuideSkip.setVisibility(View.GONE);
                } else {
                    viewDataBind.imgVehicleGuideSkip.setVisibility(View.GONE);
                    viewDataBind.tvVehicleGuideSkip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The extra is checked with instanceof, so a missing or differently typed extra skips
        // initGuideList, and the activity stays open with nothing loaded.
        Serializable mvGuideData = getIntent().getSerializableExtra("guideData");
        if (mvGuideData instanceof VehicleGuideListBean) {
            initGuideList((VehicleGuideListBean) mvGuideData);
        }
    }

    private void initGuideList(VehicleGuideListBean mvGuideData) {
        // Null bean, null list or empty list closes the guide at once with the same result code a
        // skip gives, but without saving the version.
        if (mvGuideData == null || mvGuideData.getUrlList() == null || mvGuideData.getUrlList().size() <= 0) {
            setResult(1, new Intent());
            finish();
        } else {
            bannerList = mvGuideData.getUrlList();
            // Copies each entry's URL in list order, so banner position i shows bannerList entry
            // i.
            List<String> urlList = new ArrayList<>();
            for (int i = 0; i < bannerList.size(); i++) {
                urlList.add(bannerList.get(i).getUrl());
            }
            // The false argument is the banner's infinite-loop flag, keeping positions equal to
            // list indices for onPageSelected.
            viewDataBind.bannerVehicleGuide.setAdapter(new BannerImageAdapter<String>(urlList) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    // Each page loads its URL through the shared options; nullSafe guards a null
                    // URL before it reaches Glide.
                    Glide.with(holder.itemView)
                            .load(MvUtils.nullSafe(data))
                            .apply(options)
                            .into(holder.imageView);
                }
            }, false).setIndicator(new CircleIndicator(this));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vehicle_guide;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the back key does not close the guide and the
        // version is only saved through a skip control.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
