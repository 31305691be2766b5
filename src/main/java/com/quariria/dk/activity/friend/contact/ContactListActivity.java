/*
 * Lists the phone's contacts under letter headers and filters them as the user types. initListView
 * wires the adapter to the RecyclerView and starts the contact query. contactLiveData refills the
 * shared contactItems list. Each text change asks the view model to filter that full list, and the
 * results arrive through searchLiveData and replace the adapter's list.
 */
package com.quariria.dk.activity.friend.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.activity.base.DKPluginBaseActivity;
import com.quariria.dk.databinding.ActivityContactLayoutBinding;
import com.quariria.dk.widget.CustomerItemDecoration;

import java.util.ArrayList;

public class ContactListActivity extends DKPluginBaseActivity<ActivityContactLayoutBinding, ContactViewModel> {
    /**
     * Holds the full set of rows. Filtering always runs over this list, and the adapter is pointed
     * back to it whenever contacts load.
     */
    ArrayList<ContactItem> contactItems = new ArrayList<>();
    public ContactAdapter mAdapter;
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field instead of s. An empty key matches every contact because
            // String.contains("") is true, so clearing the box rebuilds the full grouped list.
            String key = dataBinding.contactSearchEt.getText().toString();
            viewModel.filterData(contactItems, key);
        }
    };

    /**
     * 界面布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_layout;
    }

    /**
     * 初始化数据布局
     */
    @Override
    public void initData() {
        initListView();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initObservable() {
        initRequestFriendsObservable();
        initSearchObservable();
    }

    private void initSearchObservable() {
        // Bound to this activity's lifecycle and removed when it is destroyed. Each result
        // replaces the adapter's list with a new filtered one.
        viewModel.searchLiveData.observe(this, contactItems -> mAdapter.notifyData(contactItems));
    }

    private void initRequestFriendsObservable() {
        viewModel.contactLiveData.observe(this, contactBeans -> {
            // A null or empty result is ignored and the list shown before stays. The list is
            // refilled in place, so the adapter and the filter keep sharing the same object.
            if (contactBeans != null && contactBeans.size() > 0) {
                if (contactItems != null) {
                    contactItems.clear();
                }
                if (contactItems != null) {
                    contactItems.addAll(contactBeans);
                }
                mAdapter.notifyData(contactItems);
            }
        });

    }

    private void initListView() {
        // The adapter shares contactItems, so the rows the observer later loads into it appear on
        // notifyData.
        mAdapter = new ContactAdapter(this, contactItems);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理器
        dataBinding.friendsLayout.setLayoutManager(layoutManager);
        dataBinding.friendsLayout.addItemDecoration(new CustomerItemDecoration(this));
        dataBinding.friendsLayout.setAdapter(mAdapter);
        viewModel.getPhoneContacts(this);
        dataBinding.contactSearchEt.addTextChangedListener(textWatcher);
    }

    /**
     * Closes without setting a result, so the calling screen gets RESULT_CANCELED.
     */
    public void hideView(View view) {
        finish();
    }
}
