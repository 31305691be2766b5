/*
 * Loads, shows and saves the vehicle-security notification switches. On first creation the screen
 * requests the current settings. On success, setSeruciryNoticeSetup orders the returned FormItems
 * and rebuilds them as switch items. It routes "alarm_tel" and "alarm_mail" to the phone and
 * message checkboxes under the alarm toggle and puts the rest into optionItems for the FormView,
 * which it sizes. Checkbox changes write "radioCheckOn" or "radioCheckOff" into the items, and the
 * execute button turns those states into "typevalue" ON or OFF and sends every item through
 * updateGSecurity. isFirst keeps the alarm toggle's listener idle while setup sets the toggle from
 * code.
 */
package cn.co.alridor.smartGLINKGRHome.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.DialogFactory;
import cn.co.alridor.smartGLINKGRHome.form.FormAdapter;
import cn.co.alridor.smartGLINKGRHome.form.FormItem;
import cn.co.alridor.smartGLINKGRHome.form.FormView;
import cn.co.alridor.smartGLINKGRHome.net.AsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingAsyncTaskManager;
import cn.co.alridor.smartGLINKGRHome.net.MyCarSettingConnector;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BiConsumer;

/******************************************************************************
 * Description  車両安心お知らせ設定画面
 ******************************************************************************/
public class MyCarSettingGSecurityActivity extends BaseFormActivity implements CompoundButton.OnCheckedChangeListener {

    // お知らせ設定項目のListView
    private FormView mListViewEngineOption = null;
    /**
     * Items for the FormView, replaced as a whole by setup and pushed into the adapter by
     * updateData.
     */
    private ArrayList<FormItem> optionItems = null;
    /**
     * Master alarm switch: when on, the line, wording and both checkboxes are shown, and when off
     * they are hidden.
     */
    private ToggleButton alarmTb;
    private ToggleButton negligenceTb;
    private CheckBox phoneCb, msgCb;
    private TextView negligenceTv;
    private LinearLayout alarmLin;
    private View lineView;
    private TextView wordsTv;
    /**
     * The "alarm_tel" item, kept outside the list. Its state follows phoneCb and it is sent first
     * on execute. It stays null unless setup sees "alarm_tel" for a user whose identity is not
     * "3".
     */
    private FormItem alarmPhoneItem;

    /**
     * The "alarm_mail" item, filled under the same identity rule. It follows msgCb and is sent
     * second on execute.
     */
    private FormItem alarmMsgItem;
    private FormItem negligenceItem;
    /**
     * Read in resetControls; setup dereferences it for identity and CAR_SETTING, so resetControls
     * must run before the settings reply is handled.
     */
    private GBookUser gbookUser;
    /**
     * Stays true until setup has filled the list; only then does the alarm toggle's listener
     * change the checkboxes and items.
     */
    private boolean isFirst = true;

