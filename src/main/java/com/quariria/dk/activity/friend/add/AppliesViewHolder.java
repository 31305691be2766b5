/*
 * Shows one friend application as a list row and lets the user accept it, refuse it or open its
 * details. notifyView fills the row from an ApplyBean and rewires its click listeners, choosing
 * between answer buttons and a status label by the bean's status. Accepting or refusing sends a
 * confirm request, then switches the row to a label on the UI thread and records an analytics
 * event. Tapping the row looks the applicant up by phone number and opens either the friend-info
 * or the application-info screen.
 */
package com.quariria.dk.activity.friend.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quariria.dk.R;
import com.quariria.dk.activity.friend.info.DKApplyFriendInfoActivity;
import com.quariria.dk.activity.friend.info.DKFriendInfoActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.constants.DkElcAppErrorCode;
import com.quariria.dk.http.QuaririaPluginHttpException;
import com.quariria.dk.http.QuaririaPluginRequestCenter;
import com.quariria.dk.http.callback.QuaririaDisposeDataListener;
import com.quariria.dk.http.request.friend.FriendApplyStatus;
import com.quariria.dk.http.request.friend.QuaririaAgreeAddFriendRequest;
import com.quariria.dk.http.request.friend.QuaririaGetFriendInfoRequest;
import com.quariria.dk.http.response.QuaririaBaseResponse;
import com.quariria.dk.http.response.RoleType;
import com.quariria.dk.http.response.friends.ApplyBean;
import com.quariria.dk.http.response.friends.FriendInfoResponse;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.TToast;
import com.quariria.dk.widget.QuaririaCircleImageView;

class AppliesViewHolder extends RecyclerView.ViewHolder {

    Context mContext;
    /**
     * The bean most recently bound by notifyView; a pending request compares against it to see
     * whether a recycled row still shows the bean it answered.
     */
    ApplyBean mApplyBean;
    public TextView friendNameTv;
    public TextView remarkTv;
    public QuaririaCircleImageView imageView;
    public TextView agreeBtn;
    public TextView refuseBtn;
    public TextView addStatus;

    public AppliesViewHolder(View itemView, Context context) {
        super(itemView);
        friendNameTv = itemView.findViewById(R.id.friendNameTv);
        remarkTv = itemView.findViewById(R.id.remarkTv);
        agreeBtn = itemView.findViewById(R.id.agreeBtn);
        refuseBtn = itemView.findViewById(R.id.refuseBtn);
        imageView = itemView.findViewById(R.id.userHeader);
        addStatus = itemView.findViewById(R.id.addStatus);
        mContext = context;
    }

    /**
     * Called on every bind, so all views and listeners are set again each time to overwrite
     * whatever a previous bean left on a recycled row.
     */
    public void notifyView(ApplyBean applyBean) {
        mApplyBean = applyBean;
        friendNameTv.setText(applyBean.getUserName());
        // An empty or missing notice falls back to a fixed request sentence.
        remarkTv.setText(QuaririaPluginTextUtils.isNotEmpty(applyBean.getNotice()) ? applyBean.getNotice() : "申请添加好友。");
        Glide.with(mContext).load(applyBean.getAvatarUrl()).placeholder(R.mipmap.ic_default_header).into(imageView);
        // Each lambda captures this bind's bean, so a click always acts on the bean shown when the
        // listener was set.
        itemView.setOnClickListener((View view) -> {
            onItemClick(applyBean);
        });
        agreeBtn.setOnClickListener((View view) -> {
            agree(applyBean);
        });
        refuseBtn.setOnClickListener((View view) -> {
            refuse(applyBean);
        });
        // Only PENDING shows the answer buttons. Any other status shows the label, and a status
        // matching none of the three cases leaves the label's text as it was.
        if (applyBean.getStatus() == FriendApplyStatus.PENDING.getStatus()) {
            agreeBtn.setVisibility(View.VISIBLE);
            refuseBtn.setVisibility(View.VISIBLE);
            addStatus.setVisibility(View.GONE);
        } else {
            agreeBtn.setVisibility(View.GONE);
            refuseBtn.setVisibility(View.GONE);
            addStatus.setVisibility(View.VISIBLE);
            if (applyBean.getStatus() == FriendApplyStatus.ACCEPTED.getStatus()) {
                addStatus.setText(mContext.getString(R.string.added));
            } else if (applyBean.getStatus() == FriendApplyStatus.REFUSED.getStatus()) {
                addStatus.setText(mContext.getString(R.string.refused));
            } else if (applyBean.getStatus() == FriendApplyStatus.TIMEOUT.getStatus()) {
                addStatus.setText(mContext.getString(R.string.timeout));
            }
        }
    }

    private void agree(ApplyBean applyBean) {
        confirmAddFriendApply(applyBean, true);
    }

    private void refuse(ApplyBean applyBean) {
        confirmAddFriendApply(applyBean, false);
    }

