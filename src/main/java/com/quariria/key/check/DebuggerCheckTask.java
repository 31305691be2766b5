/*
 * Runs the first step of a chain of security checks as AsyncTasks. Unless config allows debugging,
 * the background thread resolves a Context and runs two reflective checks with one random key,
 * stopping at the first mismatch. onProgressUpdate, on the UI thread, starts DebugKeyCheckTask on
 * a pass or passes the failure code to the listener. Each later task in the chain continues the
 * same way. Resolved Method objects are cached in ReflectionCache.methodCache under fixed keys, so
 * each later lookup is a single map read.
 */
package com.quariria.key.check;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.guard.runtime.reflect.ReflectionCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.helper.security.SecurityErrors;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

@SuppressWarnings("unused")
public final class DebuggerCheckTask extends AsyncTask<Void, Integer, Boolean> {
    private static final byte[] ENCODED_NAME = {};
    private static final int NAME_SEED = 36;

    private SecurityCheckCallbacks.ResultListener listener;
    /**
     * Weak, so a pending task does not keep the Context alive. It may be cleared before the
     * callbacks run.
     */
    private WeakReference<Context> contextRef;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    /**
     * 在后台执行检测，并通过publishProgress(Progress... values)发布检测类型和检测结果。
     * @param params 执行后台任务所需要的参数
     * @return 始终为true
     */
    @Override
    protected Boolean doInBackground(Void[] params) {
        Context context;
        // If the reference has been cleared, the Context held by AppCache is used instead.
        if (this.contextRef.get() == null) {
            context = AppCache.getInstance().getContext();
            if (context == null) {
                context = AppCache.getInstance().getContext();
            }
        } else {
            context = this.contextRef.get();
        }
        int compareKey;

        if (!QuaririaSdkConfig.getInstance().isSupportDebug()) {
            // The key lies in 0..998. Both checks receive the same key, and each must return it
            // unchanged to pass.
            compareKey = (int) (Math.random() * 999);

            //第一项检测未返回比较值，则判定为调试状态
            if (checkDebuggerWithContext(context, compareKey) != compareKey) {
                // Type 1 with code 1 reports a failed context-based check. In that case the
                // key-only check is never run.
                publishProgress(1, 1);
            } else if (checkDebuggerByKey(compareKey) != compareKey) {
                //第二项检测未返回比较值
                publishProgress(3, 2);
            } else {
                // Both checks returned the key, so the pass pair (0, 0) is published.
                publishProgress(0, 0);
            }
        } else {
            // Config allows debugging, so neither check runs and the pass pair is sent.
            publishProgress(0, 0);
        }
        return true;
    }


    /**
     * 在UI线程处理检测结果：通过则继续下一项检测，否则回调错误信息。
     * @param values 检测类型和检测结果
     */
    @Override
    protected void onProgressUpdate(Integer[] values) {
        super.onProgressUpdate(values);
        Integer type = values[0];
        int checkResult = values[1];
        LogUtils.d("DebuggerCheck", "debugger check ,result = " + checkResult);
        if (checkResult == 0) { //no debugger, continue run debug key check procedure
            // The next task receives contextRef.get(), which may be null; that task then falls
            // back to AppCache itself. Chaining from this callback keeps AsyncTask.execute on the
            // UI thread.
            new DebugKeyCheckTask(contextRef.get(), listener).execute();
        } else {
            // With no listener, the failure code surfaces as an exception thrown on the UI thread.
            if(null == this.listener){
                throw new RuntimeException(SecurityErrors.getSecurityMessage(checkResult));
            }
            this.listener.onCheckFailed(checkResult, SecurityErrors.getSecurityMessage(checkResult));
        }
    }

    public DebuggerCheckTask(Context context, SecurityCheckCallbacks.ResultListener listener) {
        super();
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    // 通过反射调用检测方法，方法对象按键缓存；调用异常时抛出其原因
    private static int checkDebuggerWithContext(Context context, int compareKey) {
        try {
            // A Method cached under this key skips the class loading and the name building.
            Object method = ReflectionCache.methodCache.get(2071976218);
            if (method == null) {
                Class<?> checkClass = (Class<?>) ReflectionCache.loadClass((char) View.MeasureSpec.getMode(0),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 26,
                        TextUtils.getOffsetBefore("", 0) + 232);
                byte lengthSeed = (byte) 1;
                byte seed = (byte) (lengthSeed - 1);
                Object[] name = new Object[1];
                // decodeName(1, 0, 0) yields an 8-byte name whose byte deltas are read from
                // ENCODED_NAME starting at index 4.
                decodeName(lengthSeed, seed, seed, name);
                method = checkClass.getMethod((String) name[0], Context.class, int.class);
                ReflectionCache.methodCache.put(2071976218, method);
            }
            // The static target is invoked with a null receiver. The Integer result is unboxed for
            // the comparison.
            return (Integer) ((Method) method).invoke(null, context, compareKey);
        } catch (Throwable e) {
            // The callee's exception arrives wrapped by Method.invoke, so its cause is rethrown in
            // place of the wrapper.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    // 通过反射调用检测方法，方法对象按键缓存；调用异常时抛出其原因
    private static int checkDebuggerByKey(int compareKey) {
        try {
            // This check has its own cache key, so the two checks never share an entry.
            Object method = ReflectionCache.methodCache.get(1564539487);
            if (method == null) {
                Class<?> checkClass = (Class<?>) ReflectionCache.loadClass((char) (-1 - MotionEvent.axisFromString("")),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 26,
                        232 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                byte lengthSeed = (byte) 0;
                byte indexSeed = (byte) (lengthSeed + 1);
                Object[] name = new Object[1];
                // decodeName(0, 1, 0) yields a 7-byte name whose deltas are read from index 11
                // onward.
                decodeName(lengthSeed, indexSeed, (byte) (indexSeed - 1), name);
                // This check takes only the int key, unlike the context-based one.
                method = checkClass.getMethod((String) name[0], int.class);
                ReflectionCache.methodCache.put(1564539487, method);
            }
            return (Integer) ((Method) method).invoke(null, compareKey);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * The first byte is valueSeed*4 + 79. Each later byte is the previous value plus the next
     * ENCODED_NAME entry plus 15, read from index indexSeed*7 + 4 onward. The total length is
     * lengthSeed + 7 bytes.
     */
    private static void decodeName(byte lengthSeed, int indexSeed, short valueSeed, Object[] out) {
        int length = lengthSeed + 7;
        byte[] data = ENCODED_NAME;
        int value = indexSeed * 7 + 4;
        int start = valueSeed * 4 + 79;
        byte[] result = new byte[length];
        decode: {
            int delta;
            int index;
            int position;
            if (data == null) {
                delta = length;
                index = value;
                position = 0;
            } else {
                index = value;
                value = start;
                position = 0;
                result[position++] = (byte) value;
                if (position == length) {
                    // A one-byte name stops here, so no entry is ever read.
                    break decode;
                }
                delta = data[index];
            }
            while (true) {
                value = value + delta + 15;
                index++;
                result[position++] = (byte) value;
                // The length is checked before the next read, so exactly length - 1 entries are
                // consumed.
                if (position == length) {
                    break;
                }
                delta = data[index];
            }
        }
        // The hibyte constructor gives each char the value (0 << 8) | (byte & 0xFF), in 0..255.
        out[0] = new String(result, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }



}
