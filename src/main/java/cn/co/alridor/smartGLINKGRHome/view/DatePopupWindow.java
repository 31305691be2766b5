/*
 * Builds a bottom popup with up to four scroll wheels: year, month, day and a morning/afternoon
 * list. Each wheel is shown only when its list was set. When the right-hand button is pressed, the
 * popup reports the chosen values and indexes. Callers get an object from instance, call the
 * setters, then call openShareWindow, which inflates the layout, sizes the popup and wires the
 * wheels in initView. Wheel listeners keep the selected index and trimmed value fields current. In
 * month modes 2 and 3, a year or month change recomputes the month length and trims the day wheel
 * through monthNotify and showDays. Static helpers read the current date and time from the device
 * clock.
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

/**
 * 日期选择弹出框
 */
public class DatePopupWindow extends PopupWindow {



    private Activity context;
    /**
     * Static, so every instance shares it. Each call to instance overwrites it with the current
     * activity window's attributes, and the dismiss listener writes alpha 1 back into the activity
     * window.
     */
    private static WindowManager.LayoutParams layoutParams;

    private OnDateValueListener listener;
    private String title = "";
    /**
     * Only the value 1 makes initView draw the title in fake bold; any other value leaves it
     * plain.
     */
    private int titleType = 0;
    private String rightText = "确定";

    private String yearTitle = "";
    private String yearValue = "";
    /**
     * Stays -1 until setYear is called and is then updated on every scroll. While no year list is
     * set it is reported as -1, with an empty value.
     */
    private int yearPosition = -1;
    private ArrayList<String> yearList;
    private LoopView loop_year;

    private String monthTitle = "";
    private String monthValue = "";
    private int monthPosition = -1;
    private ArrayList<String> monthList;
    private LoopView loop_month;

    private String dayTitle = "";
    private String dayValue = "";
    private int dayPosition = -1;
    private ArrayList<String> dayList;
    private LoopView loop_day;

    private String stateTitle = "";
    private String stateValue = "";
    private int statePosition = -1;
    private ArrayList<String> stateList;
    private LoopView loop_state;

    /**
     * Passed unchanged to each visible wheel's setTextSize.
     */
    private int textSize = 22;

    /**
     * When false, every visible wheel is set to not loop. Lists with fewer than 11 entries never
     * loop, whatever this flag says.
     */
    private boolean istLoop = true;

    /**
     * Chooses the monthNotify mode. With -1, or any value other than 2 or 3, scrolling never trims
     * the day list.
     */
    private int monthState = -1;

    /**
     * 禁止外部创建对象
     */
    private DatePopupWindow(Activity context) {
        this.context = context;
    }


    /**
     * 创建对象
     *
     * @param context 所在的Activity
     * @return 新建的DatePopupWindow
     */
    public static DatePopupWindow instance(Activity context) {
        DatePopupWindow window = new DatePopupWindow(context);
        // Captured here so that the dismiss listener can restore the activity window's opacity
        // later.
        layoutParams = context.getWindow().getAttributes();
        return window;
    }

    public interface OnDateValueListener {
        /**
         * 返回内容值
         *
         * @param year  年
         * @param month 月
         * @param day   日
         * @param state 上下午
         */
        void onDateValue(String year, String month, String day, String state);
        /**
         * 返回内容索引id
         *
         * @param yearPosition 年索引
         * @param monthPosition 月索引
         * @param dayPosition 日索引
         * @param statePosition 上下午索引
         */
        void onDatePosition(int yearPosition, int monthPosition, int dayPosition, int statePosition);
    }

    /**
     * 返回选择年月信息
     */
    public void setListener(OnDateValueListener listener) {
        // May stay null; in that case the right-hand button reports nothing.
        this.listener = listener;
    }

    /**
     * 设置弹出框标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 设置弹出框标题
     *
     * @param titleType 标题是否加粗 1：加粗；0：不加粗
     */
    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    /**
     * 设置右边按钮文本
     *
     * @param rightText 确定
     */
    public void setRightText(String rightText) {
        this.rightText = rightText;
    }


