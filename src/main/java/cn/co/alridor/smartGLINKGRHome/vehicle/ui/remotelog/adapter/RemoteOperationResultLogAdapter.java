/*
 * Renders notice rows showing read state, a swipe menu with a two-step delete, and a checkbox per
 * row in multiple-delete mode. Row events go to the host through INotificationOperate: marking a
 * notice read, deleting it, entering multi-delete on long press, and reporting the checked count.
 * checkList is a Boolean list parallel to noticeMsglist, indexed by position, and selectInfoNum
 * counts the checked rows. slideLayout tracks the one row whose menu is open, so moving another
 * row closes it. setCheckList and setIDeleteNotification must be called before rows are drawn or
 * tapped.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.remotelog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;
import cn.co.alridor.smartGLINKGRHome.databinding.ItemListRemoteOperationResultLogBinding;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeMsgBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;

import java.util.ArrayList;
import java.util.List;

public class RemoteOperationResultLogAdapter extends BaseAdapter {
    /**
     * getView also treats the string "false" as unread; "1" and any other value count as read.
     */
    public static String NOTICE_UNREAD = "0";//未读
    public static String NOTICE_READ = "1";//已读
    private static final String NOTICECODE_C09 = "C09";
    private static final String NOTICECODE_C11 = "C11";
    private Context context;
    private List<NoticeMsgBean> noticeMsglist;
    /**
     * Never recomputed from checkList; only checkbox clicks and setSelectInfoNum change it.
     */
    private int selectInfoNum = 0;
    private boolean isOta = false;
    private boolean isClickWebLink = false;
    private INotificationOperate iNotificationOperate;
    // 该checkList表示各项是否被选中
    private ArrayList<Boolean> checkList;
    /**
     * Row whose long press started multiple delete and disabled its swipe; recoverySlideState
     * re-enables it.
     */
    private MvSlideLayout nowSlideLayout;
    /**
     * 是否是长按操作条目
     */
    private boolean isTextLongClick = false;
    /**
     * 是否开启多选功能
     */
    private boolean isMultipleDelete = false;
    /**
     * 当前记录着的可以滑动布局
     */
    private MvSlideLayout slideLayout = null;
    /**
     * The list is stored by reference, and getCount reads its size, so it must not be null.
     */
    public RemoteOperationResultLogAdapter(Context context, List<NoticeMsgBean> list) {
        super();
        this.context = context;
        this.noticeMsglist = list;
    }

    public void setOta(boolean isOta) {
        this.isOta = isOta;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setNotificationlist(List<NoticeMsgBean> list) {
        this.noticeMsglist = list;
    }

    public void setSelectInfoNum(int selectInfoNum) {
        this.selectInfoNum = selectInfoNum;
    }

    public ArrayList<Boolean> getCheckList() {
        return checkList;
    }

    /**
     * The previous list object is emptied before the new one is stored, so a reference earlier
     * obtained from getCheckList then holds no entries.
     */
    public void setCheckList(ArrayList<Boolean> checkList) {
        if (this.checkList != null){
            this.checkList.clear();
        }
        this.checkList = checkList;
    }

    @Override
    public int getCount() {
        return noticeMsglist.size();
    }

    @Override
    public Object getItem(int i) {
        return noticeMsglist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift when items are removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemListRemoteOperationResultLogBinding binding;
        // A new bound row is inflated when there is no view to recycle; otherwise the binding is
        // taken from the recycled root, and it is null if that root was not created by data
        // binding, in which case the row is returned unfilled.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_list_remote_operation_result_log, parent, false);
            view = binding.getRoot();
        } else {
            binding = DataBindingUtil.getBinding(convertView);
            view = convertView;
        }
        NoticeMsgBean noticeMsgBeanInfo = noticeMsglist.get(position);
        if (binding != null){
            binding.setNoticemsg(noticeMsglist.get(position));
            TextView text_noticemsg_time = binding.getRoot().findViewById(R.id.text_noticemsg_time);
            ImageView iv_alert = binding.getRoot().findViewById(R.id.iv_alert);
            TextView text_noticemsg_content = binding.getRoot().findViewById(R.id.text_noticemsg_content);
            CheckBox checkbox_noticemsg = binding.getRoot().findViewById(R.id.checkbox_noticemsg);
            MvSlideLayout slide_noticemsg = binding.getRoot().findViewById(R.id.slide_noticemsg);
            TextView text_noticemsg_delete = binding.getRoot().findViewById(R.id.text_noticemsg_delete);
            TextView text_noticemsg_confirmdelete = binding.getRoot().findViewById(R.id.text_noticemsg_confirmdelete);
            text_noticemsg_content.setText(MvUtils.nullSafe(noticeMsgBeanInfo.getNoticeContent()));
            text_noticemsg_time.setText(MvUtils.nullSafe(noticeMsgBeanInfo.getNoticeDate()));
            // Example: read state "0" or "false" gives the unread icon and dark text; "1" gives
            // the read icon and grey text.
            if (NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBeanInfo.getReadState())) || "false".equals(MvUtils.nullSafe(noticeMsgBeanInfo.getReadState()))){
                //未读
                iv_alert.setImageResource(R.drawable.alert_unread);
                text_noticemsg_content.setTextColor(context.getResources().getColor(R.color.grey_3d3d3d, null));
            }else {
                //已读
                iv_alert.setImageResource(R.drawable.alert_read);
                text_noticemsg_content.setTextColor(context.getResources().getColor(R.color.color_8C8C8C, null));
            }
            // checkList must hold an entry for this position. Setting the state on every bind
            // keeps a recycled view from showing the previous row's check.
            checkbox_noticemsg.setChecked(checkList.get(position).booleanValue());
            checkbox_noticemsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox has already toggled when onClick runs. Example: with two rows
                    // checked, checking a third sets its entry to true, raises the count to 3 and
                    // calls updateView(3).
                    if (checkbox_noticemsg.isChecked()) {
                        // CheckBox 被选中
                        checkList.set(position, true);
                        selectInfoNum++;
                        iNotificationOperate.updateView(selectInfoNum);
                    } else {
                        // CheckBox 没有被选中
                        checkList.set(position, false);
                        selectInfoNum--;
                        iNotificationOperate.updateView(selectInfoNum);
                    }
                    notifyDataSetChanged();
                }
            });
            // Because views are recycled, both branches reset the swipe state and listeners on
            // each bind. In multiple-delete mode, taps and swipes on the row then neither mark it
            // read nor open the menu.
            if (isMultipleDelete) {
                slide_noticemsg.setOnClickListener(null);
                slide_noticemsg.setOnLongClickListener(null);
                slide_noticemsg.setOnStateChangeListener(null);
                slide_noticemsg.setEnable(false);
            } else {
                slide_noticemsg.setEnable(true);
                slide_noticemsg.setOnStateChangeListener(new MyOnStateChangeListener());
                // Returning true consumes the long press, so the row's click listener does not
                // fire for it.
                slide_noticemsg.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        iNotificationOperate.showMulDeleteWindow();
                        slide_noticemsg.setEnable(false);
                        slide_noticemsg.closeMenu();
                        nowSlideLayout = slide_noticemsg;
                        return true;
                    }
                });
                // Only an unread notice, and only when isIntercept returns false, is reported; the
                // read state itself is not changed here, so the host must update the list.
                slide_noticemsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (NOTICE_UNREAD.equals(MvUtils.nullSafe(noticeMsgBeanInfo.getReadState())) || "false".equals(MvUtils.nullSafe(noticeMsgBeanInfo.getReadState()))) {
                            //如果是未读
                            if (!slide_noticemsg.isIntercept()) {
                                //通知已读
                                slide_noticemsg.closeMenu();
                                iNotificationOperate.changeReadStatus(MvUtils.nullSafe(noticeMsgBeanInfo.getNoticeId()), position, MvUtils.nullSafe(noticeMsgBeanInfo.getIsFromBda()));
                            }
                        }
                    }
                });
            }
            //删除按钮
            text_noticemsg_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text_noticemsg_delete.setVisibility(View.GONE);
                    text_noticemsg_confirmdelete.setVisibility(View.VISIBLE);
                    slide_noticemsg.continueOpen();
                }
            });
            //确认删除按钮
            text_noticemsg_confirmdelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slide_noticemsg.closeMenu();
                    text_noticemsg_delete.setVisibility(View.VISIBLE);
                    text_noticemsg_confirmdelete.setVisibility(View.GONE);
                    iNotificationOperate.delete(MvUtils.nullSafe(noticeMsgBeanInfo.getNoticeId()), MvUtils.nullSafe(noticeMsgBeanInfo.getIsFromBda()));
                }
            });

            // The checkbox is shown only in multiple-delete mode.
            if (isMultipleDelete) {
                checkbox_noticemsg.setVisibility(View.VISIBLE);
            } else {
                checkbox_noticemsg.setVisibility(View.GONE);
            }


        }
        return view;
    }


    /**
     * 滑动删除更新组件
     */
    public void recoverySlideState() {
        // nowSlideLayout is kept after this call, so calling it again re-enables the same row.
        if (nowSlideLayout != null) {
            nowSlideLayout.setEnable(true);
        }
    }

    /**
     * 是否进入多选删除
     * @param isMultipleDelete
     */
    public void setIsMultipleDelete(boolean isMultipleDelete) {
        this.isMultipleDelete = isMultipleDelete;
    }
    /**
     * 接口
     */
    public void setIDeleteNotification(INotificationOperate iNotificationOperate) {
        this.iNotificationOperate = iNotificationOperate;
    }

    /**
     * 接口
     */
    public interface INotificationOperate {
        void showMulDeleteWindow();
        void updateView(int num);
        void delete(String noticId, String isFromBda);
        void changeReadStatus(String noticId, int position, String isFromBda);
    }

    /**
     * 滑动逻辑
     */
    class MyOnStateChangeListener implements MvSlideLayout.OnStateChangeListener {

        @Override
        public void onOpen(MvSlideLayout layout) {// Open的时候将当前布局赋值给slideLayout

            slideLayout = layout;
        }

        @Override
        public void onMove(MvSlideLayout layout, float scroll) {
            // When a different row starts moving, the row opened earlier is closed.
            if (slideLayout != null && slideLayout != layout) {
                // 如果这时候发现slideLayout不为空，且不等于当前的布局就立即关闭。
                slideLayout.closeMenu();

            }
        }

        @Override
        public void onClose(MvSlideLayout layout) {
            // Resets the delete and confirm buttons of the tracked open row, searching only
            // RelativeLayout children of the slide layout, even when the row closing is a
            // different one.
            if (slideLayout != null) {
                for (int i = 0; i < slideLayout.getChildCount(); i++) {
                    View childAt = slideLayout.getChildAt(i);
                    if (childAt instanceof RelativeLayout) {
                        RelativeLayout relativeLayout = (RelativeLayout) childAt;
                        for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                            View view = relativeLayout.getChildAt(j);
                            if (view.getId() == R.id.text_noticemsg_delete){
                                view.setVisibility(View.VISIBLE);
                            }
                            if (view.getId() == R.id.text_noticemsg_confirmdelete){
                                view.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // Tracking is cleared only when the tracked row itself closes.
            if (slideLayout == layout) {
                // 当前布局被关闭的时候同时也要讲slideLayout置空
                slideLayout = null;
            }
        }
    }

    /**
     * Closes the row recorded by onOpen, if one is open.
     */
    public void closeSlideMenu(){
        if (slideLayout != null){
            slideLayout.closeMenu();
        }
    }
}
