/*
 * Shows shared-key records of one key status, taken from the "keyStatus" argument, for the vehicle
 * whose VIN is in QuaririaDkShareListActivity.mVin. getShareList sends a paged request and
 * notifyListView merges the result. isRefresh, set just before each request, decides whether the
 * list is replaced or appended. Pull-to-refresh, resume and a changed vehicle reload from page 1,
 * load-more asks for the next page, and clearing invalid records reloads once the server confirms.
 */
package com.quariria.dk.activity.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quariria.dk.R;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.share.QuaririaClearInvalidListRequest;
import com.quariria.dk.http.request.share.QuaririaGetShareListRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.ShareKeyStatus;
import com.quariria.dk.http.response.share.QuaririaShareListResponse;
import com.quariria.dk.http.response.share.SharedBean;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.listener.DialogListener;
import com.quariria.dk.log.DkLogUtils;
import com.quariria.dk.util.QuaririaPluginApplicationUtils;
import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.CustomerItemDecoration;
import com.quariria.dk.widget.refresh.refresh.SmartRefreshLayout;
import com.quariria.dk.widget.refresh.refresh.listener.OnLoadMoreListener;
import com.quariria.dk.widget.refresh.refresh.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * One page per key status, loaded 20 records at a time for the VIN in
 * QuaririaDkShareListActivity.mVin.
 */
public class ShareListFragment extends Fragment {

    public ShareListAdapter mAdapter;
    public ArrayList<VehicleBean> vehicles = new ArrayList<>();

    private View view;

    ArrayList<SharedBean> vehicleItems = new ArrayList<>();
    private RecyclerView vehiclesView;
    private SmartRefreshLayout refreshLayout;
    private TextView clearBtn;
    private boolean isRefresh = true;
    private TextView emptyView;
    public int keyStatus;

    /**
     * Refresh re-reads the tab's key status and re-enables load-more, which notifyListView may
     * turn off again when the response arrives.
     */
    OnRefreshListener refreshListener = refreshLayout -> {
        isRefresh = true;
        keyStatus = getArguments().getInt("keyStatus", ShareKeyStatus.ALL.getStatus());
        getShareList(1, keyStatus, 20);
        refreshLayout.setEnableLoadMore(true);
    };

    OnLoadMoreListener loadMoreListener = refreshLayout -> {
        isRefresh = false;
        keyStatus = getArguments().getInt("keyStatus", ShareKeyStatus.ALL.getStatus());
        // Derives the next page from the rows held: 40 rows gives 40 / 20 + 1 = page 3.
        int pageNo = vehicleItems.size() / 20 + 1;
        getShareList(pageNo, keyStatus, 20);
    };

