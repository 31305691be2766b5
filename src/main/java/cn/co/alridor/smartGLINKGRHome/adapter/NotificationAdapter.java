/*
 * Turns a list of notification beans into list rows, each showing a title, content, an optional
 * date, a selection checkbox and a sliding two-step delete menu. getView binds each row to the
 * bean at its position and to checkList, which the caller must fill through setCheckList with one
 * Boolean per notification before rows are drawn. Row actions go to the INotificationOperate set
 * by setIDeleteNotification: tapping an unread row, long-pressing, confirming a delete and ticking
 * checkboxes each call one of its methods. setIsMultipleDelete switches rows between swipe mode
 * and checkbox mode, and MyOnStateChangeListener records the opened slide layout in shared fields
 * so that another row moving closes it.
 */
package cn.co.alridor.smartGLINKGRHome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.view.MvSlideLayout;
import cn.co.alridor.smartGLINKGRHome.util.InformationNotificationBean;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    private Context context;
    private List<InformationNotificationBean> notificationlist;
    /**
     * When positive, each row's slide layout is made this width plus 10 (1080 gives 1090); zero or
     * less keeps the inflated width.
     */
    private int phoneWidth; // adapt to the phone width

    public static String NOTICE_READ = "1";
    /**
     * Any isRead value other than NOTICE_UNREAD is drawn in the read style.
     */
    public static String NOTICE_UNREAD = "0";

    /**
     * Running count of checked rows, changed by one on each checkbox click and passed to
     * updateView; it is never recomputed from checkList, so it matches checkList only if the
     * caller resets it through setSelectInfoNum.
     */
    private int selectInfoNum = 0;
    /**
     * Checked state by position; getView reads checkList.get(position), so it needs at least
     * getCount() entries.
     */
    private ArrayList<Boolean> checkList;

    // slide layout
    private boolean isSlideLayoutMove = false;

    //Whether to delete multiple information
    private boolean isMultipleDelete = false;
    /**
     * Row slide layout last reported open by any row's MyOnStateChangeListener, cleared when that
     * same layout closes; all rows share this one field.
     */
    private MvSlideLayout slideLayout = null;

    /**
     * notification operate
     */
    private INotificationOperate iNotificationOperate;

    /**
     * Row disabled by the last long press, which recoverySlideState re-enables.
     */
    private MvSlideLayout nowSlideLayout;

    /**
     * holds the views of a notification item
     */
    static class NotificationViewHolder {
        TextView noticeTitle;
        TextView noticeContent;
        TextView noticeTime;
        CheckBox selectCheck;
        TextView noticeDelete;
        TextView noticeConfirm;
        MvSlideLayout slideLayout;
    }

    public void setNotificationlist(List<InformationNotificationBean> notificationlist) {
        this.notificationlist = notificationlist;
    }

    public void setSelectInfoNum(int selectInfoNum) {
        this.selectInfoNum = selectInfoNum;
    }

    public ArrayList<Boolean> getCheckList() {
        return checkList;
    }

    public void setCheckList(ArrayList<Boolean> checkList) {
        // The old list is cleared in place before it is replaced, so any other holder of that
        // reference, such as one from getCheckList, sees it emptied.
        if (this.checkList != null) {
            this.checkList.clear();
        }
        this.checkList = checkList;
    }

    public NotificationAdapter(Context context, List<InformationNotificationBean> notificationlist, int phoneWidth) {
        this.context = context;
        this.notificationlist = notificationlist;
        this.phoneWidth = phoneWidth;
    }

    @Override
    public int getCount() {
        // notificationlist must be non-null here; there is no null check as in UpLinkAdapter.
        return notificationlist.size();
    }

    @Override
    public Object getItem(int position) {
        return notificationlist.get(position);
    }

    @Override
    public long getItemId(int positon) {
        // The id is the position itself, so an item's id changes when earlier items are removed.
        return positon;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NotificationViewHolder viewHolder;
        if (convertView == null) {
            // no view to reuse: inflate a new one and keep its holder in the tag
            convertView = LayoutInflater.from(context).inflate(R.layout.information_notication_item_layout, null);

            viewHolder = new NotificationViewHolder();

            //  notice title
            viewHolder.noticeTitle = convertView.findViewById(R.id.text_title);
            //  notice content
            viewHolder.noticeContent = convertView.findViewById(R.id.text_desc);
            //  notice time
            viewHolder.noticeTime = convertView.findViewById(R.id.text_time);
            //  select checkbox
            viewHolder.selectCheck = convertView.findViewById(R.id.checkbox_operate_date);
            //  delete notice
            viewHolder.noticeDelete = convertView.findViewById(R.id.text_notice_delete);
            //  confirm deleting a single notice
            viewHolder.noticeConfirm = convertView.findViewById(R.id.text_notice_confirmdelete);
            //  notice layout
            viewHolder.slideLayout = convertView.findViewById(R.id.slide_notice);

            convertView.setTag(viewHolder);
        } else {
            // the view is reused; take the holder from its tag
            viewHolder = (NotificationViewHolder) convertView.getTag();
        }

        // single notice instance
        final InformationNotificationBean bean = notificationlist.get(position);

        // adapt to the phone width
        if (phoneWidth > 0) {
            // The cast requires the slide layout's parent in the row layout to be a LinearLayout;
            // the width is set on every bind, for new and recycled rows alike.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.slideLayout.getLayoutParams();
            params.width = phoneWidth + 10;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.slideLayout.setLayoutParams(params);
        }

        // notice title
        viewHolder.noticeTitle.setText(MvUtils.nullSafe(bean.getNOTICE_TYPE()));
        // notice content
        viewHolder.noticeContent.setText(MvUtils.nullSafe(bean.getNOTICE_CONTENT()));

        // notice time
        if (bean.isDisplayDate()) {
            viewHolder.noticeTime.setVisibility(View.VISIBLE);
            viewHolder.noticeTime.setText(MvUtils.nullSafe(bean.getNOTICE_DATE()));
        } else {
            viewHolder.noticeTime.setVisibility(View.GONE);
        }

        // Both branches set the marker and both text colours, so a recycled row never keeps the
        // previous item's read or unread style.
        if (NOTICE_UNREAD.equals(MvUtils.nullSafe(bean.getIsRead()))) {
            viewHolder.noticeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.red_unread, 0, 0, 0);
            viewHolder.noticeTitle.setTextColor(context.getResources().getColor(R.color.black_1a1a1a, null));
            viewHolder.noticeContent.setTextColor(context.getResources().getColor(R.color.grey_3d3d3d, null));
        } else {
            viewHolder.noticeTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.grey_read, 0, 0, 0);
            viewHolder.noticeTitle.setTextColor(context.getResources().getColor(R.color.color_8C8C8C, null));
            viewHolder.noticeContent.setTextColor(context.getResources().getColor(R.color.color_8C8C8C, null));
        }

        // The listener reads isChecked after the click has toggled it: with two rows checked,
        // unchecking one stores false and reports 1; notifyDataSetChanged then rebinds all rows.
        viewHolder.selectCheck.setChecked((checkList.get(position)));
        viewHolder.selectCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.selectCheck.isChecked()) {
                    checkList.set(position, true);
                    selectInfoNum++;
                    iNotificationOperate.updateView(selectInfoNum);
                } else {
                    checkList.set(position, false);
                    selectInfoNum--;
                    iNotificationOperate.updateView(selectInfoNum);
                }
                notifyDataSetChanged();
            }
        });

        // not delete mul info
        if (!isMultipleDelete) {
            // Rows are recycled, so the else branch below must clear these listeners and disable
            // sliding, or a reused row would keep swipe and long-press behaviour in checkbox mode.
            viewHolder.slideLayout.setEnable(true);
            viewHolder.slideLayout.setOnStateChangeListener(new MyOnStateChangeListener());
            // set onLongClick event
            viewHolder.slideLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the row's click listener does not
                    // also fire.
                    iNotificationOperate.showMulDeleteWindow();
                    // disable slide layout
                    viewHolder.slideLayout.setEnable(false);
                    // compress the deleted items
                    viewHolder.slideLayout.closeMenu();
                    // set current slide layout
                    nowSlideLayout = viewHolder.slideLayout;
                    return true;
                }
            });

            // set onClick event
            viewHolder.slideLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // if is unread and  not slideLayout_Move
                    if (NOTICE_UNREAD.equals(MvUtils.nullSafe(bean.getIsRead()))
                            && !viewHolder.slideLayout.isIntercept()) {
                        // compress the deleted
                        viewHolder.slideLayout.closeMenu();
                        // Only unread rows trigger a read-status change, and only while
                        // isIntercept() is false; tapping a read row does nothing.
                        iNotificationOperate.changeReadStatus(MvUtils.nullSafe(bean.getNOTICE_ID()), position);
                    }
                }
            });
        } else {
            // set disable event
            viewHolder.slideLayout.setOnClickListener(null);
            viewHolder.slideLayout.setOnLongClickListener(null);
            viewHolder.slideLayout.setOnStateChangeListener(null);
            viewHolder.slideLayout.setEnable(false);
        }

        // Delete takes two taps: this swaps the delete button for the confirm button and calls
        // continueOpen, and confirm then closes the menu and deletes; onClose later shows delete
        // and hides confirm again.
        viewHolder.noticeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.noticeDelete.setVisibility(View.GONE);
                viewHolder.noticeConfirm.setVisibility(View.VISIBLE);
                viewHolder.slideLayout.continueOpen();
            }
        });

        viewHolder.noticeConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // compress the deleted items
                viewHolder.slideLayout.closeMenu();
                iNotificationOperate.delete(MvUtils.nullSafe(bean.getNOTICE_ID()));
            }
        });

        // The checked state is bound in both modes, but the checkbox is only shown in
        // multiple-delete mode.
        if (isMultipleDelete) {
            viewHolder.selectCheck.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectCheck.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * recovery nowSlideLayout state
     */
    public void recoverySlideState() {
        // Does nothing until a row has been long-pressed.
        if (nowSlideLayout != null) {
            nowSlideLayout.setEnable(true);
        }
    }

    public void setIsMultipleDelete(boolean isMultipleDelete) {
        this.isMultipleDelete = isMultipleDelete;
    }

    public void setIDeleteNotification(INotificationOperate iDeleteNotication) {
        this.iNotificationOperate = iDeleteNotication;
    }

    // slide layout state Monitoring
    class MyOnStateChangeListener implements MvSlideLayout.OnStateChangeListener {
        @Override
        public void onOpen(MvSlideLayout mvSlideLayout) {
            slideLayout = mvSlideLayout;
            // The open row no longer counts as moving.
            isSlideLayoutMove = false;
        }

        @Override
        public void onMove(MvSlideLayout mvSlideLayout, float translationX) {
            // if translationX offset positive, current is the moving state
            if (translationX > 0) {
                // Only a positive offset sets the flag; a zero or negative offset leaves it as it
                // was.
                isSlideLayoutMove = true;
            }
            // close the previously opened slide layout when another one moves
            if (slideLayout != null && slideLayout != mvSlideLayout) {
                // Keeps a single menu open: once another row starts sliding, the previously opened
                // one closes.
                slideLayout.closeMenu();
            }
        }

        @Override
        public void onClose(MvSlideLayout mvSlideLayout) {
            // reset the delete and confirm buttons of the opened slide layout
            if (slideLayout != null) {
                // Resets the recorded open layout, which may differ from the one closing, and only
                // finds the delete and confirm views that are direct children of a RelativeLayout
                // child.
                for (int i = 0; i < slideLayout.getChildCount(); i++) {
                    View view = slideLayout.getChildAt(i);
                    if (view instanceof RelativeLayout) {
                        for (int j = 0; j < ((RelativeLayout) view).getChildCount(); j++) {
                            View relativeLayoutChild = ((RelativeLayout) view).getChildAt(j);
                            if (relativeLayoutChild.getId() == R.id.text_notice_delete) {
                                relativeLayoutChild.setVisibility(View.VISIBLE);
                            }
                            if (relativeLayoutChild.getId() == R.id.text_notice_confirmdelete) {
                                relativeLayoutChild.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
            // forget the opened slide layout once it is the one being closed
            if (slideLayout == mvSlideLayout) {
                slideLayout = null;
            }
            isSlideLayoutMove = false;
        }
    }

    // get slide layout state
    public boolean isSlideLayoutMove() {
        // True after a positive move until the next open or close of any row.
        return isSlideLayoutMove;
    }

    // close the slide menu
    public void closeSlideMenu() {
        // Does nothing when no row is recorded as open.
        if (slideLayout != null) slideLayout.closeMenu();
    }

    /**
     * notification operate interface
     */
    public interface INotificationOperate {
        /**
         * The notice id passed here and to delete has gone through MvUtils.nullSafe; updateView
         * receives the running selection count.
         */
        void changeReadStatus(String noticeID, int postion);

        void showMulDeleteWindow();

        void updateView(int selectInfoNum);

        void delete(String noticeID);
    }
}
