/*
 * Keeps SDK-wide settings in one eagerly created singleton: the environment, the logging switch
 * and level, a main-queue dispatch flag and several support and check flags. Only the environment
 * is persisted. setEnvironment writes it through SPHelper, using the context held by AppCache, and
 * getEnvironment prefers that stored value over the in-memory field. Every other setting lives in
 * memory and returns to its default when the object is created again.
 */
package com.quariria.key.config;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.dharma.config.SpKeys;
import com.quariria.key.config.log.QuaririaLogLevel;
import com.quariria.key.tools.SPHelper;

public class QuaririaSdkConfig {

    /**
     * Default environment, returned by getEnvironment whenever storage holds nothing or holds 0.
     */
    private int environment = 3;


    private boolean enableLog = false;

    /**
     * Unlike the other flags here, this check defaults to true.
     */
    private boolean isDebuggingCheck = true;


    private boolean isSupportHook = false;

    private boolean supportDebug = false;

    private boolean isSupportRoot = false;

    private boolean isSupportDebugKey = false;

    private boolean isSupportVirtualEnvironment = false;

    private boolean isSupportEmulator = false;

    private QuaririaLogLevel logLevel = QuaririaLogLevel.QuaririaLogLevelAll;


    private QuaririaSdkConfig() {

    }

    /**
     * Created when the class loads, so getInstance returns this same object on every call without
     * any lazy set-up.
     */
    private static QuaririaSdkConfig instance = new QuaririaSdkConfig();

    public static QuaririaSdkConfig getInstance(){
        return instance;
    }

    /**
     * 首先判断sp中有没有存储缓存，如果有的话就直接返回缓存中的数据
     * 如果sp中没有存储的话，就获取内存中的数据
     */
    public int getEnvironment() {
        // A missing value reads as the default "0". A stored value that is not a decimal integer
        // makes parseInt throw NumberFormatException. For example, when nothing is stored the
        // result is 0 and the method falls through to the field, which is 3 by default; a stored
        // "2" returns 2.
        int environmentFromCache = Integer.parseInt(SPHelper.getIns(AppCache.getInstance().getContext()).getValue(SpKeys.environmentKey,"0"));
        // 0 acts as the not-set marker, so a stored 0 falls back to the field; after the object is
        // recreated, that field is 3 again.
        if (environmentFromCache != 0){
            return environmentFromCache;
        }
        return environment;
    }

    public void setEnvironment(int environment) {
        // Storage is written as well as the field, and getEnvironment checks storage first, so a
        // nonzero value outlives this instance.
        SPHelper.getIns(AppCache.getInstance().getContext()).setValue(SpKeys.environmentKey,environment);
        this.environment = environment;
    }


    private boolean dispatchedOnMainQueue = true;

    public boolean isDispatchedOnMainQueue() {
        return dispatchedOnMainQueue;
    }

    public void setDispatchedOnMainQueue(boolean dispatchedOnMainQueue) {
        this.dispatchedOnMainQueue = dispatchedOnMainQueue;
    }

    public boolean isEnableLog() {
        return enableLog;
    }

    public void setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
    }

    public boolean isDebuggingCheck() {
        return isDebuggingCheck;
    }

    public void setDebuggingCheck(boolean debuggingCheck) {
        isDebuggingCheck = debuggingCheck;
    }

    public QuaririaLogLevel getLogLevel() {

        return logLevel;
    }

    public void setLogLevel(QuaririaLogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public boolean isSupportDebug() {
        return supportDebug;
    }

    public void setSupportDebug(boolean supportDebug) {
        this.supportDebug = supportDebug;
    }

    public boolean isSupportRoot() {
        return isSupportRoot;
    }

    public void setSupportRoot(boolean supportRoot) {
        isSupportRoot = supportRoot;
    }

    public boolean isSupportDebugKey() {
        return isSupportDebugKey;
    }

    public void setSupportDebugKey(boolean supportDebugKey) {
        isSupportDebugKey = supportDebugKey;
    }

    public boolean isSupportVirtualEnvironment() {
        return isSupportVirtualEnvironment;
    }

    public void setSupportVirtualEnvironment(boolean supportVirtualEnvironment) {
        isSupportVirtualEnvironment = supportVirtualEnvironment;
    }

    public boolean isSupportEmulator() {
        return isSupportEmulator;
    }

    public void setSupportEmulator(boolean supportEmulator) {
        isSupportEmulator = supportEmulator;
    }

    public boolean isSupportHook() {
        return isSupportHook;
    }

    public void setSupportHook(boolean supportHook) {
        isSupportHook = supportHook;
    }
}
