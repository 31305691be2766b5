/*
 * Sends messages between modules by string key, and opens module pages by implicit action. get
 * gives out one shared Channel per key, created lazily in a concurrent map. Observers register on
 * a channel, and post delivers a value to them on the main thread. broadcast sends an Intent
 * scoped to the app's own package that carries only the key.
 */
package com.module.communication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.module.communication.ipc.consts.DKPlugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 模块间调用：按 action 打开模块页面，按 key 收发消息。
 * post 在本进程内分发；broadcast 经 {@link DKPlugin#ACTION} 广播发出，由 LebIpcReceiver 收到后再 post。
 */
public class ModuleCall {
    private static final Map<String, Channel> CHANNELS = new ConcurrentHashMap<>();

    public static Channel get(String key) {
        Channel channel = CHANNELS.get(key);
        if (channel == null) {
            channel = new Channel(key);
            // When two threads miss at once, putIfAbsent keeps only the first channel; the other
            // thread drops its new one and uses the winner's, so both callers share one observer
            // list.
            Channel old = ((ConcurrentHashMap<String, Channel>) CHANNELS).putIfAbsent(key, channel);
            if (old != null) {
                channel = old;
            }
        }
        return channel;
    }

    /**
     * 以隐式 action 打开本应用内的模块页面
     */
    public static void openActivity(Context context, String action, Bundle bundle) {
        Intent intent = new Intent(action);
        // Restricting the intent to the own package keeps the implicit action from resolving to
        // another app's activity.
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context such as the application has no task to start into, so
        // startActivity needs FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface Observer {
        void onChanged(Object value);
    }

    public static class Channel {
        private final String key;
        /**
         * A copy-on-write list lets the delivery loop run while an observer adds or removes itself
         * inside its callback, and addIfAbsent stops one observer from being registered twice.
         */
        private final CopyOnWriteArrayList<Observer> observers = new CopyOnWriteArrayList<>();
        private final Handler handler = new Handler(Looper.getMainLooper());

        Channel(String key) {
            this.key = key;
        }

        public void observe(Observer observer) {
            observers.addIfAbsent(observer);
        }

        public void removeObserver(Observer observer) {
            observers.remove(observer);
        }

        /**
         * 在主线程通知本进程的观察者
         */
        public void post(final Object value) {
            // Delivery is asynchronous: the observer list is read when the runnable runs, not when
            // post is called.
            handler.post(() -> {
                for (Observer observer : observers) {
                    observer.onChanged(value);
                }
            });
        }

        /**
         * 发出跨进程广播，不带数据
         */
        public void broadcast() {
            Context context = currentApplication();
            // Without an application context, the broadcast becomes a local post of null.
            if (context == null) {
                post(null);
                return;
            }
            Intent intent = new Intent(DKPlugin.ACTION);
            intent.setPackage(context.getPackageName());
            // Only the key is sent, with no value, so a receiver learns which channel fired but
            // not with what data.
            intent.putExtra(DKPlugin.KEY, key);
            context.sendBroadcast(intent);
        }

        private static Context currentApplication() {
            try {
                // The framework's ActivityThread.currentApplication supplies the application
                // context without the caller passing one; any failure yields null.
                return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
