/*
 * Holds one notice category row, filled from JSON by Gson and observed by data binding.
 * @SerializedName maps the keys classifyId, unreadNum, classifyValue and classifyCode onto
 * noticeId, isRead, typeTitle and typeCode, and the other fields use their own names. Seven
 * setters call notifyChange with fixed ids, while aliTypeCode, bdaTypeCode, noticeTimeStamp and
 * mergeCount change silently. Gson writes fields directly, so parsing fires no notification; only
 * later setter calls do.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import androidx.databinding.Bindable;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.google.gson.annotations.SerializedName;

public class NoticeTypeBean implements Observable {

    @SerializedName("classifyId")
    private String noticeId;
    private String aliTypeCode;
    private String bdaTypeCode;

    /**
     * Filled from "unreadNum", so it holds that value as text, not a boolean.
     */
    @SerializedName("unreadNum")
    private String isRead;

    private String typeImg;

    @SerializedName("classifyValue")
    private String typeTitle;

    private String noticeContent;

    @SerializedName("classifyCode")
    private String typeCode;

    private String noticeDate;
    private String noticeTimeStamp;

    /**
     * Primitive, so it reads 0 until set, and it stays 0 when the JSON lacks it.
     */
    private int mergeCount;

    public String getAliTypeCode() {
        return aliTypeCode;
    }

    public void setAliTypeCode(String aliTypeCode) {
        this.aliTypeCode = aliTypeCode;
    }

    public String getBdaTypeCode() {
        return bdaTypeCode;
    }

    public void setBdaTypeCode(String bdaTypeCode) {
        this.bdaTypeCode = bdaTypeCode;
    }

    public int getMergeCount() {
        return mergeCount;
    }

    public void setMergeCount(int mergeCount) {
        this.mergeCount = mergeCount;
    }

    public String getNoticeTimeStamp() {
        return noticeTimeStamp;
    }

    public void setNoticeTimeStamp(String noticeTimeStamp) {
        this.noticeTimeStamp = noticeTimeStamp;
    }

    @Bindable
    public String getTypeImg() {
        return typeImg;
    }

    public void setTypeImg(String typeImg) {
        this.typeImg = typeImg;
        registry.notifyChange(this, 26);
    }

    @Bindable
    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
        registry.notifyChange(this, 27);
    }

    @Bindable
    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
        registry.notifyChange(this, 25);
    }

    @Bindable
    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
        registry.notifyChange(this, 14);
    }

    @Bindable
    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
        registry.notifyChange(this, 15);
    }

    @Bindable
    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
        registry.notifyChange(this, 16);
    }

    @Bindable
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String read) {
        isRead = read;
        // Each notifying setter sends its own id (26, 27, 25, 14, 15, 16, 10); reusing an id would
        // refresh the binding of a different property.
        registry.notifyChange(this, 10);
    }

    /**
     * Declared after the methods but still created when the object is constructed, before any
     * setter can run.
     */
    private PropertyChangeRegistry registry = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }
}
