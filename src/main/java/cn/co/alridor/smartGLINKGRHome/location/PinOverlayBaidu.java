/*
 * Places a marker and a text bubble for one named position on a Baidu map. start sends the stored
 * position to the shared GeoCoder for reverse geocoding. When this object is that GeoCoder's
 * listener, onGetReverseGeoCodeResult clears the map, puts a red marker at the returned location,
 * centres the map there and opens an info window with the name. setReverseGeoCodeResult draws a
 * dealer marker at the stored position without any search, and getTextview builds a separate
 * bubble view whose title and subtitle come from splitting the name at "<span>".
 */
package cn.co.alridor.smartGLINKGRHome.location;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.activity.CarPositionActivity;
import cn.co.alridor.smartGLINKGRHome.util.DisplayUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class PinOverlayBaidu implements OnGetGeoCoderResultListener {
    private Context mContext;
    GeoCoder mSearch;
    /**
     * Used as the query point in start and as the info window anchor; the callback places its
     * marker at the geocoder's location instead.
     */
    private LatLng latLng; // 设置标注的位置
    private String mName;

    private CarPositionActivity.OnInfoClickListener onInfoClickListener;

    private BaiduMap mBaiduMap;

    public PinOverlayBaidu(Context context, GeoCoder search, BaiduMap baiduMap, LatLng latLng, String name, CarPositionActivity.OnInfoClickListener onInfoClickListener) {
        this.mContext = context;
        this.mSearch = search;
        this.mBaiduMap = baiduMap;
        this.latLng = latLng;
        this.mName = name;
        this.onInfoClickListener = onInfoClickListener;
    }

    /**
     * Returns at once; nothing is drawn until the result callback runs.
     */
    public void start() {
        // 反Geo搜索
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    public View getTextview() {
        String title = "";
        String content = "";
        if (mName.contains("<span>")) {
            // mName must not be null. The limit of -1 keeps a trailing empty part, so arr[1] always
            // exists. Only the first two parts are used.
            String arr[] = mName.split("<span>", -1);
            // For "Shop<span>Open 9-18" the title is "Shop" and the subtitle "Open 9-18".
            // "Shop<span>" gives an empty subtitle, which the check below skips.
            title = arr[0];
            content = arr[1];
        } else {
            title = mName;
            content = "";
        }

        // The root row holds the text column and, when a listener is given, an arrow icon to its
        // right; padding is set in raw pixels.
        LinearLayout btnTextRoot = new LinearLayout(mContext.getApplicationContext());
        btnTextRoot.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        btnTextRoot.setBackgroundResource(R.drawable.pop_bg);
        btnTextRoot.setPadding(25, 15, 25, 25);
        btnTextRoot.setGravity(Gravity.CENTER);
        //子布局
        LinearLayout linearLayout = new LinearLayout(mContext.getApplicationContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // 动态生成气泡上主标题
        TextView titleView = new TextView(mContext.getApplicationContext());
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        titleView.setTextSize(15f);
        titleView.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.detail_item_header, null));
        // The title is capped at 350 dp on one ellipsized line, while the subtitle gets a fixed
        // width of 200 dp.
        titleView.setMaxWidth(DisplayUtil.dip2px(mContext.getApplicationContext(), 350));
        titleView.setLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(titleView);

        if (!"".equals(content)) {
            // 动态生成气泡上副标题
            TextView contentView = new TextView(mContext.getApplicationContext());
            contentView.setGravity(Gravity.START);
            contentView.setText(content);
            contentView.setTextSize(12f);
            contentView.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.grey, null));
            contentView.setLines(1);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            contentView.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(mContext.getApplicationContext(), 200), ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(contentView);
        }

        btnTextRoot.addView(linearLayout);
        // Only the title text responds to taps; the background and the arrow have no click
        // listener.
        if (onInfoClickListener != null) {
            ImageView iv = new ImageView(mContext.getApplicationContext());
            iv.setImageResource(R.drawable.me_arrow_rigth);
            iv.setPadding(10, 0, 0, 0);
            btnTextRoot.addView(iv);

            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onInfoClickListener.OnInfoClick();
                }
            });
        }

        return btnTextRoot;
    }

    // 反地理编码查询结果回调函数
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A missing or failed result leaves the map as it was.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            return;
        } else {

            // clear removes every overlay, so any earlier marker disappears before the new one is
            // added.
            mBaiduMap.clear();
            mBaiduMap.addOverlay(new MarkerOptions().position(result.getLocation()).icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_red)));
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));


            TextView textview = new TextView(mContext);
            textview.setGravity(Gravity.CENTER);
            // Shows mName as one string; only getTextview splits it into title and subtitle.
            textview.setText(mName);
            textview.setTextColor(ResourcesCompat.getColor(mContext.getResources(), R.color.black, null));
            textview.setBackgroundResource(R.drawable.pop_bg);
            textview.setPadding(15, 0, 15, 0);
            textview.setLayoutParams((new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)));

            // Anchored at the stored latLng rather than the geocoded location, and shifted by -88
            // on the y axis so it sits above the marker icon.
            InfoWindow mInfoWindow = new InfoWindow(textview, latLng, -88);

            mBaiduMap.showInfoWindow(mInfoWindow);
        }

    }

    // 地理编码查询结果回调函数(正编码)
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    public interface OnClickOKListener {
        void onClickOK();
    }

    public void setReverseGeoCodeResult() {
        // Repeats the clear, mark and centre steps of the callback, but uses the location_dealer
        // icon at latLng and opens no info window.
        mBaiduMap.clear();
        mBaiduMap.addOverlay(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.location_dealer)));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }
}
