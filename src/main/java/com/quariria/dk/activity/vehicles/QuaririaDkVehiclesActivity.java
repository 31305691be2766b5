/*
 * Screen that lists the user's vehicles as header and vehicle rows and returns the one the user
 * picks. initListView wires the RecyclerView to VehiclesAdapter, which shares the vehicleItems
 * list, and asks the view model for vehicles. Pull-to-refresh and a successful clear of invalid
 * vehicles both request the list again. The vehicles observer rebuilds vehicleItems in place,
 * refreshes the adapter and keeps the current vehicle in VehicleLiveData in line with the new
 * list. Tapping a vehicle row finishes the screen with that vehicle as the result.
 */
package com.quariria.dk.activity.vehicles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.databinding.ActivityVehiclesLayoutBinding;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.http.response.vehicles.VehicleTypeBean;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.CustomerItemDecoration;
import com.quariria.dk.widget.refresh.refresh.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuaririaDkVehiclesActivity extends DKPluginBaseActivity<ActivityVehiclesLayoutBinding, VehiclesViewModel> {

    public VehiclesAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so the observer edits it in place rather
     * than replacing it.
     */
    ArrayList<VehicleItem> vehicleItems = new ArrayList<>();

    /**
     * Pull-to-refresh reloads the whole list with the same -1 argument used at start-up; load-more
     * is turned off in initListView.
     */
    OnRefreshListener refreshListener = (refreshLayout) -> {
        viewModel.getVehicles(-1);
    };

    /**
     * position is the adapter position reported by the row's click. A header row opens the
     * clear-invalid dialog, and a vehicle row becomes the result.
     */
    ItemClickListener itemClickListener = (int position) -> {
        final VehicleItem vehicleItem = vehicleItems.get(position);
        if (vehicleItem instanceof VehicleTypeBean) {
            // The clear request runs only when the dialog callback passes false; the loading state
            // it shows is cleared by one of the two observers.
            QuaririaPluginDialogUtils.showAppDialog(QuaririaDkVehiclesActivity.this, "确认清空无效车辆？", "清空", (b) -> {
                if (!b) {
                    QuaririaPluginDialogUtils.setLoadingState(QuaririaDkVehiclesActivity.this, true);
                    viewModel.clearInvalidVehicles();
                }
            });
            return;
        }
        if (vehicleItem instanceof VehicleBean) {
            VehicleBean vehicleBean = (VehicleBean) vehicleItem;
            Intent intent = new Intent();
            // Callers read the chosen vehicle from the "vehicleBean" extra of a RESULT_OK result.
            intent.putExtra("vehicleBean", vehicleBean);
            QuaririaDkVehiclesActivity.this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vehicles_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle("车辆列表");
        initListView();
    }

    private void initListView() {
        // The list is recreated before the adapter is built, so both hold the same list.
        vehicleItems = new ArrayList<>();
        mAdapter = new VehiclesAdapter(this, vehicleItems, itemClickListener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        dataBinding.vehiclesView.setLayoutManager(layoutManager);
        dataBinding.vehiclesView.addItemDecoration(new CustomerItemDecoration(this));
        dataBinding.vehiclesView.setAdapter(mAdapter);
        // The first load starts here; its result arrives through the observer set up in
        // initRequestVehiclesObservable.
        viewModel.getVehicles(-1);
        dataBinding.refreshLayout.setOnRefreshListener(refreshListener);
        dataBinding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void initObservable() {
        initRequestVehiclesObservable();
        initClearInvalidObservable();
    }

    private void initClearInvalidObservable() {
        viewModel.clearLiveData.observe(this, errorCode -> {
            // An error code of 0 means success: the list is reloaded, and the loading state stays
            // until the vehicles observer clears it. Any other code shows its description and
            // hides loading here.
            if (errorCode == 0) {
                viewModel.getVehicles(-1);
                TToast.show(this, "清空成功");
            } else {
                TToast.show(this, DkElcAppErrorCode.getErrorCodeDes(errorCode));
                QuaririaPluginDialogUtils.setLoadingState(this, false);
            }
        });
    }


    public void initRequestVehiclesObservable() {
        viewModel.vehiclesLiveData.observe(this, new Observer<List<VehicleItem>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(List<VehicleItem> data) {

                runOnUiThread(
                        () -> {
                            QuaririaPluginDialogUtils.setLoadingState(QuaririaDkVehiclesActivity.this, false);
                            if (vehicleItems != null) {
                                // The list is cleared and refilled rather than replaced, which
                                // keeps the adapter's reference valid; null or empty data leaves
                                // it empty.
                                vehicleItems.clear();
                            }
                            if (data != null && data.size() > 0) {
                                if (vehicleItems == null) {
                                    vehicleItems = new ArrayList<>();
                                }
                                vehicleItems.addAll(data);
                            }

                            mAdapter.notifyData(vehicleItems);
                            // The empty view shows exactly when no items remain.
                            dataBinding.setShowEmpty(vehicleItems == null || vehicleItems.size() == 0);
                            if (vehicleItems.size() > 0) {
                                //当前车辆不在列表中时，改用列表中的车辆
                                VehicleBean currentBean = VehicleLiveData.getInstance().getValue();
                                if (currentBean != null) {
                                    // Looks for the current vehicle's VIN among vehicle rows only,
                                    // skipping header items.
                                    boolean found = false;
                                    for (VehicleItem vehicleItem : vehicleItems) {
                                        if (vehicleItem instanceof VehicleBean) {
                                            String vinNo = ((VehicleBean) vehicleItem).getVinNo();
                                            if (currentBean.getVinNo().equals(vinNo)) {
                                                found = true;
                                                break;
                                            }
                                        }
                                    }
                                    if (!found) {
                                        // The replacement is the item at index 1, cast to
                                        // VehicleBean; postValue delivers it to observers
                                        // asynchronously.
                                        VehicleBean vehicleBean = ((VehicleBean) vehicleItems.get(1));
                                        VehicleLiveData.getInstance().postValue(vehicleBean);
                                    }
                                }
                            } else {
                                // With no items left, HomeUtils.clearVehicleData runs instead of
                                // choosing a current vehicle.
                                HomeUtils.clearVehicleData();
                            }
                            // Ends the refresh indicator whether the load came from
                            // pull-to-refresh or from another request.
                            dataBinding.refreshLayout.finishRefresh();
                        }
                );
            }
        });
    }

}