    /**
     * 月份天数联动方式
     * 2:按所选月份天数截取日列表（只随月份变化）
     * 3:按所选月份天数截取日列表
     */
    public void setMonthState(int monthState) {
        this.monthState = monthState;
    }

    /**
     * 设置操作年
     *
     * @param yearList     可选年集合
     * @param yearPosition 默认选中索引
     * @param yearTitle    显示年标题
     */
    public void setYear(ArrayList<String> yearList, int yearPosition, String yearTitle) {
        this.yearList = yearList;
        this.yearPosition = yearPosition;
        this.yearTitle = yearTitle;
        // Reads the entry at once, so the position must be a valid index into a non-null list.
        this.yearValue = yearList.get(yearPosition);
    }

    /**
     * 设置操作月
     *
     * @param monthList     可选月集合
     * @param monthPosition 默认选中索引
     * @param monthTitle    显示月标题
     */
    public void setMonth(ArrayList<String> monthList, int monthPosition, String monthTitle) {
        //传入的日月索引大于0时减1
        if(monthPosition > 0){
            // The caller passes a 1-based number. For example, month 3 becomes index 2. Both 0 and
            // 1 end up as index 0.
            monthPosition -= 1;
        }
        this.monthList = monthList;
        this.monthPosition = monthPosition;
        this.monthTitle = monthTitle;
        this.monthValue = monthList.get(monthPosition);
    }

    /**
     * 设置操作日
     *
     * @param dayList     可选日集合
     * @param dayPosition 默认选中索引
     * @param dayTitle    显示日标题
     */
    public void setDay(ArrayList<String> dayList, int dayPosition, String dayTitle) {
        //传入的日月索引大于0时减1
        if(dayPosition > 0){
            // Same shift as in setMonth: day 15 selects index 14.
            dayPosition -= 1;
        }
        this.dayList = dayList;
        this.dayPosition = dayPosition;
        this.dayTitle = dayTitle;
        this.dayValue = dayList.get(dayPosition);
    }

    /**
     * 设置操作上下午
     *
     * @param stateList     可选上下午集合
     * @param statePosition 默认选中索引
     * @param stateTitle    显示上下午标题
     */
    public void setState(ArrayList<String> stateList, int statePosition, String stateTitle) {
        this.stateList = stateList;
        this.statePosition = statePosition;
        this.stateTitle = stateTitle;
        // The preset value is stored untrimmed. Only values later picked by scrolling are trimmed.
        this.stateValue = stateList.get(statePosition);
    }

    /**
    * 设置弹出框字体大小
    * @param textSize 字体大小
    */
    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    /**
     *
     * 设置是否循环
     */
    public void setIstLoop(boolean istLoop){
        this.istLoop = istLoop;
    }

