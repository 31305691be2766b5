/*
 * Shows a vehicle's last reported position on a Baidu map, with a geocoded address and, for
 * owners, who last used the vehicle. initData adds the map fragment and starts the view model
 * fetch. onResume then binds the map and starts a location client that fires about once a second;
 * its listener centres the map on the vehicle's stored coordinates and takes only accuracy and
 * direction from the device fix. The fetched LastLocation reaches a forever-observer that geocodes
 * on an IO thread and fills the bound layout on the main thread, and onDestroy detaches that
 * observer and stops the client.
 */
package com.quariria.dk.activity.location;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.view.View;

import androidx.lifecycle.Observer;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapFragment;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.activity.vehicles.GisType;
import com.quariria.dk.activity.vehicles.QuaririaPluginVehicleLocation;
import com.quariria.dk.databinding.ActivityLocationLayoutBinding;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.LastLocation;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class QuaririaDkLocationActivity extends DKPluginBaseActivity<ActivityLocationLayoutBinding, LocationViewModel> {

    /**
     * Tag under which the map fragment is added to the fragment manager.
     */
    private static final String sNormalFragmentTag = "QuaririaDkLocationActivity";
    //初始化地图
    private FragmentManager mFragmentManager = null;
    private MapFragment mMapFragment;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private LocationClient mLocationClient;
    /**
     * Kept in a field so onDestroy can remove it, because observeForever ties it to no lifecycle.
     */
    private Observer<LastLocation> mLastLocationObserver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_location_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle("位置信息");
        initMapFragment();
        // The fetch starts right after the fragment transaction is committed, but the map itself
        // is only bound later, in onResume.
        viewModel.getVehicleLastLocation();
    }

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Position comes from the vehicle in VehicleLiveData, not from this fix, so nothing is
            // drawn until a vehicle with a location is set.
            if (location != null && dataBinding.mapView != null) {
                DkLogUtils.i(QuaririaDkLocationActivity.class, "longitude :" + location.getLongitude());
                VehicleBean vehicle = VehicleLiveData.getInstance().getValue();
                if (vehicle == null || vehicle.getLocation() == null) {
                    return;
                }
                QuaririaPluginVehicleLocation value = vehicle.getLocation();

                LatLng point = new LatLng(value.getLatitude(), value.getLongitude());
                // Coordinates tagged with the GAODE GIS type pass through
                // HomeUtils.convertGPSToBaidu before plotting; other types are used as stored.
                if (value.getGisType() == GisType.GAODE.getType()) {
                    //如果是高德地图转换一下
                    point = HomeUtils.convertGPSToBaidu(point);
                }
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(location.getDirection()).latitude(point.latitude).longitude(point.longitude).build();
                mBaiduMap.setMyLocationData(locData);
                //设置地图中心点
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point);
                // This runs on every callback, so the map is pulled back to the vehicle each time,
                // even after the user pans away.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            } else {
                DkLogUtils.i(QuaririaDkLocationActivity.class, "longitude :" + "定位失败");
            }
        }
    }

    /**
     * Copies the fetched coordinates into a QuaririaPluginVehicleLocation for
     * HomeUtils.getAddress. The resolved address, or the noAddress string when it is empty, is
     * written into data itself before rebinding, so the address only appears once geocoding
     * returns.
     */
    private void geoCoderAddress(LastLocation data) {
        QuaririaPluginVehicleLocation location = new QuaririaPluginVehicleLocation();
        location.setLatitude(data.getLatitude());
        location.setLongitude(data.getLongitude());
        location.setGisType(data.getGisType());

        Disposable disposable = HomeUtils.getAddress(location)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        address -> {
                            if (QuaririaPluginTextUtils.isNotEmpty(address)) {
                                data.setLastUseAddress(address);
                            } else {
                                data.setLastUseAddress(getString(R.string.noAddress));
                            }
                            dataBinding.setLocation(data);
                        });

        // Adding the subscription to the inherited composite ties its disposal to that container.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    /**
     * Runs on every onResume: the map view and BaiduMap are looked up again each time, while the
     * client and listener are created only once and then restarted. Nothing happens while the
     * fragment has no map view yet.
     */
    private void initMapView() {
        if (mMapFragment != null) {
            mMapView = mMapFragment.getMapView();
            if (mMapView != null) {
                mBaiduMap = mMapView.getMap();
                if (mBaiduMap != null) {
                    mBaiduMap.setViewPadding(30, 0, 30, 20);
                }
                if (mLocationClient == null) {
                    mLocationClient = new LocationClient(this);
                    LocationClientOption option = new LocationClientOption();
                    option.setOpenGps(true);
                    // bd09ll is Baidu's own latitude/longitude system, the one the map draws in.
                    option.setCoorType("bd09ll");
                    //每秒定位一次
                    option.setScanSpan(1000);
                    mLocationClient.setLocOption(option);
                    MyLocationListener myLocationListener = new MyLocationListener();
                    mLocationClient.registerLocationListener(myLocationListener);
                }
                // The my-location layer must be enabled for setMyLocationData in the listener to
                // draw anything.
                mBaiduMap.setMyLocationEnabled(true);
                mLocationClient.start();
            }
        }
    }

    /**
     * Creates a normal map at zoom level 18 with pinch zoom enabled and adds it to the
     * R.id.mapView container through the framework FragmentManager, which the android.app
     * MapFragment requires.
     */
    private void initMapFragment() {
        mFragmentManager = getFragmentManager();
        BaiduMapOptions options = new BaiduMapOptions();
        // 设置地图类型为普通地图
        options.mapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置缩放手势是否可用
        options.zoomGesturesEnabled(true);
        // 设置地图初始比例等级
        options.mapStatus(new MapStatus.Builder().zoom(18).build());
        mMapFragment = MapFragment.newInstance(options);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.mapView, mMapFragment, sNormalFragmentTag);
        // commit only schedules the transaction, so the fragment's map view may not exist yet;
        // initMapView checks for null when it runs in onResume.
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initMapView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The map view is still null if initMapView found no view.
        if (mMapView != null) {
            mMapView.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        // The observer was registered with observeForever, so it must be removed by hand before
        // teardown.
        if (mLastLocationObserver != null) {
            viewModel.lastLocationMutableLiveData.removeObserver(mLastLocationObserver);
        }
        super.onDestroy();
        // Stops the location updates and the location layer after the base class's teardown.
        mLocationClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
    }

    @Override
    public void initObservable() {
        mLastLocationObserver = data -> {
            if (data != null) {
                // Null values, posted on failure, are skipped, so the last shown location stays on
                // screen.
                geoCoderAddress(data);

                VehicleBean curVehicleBean = VehicleLiveData.getInstance().getValue();
                if (curVehicleBean != null) {
                    // Only an owner sees who last used the vehicle: the remark, or the user name
                    // when the remark is empty, prefixed with the owner, family or friend label
                    // for that user's role. Any other role hides the line.
                    if (curVehicleBean.getRoleType() == RoleType.OWNER.getType()) {
                        dataBinding.friendLayout.setVisibility(View.VISIBLE);
                        String userName = data.getRemark();
                        if (QuaririaPluginTextUtils.isEmpty(userName)) {
                            userName = data.getUserName();
                        }
                        if (data.getRoleType() == RoleType.OWNER.getType()) {
                            dataBinding.friendLayout.setText(getString(R.string.owner) + userName);
                        } else if (data.getRoleType() == RoleType.FAMILY.getType()) {
                            dataBinding.friendLayout.setText(getString(R.string.family) + userName);
                        } else {
                            dataBinding.friendLayout.setText(getString(R.string.friend) + userName);
                        }
                    } else {
                        dataBinding.friendLayout.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Because it observes forever, updates arrive even while the activity is stopped, until
        // onDestroy removes the observer.
        viewModel.lastLocationMutableLiveData.observeForever(mLastLocationObserver);
    }
}
