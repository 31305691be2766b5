/*
 * Shows the friend list in a RecyclerView, with a search box that filters through FriendsViewModel
 * and a dot that appears when friend applications are pending. The intent extra "dk_select_friend"
 * switches on selection mode: row clicks then select a friend instead of opening their info, and
 * the add menu is neither shown nor handled. Each onResume re-requests the list and the
 * application count. Observers registered in initObservable copy the list into friendsItems and
 * push it to the adapter, while search results are handed straight to the adapter.
 */
package com.quariria.dk.activity.friend.list;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.activity.friend.add.DKAddFriendActivity;
import com.quariria.dk.activity.friend.add.DKFriendApplyListActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.databinding.ActivityFriendsLayoutBinding;
import com.quariria.dk.http.response.friends.FriendItem;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class DKFriendsListActivity extends DKPluginBaseActivity<ActivityFriendsLayoutBinding, FriendsViewModel> {
    /**
     * 定义适配器对象
     */
    public FriendsAdapter mAdapter;
    /**
     * Full, unfiltered list. The friendsLiveData observer refills it in place and the search
     * filters from it.
     */
    ArrayList<FriendItem> friendsItems = new ArrayList<>();
    /**
     * 搜索监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Reads the text from the field rather than from the editable argument, and always
            // filters the full list, never the list currently on screen.
            String name = dataBinding.searchEt.getText().toString();
            viewModel.filterData(friendsItems, name);
        }
    };
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onClick(int position) {
            // Positions are resolved against the adapter's current list, which may be a filtered
            // one, so they match the rows on screen.
            if (viewModel.isSelectFriend()) {
                viewModel.selectFriend(DKFriendsListActivity.this, position, mAdapter.getItems());
            } else {
                viewModel.gotoFriendInfoActivity(DKFriendsListActivity.this, position, mAdapter.getItems());
            }
        }
    };

    private void initListView() {
        // The adapter is given this same instance, so the two share one list until a search result
        // replaces the adapter's reference.
        friendsItems = new ArrayList<>();
        mAdapter = new FriendsAdapter(this, friendsItems, itemClickListener);
        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dataBinding.friendsLayout.setLayoutManager(layoutManager);

        dataBinding.friendsLayout.setAdapter(mAdapter);

        dataBinding.searchEt.addTextChangedListener(textWatcher);


    }

    public void clickSearch(View view) {
        // Only records an analytics event.
        DKPAnalysisEvent.baseEvent("001008001", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are repeated every time the screen returns to the foreground, for example
        // after coming back from the applications screen.
        viewModel.getFriendApplyCount();
        viewModel.getFriends();
    }

    @Override
    public void menuClick(View view) {
        super.menuClick(view);
        // In selection mode nothing happens beyond the base class handling.
        if (!viewModel.isSelectFriend) {
            startActivity(new Intent(this, DKAddFriendActivity.class));
        }
    }

    public void gotoApplies(View view) {
        startActivity(new Intent(this, DKFriendApplyListActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_friends_layout;
    }

    @Override
    public void initData() {
        viewModel.setTitle(getString(R.string.friends_tv));
        // The flag is read before the menu icon and the list are set up, because both depend on
        // it.
        viewModel.setSelectFriend(getIntent().getBooleanExtra("dk_select_friend", false));
        if (!viewModel.isSelectFriend) {
            viewModel.setMenuResId(R.mipmap.ic_add);
        }
        initListView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay open over the next screen.
        QuaririaPluginDeviceUtils.hideKeyboard(dataBinding.searchEt);
    }

    @Override
    public void initObservable() {
        initRequestFriendsObservable();
        observableGetApplyCount();
        initSearchObservable();

    }

    private void initSearchObservable() {
        viewModel.searchLiveData.observe(this, new Observer<List<FriendItem>>() {
            @Override
            public void onChanged(List<FriendItem> friendItems) {
                // Cast because notifyData takes an ArrayList.
                mAdapter.notifyData((ArrayList<FriendItem>) friendItems);
            }
        });
    }

    private void observableGetApplyCount() {
        viewModel.applyCountLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer applyCount) {
                // The Integer is unboxed here; any count above zero shows the dot.
                if (applyCount > 0) {
                    dataBinding.countDot.setVisibility(View.VISIBLE);
                } else {
                    dataBinding.countDot.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 好友列表数据请求
     */
    public void initRequestFriendsObservable() {
        // The observer is bound to this activity's lifecycle and is removed when it is destroyed.
        viewModel.friendsLiveData.observe(this, new Observer<List<FriendItem>>() {
            @Override
            public void onChanged(@Nullable List<FriendItem> data) {
                // A null list is ignored and the current rows stay. Otherwise the list is cleared
                // and refilled in place, so the search keeps filtering the same instance, and the
                // adapter goes back to the full list.
                if (data != null) {
                    if (friendsItems != null) {
                        friendsItems.clear();
                    }
                    if (friendsItems != null) {
                        friendsItems.addAll(data);
                    }
                    mAdapter.notifyData(friendsItems);
                }
            }
        });

    }

}