    /**
     * The key status travels in the arguments bundle, so it survives recreation of the fragment;
     * every reader falls back to the ALL status if it is missing.
     */
    public static ShareListFragment getInstance(Integer keyStatus) {
        ShareListFragment fragment = new ShareListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("keyStatus", keyStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Takes the VIN from the first loaded record; the clear button is set visible only when the
     * list is non-empty.
     */
    public void clearInvalid() {
        QuaririaPluginDialogUtils.showAppDialog(getActivity(), "确认清空无效钥匙分享记录？", "清空", new DialogListener() {
            @Override
            public void onClick(boolean cancelled) {
                if (!cancelled) {
                    clearInvalidVehicles(vehicleItems.get(0).getVinNo());
                }
            }
        });
    }

    /**
     * Sends its argument as the key status, not as a page number, and always asks for the first 20
     * records as a refresh.
     */
    public void getShareList(int page) {
        isRefresh = true;
        getShareList(1, page, 20);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_share_list, container, false);
        initListView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads only for a non-empty VIN that differs from the first loaded record's VIN, or
        // when nothing is loaded, so re-posting the current vehicle does nothing.
        QuaririaDkShareListActivity.vehicleLiveData.observe(getActivity(), vin -> {
            if (QuaririaPluginTextUtils.isNotEmpty(vin) && (vehicleItems.size() == 0
                    || !vin.equals(vehicleItems.get(0).getVinNo()))) {
                isRefresh = true;
                keyStatus = getArguments().getInt("keyStatus", ShareKeyStatus.ALL.getStatus());
                getShareList(1, keyStatus, 20);
            }
        });
    }

    public void init() {
        isRefresh = true;
        keyStatus = getArguments().getInt("keyStatus", ShareKeyStatus.ALL.getStatus());
        getShareList(1, keyStatus, 20);
    }

    /**
     * The adapter is created over the same list object this fragment fills, so later in-place
     * changes reach it.
     */
    private void initListView() {
        vehicleItems = new ArrayList<>();
        mAdapter = new ShareListAdapter(getActivity(), vehicleItems);
        vehiclesView = view.findViewById(R.id.vehiclesView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        clearBtn = view.findViewById(R.id.clearBtn);
        emptyView = view.findViewById(R.id.emptyView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        vehiclesView.setLayoutManager(layoutManager);
        vehiclesView.addItemDecoration(new CustomerItemDecoration(getActivity()));
        vehiclesView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        clearBtn.setOnClickListener(v -> clearInvalid());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every row shown so far in one request, rounded up to whole pages: 45 items means
        // page 1 with size 60.
        if (vehicleItems.size() > 0) {
            isRefresh = true;
            keyStatus = getArguments().getInt("keyStatus", ShareKeyStatus.ALL.getStatus());
            getShareList(1, keyStatus, (vehicleItems.size() + 19) / 20 * 20);
        } else
            init();
    }

    /**
     * A refresh replaces the items; otherwise the new page is appended. A page shorter than 20,
     * or a list that does not end on a 20-item page boundary, turns load-more off.
     */
    public void notifyListView(ArrayList<SharedBean> datas) {
        // Clears in place so the adapter, which holds this same list, sees the change.
        if (this.vehicleItems != null && isRefresh)
            this.vehicleItems.clear();
        // Null or empty data leaves the load-more switch as it was, unless the whole list ends up
        // empty.
        if (datas != null && datas.size() > 0) {
            if (this.vehicleItems == null)
                this.vehicleItems = new ArrayList<>();
            vehicleItems.addAll(datas);
            if (refreshLayout == null)
                return;
            // A full page of 20 on top of 20 rows keeps load-more on; a page of 13, or a resume
            // reload returning 45 rows, turns it off.
            if (datas.size() < 20 || vehicleItems.size() % 20 != 0)
                refreshLayout.setEnableLoadMore(false);
            else
                refreshLayout.setEnableLoadMore(true);
        }
        if (mAdapter != null) {
            mAdapter.notifyData(vehicleItems, keyStatus);
            // Both finish calls run whichever request was pending, so the spinner stops after a
            // refresh as well as after a load-more.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (vehicleItems != null && vehicleItems.size() != 0) {
                emptyView.setVisibility(View.GONE);
                keyStatus = getArguments().getInt("keyStatus", ShareKeyStatus.ALL.getStatus());
                // The clear button appears only on pages whose key status is above VALID's status.
                clearBtn.setVisibility(keyStatus <= ShareKeyStatus.VALID.getStatus() ? View.GONE : View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                clearBtn.setVisibility(View.GONE);
                if (refreshLayout != null)
                    refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * Reads the VIN from the activity's static field when the request is built, so it targets the
     * vehicle selected at that moment. Callers set isRefresh before calling.
     */
    public void getShareList(final int page, int keyStatus, int pageSize) {
        final QuaririaGetShareListRequest request = new QuaririaGetShareListRequest();
        request.setVinNo(QuaririaDkShareListActivity.mVin);
        request.setPageSize(pageSize);
        request.setPageNo(page);
        request.setKeyStatus(keyStatus);
        DkLogUtils.d(ShareListFragment.class, "当前接口请求参数是：" + new Gson().toJson(request));
        QuaririaPluginRequestCenter.getLendLimitedKeyRecord(request, new QuaririaDisposeDataListener<QuaririaShareListResponse>() {
            @Override
            public void onSuccess(QuaririaShareListResponse response) {
                // A success response with null data is handled like an empty result.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    notifyListView(response.getData());
                    return;
                }
                if (response != null && !response.isSuccess()) {
                    TToast.show(QuaririaPluginApplicationUtils.getCurApplication(), DkElcAppErrorCode.getErrorCodeDes(response.getCode()));
                }
                // With no data, a refresh empties the list and a load-more keeps it; either way
                // the spinners stop.
                notifyListView(null);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                notifyListView(null);
                TToast.show(QuaririaPluginApplicationUtils.getCurApplication(), DkElcAppErrorCode.getErrorCodeDes(exception.getErrorCode()));
            }
        });
    }

    /**
     * The parameter shadows the activity's static mVin; the VIN sent is whatever the caller
     * passes. After a successful clear, the list reloads page 1 with the INVALID status through
     * getShareList(int).
     */
    public void clearInvalidVehicles(String mVin) {
        final QuaririaClearInvalidListRequest request = new QuaririaClearInvalidListRequest();
        request.setType(1);
        request.setVinNo(mVin);
        QuaririaPluginRequestCenter.clearDeactivedVehicle(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                if (response != null && response.isSuccess()) {
                    getShareList(ShareKeyStatus.INVALID.getStatus());
                } else {
                    TToast.show(getActivity(), DkElcAppErrorCode.getErrorCodeDes(response.getCode()));
                }
                DKPAnalysisEvent.baseEvent("001010002", response.getCode());
            }

            @Override
            public void onFailure(QuaririaPluginHttpException exception) {
                TToast.show(getActivity(), DkElcAppErrorCode.getErrorCodeDes(exception.getErrorCode()));
                DKPAnalysisEvent.baseEvent("001010002", exception.getErrorCode());
            }
        });
    }

}