    /**
     * 显示弹出框，需在各设置方法之后调用
     *
     * @param view 所在Activity中的任一View
     */
    public void openShareWindow(View view) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_certificate, null);
        // Measuring with UNSPECIFIED in both directions yields the layout's natural height, which
        // becomes the popup height; the width fills the parent.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = contentView.getMeasuredHeight();
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(h);
        // A focusable popup takes input focus from the activity while it is shown.
        // ColorDrawable(0) gives it a fully transparent background.
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));

        // initView reads the fields filled by the setters, so every setter must be called before
        // this method.
        this.initView(contentView);

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Sets the activity window back to full opacity when the popup closes.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
            }
        });
        setAnimationStyle(R.style.timepopwindow_anim_style);
        // The view is used only to reach its window. The popup itself is anchored at the bottom
        // centre of the screen.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void initView(View view) {
        final LinearLayout yearLayout = (LinearLayout) view.findViewById(R.id.loop_year_layout);
        final TextView loopTitle = (TextView) view.findViewById(R.id.loop_title);
        final TextView close = (TextView) view.findViewById(R.id.loop_ok);
        loopTitle.setText(title);
        close.setText(rightText);
        if(titleType == 1){
            loopTitle.getPaint().setFakeBoldText(true);
        }

        //加载年选择器
        loop_year = (LoopView) view.findViewById(R.id.loop_year);
        // A null list hides the whole column. Its wheel still gets a listener below, but it has no
        // data.
        if(yearList == null){
            yearLayout.setVisibility(View.GONE);
        }else{
            yearLayout.setVisibility(View.VISIBLE);
            // Short lists, or a cleared istLoop flag, make the wheel stop at both ends instead of
            // wrapping around.
            if(yearList.size() <11 || !istLoop){
                loop_year.setNotLoop();
            }
            loop_year.setArrayList(yearList);
            loop_year.setTextSize(textSize);
            // Preselects the index given to setYear. The other columns use their already shifted
            // indexes.
            loop_year.setPosition(yearPosition);
        }

        final LinearLayout monthLayout = (LinearLayout) view.findViewById(R.id.loop_month_layout);
        loop_month = (LoopView) view.findViewById(R.id.loop_month);
        if(monthList == null){
            monthLayout.setVisibility(View.GONE);
        }else{
            monthLayout.setVisibility(View.VISIBLE);
            if(monthList.size() <11 || !istLoop){
                loop_month.setNotLoop();
            }
            loop_month.setArrayList(monthList);
            loop_month.setTextSize(textSize);
            loop_month.setPosition(monthPosition);
        }

        final LinearLayout dayLayout = (LinearLayout) view.findViewById(R.id.loop_day_layout);
        loop_day = (LoopView) view.findViewById(R.id.loop_day);
        if(dayList == null){
            dayLayout.setVisibility(View.GONE);
        }else{
            dayLayout.setVisibility(View.VISIBLE);
            if(dayList.size() <11 || !istLoop){
                loop_day.setNotLoop();
            }
            loop_day.setArrayList(dayList);
            loop_day.setTextSize(textSize);
            loop_day.setPosition(dayPosition);
        }

        final LinearLayout stateLayout = (LinearLayout) view.findViewById(R.id.loop_state_layout);
        loop_state = (LoopView) view.findViewById(R.id.loop_state);
        if(stateList == null){
            stateLayout.setVisibility(View.GONE);
        }else{
            stateLayout.setVisibility(View.VISIBLE);
            if(stateList.size() <11 || !istLoop){
                loop_state.setNotLoop();
            }
            loop_state.setArrayList(stateList);
            loop_state.setTextSize(textSize);
            loop_state.setPosition(statePosition);
        }

        //年选择器滑动监听
        loop_year.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                yearPosition = index;
                yearValue = yearList.get(index).trim();
                // monthNotify receives the year text here, which normally has no "月". In mode 3
                // that goes to the branch that recomputes the selected month's days for the newly
                // selected year.
                monthNotify(yearValue);
            }
        });

        //月选择器滑动监听
        loop_month.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                monthPosition = index;
                monthValue = monthList.get(index).trim();
                // Mode 2 and mode 3 both recompute the day count from this month entry.
                monthNotify(monthValue);
            }
        });

        //日选择器滑动监听
        loop_day.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                dayPosition = index;
                // A day change only updates state; it never affects the other wheels.
                dayValue = dayList.get(index).trim();
            }
        });

        //上下午选择器滑动监听
        loop_state.setListener(new LoopListener() {
            @Override
            public void onItemSelect(int index) {
                statePosition = index;
                stateValue = stateList.get(index).trim();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Values come from the last scroll, trimmed, or from the setters if that wheel
                    // was never moved. Columns that were never set report an empty string and -1.
                    listener.onDateValue(yearValue, monthValue, dayValue, stateValue);
                    listener.onDatePosition(yearPosition, monthPosition, dayPosition, statePosition);
                }
            }
        });
    }

    /**
     * The parameter shadows the monthValue field. In mode 3 it is replaced by the selected month
     * entry whenever it lacks "月".
     */
    private void monthNotify(String monthValue) {
        int days ;
        switch(this.monthState){
            case 2:
                if(monthValue != null && !"".equals(monthValue) && monthValue.contains("月")) {
                    // Removes "月" and parses the rest. For example, "2月" gives 2 and "11月" gives
                    // 11. Text with other characters makes parseInt throw.
                    int months = Integer.parseInt(monthValue.replace("月", ""));
                    if(months == 2)
                    {
                        // Parses the untrimmed year entry at the current yearPosition, so year
                        // entries must be plain digits.
                        int yearone=Integer.valueOf(yearList.get(yearPosition));
                        //判断闰年
                        if((yearone%4==0&&yearone%100!=0)||(yearone%400==0))
                            days=29;
                        else
                            days=28;
                    }
                    else
                    {
                        // Months 1, 3, 5, 7, 8, 10 and 12 get 31 days and every other month gets
                        // 30. February is handled above by the leap rule: divisible by 4 but not
                        // by 100, or divisible by 400.
                        days=(months==1||months==3||months==5||months==7||months==8||months==10||months==12)?31:30;
                    }
                    showDays(days);
                }
                break;
            case 3:
                // A value without "月" (a year change) stands for the selected month entry.
                if(monthValue == null || "".equals(monthValue) || !monthValue.contains("月")) {
                    monthValue = monthList.get(this.monthPosition);
                }
                // Trims as well, so an entry padded with spaces such as " 3月 " still parses to 3.
                int months = Integer.parseInt(monthValue.replace("月", "").trim());
                if(months == 2)
                {
                    // February in mode 3 also follows the currently selected year, so changing the
                    // year can switch the day list between 28 and 29 entries.
                    int yearone=Integer.valueOf(yearList.get(yearPosition));
                    //判断闰年
                    if((yearone%4==0&&yearone%100!=0)||(yearone%400==0))
                        days=29;
                    else
                        days=28;
                }
                else
                {
                    days=(months==1||months==3||months==5||months==7||months==8||months==10||months==12)?31:30;
                }
                // The day list must hold at least 31 entries for any month to be shown; otherwise
                // subList throws.
                showDays(days);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the first days entries of the day list. subList is a view of the full list, so the
     * full list stays untouched and a later 31-day month can show every entry again; the list
     * needs at least days entries. A selected day beyond the new month moves to its last day. For
     * example, index 30 (the 31st) becomes index 29 on switching to a 30-day month.
     */
    private void showDays(int days) {
        List<String> listTemp = dayList.subList(0, days);
        if(dayPosition >= listTemp.size()){
            dayPosition=listTemp.size() - 1;
            dayValue = listTemp.get(dayPosition);
            loop_day.setPosition(dayPosition);
        }
        // The wheel always receives a fresh view of the first entries, never a modified copy of
        // the full list.
        loop_day.setArrayList(listTemp);
    }

    /**
     * 返回当前年
     */
    public static int getYear() {
        // Uses the device's default time zone. The zero-padded text is parsed back into a number,
        // so "0042" would give 42.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date();
        String nowYear = sdf.format(date);
        return Integer.parseInt(nowYear);
    }

    /**
     * 返回当前月
     */
    public static int getMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        Date date = new Date();
        String nowMonth = sdf.format(date);
        // "MM" is 1-based, so January gives 1, which is the numbering setMonth expects.
        return Integer.parseInt(nowMonth);
    }
    /**
     * 返回当前日
     */
    public static int getDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        Date date = new Date();
        String nowDay = sdf.format(date);
        // "03" parses to 3. This is a 1-based day, matching what setDay expects.
        return Integer.parseInt(nowDay);
    }

    /**
     * 返回当前小时
     */
    public static int getHour() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date date = new Date();
        String nowHour = sdf.format(date);
        return Integer.parseInt(nowHour);
    }

    /**
     * 返回当前小时时间上下午 0 上午 1下午
     */
    public static int getHourState() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        Date date = new Date();
        String nowHour = sdf.format(date);
        int hour = Integer.parseInt(nowHour);
        // Hours 0 to 11 give 0 and hours 12 to 23 give 1. For example, 11 gives 0 and 12 gives 1.
        return hour >= 12? 1 : 0;
    }

    /**
     * 返回当前分钟
     */
    public static int getMinute() {
        SimpleDateFormat sdf = new SimpleDateFormat("mm");
        Date date = new Date();
        String nowMinute = sdf.format(date);
        // The minute of the hour, from 0 to 59.
        return Integer.parseInt(nowMinute);
    }

    /**
     * 返回当前时间字符串，格式为yyyyMMddHHmmss
     */
    public static String getTime() {
        // HH is the 24-hour clock, so 13:05:09 ends in 130509 and 01:05:09 in 010509.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }
}
