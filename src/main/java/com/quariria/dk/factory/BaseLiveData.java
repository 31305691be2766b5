/*
 * A MutableLiveData that hands each set or posted value to at most one observer callback. setValue
 * and postValue raise a shared pending flag, and observe wraps every observer so it forwards a
 * change only if it atomically clears that flag. With several observers, only the first to run for
 * a value receives it. A value stored before subscribing is still delivered on subscription if no
 * observer has consumed it.
 */
package com.quariria.dk.factory;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BaseLiveData<T> extends MutableLiveData<T> {

    //是否订阅，setValue的时候置true，observer收到数据后置false
    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
       // The wrapper is what LiveData registers, so removeObserver with the caller's original
       // instance will not match it.
       super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(T t) {
                // compareAndSet lets exactly one callback consume a value; any later onChanged for
                // the same value sees false and is dropped.
                if (mPending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        // The flag is raised before super, because super.setValue dispatches synchronously and the
        // wrappers must already see it set.
        mPending.set(true);
        super.setValue(value);
    }

    @Override
    public void postValue(T value) {
        // postValue dispatches later on the main thread; the flag set now is what lets that later
        // dispatch through.
        mPending.set(true);
        super.postValue(value);
    }

    /**
     * Emits null as a payload-free event; observers receive null and must accept it.
     */
    public void call() {
        setValue(null);
    }


    // 通过反射把观察者的mLastVersion对齐到当前版本，避免收到旧数据
    private void hook(Observer<? super T> observer) {
        // Any failure to find the private field or method is caught and printed, leaving the
        // observer's version as it was.
        try {
            Field mObserversField = LiveData.class.getDeclaredField("mObservers");
            mObserversField.setAccessible(true);
            Object mObservers = mObserversField.get(this);
            if (mObservers != null) {
                Method get = mObservers.getClass().getDeclaredMethod("get", Object.class);
                get.setAccessible(true);
                Object observerWrapperEntry = get.invoke(mObservers, observer);
                Object observerWrapper = null;
                if (observerWrapperEntry instanceof Map.Entry) {
                    observerWrapper = ((Map.Entry) observerWrapperEntry).getValue();
                }
                if (observerWrapper != null) {
                    // mLastVersion is declared on the wrapper's superclass, so it is looked up
                    // there rather than on the entry value's own class.
                    Class superclass = observerWrapper.getClass().getSuperclass();
                    if (superclass != null) {
                        Field mLastVersionField = superclass.getDeclaredField("mLastVersion");
                        mLastVersionField.setAccessible(true);
                        Method getVersion = LiveData.class.getDeclaredMethod("getVersion");
                        getVersion.setAccessible(true);
                        mLastVersionField.set(observerWrapper, getVersion.invoke(this));

                        mObserversField.setAccessible(false);
                        get.setAccessible(false);
                        mLastVersionField.setAccessible(false);
                        getVersion.setAccessible(false);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
