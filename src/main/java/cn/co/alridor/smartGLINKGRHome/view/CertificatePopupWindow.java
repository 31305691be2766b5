/*
 * Shows a bottom popup picker with up to four wheel columns: year, month, day and time slot. A
 * caller gets a window from instance and fills the columns with the setters before calling
 * openShareWindow, because initView builds the wheels from those stored fields. Wheel selections
 * rewrite the position and value fields, and month state 2 or 3 can shorten the day column. The
 * confirm button hands the current values and positions to OnDateValueListener. Static helpers
 * read parts of the current time.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CertificatePopupWindow extends PopupWindow {

    private static CertificatePopupWindow window;
    private Activity context;
    private static WindowManager.LayoutParams layoutParams;

    private String title = ""; //选择器的标题
    private String yearTitle = ""; //年标题
    private String yearValue = ""; //年的值
    /**
     * Values start empty and positions at -1, so a column whose setter was never called reports ""
     * and -1 on confirm.
     */
    private int yearPosition = -1; //年的位置
    private String monthTitle = ""; //月标题
    private String monthValue = ""; //月的值
    private int monthPosition = -1; //月的位置
    private String dayTitle = ""; //日标题
    private String dayValue = ""; //日的值
    private int dayPosition = -1; //日的位置
    private String stateTitle = ""; //时间段标题
    private String stateValue = ""; //时间段的值
    private int statePosition = -1; //时间段的位置

    /**
     * The same size is passed to every visible wheel in initView.
     */
    private int textSize = 22; //文字大小
    private boolean istLoop = true; //是否循环
    /**
     * Any other value, including the default -1, leaves the day column as set.
     */
    private int monthState = -1; //月份联动条件，2按月份联动日列表，3按年月联动日列表

    private LoopViewCenter loop_year;
    private ArrayList<String> yearList;

    private LoopViewCenter loop_month;
    private ArrayList<String> monthList;

    private LoopViewCenter loop_day;
    private ArrayList<String> dayList;

    private LoopViewCenter loop_state;
    private ArrayList<String> stateList;

    private OnDateValueListener listener;

    /**
     * On each confirm click, onDateValue is called first, then onDatePosition, with the fields as
     * they are at that moment.
     */
    public interface OnDateValueListener {
        void onDateValue(String year, String month, String day, String state);

        void onDatePosition(int year, int month, int day, int state);
    }

    /**
     * Each call builds a new window and overwrites the static params. A dismiss listener from an
     * earlier window writes the most recently captured params.
     */
    public static CertificatePopupWindow instance(Activity context) {
        CertificatePopupWindow window = new CertificatePopupWindow(context);
        layoutParams = context.getWindow().getAttributes();
        return window;
    }

    private CertificatePopupWindow(Activity context) {
        this.context = context;
    }

    public void openShareWindow(View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_certificate, null);
        // Measuring with UNSPECIFIED gives the layout's natural height, which then becomes the
        // popup height while the width fills the parent.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = contentView.getMeasuredHeight();
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(h);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

        // initView runs after the content view is set and reads the lists and positions stored by
        // the setters, so those setters must come before this call.
        this.initView(contentView);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the activity window's alpha goes back to 1 through the params
                // captured in instance.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
            }
        });
        setAnimationStyle(R.style.timepopwindow_anim_style);
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        LinearLayout loop_ll_year = (LinearLayout) view.findViewById(R.id.loop_year_layout);
        TextView loop_t1 = (TextView) view.findViewById(R.id.loop_title);
        TextView loop_submit = (TextView) view.findViewById(R.id.loop_ok);
        loop_t1.setText(this.title);

        loop_year = (LoopViewCenter) view.findViewById(R.id.loop_year);
        // A null list hides the whole column, though its wheel still gets a listener below.
        if (yearList == null) {
            loop_ll_year.setVisibility(View.GONE);
        } else {
            loop_ll_year.setVisibility(View.VISIBLE);
            // A wheel loops only when istLoop is true and the list has at least 11 entries; a
            // 12-entry month list loops, but a 2-entry state list does not.
            if (yearList.size() < 11 || !istLoop) {
                loop_year.setNotLoop();
            }
            loop_year.setArrayList(yearList);
            loop_year.setTextSize(textSize);
            // The position is a list index; setMonth and setDay have already shifted it to
            // 0-based.
            loop_year.setPosition(yearPosition);
        }

        LinearLayout loop_ll_month = (LinearLayout) view.findViewById(R.id.loop_month_layout);
        loop_month = (LoopViewCenter) view.findViewById(R.id.loop_month);
        if (monthList == null) {
            loop_ll_month.setVisibility(View.GONE);
        } else {
            loop_ll_month.setVisibility(View.VISIBLE);
            if (monthList.size() < 11 || !istLoop) {
                loop_month.setNotLoop();
            }
            loop_month.setArrayList(monthList);
            loop_month.setTextSize(textSize);
            loop_month.setPosition(monthPosition);
        }

        LinearLayout loop_ll_day = (LinearLayout) view.findViewById(R.id.loop_day_layout);
        loop_day = (LoopViewCenter) view.findViewById(R.id.loop_day);
        if (dayList == null) {
            loop_ll_day.setVisibility(View.GONE);
        } else {
            loop_ll_day.setVisibility(View.VISIBLE);
            if (dayList.size() < 11 || !istLoop) {
                loop_day.setNotLoop();
            }
            loop_day.setArrayList(dayList);
            loop_day.setTextSize(textSize);
            loop_day.setPosition(dayPosition);
        }

        LinearLayout loop_ll_state = (LinearLayout) view.findViewById(R.id.loop_state_layout);
        loop_state = (LoopViewCenter) view.findViewById(R.id.loop_state);
        if (stateList == null) {
            loop_ll_state.setVisibility(View.GONE);
        } else {
            loop_ll_state.setVisibility(View.VISIBLE);
            if (stateList.size() < 11 || !istLoop) {
                loop_state.setNotLoop();
            }
            loop_state.setArrayList(stateList);
            loop_state.setTextSize(textSize);
            loop_state.setPosition(statePosition);
        }

        loop_year.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                CertificatePopupWindow.this.yearPosition = item;
                CertificatePopupWindow.this.yearValue = CertificatePopupWindow.this.yearList.get(item).trim();
                // Passing the year value to monthNotify only matters in mode 3, where a value
                // without "月" falls back to the selected month. In mode 2 it returns at once.
                monthNotify(yearValue);
            }
        });
        loop_month.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                CertificatePopupWindow.this.monthPosition = item;
                CertificatePopupWindow.this.monthValue = CertificatePopupWindow.this.monthList.get(item).trim();
                // The trimmed month text, such as "2月", drives how many days the day column shows.
                monthNotify(monthValue);
            }
        });
        loop_day.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                CertificatePopupWindow.this.dayPosition = item;
                CertificatePopupWindow.this.dayValue = CertificatePopupWindow.this.dayList.get(item).trim();
            }
        });

        loop_state.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int item) {
                CertificatePopupWindow.this.statePosition = item;
                CertificatePopupWindow.this.stateValue = CertificatePopupWindow.this.stateList.get(item).trim();
            }
        });

        // The click only reports the selection, and the popup stays open.
        loop_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateValue(yearValue, monthValue, dayValue, stateValue);
                    listener.onDatePosition(yearPosition, monthPosition, dayPosition, statePosition);
                }
            }
        });
    }

    public void setListener(OnDateValueListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置月份联动条件，2按月份联动日列表，3按年月联动日列表
     */
    public void setMonthState(int monthState) {
        this.monthState = monthState;
    }

    /**
     * 设置年份的值
     *
     * @param yearList     年值的集合
     * @param yearPosition 默认位置
     * @param yearTitle    年单位
     */
    public void setYear(ArrayList<String> yearList, int yearPosition, String yearTitle) {
        this.yearList = yearList;
        this.yearPosition = yearPosition;
        this.yearTitle = yearTitle;
        // yearPosition is used as a 0-based index, so it must lie within yearList or get throws.
        this.yearValue = yearList.get(yearPosition);
    }

    /**
     * 设置月份的值
     *
     * @param monthList     月值的集合
     * @param monthPosition 默认位置
     * @param monthTitle    月单位
     */
    public void setMonth(ArrayList<String> monthList, int monthPosition, String monthTitle) {
        // The month position comes in 1-based, so getMonth() returning 3 selects index 2. A value
        // of 0 stays 0.
        if (monthPosition > 0) {
            monthPosition = monthPosition - 1;
        }
        this.monthList = monthList;
        this.monthPosition = monthPosition;
        this.monthTitle = monthTitle;
        this.monthValue = monthList.get(monthPosition);
    }

    /**
     * 设置日的值
     *
     * @param dayList     日值的集合
     * @param dayPosition 默认位置
     * @param dayTitle    日单位
     */
    public void setDay(ArrayList<String> dayList, int dayPosition, String dayTitle) {
        // The day position is shifted the same way, so getDay() returning 15 selects index 14.
        if (dayPosition > 0) {
            dayPosition = dayPosition - 1;
        }
        this.dayList = dayList;
        this.dayPosition = dayPosition;
        this.dayTitle = dayTitle;
        this.dayValue = dayList.get(dayPosition);
    }

    /**
     * 设置时间段的集合
     *
     * @param stateList     时间段集合
     * @param statePosition 默认位置
     * @param stateTitle    时间段单位
     */
    public void setState(ArrayList<String> stateList, int statePosition, String stateTitle) {
        this.stateList = stateList;
        this.statePosition = statePosition;
        this.stateTitle = stateTitle;
        // The state position is not shifted and is already an index; for example, getHourState()
        // gives 0 or 1.
        this.stateValue = stateList.get(statePosition);
    }

    /**
     * 设置文字大小值
     *
     * @param textSize
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置是否需要循环
     *
     * @param istLoop true目前支持循环，false目前不支持
     */
    public void setIstLoop(boolean istLoop) {
        this.istLoop = istLoop;
    }

    /**
     * 设置月份监听
     *
     * @param value
     */
    private void monthNotify(String value) {
        // In mode 2, a value without "月" returns early, so year changes never resize the day
        // column.
        if (monthState == 2) { //月份监听
            if (value == null || "".equals(value) || !value.contains("月")) {
                return;
            }
            // The text must be a number once "月" is removed: "11月" gives 11 and 30 days, and "12月"
            // gives 31.
            int month = Integer.parseInt(value.replace("月", ""));
            int day = 30;
            if (month == 2) { //2月份
                // Each year entry must parse as a plain integer. The Gregorian rule gives 2024 →
                // 29, 1900 → 28 and 2000 → 29 days.
                int year = Integer.valueOf(yearList.get(yearPosition));
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    day = 29;
                } else {
                    day = 28;
                }
            } else {
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                        || month == 10 || month == 12) {
                    day = 31;
                }
            }
            // showDays cuts the day column from the full dayList, so it can grow again after a
            // shorter month.
            showDays(day);
        } else if (monthState == 3) { //日监听
            // In mode 3, a value without "月" (such as a year change) falls back to the selected
            // month entry, which must parse as an integer once any "月" is removed. Only February trims the days; any
            // other month returns unchanged.
            if (value == null || "".equals(value) || !value.contains("月")) {
                // 没有带“月”的值时，按当前选中的月份处理2月
                if (Integer.valueOf(monthList.get(monthPosition).replace("月", "").trim()) == 2) {
                    // This branch runs when the year changes while February is selected, so
                    // switching from 2024 to 2023 drops day 29.
                    int year = Integer.valueOf(yearList.get(yearPosition));
                    int day;
                    if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                        day = 29;
                    } else {
                        day = 28;
                    }
                    showDays(day);
                }
                return;
            }
            // A month value gets the same day count as mode 2, including the leap-year check
            // against the selected year.
            int month = Integer.parseInt(value.replace("月", ""));
            int day = 30;
            if (month == 2) {
                int year = Integer.valueOf(yearList.get(yearPosition));
                if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0)) {
                    day = 29;
                } else {
                    day = 28;
                }
            } else {
                if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
                        || month == 10 || month == 12) {
                    day = 31;
                }
            }
            showDays(day);
        }
    }

    /**
     * Shows the first day entries of the day list. subList is a view from index 0 of the full
     * dayList field, and the field itself is never trimmed. A later month change can therefore
     * widen the wheel again. The field must hold at least 31 entries or subList throws. For
     * February 2023 a 31-entry list shows 28. If the selection falls past the new end, the wheel
     * moves to the last remaining index, size - 1 (27 for a 28-day February).
     */
    private void showDays(int day) {
        List<String> dayList = CertificatePopupWindow.this.dayList.subList(0, day);
        // A selected day beyond the new length is pulled back before the shorter list is set. For
        // example, day index 30 after switching to April becomes 29.
        if (dayPosition >= dayList.size()) {
            dayPosition = dayList.size() - 1;
            loop_day.setPosition(dayPosition);
            dayValue = dayList.get(dayPosition).trim();
        }
        loop_day.setArrayList(dayList);
    }

    /**
     * 获取当前年 的 yyyy
     */
    public static int getYear() {
        // Each helper builds a new SimpleDateFormat with the default locale and time zone and
        // formats the current moment.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        final String uptime = simpleDateFormat.format(new Date());
        return Integer.parseInt(uptime);
    }

    /**
     * 获取当前月 的 MM
     */
    public static int getMonth() {
        // MM gives 1–12, which matches the 1-based position that setMonth expects.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
        final String uptime = simpleDateFormat.format(new Date());
        return Integer.parseInt(uptime);
    }

    /**
     * 获取当前天 的 dd
     */

    public static int getDay() {
        // dd gives 1–31, which matches the 1-based position that setDay expects.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        final String uptime = simpleDateFormat.format(new Date());
        return Integer.parseInt(uptime);
    }

    /**
     * 获取当前小时 的  HH
     */
    public static int getHour() {
        // HH is the 0–23 hour of the day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        final String uptime = simpleDateFormat.format(new Date());
        return Integer.parseInt(uptime);
    }

    /**
     * 获取当前时段，12点及以后返回1，否则返回0
     */
    public static int getHourState() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        final String uptime = simpleDateFormat.format(new Date());
        int hour = Integer.parseInt(uptime);
        // For example, 11:59 gives 0 and 12:00 gives 1.
        if (hour >= 12) {
            return 1;
        }
        return 0;
    }

    /**
     * 获取当前分钟 的 mm
     */
    public static int getMinute() {
        // mm gives the minute, 0–59.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
        final String uptime = simpleDateFormat.format(new Date());
        return Integer.parseInt(uptime);
    }

    /**
     * 获取当前时间 的 yyyyMMddhhmmss
     */
    public static String getTime() {
        // hh is the 1–12 clock hour, so at 15:04:05 the time part reads 030405.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
        return simpleDateFormat.format(new Date());
    }
}