    /**
     * Builds the request from the applicant's user id and the answer; a role type is attached only
     * when accepting.
     */
    private void confirmAddFriendApply(ApplyBean applyBean, boolean isAgree) {
        QuaririaAgreeAddFriendRequest request = new QuaririaAgreeAddFriendRequest();
        request.setUserId(applyBean.getUserId());
        request.setConfirm(isAgree);
        if (isAgree) {
            request.setRoleType(RoleType.FRIEND.getType());
        }
        QuaririaPluginRequestCenter.confirmAddFriendApply(request, new QuaririaDisposeDataListener<QuaririaBaseResponse>() {
            @Override
            public void onSuccess(QuaririaBaseResponse response) {
                ((Activity) mContext).runOnUiThread(() -> {
                    if (response != null && response.isSuccess()) {
                        // The row's views change only while it still shows the answered bean.
                        if (mApplyBean == applyBean) {
                            agreeBtn.setVisibility(View.GONE);
                            refuseBtn.setVisibility(View.GONE);
                            addStatus.setVisibility(View.VISIBLE);
                            addStatus.setText(mContext.getString(isAgree ? R.string.added : R.string.refused));
                        }
                        if (isAgree) {
                            TToast.show(mContext, mContext.getString(R.string.apply_add_success));
                            // The answered bean's status is updated too, so rebinding its row keeps
                            // the new label instead of showing the buttons again.
                            applyBean.setStatus(2);
                        } else {
                            TToast.show(mContext, mContext.getString(R.string.refused));
                            applyBean.setStatus(3);
                        }
                    } else if (response != null) {
                        // An unsuccessful response shows the error description for its code and
                        // leaves the buttons in place, while a null response shows nothing.
                        Toast.makeText(mContext, DkElcAppErrorCode.getErrorCodeDes(response.getCode()), Toast.LENGTH_SHORT).show();
                    }

                });
                // Analytics sit outside the UI block and need a response code, so a null response
                // records no event.
                if (response == null) {
                    return;
                }
                if (isAgree) {
                    // Accepting and refusing log under different event codes; the user id and
                    // response code are recorded in both cases.
                    DKPAnalysisEvent.eventSendToFamily("001015001", applyBean.getUserId(), 1, response.getCode());
                } else {
                    DKPAnalysisEvent.eventSendToFamily("001015002", applyBean.getUserId(), 1, response.getCode());
                }
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                // A failed request shows the exception's error description and logs the same event
                // as a completed one, with the exception's code in place of the response code.
                Toast.makeText(mContext, DkElcAppErrorCode.getErrorCodeDes(reasonObj.getErrorCode()), Toast.LENGTH_SHORT).show();
                if (isAgree) {
                    DKPAnalysisEvent.eventSendToFamily("001015001", applyBean.getUserId(), 1, reasonObj.getErrorCode());
                } else {
                    DKPAnalysisEvent.eventSendToFamily("001015002", applyBean.getUserId(), 1, reasonObj.getErrorCode());
                }
            }
        });
    }


    /**
     * 查询手机号
     */
    public void findFriend(ApplyBean applyBean) {
        // Looks up the applicant by the phone number on the application. Both outcomes lead to
        // navigation, and a failure passes null, which opens the application-info screen.
        QuaririaGetFriendInfoRequest request = new QuaririaGetFriendInfoRequest();
        request.setPhoneNo(applyBean.getPhoneNo());
        QuaririaPluginRequestCenter.getFriendInfo(request, new QuaririaDisposeDataListener<FriendInfoResponse>() {
            @Override
            public void onSuccess(FriendInfoResponse response) {
                gotoFriendInfoActivity(response, applyBean);
            }

            @Override
            public void onFailure(QuaririaPluginHttpException reasonObj) {
                gotoFriendInfoActivity(null, applyBean);
            }
        });
    }

    public void onItemClick(ApplyBean applyBean) {
        findFriend(applyBean);
    }

    private void gotoFriendInfoActivity(FriendInfoResponse response, ApplyBean applyBean) {
        // The friend-info screen opens only when the lookup returned data with roleType 0 and the
        // application has moved past PENDING. Every other case, including a failed lookup, opens
        // the application-info screen with the given bean.
        if (response != null && response.getData() != null && response.getData().getRoleType() == 0 && applyBean.getStatus() > FriendApplyStatus.PENDING.getStatus()) {
            Intent intent = new Intent(mContext, DKFriendInfoActivity.class);
            // The friend-info screen gets the phone number from the lookup plus the bean. The
            // application-info screen below gets only the bean, under the same key.
            intent.putExtra("dkPhoneNo", response.getData().getPhoneNo());
            intent.putExtra("dk_friendBean", applyBean);
            mContext.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // putSerializable requires ApplyBean to be Serializable, so the bean is passed as a
            // serialized copy.
            bundle.putSerializable("dk_friendBean", applyBean);
            Intent intent = new Intent(mContext, DKApplyFriendInfoActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }
    }

}
