/*
 * Lists the friend applications and reloads them each time the screen resumes, so answers given in
 * detail screens show up on return. The adapter is built in initData from the LiveData's current
 * value, which may still be null. The observer then feeds it each loaded list and toggles the
 * empty-state flag in the binding.
 */
package com.quariria.dk.activity.friend.add;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityFriendApplysLayoutBinding;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.widget.CustomerItemDecoration;

import java.util.ArrayList;

public class DKFriendApplyListActivity extends DKPluginBaseActivity<ActivityFriendApplysLayoutBinding, FriendApplyListViewModel> {

    AppliesAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_applys_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle(getString(R.string.friends_apply));

        initListView();

    }

    private void initListView() {
        // getValue may be null before the first load; the adapter treats a null list as zero rows.
        mAdapter = new AppliesAdapter(this, viewModel.appliesLiveData.getValue());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        dataBinding.friendsLayout.setLayoutManager(manager);
        dataBinding.friendsLayout.addItemDecoration(new CustomerItemDecoration(this));
        dataBinding.friendsLayout.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume rather than once in initData refreshes the list after returning
        // from an application's detail screen.
        viewModel.getAppliesRequest();
    }

    @Override
    public void initObservable() {
        observableFriendInfo();
    }

    private void observableFriendInfo() {
        viewModel.appliesLiveData.observe(this, new Observer<ArrayList<ApplyBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<ApplyBean> applyBeans) {
                // Only a non-empty list replaces the adapter's data. The empty-state flag follows
                // the latest value either way, so an empty result shows the empty state while the
                // adapter keeps its old rows.
                if (applyBeans != null && applyBeans.size() > 0) {
                   mAdapter.notifyData(applyBeans);
                }
                dataBinding.setShowEmpty(applyBeans == null || applyBeans.size() == 0);
            }
        });
    }


}
