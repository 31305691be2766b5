/*
 * Backs a list of vehicle check items; rows marked "caution" can carry a remote-operation button
 * for one of three types: LSWD, HAZB or PWDRD. A tap sends the type to the RemoteOperateListener,
 * marks that type's request as pending, greys out the other two buttons and redraws the list. The
 * caller clears all of these flags afterwards through resetRequestStatus or resetBooleanStatus.
 * isDoorLable and isAlarmLightLable are fixed at construction and override the LSWD and HAZB
 * icons. Rows that are not "caution" show grey text and no button.
 */
package cn.co.alridor.smartGLINKGRHome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;

import java.util.ArrayList;

/**
 * Description: MyCarInfo Adapter
 */
public class MyCarInfoRemoteCheckAdapter extends BaseAdapter {

    Context context;
    int mResource; // 项目(item)的布局构成
    LayoutInflater mInflater; // レイアウト情报を设置してViewを生成，返却する
    /**
     * mItems may be null, in which case getCount reports 0 rows.
     */
    ArrayList<FormItem> mItems;

    //是否锁闭标志
    private boolean isDoorLable ;
    //是否显示警报灯
    private boolean isAlarmLightLable;
    /**
     * Each request flag is set only by its own button's click handler and cleared only by the two
     * reset methods. While it is true, the row shows the progress bar in place of the icon; for
     * LSWD and HAZB this holds only when the matching label flag is false.
     */
    private boolean requestStatuslswd = false;//锁闭请求是否等情况
    private boolean requestStatuslhazb = false;//警报灯按钮请求是否等情况
    private boolean requestStatuspwdrd = false;//定位按钮请求是否等情况
    /**
     * Each disabled flag is set when one of the other two buttons is tapped, which gives this
     * button a grey icon that cannot be clicked.
     */
    private boolean isSwdDisabled = false;//锁闭按钮是否禁用
    private boolean isHazbDisabled = false;//警报灯按钮是否禁用
    private boolean isPwdrdDisabled = false;//定位按钮是否禁用

