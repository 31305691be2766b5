/*
 * Models one analytics session as an AresModel carrying ids, created and closed times, a mobile
 * number and a type. Construction assigns a random UUID as sessionId and the current epoch
 * milliseconds, as a string, as createdTime. The other fields stay null until set. A per-session
 * AtomicInteger hands out increasing sequence numbers.
 */
package com.quariria.ares.session;

import com.quariria.ares.core.AresExConfig;
import com.quariria.ares.core.AresModel;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * session缓存对象
 *
 */
public class Session extends AresModel {
    /**
     * Starts at 0. AtomicInteger keeps numbering consistent when several threads call nextSeqNum.
     */
    private AtomicInteger seqNum = new AtomicInteger(0);
    /**
     * id值
     */
    private String id;
    /**
     * 唯一值
     */
    private String sessionId;
    /**
     * 创建时间
     */
    private String createdTime;
    /**
     * 关闭时间
     */
    private String closedTime;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 类型
     */
    private String type;

    public Session(AresExConfig config) {
        super();
        sessionId = UUID.randomUUID().toString();
        createdTime = String.valueOf(System.currentTimeMillis());
    }

    public String getClosedTime() {
        return closedTime;
    }

    public void setClosedTime(String closedTime) {
        this.closedTime = closedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the current number and then increments it, so successive calls yield 0, 1, 2 with no
     * duplicates across threads.
     */
    public int nextSeqNum() {
        return seqNum.getAndIncrement();
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        // seq_num shows the next number to be handed out, not the last one returned.
        return "Session{" +
                "seq_num=" + seqNum +
                ", id='" + id + '\'' +
                ", session_id='" + sessionId + '\'' +
                ", created_time='" + createdTime + '\'' +
                ", closed_time='" + closedTime + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}
