/*
 * Holds one notice message, with its vehicle, type, date, content, read state and extra
 * parameters. It implements data-binding Observable through a PropertyChangeRegistry. Only the
 * noticeType and noticeDate getters are @Bindable, and only their setters call notifyChange, so a
 * bound view refreshes when those two change. All other setters update their field silently, and a
 * view shows the new value only after it is rebound.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import java.util.List;

public class NoticeMsgBean implements Observable {

    private String carNumber;
    /**
     * OTA entries attached to this notice; null until setVehicles is called.
     */
    private List<OtaVehiclesBean> vehicles;
    private String vin;
    private String ownersId;//车主ID
    private String authorizationRelationship;//授权关系
    private String noticeId; //消息ID
    private String noticeType;//消息类型
    private String noticeDate;//消息日期
    private String noticeContent;//消息内容
    private String readState;//阅读状态
    /**
     * Not observed, so changing it does not notify any bound view.
     */
    private boolean isDisplayDate;//日期是否需要显示
    private String noticeTimeStamp;//消息时间戳
    private ExtParametersBean extParameters;
    /**
     * Starts as the string "0" rather than null, so a check with "0".equals holds until a caller
     * sets another value.
     */
    private String isFromBda = "0";
    private String questionnaireId;//问卷ID
    private String noticeCode;//消息代码

    public void setExtParameters(ExtParametersBean extParameters) {
        this.extParameters = extParameters;
    }

    public ExtParametersBean getExtParameters() {
        return extParameters;
    }

    /**
     * Created with the object, so add, remove and notifyChange never see null; it holds the
     * callbacks of this instance only.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    public List<OtaVehiclesBean> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<OtaVehiclesBean> vehicles) {
        this.vehicles = vehicles;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getOwnersId() {
        return ownersId;
    }

    public void setOwnersId(String ownersId) {
        this.ownersId = ownersId;
    }

    public String getAuthorizationRelationship() {
        return authorizationRelationship;
    }

    public void setAuthorizationRelationship(String authorizationRelationship) {
        this.authorizationRelationship = authorizationRelationship;
    }

    public String getNoticeCode() {
        return noticeCode;
    }

    public void setNoticeCode(String noticeCode) {
        this.noticeCode = noticeCode;
    }

    public String getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(String questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    public String getNoticeTimeStamp() {
        return noticeTimeStamp;
    }

    public void setNoticeTimeStamp(String noticeTimeStamp) {
        this.noticeTimeStamp = noticeTimeStamp;
    }

    public String getIsFromBda() {
        return isFromBda;
    }

    public void setIsFromBda(String isFromBda) {
        this.isFromBda = isFromBda;
    }

    @Bindable
    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
        // Notifies after the field is written, so a callback that reads getNoticeType sees the new
        // value; callbacks receive 17 as the changed property id.
        registry.notifyChange(this, 17);
    }

    @Bindable
    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
        // Same pattern with id 15; NoticeTypeBean uses 15 for its own noticeDate setter as well.
        registry.notifyChange(this, 15);
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getReadState() {
        return readState;
    }

    public void setReadState(String readState) {
        // Sends no notification, so a view bound to the read state keeps its old value until the
        // item is rebound.
        this.readState = readState;
    }

    public boolean isDisplayDate() {
        return isDisplayDate;
    }

    public void setDisplayDate(boolean displayDate) {
        isDisplayDate = displayDate;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Callbacks added here are the ones that the notifyChange calls in the two setters
        // dispatch to.
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

}
