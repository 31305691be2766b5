/*
 * Process-wide holder of SDK runtime state: the init-done and init-in-progress flags, a ready flag
 * and the app Context. Nothing is persisted, since init and reload only return this and onSave
 * does nothing. isInited/setInited and getContext/setContext are aliases of initDone and
 * appContext, so both names read and write one state.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.util.ApplicationUtils;

/**
 * app缓存数据
 *
 */
public final class AppCache extends CacheBase {
    private AppCache() {
    }

    /**
     * 获取对象（单例）
     *
     * @return AppCache实例对象
     */
    public static AppCache getInstance() {
        // The static initializer has already set instance, so this branch only guards against a
        // null field.
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    private static AppCache instance = new AppCache();
    /**
     * SDK初始化完成标志。
     */
    private boolean initDone = false;

    /**
     * SDK初始化进行中标志。
     */
    private boolean initing = false;

    /**
     * Separate from initDone and initing, and changed only through setReady.
     */
    private boolean ready;

    /**
     * app上下文，用于获取数据库操作等的context
     */
    private Context appContext;


    @Override
    protected CacheBase reload(Context context) {
        return this;
    }

    @Override
    public CacheBase init(Context context) {
        return this;
    }

    @Override
    public void onSave(Context context) {
        //空方法
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Gets init done.
     *
     * @return the init done
     */
    public boolean isInitDone() {
        return initDone;
    }

    /**
     * Sets init done.
     *
     * @param initDone the init done
     */
    public void setInitDone(boolean initDone) {
        this.initDone = initDone;
    }

    /**
     * Gets app context.
     *
     * @return the app context
     */
    public Context getAppContext() {
        // If setAppContext was never called, this logs an error and falls back to
        // ApplicationUtils.getCurApplication, keeping that result so later calls skip the lookup.
        if (appContext == null) {
            LogUtils.e("InitCache", "appContext为空 ！！！！！！！");
            appContext = ApplicationUtils.getCurApplication();
        }
        return appContext;
    }

    /**
     * Sets app context.
     *
     * @param appContext the app context
     */
    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    public boolean isInited() {
        return isInitDone();
    }

    public void setInited(boolean inited) {
        setInitDone(inited);
    }

    public boolean isIniting() {
        return initing;
    }

    public void setIniting(boolean initing) {
        this.initing = initing;
    }

    public Context getContext() {
        return getAppContext();
    }

    public void setContext(Context context) {
        setAppContext(context);
    }
}
