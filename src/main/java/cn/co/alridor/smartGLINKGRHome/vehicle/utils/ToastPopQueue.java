/*
 * Shows timestamped toast messages one at a time, oldest first, in a centred popup over the
 * current activity. append parses each item's time, adds the item to a sorted list and starts a
 * self-reposting main-thread timer when the list was empty. The timer dismisses the shown item
 * every 3000 ms and shows the next until the list runs out. getInstance keeps one shared queue and
 * moves it to a new popup when the activity changes.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.widget.PopupWindowCompat;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.push.ToastData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ToastPopQueue {
    private Activity mHolder;
    private ToastPop mPop;
    /**
     * Bound to the main looper so popup show and dismiss calls from the timer run on the UI
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ToastData showingData;
    /**
     * Holds pending items and the one on screen; the head is shown, and items leave only by object
     * identity through remove or by clear.
     */
    private final List<ToastData> dataList = new ArrayList<>();
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public ToastPopQueue(Activity activity) {
        mHolder = activity;
    }
    public static ToastPopQueue instance;
    /**
     * Reads and replaces the shared popup under the class lock. On an activity change, a visible
     * toast is dropped from the queue. The timer is cancelled only if nothing is left, so
     * remaining items carry on in the new popup, since the timer reads the mPop field each time.
     */
    public static synchronized ToastPopQueue getInstance(Activity activity) {
        if (instance == null) {
            instance = new ToastPopQueue(activity);
            instance.mPop = new ToastPop(instance.mHolder);
        }
        if (!instance.mHolder.equals(activity)) {
            if (instance.mPop.isShowing()) {
                instance.mPop.dismiss();
                instance.dataList.remove(instance.showingData);
                if (instance.dataList.isEmpty()) {
                    instance.mHandler.removeCallbacksAndMessages(null);
                }
            }
            instance.mHolder = activity;
            instance.mPop = new ToastPop(instance.mHolder);
        }
        return instance;
    }

    /**
     * Needs a popup, so call it only on an instance obtained from getInstance. If parsing fails,
     * the item keeps whatever time value it already had and is still queued.
     */
    public void append(ToastData data) {
        String time = data.getTime();
        try {
            Date date = sdf.parse(time);
            long miles = date.getTime();
            data.setTimeMillis(miles);
        } catch (ParseException e) {
            Log.e(getClass().getName(), "Failed to parse date: " + e.getMessage());
        }
        dataList.add(data);
        // Sorting on every insert means an item with an earlier time jumps ahead of older pending
        // ones, but not ahead of the one already showing, which is removed by identity.
        dataList.sort(new Comparator<ToastData>() {
            @Override
            public int compare(ToastData o1, ToastData o2) {
                return Long.compare(o1.getTimeMillis(), o2.getTimeMillis());
            }
        });
        // A size of 1 means the list was empty, so no timer is running; with larger sizes the
        // running timer picks the new item up.
        if (dataList.size() == 1) {
            if (mPop.mActivity == null || mPop.mActivity.isFinishing()){
                dataList.clear();
                return;
            }
            showingData = dataList.get(0);
            mPop.show(showingData.getData());
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Removes the shown item only if its popup is still visible; after an activity
                    // switch the new popup is not showing, so nothing is removed here.
                    if (mPop.isShowing()){
                        mPop.dismiss();
                        dataList.remove(showingData);
                    }
                    if (dataList.size() > 0) {
                        // A finishing or missing activity drops every queued item rather than
                        // showing into a dead window.
                        if (mPop.mActivity == null || mPop.mActivity.isFinishing()){
                            dataList.clear();
                            return;
                        }
                        showingData = dataList.get(0);
                        mPop.show(showingData.getData());
                        mHandler.postDelayed(this, 3000);
                    }
                }
            }, 3000);
        }
    }

    /**
     * Transparent-background popup whose inflated layout root is cast to TextView in show, so that
     * layout's root must be a TextView.
     */
    public static class ToastPop extends PopupWindow{
        private final Activity mActivity;
        private final View mContentView;
        private ToastPop(Activity activity) {
            super(activity);
            mActivity = activity;
            // Inflating against the content view gives the root its layout params without
            // attaching it.
            mContentView = LayoutInflater.from(activity)
                        .inflate(R.layout.layout_toast_black90_r5,
                                (ViewGroup) activity.findViewById(android.R.id.content),false);
            setContentView(mContentView);
            setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            setAnimationStyle(android.R.style.Animation_Toast);
        }
        public void show(String msg) {
            if (mActivity.isFinishing()){
                return;
            }
            ((TextView)mContentView).setText(msg);
            PopupWindowCompat.setWindowLayoutType(this, 1102);
            showAtLocation((View) mActivity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        }
    }
}