    /**
     * The list is kept by reference, and the inflater is fetched from the given context once.
     */
    public MyCarInfoRemoteCheckAdapter(Context context,
                                       ArrayList<FormItem> objects, boolean isDoorLable, boolean isAlarmLightLable) {
        this.context = context;
        mItems = objects;
        this.isDoorLable = isDoorLable;
        this.isAlarmLightLable = isAlarmLightLable;
        mResource = R.layout.formitem_default;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * These setters do not redraw the list, so the caller must call notifyDataSetChanged for a
     * change to show.
     */
    public void setRequestStatuslswd(boolean requestStatuslswd) {
        this.requestStatuslswd = requestStatuslswd;
    }

    public void setRequestStatuslhazb(boolean requestStatuslhazb) {
        this.requestStatuslhazb = requestStatuslhazb;
    }

    public void setRequestStatuspwdrd(boolean requestStatuspwdrd) {
        this.requestStatuspwdrd = requestStatuspwdrd;
    }

    public boolean isRequestStatuslswd() {
        return requestStatuslswd;
    }

    public boolean isRequestStatuslhazb() {
        return requestStatuslhazb;
    }

    public boolean isRequestStatuspwdrd() {
        return requestStatuspwdrd;
    }
    public boolean isSwdDisabled() {
        return isSwdDisabled;
    }
    public void setSwdDisabled(boolean swdDisabled) {
        isSwdDisabled = swdDisabled;
    }

    public boolean isHazbDisabled() {
        return isHazbDisabled;
    }

    public void setHazbDisabled(boolean hazbDisabled) {
        isHazbDisabled = hazbDisabled;
    }

    public boolean isPwdrdDisabled() {
        return isPwdrdDisabled;
    }

    public void setPwdrdDisabled(boolean pwdrdDisabled) {
        this.isPwdrdDisabled = pwdrdDisabled;
    }

    /**
     * 远程监控接口
     */
    RemoteOperateListener remoteOperateListener;

    public RemoteOperateListener getRemoteOperateListener() {
        return remoteOperateListener;
    }

    public void setRemoteOperateListener(RemoteOperateListener remoteOperateListener) {
        this.remoteOperateListener = remoteOperateListener;
    }

    /**
     * Replaces the list reference and redraws at once; passing null leaves the list empty.
     */
    public void updateItems(ArrayList<FormItem> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mItems != null)
            return mItems.size();
        else
            return 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    /**
     * Caches the row's four child views in its tag, so reused rows skip findViewById.
     */
    public static class ViewHolder {
        ImageView remoteOperateImg;
        TextView checkNameTv;
        TextView checkStateTv;
        ProgressBar process;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the view's tag is reused.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.item_vehiclecondition_confirm, parent, false);
            holder = new ViewHolder();
            holder.remoteOperateImg = (ImageView) convertView.findViewById(R.id.img_item_vehicleconfirm_btn);
            holder.checkNameTv = (TextView) convertView.findViewById(R.id.text_item_vehicleconfirm_name);
            holder.checkStateTv = (TextView) convertView.findViewById(R.id.text_item_vehicleconfirm_state);
            holder.process = (ProgressBar) convertView.findViewById(R.id.pb_item_vehicleconfirm) ;
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        FormItem formItem = mItems.get(position);
        String data = "";
        String myCarInfoType = formItem.getMyCarInfoType();
        String myCarInfoTypeName = formItem.getMyCarInfoTypeName();
        String myCarInfoSecurity = formItem.getMyCarInfoSecurity();

        // myCarInfoSecurity must not be null, because equals is called on it. A value of "caution"
        // gives red text and possibly a button; any other value goes to the grey branch.
        if (!"".equals(myCarInfoSecurity) && myCarInfoSecurity.equals("caution")){
            data = formItem.getMyCarInfoData();
            // The button appears only when the item's isShowRemoteOperateBtn is true as well as
            // matching the type.
            if ("LSWD".equals(myCarInfoType) && formItem.isShowRemoteOperateBtn()){
                if(requestStatuslswd){
                    if(!isDoorLable){
                        holder.remoteOperateImg.setVisibility(View.GONE);
                        holder.process.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.remoteOperateImg.setVisibility(View.VISIBLE);
                    holder.process.setVisibility(View.GONE);
                }
                // The icon follows this precedence: isDoorLable first, then isSwdDisabled (grey),
                // then the normal tappable button.
                if(isDoorLable){
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_close_l);
                    holder.remoteOperateImg.setEnabled(true);
                    holder.remoteOperateImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remoteOperateListener.onRemoteOperateListener("null");
                        }
                    });
                } else if(isSwdDisabled){
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_close_g);
                    // Disabling the view is enough to block taps; a listener attached earlier to
                    // this recycled view is kept but cannot fire.
                    holder.remoteOperateImg.setEnabled(false);
                } else {
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_close);
                    holder.remoteOperateImg.setEnabled(true);
                    // Tapping LSWD sets requestStatuslswd, isPwdrdDisabled and isHazbDisabled,
                    // then redraws. On the next draw the LSWD row shows the progress bar and the
                    // HAZB and PWDRD rows show grey icons; isSwdDisabled stays false.
                    holder.remoteOperateImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remoteOperateListener.onRemoteOperateListener("LSWD");
                            requestStatuslswd = true;
                            isPwdrdDisabled = true;
                            isHazbDisabled = true;
                            notifyDataSetChanged();
                        }
                    });
                }
            } else if ("HAZB".equals(myCarInfoType) && formItem.isShowRemoteOperateBtn()){
                if (requestStatuslhazb) {
                    if (!isAlarmLightLable) {
                        holder.remoteOperateImg.setVisibility(View.GONE);
                        holder.process.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.remoteOperateImg.setVisibility(View.VISIBLE);
                    holder.process.setVisibility(View.GONE);
                }
                // Same precedence as LSWD: isAlarmLightLable first, then isHazbDisabled (grey), then
                // the normal button.
                if(isAlarmLightLable){
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_click_l);
                    holder.remoteOperateImg.setEnabled(true);
                    holder.remoteOperateImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remoteOperateListener.onRemoteOperateListener("null");
                        }
                    });
                } else if(isHazbDisabled){
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_click_g);
                    holder.remoteOperateImg.setEnabled(false);
                }else {
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_click);
                    holder.remoteOperateImg.setEnabled(true);
                    // Works like LSWD but marks HAZB as pending and disables LSWD and PWDRD.
                    holder.remoteOperateImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remoteOperateListener.onRemoteOperateListener("HAZB");
                            requestStatuslhazb = true;
                            isSwdDisabled = true;
                            isPwdrdDisabled = true;
                            notifyDataSetChanged();
                        }
                    });
                }
            } else if ("PWDRD".equals(myCarInfoType) && formItem.isShowRemoteOperateBtn()){
                // PWDRD has no label flag, so a pending request always replaces the icon with the
                // progress bar.
                if (requestStatuspwdrd) {
                    holder.remoteOperateImg.setVisibility(View.GONE);
                    holder.process.setVisibility(View.VISIBLE);
                } else {
                    holder.remoteOperateImg.setVisibility(View.VISIBLE);
                    holder.process.setVisibility(View.GONE);
                }
                if(isPwdrdDisabled){
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_click_g);
                    holder.remoteOperateImg.setEnabled(false);
                }else{
                    holder.remoteOperateImg.setImageResource(R.drawable.condition_click);
                    holder.remoteOperateImg.setEnabled(true);
                    // Marks PWDRD as pending and disables LSWD and HAZB before redrawing.
                    holder.remoteOperateImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            remoteOperateListener.onRemoteOperateListener("PWDRD");
                            requestStatuspwdrd = true;
                            isSwdDisabled = true;
                            isHazbDisabled = true;
                            notifyDataSetChanged();
                        }
                    });
                }
            } else {
                // Caution rows of any other type, or rows without a button, hide the icon.
                holder.remoteOperateImg.setVisibility(View.GONE);
            }
            holder.checkStateTv.setTextColor(Color.parseColor("#FF0000")); //设置文字颜色成红色
            holder.checkStateTv.setText(data);
        } else {
            // Non-caution rows hide both the icon and the progress bar, so a reused row never
            // keeps a button from an earlier item.
            holder.remoteOperateImg.setVisibility(View.GONE);
            holder.process.setVisibility(View.GONE);
            data = formItem.getMyCarInfoData();
            holder.checkStateTv.setTextColor(Color.parseColor("#999999")); //设置文字颜色成灰色
            holder.checkStateTv.setText(data);
        }
        // The name text is set on every row, whichever branch was taken.
        holder.checkNameTv.setText(myCarInfoTypeName);

        return convertView;
    }

    /**
     * Clears all six flags and redraws, which returns each button to its normal or label icon.
     */
    public void resetRequestStatus(){
        requestStatuslswd = false;
        requestStatuslhazb = false;
        requestStatuspwdrd = false;
        isPwdrdDisabled = false;
        isSwdDisabled = false;
        isHazbDisabled = false;
        notifyDataSetChanged();
    }

    /**
     * Clears the same six flags without redrawing, for use when the caller redraws itself, for
     * example through updateItems.
     */
    public void resetBooleanStatus(){
        requestStatuslswd = false;
        requestStatuslhazb = false;
        requestStatuspwdrd = false;
        isPwdrdDisabled = false;
        isSwdDisabled = false;
        isHazbDisabled = false;
    }

    /**
     * 界面更新监听
     */
    public interface RemoteOperateListener{
        /**
         * 远程操作 LSWD HAZB PWDRD
         */
        void onRemoteOperateListener(String type);
    }
}
