/*
 * Holds the data for one list row: the display fields that FormAdapter reads, and a separate group
 * of vehicle-information fields that other constructors fill. The type code keeps the row kind in
 * its low 12 bits (ITEM_TYPE_MASK) and the indent flag in bit 0x1000, so 0x101c means an indented
 * CarFinder row. Each constructor sets only its own subset and leaves the rest at their declared
 * defaults: empty strings, zero, false, and editable true. The free-form map carries extra keys,
 * and FormAdapter reads "read" and "header" from it as Strings. Because the class is Serializable,
 * every map value must also be serializable for an item to serialize.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import java.io.Serializable;
import java.util.HashMap;

/**
 * FormItem 组件项
 */
public class FormItem implements Serializable {
    /**
     * A fixed id keeps the serialized form compatible across compatible field changes; it should
     * change only when the fields change incompatibly.
     */
    private static final long serialVersionUID = -965829272047521705L;
    // 普通型
    public static final int ITEM_LINK = 0x0002;
    // 带明细画面
    public static final int ITEM_LINK_DETAIL = 0x0003;
    // 复选框
    public static final int ITEM_CHECKBOX = 0x0006;
    // 组件项末尾
    public static final int ITEM_FOOTER = 0x000d;
    // 单选按钮
    public static final int ITEM_RADIO = 0x000e;
    // CarFinder
    public static final int ITEM_RIGHT_ALIGN_LABEL_CARFINDER = 0x001c;
    // 类型mask
    public static final int ITEM_TYPE_MASK = 0x0fff;
    // 缩进mask
    public static final int ITEM_INDENT_MASK = 0x1000;
    // 单选按钮状态 : On
    public static final String RADIO_CHECK_ON = "radioCheckOn";
    // 单选按钮状态 : Off
    public static final String RADIO_CHECK_OFF = "radioCheckOff";

    // 车辆识别码
    private String myCarInfoType = "";
    // 车辆识别码名称
    private String myCarInfoTypeName = "";
    // 车辆识别码数据
    private String myCarInfoData = "";
    // 里程单位
    private String myCarInfoUnit = "";
    // 显示的顺序
    private int myCarInfoDispSeq = 0;
    // 车辆识别码密级
    private String myCarInfoSecurity = "";
    // 是否显示远程控制 or 历史记录
    private boolean isShowRemoteOperateBtn = false;
    // 保养建议详情
    private String myCarInfoAdvice = "";
    // 检测时间
    private String myCarInfoDate = "";
    // 故障指示灯图标ID
    private String myCarInfoIconId = "";
    //评价结果
    private String myCarInfoDecisionResult="";
    //评估ID
    private String myCarInfoKbnId="";

    // 日期
    private String date = "";
    // 显示类型
    private int type = 0;
    // 项目Id
    private String id = "";
    // 子菜单项的图标ID
    private int icon = 0;
    // 主标题
    private String value = "";
    // 副标题
    private String extra = "";
    // 选择时的动作  action without http
    private String action = "";
    // 是否可选择
    private boolean selectable = false;
    // 标签是否可编辑
    private boolean editable = true;
    // 项目显示控制  0：表示显示（默认显示），8:表示不显示
    public int visible = 0;
    // mapping
    public HashMap<String, Object> map = new HashMap<String, Object>(14);
    // 复选框状态
    private boolean checked = false;
    // 单选按钮状态
    private String radioCheck = "";

    /**
     * The argument order differs from the five-argument vehicle constructor below: here security
     * comes second and the type string fifth. Since both are Strings, a swapped call still
     * compiles and silently mixes the fields.
     */
    public FormItem(int myCarInfoDispSeq, String myCarInfoSecurity, String myCarInfoTypeName, String myCarInfoData, String myCarInfoType, boolean isShowRemoteOperateBtn) {
        this.myCarInfoDispSeq = myCarInfoDispSeq;
        this.myCarInfoSecurity = myCarInfoSecurity;
        this.myCarInfoType = myCarInfoType;
        this.myCarInfoTypeName = myCarInfoTypeName;
        this.myCarInfoData = myCarInfoData;
        this.isShowRemoteOperateBtn = isShowRemoteOperateBtn;
    }

    public FormItem(int myCarInfoDispSeq, String myCarInfoType, String myCarInfoTypeName, String myCarInfoData, String myCarInfoUnit) {
        this.myCarInfoDispSeq = myCarInfoDispSeq;
        this.myCarInfoType = myCarInfoType;
        this.myCarInfoTypeName = myCarInfoTypeName;
        this.myCarInfoData = myCarInfoData;
        this.myCarInfoUnit = myCarInfoUnit;
    }

    public FormItem(String myCarInfoTypeName, String myCarInfoAdvice, String myCarInfoDate,String myCarInfoIconId) {
        this.myCarInfoTypeName = myCarInfoTypeName;
        this.myCarInfoAdvice = myCarInfoAdvice;
        this.myCarInfoDate = myCarInfoDate;
        this.myCarInfoIconId = myCarInfoIconId;
    }

    public FormItem(String id, String myCarInfoDate) {
        // Type stays 0, so FormAdapter renders this item with its default layout and view type 0.
        this.id = id;
        this.myCarInfoDate = myCarInfoDate;
    }