    /**
     * 画面初期化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state skips the request, so the settings are fetched only on first creation.
        if (savedInstanceState != null)
            return;

        // 車両安心お知らせ設定情報取得
        getGSecuritySetupInfo();
    }


    /**
     * 各コントロールの設定
     */
    @Override
    protected void resetControls() {
        super.resetControls();


        // お知らせ設定項目のListView
        mListViewEngineOption = (FormView) findViewById(R.id.formBodyEngineOption);
        // Starts with an empty adapter; updateData later fills it through updateItems.
        FormAdapter adapter = new FormAdapter(this, new ArrayList<FormItem>() {
        });
        mListViewEngineOption.setAdapter(adapter);
        // 車両安心お知らせ設定ボタン
        findViewById(R.id.ButtonGSecurityExecute).setOnClickListener(this);


        phoneCb = (CheckBox) findViewById(R.id.check_alarmnoticeset_phone);
        // Copies the phone checkbox into alarmPhoneItem. It does nothing while that item is null,
        // and during setup it still sees the previous item, whose state was already set from
        // typevalue.
        phoneCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (alarmPhoneItem != null) {
                    if (isChecked) {
                        alarmPhoneItem.setRadioOn("radioCheckOn");
                    } else {
                        alarmPhoneItem.setRadioOn("radioCheckOff");
                    }
                }
            }
        });
        msgCb = (CheckBox) findViewById(R.id.check_alarmnoticeset_msg);
        msgCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (alarmMsgItem != null) {
                    if (isChecked) {
                        alarmMsgItem.setRadioOn("radioCheckOn");
                    } else {
                        alarmMsgItem.setRadioOn("radioCheckOff");
                    }
                }
            }
        });

        negligenceTb = (ToggleButton) findViewById(R.id.tb_alarmnoticeset_negligence);
        negligenceTv = (TextView) findViewById(R.id.tv_alarmnoticeset_negligence);

        alarmTb = (ToggleButton) findViewById(R.id.tb_alarmnoticeset_alarm);
        // After setup, turning the alarm on shows the group and unchecks both boxes, and turning
        // it off only hides them. Example: the user switches the alarm on, both boxes become
        // unchecked and both items are off until a box is ticked again.
        alarmTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isFirst) {
                    if (isChecked) {
                        lineView.setVisibility(View.VISIBLE);
                        phoneCb.setVisibility(View.VISIBLE);
                        wordsTv.setVisibility(View.VISIBLE);
                        msgCb.setVisibility(View.VISIBLE);
                        phoneCb.setChecked(false);
                        msgCb.setChecked(false);
                    } else  {
                        lineView.setVisibility(View.GONE);
                        phoneCb.setVisibility(View.GONE);
                        wordsTv.setVisibility(View.GONE);
                        msgCb.setVisibility(View.GONE);
                    }

                    // The items are forced off here because hidden boxes keep their checked state.
                    // setChecked on a box that is already unchecked fires no change, so its
                    // listener would not do this.
                    if (alarmPhoneItem != null) {
                        alarmPhoneItem.setRadioOn("radioCheckOff");
                    }

                    if (alarmMsgItem != null) {
                        alarmMsgItem.setRadioOn("radioCheckOff");
                    }
                }
            }
        });
        // These views are looked up after the listener is registered, but before setup can trigger
        // it.
        lineView = findViewById(R.id.view_alarmnoticeset_line);
        wordsTv = (TextView) findViewById(R.id.tv_alarmnoticeset_words);
        alarmLin = (LinearLayout) findViewById(R.id.lin_alarmnoticeset_alarm);

        gbookUser = AppMain.getGBookUser();


    }


    @Override
    protected void updateData() {
        // Pushes optionItems into the FormAdapter that resetControls set on the view.
        super.updateData();

        // お知らせ設定項目の更新
        if (mListViewEngineOption != null) {
            FormAdapter adapter = (FormAdapter) mListViewEngineOption
                    .getAdapter();
            adapter.updateItems(optionItems);
        }


    }

    /**
     * ListViewに表示したLLスイッチチェックチェンジ時の押下処理
     */
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        // お知らせ設定項目のListView
        FormView listView = this.mListViewEngineOption;
        // Handles switches inside the list. The checkbox tag carries the id of the FormItem it
        // belongs to, and the loop below finds that item.
        FormAdapter adapter = (FormAdapter) listView.getAdapter();
        FormItem item = null;
        // 選択されたCheckBoxに対応するFormItemを取得する
        String id = arg0.getTag().toString();
        for (int i = 0; i < adapter.getCount(); i++) {
            item = (FormItem) adapter.getItem(i);
            if (item.getId().equals(id)) {
                break;
            }
        }
        if (item != null) {
            String typeCode = (String) item.map.get("typecode");
            // "engine_started" also controls "option_accoff" and "option_tenminutes". Unchecking
            // it makes them read-only and forces them off, while checking it only makes them
            // editable again and leaves their state. invalidateViews redraws the list so the
            // change shows.
            if ("engine_started".equals(typeCode)) {
                boolean isAvailable = (isChecked == true);
                if(isChecked){
                    item.setRadioOn("radioCheckOn");
                }else {
                    item.setRadioOn("radioCheckOff");
                }
                for (int i = 0; i < adapter.getCount(); i++) {
                    item = (FormItem) adapter.getItem(i);
                    id = item.getId();
                    if (id != null && (id.equals("option_accoff") || id.equals("option_tenminutes"))) {
                        item.setEditable(isAvailable);
                        if (!isAvailable) {
                            item.setRadioOn("radioCheckOff");
                        }
                        listView.invalidateViews();
                    }
                }
            } else {
                if(isChecked){
                    item.setRadioOn("radioCheckOn");
                }else {
                    item.setRadioOn("radioCheckOff");
                }
            }
        }
    }

    /**
     * ボタンを押下する
     */
    @Override
    public void onClick(View v) {
        // Clicks are ignored while the inherited isProcessing flag is set.
        if (isProcessing) {
            return;
        }
        super.onClick(v);

        switch (v.getId()) {
            case R.id.ButtonGSecurityExecute: // 車両安心お知らせ設定ボタン
                // Payload order: the phone item, then the message item, then the list items in
                // adapter order. Hidden list items such as "reservation_changed" are sent as well,
                // but entries that setup skipped are not.
                ArrayList<FormItem> items = new ArrayList<FormItem>();
                if (alarmPhoneItem != null) {
                    // isRadioCheckState returns the string last given to setRadioOn, so anything
                    // but "radioCheckOn" is sent as OFF.
                    if (alarmPhoneItem.isRadioCheckState().equals("radioCheckOn")) {
                        alarmPhoneItem.map.put("typevalue", "ON");
                    } else {
                        alarmPhoneItem.map.put("typevalue", "OFF");
                    }
                    items.add(alarmPhoneItem);
                }
                if (alarmMsgItem != null) {
                    if (alarmMsgItem.isRadioCheckState().equals("radioCheckOn")) {
                        alarmMsgItem.map.put("typevalue", "ON");
                    } else {
                        alarmMsgItem.map.put("typevalue", "OFF");
                    }
                    items.add(alarmMsgItem);
                }

                FormAdapter optionAdapter = (FormAdapter) mListViewEngineOption.getAdapter();


                for (int i = 0; i < optionAdapter.getCount(); i++) {
                    FormItem item = (FormItem) optionAdapter.getItem(i);
                    if (item.isRadioCheckState().equals("radioCheckOn")) {
                        item.map.put("typevalue", "ON");
                    } else {
                        item.map.put("typevalue", "OFF");
                    }
                    items.add(item);
                }

                // 再車両安心お知らせ設定
                updateGSecurity(items);
                break;
        }
    }

    /**
     * 画面を閉じる時の処理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 車両安心お知らせ設定情報取得
     */
    private void getGSecuritySetupInfo() {


        // On "011000" the reply goes to setup. The four "2110xx" codes show the message from
        // DialogFactory.getErrMeg, and any other code shows "E99999" with dialog_1; in both cases
        // OK closes the screen. Any task outcome other than TASK_OK closes the screen directly.
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:
                        ArrayList<FormItem> listItem = new ArrayList<>();
                        // Parses msg.obj, fills listItem with the returned settings and returns
                        // the result code.
                        String result = MyCarSettingConnector.getInstance().receiveGetMyCarGSecurity((String) msg.obj, listItem);

                        if (result.equals("011000")) {
                            MyCarSettingGSecurityActivity.this.setSeruciryNoticeSetup(listItem);

                        } else if (result.equals("211000") || result.equals("211001") || result.equals("211002")
                                || result.equals("211003")) {
                            int errMeg = DialogFactory.getErrMeg(result);
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    MyCarSettingGSecurityActivity.this.finish();
                                }
                            }, result, MyCarSettingGSecurityActivity.this.getString(errMeg));
                        } else {
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    MyCarSettingGSecurityActivity.this.finish();
                                }
                            }, "E99999", MyCarSettingGSecurityActivity.this.getString(R.string.dialog_1));
                        }
                        break;
                    default:
                        MyCarSettingGSecurityActivity.this.finish();
                        break;
                }
            }
        };

        // Requests setting "11002"; the reply arrives through h.
        AsyncTaskManager manager = new AsyncTaskManager(MyCarSettingGSecurityActivity.this, "11002", h);
        manager.execute();
    }

    /**
     * 车辆安心提示设置
     *
     * @param items
     */
    private void setSeruciryNoticeSetup(ArrayList<FormItem> items) {
        // Known typecodes get keys 0 to 6. Every item with an empty typecode uses key
        // items.size() - 1, so only the last such item is kept. That item can also replace a
        // known one when the index collides: with 7 items, key 6 also belongs to
        // reservation_changed. Each item with an unknown typecode, including "alarm_tel", gets its
        // own key after those. A repeated known typecode replaces the earlier item, and items
        // whose typecode is not a String are dropped.
        HashMap<Integer, FormItem> tempFormItems = new HashMap<>();
        // Example: with 4 items, unknown typecodes get keys 7, 8 and so on; with 9 items they
        // start at 9.
        int extraKey = Math.max(7, items.size());

        for (FormItem item : items) {
            if (item.map.get("typecode") instanceof String) {
                String typecode = (String) item.map.get("typecode");
                if (TextUtils.isEmpty(typecode)) {
                    tempFormItems.put(items.size() - 1, item);
                } else {
                    switch (typecode) {
                        case "alarm_mail":
                            tempFormItems.put(0, item);
                            break;
                        case "careless_mail":
                            tempFormItems.put(1, item);
                            break;
                        case "engine_started":
                            tempFormItems.put(2, item);
                            break;
                        case "option_accoff":
                            tempFormItems.put(3, item);
                            break;
                        case "result_operation":
                            tempFormItems.put(4, item);
                            break;
                        case "appointments_open":
                            tempFormItems.put(5, item);
                            break;
                        case "reservation_changed":
                            tempFormItems.put(6, item);
                            break;
                        default:
                            tempFormItems.put(extraKey++, item);
                            break;
                    }
                }
            }
        }
        // The caller's list is emptied and refilled from the map's values, so entries dropped or
        // replaced by the keying above are gone from it.
        items.clear();

        tempFormItems.forEach(new BiConsumer<Integer, FormItem>() {
            @Override
            public void accept(Integer integer, FormItem formItem) {
                items.add(formItem);
            }
        });

        // Rebuilt from scratch, so calling this again discards the previous list content.
        optionItems = new ArrayList<FormItem>();
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            MyCarSettingGSecurityActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // Row height is 44 scaled pixels and each extra text line adds one scaled pixel.
            // Example: with scaledDensity 2.0, formItemHeight is 88 and dividerHeight is 2.
            int formItemHeight = (int) (44.0f * metrics.scaledDensity);
            int dividerHeight = (int) (1.0f * metrics.scaledDensity);
            int height = 0;
            for (FormItem item : items) {
                String title = item.getValue();
                // Every item must carry typecode, typevalue and datetime in its map, because each
                // is read with toString.
                String typeCode = item.map.get("typecode").toString();
                String typeValue = item.map.get("typevalue").toString();
                String datetime = item.map.get("datetime").toString();
                // For identity "3", engine_started, option_accoff, appointments_open and
                // reservation_changed are always dropped. alarm_mail and careless_mail are dropped
                // unless CAR_SETTING is "1". Example: with CAR_SETTING "0", only result_operation
                // and unknown types remain.
                if ("3".equals(gbookUser.getUserIdentity()))
                    if ("engine_started".equals(typeCode) ||
                            "option_accoff".equals(typeCode) ||
                            "appointments_open".equals(typeCode) ||
                            "reservation_changed".equals(typeCode) ||
                            (!"1".equals(gbookUser.getCAR_SETTING()) &&
                                    ("alarm_mail".equals(typeCode) ||
                                            "careless_mail".equals(typeCode)))) {
                        continue;
                    }
                // Each kept entry becomes a new switch item with the same title, carrying over the
                // three map values; the other constructor arguments are passed unchanged.
                item = new FormItem(14, typeCode, title, "", "", false, true);

                item.map.put("typecode", typeCode);
                item.map.put("typevalue", typeValue);
                item.map.put("datetime", datetime);
                // Both "ON" and "SUSPEND" show as checked. On execute a checked item is sent as
                // "ON", so a suspended setting that is left checked goes back as ON.
                if (typeValue.equals("ON") || typeValue.equals("SUSPEND")) {
                    item.setRadioOn("radioCheckOn");
                } else {
                    item.setRadioOn("radioCheckOff");
                }
                // For identity "3" an "alarm_tel" entry is neither kept as alarmPhoneItem nor
                // listed.
                if ("alarm_tel".equals(typeCode)) {
                    if (!"3".equals(gbookUser.getUserIdentity())) {
                        alarmLin.setVisibility(View.VISIBLE);
                        // The toggle ends up on if either alarm entry is ON. An OFF entry hides
                        // the group only when the other box is unchecked. Example: "alarm_tel" ON
                        // followed by "alarm_mail" OFF keeps the group visible.
                        phoneCb.setChecked(typeValue.equals("ON"));
                        if (typeValue.equals("ON")) {
                            alarmTb.setChecked(true);
                            lineView.setVisibility(View.VISIBLE);
                            phoneCb.setVisibility(View.VISIBLE);
                            wordsTv.setVisibility(View.VISIBLE);
                            msgCb.setVisibility(View.VISIBLE);
                        } else {
                            if (!msgCb.isChecked()) {
                                alarmTb.setChecked(false);
                                lineView.setVisibility(View.GONE);
                                phoneCb.setVisibility(View.GONE);
                                wordsTv.setVisibility(View.GONE);
                                msgCb.setVisibility(View.GONE);
                            }
                        }
                        alarmPhoneItem = item;
                    }
                } else if ("alarm_mail".equals(typeCode)) {
                    if (!"3".equals(gbookUser.getUserIdentity())) {
                        alarmLin.setVisibility(View.VISIBLE);
                        msgCb.setChecked(typeValue.equals("ON"));
                        if (typeValue.equals("ON")) {
                            alarmTb.setChecked(true);
                            lineView.setVisibility(View.VISIBLE);
                            phoneCb.setVisibility(View.VISIBLE);
                            wordsTv.setVisibility(View.VISIBLE);
                            msgCb.setVisibility(View.VISIBLE);
                        } else {
                            if (!phoneCb.isChecked()) {
                                alarmTb.setChecked(false);
                                lineView.setVisibility(View.GONE);
                                phoneCb.setVisibility(View.GONE);
                                wordsTv.setVisibility(View.GONE);
                                msgCb.setVisibility(View.GONE);
                            }
                        }
                        alarmMsgItem = item;
                    } else {
                        // Only reached for identity "3" with CAR_SETTING "1": the mail alarm is
                        // listed as an ordinary row under a fixed label.
                        item.setValue("警报通知");
                        optionItems.add(item);
                        int len = 0;
                        try {
                            // Rows scale with the title's Shift_JIS byte length, at 20 bytes per
                            // line. Example: 30 bytes gives (30+19)/20 = 2 lines, so one extra
                            // divider height; the +1 then adds a pixel per row. If the charset is
                            // missing, len stays 0 after logging.
                            len = title.getBytes("SJIS").length;
                        } catch (UnsupportedEncodingException e) {
                            Log4z.fatal(e, "MyCarSettingGSecurityActivity.setSeruciryNoticeSetup");
                        }
                        int rows = (len + 19) / 20;
                        --rows;
                        int itemHeight = formItemHeight + dividerHeight * rows;
                        height += itemHeight + 1;
                    }
                } else if ("result_operation".equals(typeCode)) {
                    // Only this type gets an extra description text.
                    item.setExtra(getString(R.string.tx_alarm_notice_desc_remote_result));
                    optionItems.add(item);
                    int len = 0;
                    try {
                        len = title.getBytes("SJIS").length;
                    } catch (UnsupportedEncodingException e) {
                        Log4z.fatal(e, "MyCarSettingGSecurityActivity.setSeruciryNoticeSetup");
                    }
                    int rows = (len + 19) / 20;
                    --rows;
                    int itemHeight = formItemHeight + dividerHeight * rows;
                    height += itemHeight + 1;
                } else if ("reservation_changed".equals(typeCode)) {
                    // Listed but hidden and left out of the height, so it takes no space yet is
                    // still sent on execute.
                    item.visible = View.GONE;
                    optionItems.add(item);
                } else {
                    optionItems.add(item);
                    int len = 0;
                    try {
                        len = title.getBytes("SJIS").length;
                    } catch (UnsupportedEncodingException e) {
                        Log4z.fatal(e, "MyCarSettingGSecurityActivity.setSeruciryNoticeSetup");
                    }
                    int rows = (len + 19) / 20;
                    --rows;
                    int itemHeight = formItemHeight + dividerHeight * rows;
                    height += itemHeight + 1;
                }
            }


            // ListViewの高さ設定
            mListViewEngineOption.getLayoutParams().height = height;
            mListViewEngineOption.setFooterDividersEnabled(false);
            mListViewEngineOption.requestLayout();
            // 画面データの更新
            updateData();
            // Set only after the list is filled, so from here on the alarm toggle's listener acts
            // on user changes.
            isFirst = false;
        } catch (Exception e) {
        }
    }

    /**
     * 车辆安心提示更新
     *
     * @param item
     */
    private void updateGSecurity(ArrayList<FormItem> item) {
        // "011000" and "111001" show their message and close on OK. "111002" and the "2110xx"
        // codes show a message and leave the screen open so the user can retry. Any other code
        // shows "E99999", and a task outcome other than TASK_OK closes the screen.
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case AsyncTaskManager.TASK_OK:

                        // 车辆安心提示更新
                        String result = MyCarSettingConnector.getInstance().receiveUpdateGSecurity((String) msg.obj);

                        if (result.equals("011000")) {
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    MyCarSettingGSecurityActivity.this.finish();
                                }
                            }, result, MyCarSettingGSecurityActivity.this.getString(R.string.alarmnotice_set10));
                        } else if (result.equals("111001")) {
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, new DialogHint.OnClickOKListener() {
                                @Override
                                public void onClickOK() {
                                    MyCarSettingGSecurityActivity.this.finish();
                                }
                            }, result, MyCarSettingGSecurityActivity.this.getString(R.string.dlg_msg_error_result_code_1VV001));
                        } else if (result.equals("111002")) {
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, null, result, MyCarSettingGSecurityActivity.this.getString(R.string.dlg_msg_error_result_code_1VV002));
                        } else if (result.equals("211000") || result.equals("211001") || result.equals("211002") || result.equals("211003")) {
                            int errMeg = DialogFactory.getErrMeg(result);
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, null, result, MyCarSettingGSecurityActivity.this.getString(errMeg));
                        } else {
                            DialogHint.showTipsDialog19mc(MyCarSettingGSecurityActivity.this, null, "E99999", MyCarSettingGSecurityActivity.this.getString(R.string.dlg_msg_error_result_code_1VV002));
                        }

                        break;

                    default:
                        MyCarSettingGSecurityActivity.this.finish();
                        break;

                }
            }
        };

        MyCarSettingAsyncTaskManager manager = new MyCarSettingAsyncTaskManager(MyCarSettingGSecurityActivity.this, "11003", h);
        // The items must be attached before execute so that they are part of the "11003" request.
        manager.setGSecurityInfo(item);
        manager.execute();

    }

}