    public FormItem(String myCarInfoTypeName, int myCarInfoDispSeq, String myCarInfoDecisionResult,String myCarInfoDate,
                    String myCarInfoAdvice, String myCarInfoKbnId) {
        this.myCarInfoTypeName = myCarInfoTypeName;
        this.myCarInfoDispSeq = myCarInfoDispSeq;
        this.myCarInfoDecisionResult = myCarInfoDecisionResult;
        this.myCarInfoDate = myCarInfoDate;
        this.myCarInfoAdvice = myCarInfoAdvice;
        this.myCarInfoKbnId = myCarInfoKbnId;
    }

    // 1列だけの行
    public FormItem(int type, String id, String value) {
        // selectable stays false, so FormAdapter shows no arrow and greys the text, and ListView
        // treats the row as disabled.
        this.type = type;
        this.id = id;
        this.value = value;
    }

    // アクセス先がある１項目（１行）
    public FormItem(int type, String id, String value, String action) {
        this.type = type;
        this.id = id;
        this.value = value;
        this.action = action;
        // Stays non-selectable even though an action is given, unlike the constructors below that
        // enable selection for a non-empty action.
        selectable = false;
    }

    // アクセス先がある２項目（２行）
    public FormItem(int type, String id, String value, String extra, String action, boolean readflag, boolean delflag) {
        this.type = type;
        this.id = id;
        this.value = value;
        this.extra = extra;
        this.action = action;
        // readflag becomes selectable and delflag becomes editable; FormAdapter uses editable to
        // enable a checkbox or toggle.
        selectable = readflag;
        editable = delflag;
    }

    // アクセス先がある２項目（２行）
    public FormItem(int type, String id, String value, String action, boolean readflag, boolean delflag) {
        this.type = type;
        this.id = id;
        this.value = value;
        this.action = action;
        this.selectable = readflag;
        this.editable = delflag;
    }

    // メニュー項目
    public FormItem(int type, String date, String id, String value, String extra, String action, int icon) {
        this.type = type;
        this.date = date;
        this.id = id;
        this.value = value;
        this.extra = extra;
        this.action = action;
        this.icon = icon;
        // A null or empty action leaves the row non-selectable, and any non-empty string enables
        // it, whatever its content.
        if (action != null && action.length() > 0) {
            selectable = true;
        }
    }

    // メッセージ、親遷移項目
    public FormItem(String id, String value, String extra, String action, int icon) {
        // The type is always plain ITEM_LINK, without the indent bit.
        this.type = FormItem.ITEM_LINK;
        this.id = id;
        this.value = value;
        this.extra = extra;
        this.action = action;
        this.icon = icon;
        if (action != null && action.length() > 0) {
            selectable = true;
        }
    }

    // アクセス先がある１項目（１行）
    public FormItem(String action) {
        type = FormItem.ITEM_LINK;
        // The row is selectable only when action is non-empty; id and value are fixed.
        id = "IDDUMMY";
        this.value = "";
        this.action = action;
        if (action != null && action.length() > 0) {
            selectable = true;
        }
    }

    // アクセス先がある１項目（１行）
    public FormItem(String id, String value, String action) {
        type = FormItem.ITEM_LINK;
        this.id = id;
        this.value = value;
        this.action = action;
        if (action != null && action.length() > 0) {
            selectable = true;
        }
    }

    public String getMyCarInfoSecurity() {
        return myCarInfoSecurity;
    }

    public void setMyCarInfoSecurity(String myCarInfoSecurity) {
        this.myCarInfoSecurity = myCarInfoSecurity;
    }

    public boolean isShowRemoteOperateBtn() {
        return isShowRemoteOperateBtn;
    }

    public void setShowRemoteOperateBtn(boolean showRemoteOperateBtn) {
        isShowRemoteOperateBtn = showRemoteOperateBtn;
    }

    public void setMyCarInfoData(String myCarInfoData) {
        this.myCarInfoData = myCarInfoData;
    }

    public int getMyCarInfoDispSeq() {
        return myCarInfoDispSeq;
    }

    public String getMyCarInfoType() {
        return myCarInfoType;
    }

    public String getMyCarInfoTypeName() {
        return myCarInfoTypeName;
    }

    public String getMyCarInfoData() {
        return myCarInfoData;
    }

    public String getMyCarInfoDate() {
        return myCarInfoDate;
    }


    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getDate() {
        return date;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return extra;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public boolean isSelectable() {
        return this.selectable;
    }

    public boolean isEditable() {
        return this.editable;
    }

    // 复选框状态
    public void setChecked(boolean value) {
        // Called by FormAdapter's checkbox listener on every change, including the one made while
        // a row is bound.
        checked = value;
    }

    public boolean isChecked() {
        return checked;
    }

    // 设置单选按钮状态(要用RADIO_CHECK_ON / RADIO_CHECK_OFF常量代入)
    public void setRadioOn(String key) {
        // Any key other than RADIO_CHECK_ON, unknown strings included, stores RADIO_CHECK_OFF; a
        // null key throws NullPointerException from equals.
        if (key.equals(FormItem.RADIO_CHECK_ON)) {
            radioCheck = FormItem.RADIO_CHECK_ON;
        } else {
            radioCheck = FormItem.RADIO_CHECK_OFF;
        }
    }

    // 返回单选按钮状态
    public String isRadioCheckState() {
        // Returns the state string, not a boolean. It is empty until setRadioOn is first called.
        return radioCheck;
    }

    public void setEditable(boolean label) {
        // FormAdapter reads this as the enabled state of checkbox and toggle controls.
        this.editable = label;
    }
}
