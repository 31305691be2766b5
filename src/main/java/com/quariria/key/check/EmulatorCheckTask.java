/*
 * Runs the emulator step of the security-check chain as an AsyncTask. The background thread
 * resolves a Context, calls a check method loaded by reflection with a random key, and publishes a
 * (type, code) pair. On the UI thread, onProgressUpdate then starts HookCheckTask on a pass, or
 * sends the failure code to the listener. The reflected Method is cached in
 * ReflectionCache.methodCache, so the class lookup and name building run only while that cache
 * entry is absent.
 */
package com.quariria.key.check;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.guard.runtime.reflect.ReflectionCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.helper.security.SecurityErrors;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

final class EmulatorCheckTask extends AsyncTask<Void, Integer, Boolean> {
    private static final byte[] ENCODED_NAME = {};
    private static final int NAME_SEED = 201;

    private SecurityCheckCallbacks.ResultListener listener;
    /**
     * Weak, so a queued task does not keep the Context alive. It may be cleared before either
     * callback.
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
        // The key lies in 0..998. A returned value equal to it means the check passed.
        int compareKey = (int) (Math.random() * 999);
        //判断是否是模拟器
        if (!QuaririaSdkConfig.getInstance().isSupportEmulator()
                && runEmulatorCheck(context,
                compareKey) != compareKey) {
            // Type 5 with code 4 reports the failure. When isSupportEmulator() is true, the check
            // is skipped and the pass pair (0, 0) goes out.
            publishProgress(5, 4);
        } else {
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
        LogUtils.d("EmulatorCheck", "emulator check ,result = " + checkResult);
        if (checkResult == 0) { //no emulator, continue run hook checking procedure
            // The next task receives contextRef.get(), which may be null; that task then falls
            // back to AppCache itself. Execute is called here, on the UI thread.
            new HookCheckTask(contextRef.get(), listener).execute();
        } else {
            // With no listener, the failure is thrown as an exception on the UI thread.
            if(null == this.listener){
                throw new RuntimeException(SecurityErrors.getSecurityMessage(checkResult));
            }
            this.listener.onCheckFailed(checkResult, SecurityErrors.getSecurityMessage(checkResult));
        }
    }

    EmulatorCheckTask(Context context, SecurityCheckCallbacks.ResultListener listener) {
        super();
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    // 通过反射调用检测方法，方法对象按键缓存；调用异常时抛出其原因
    private static int runEmulatorCheck(Context context, int compareKey) {
        try {
            // A Method cached under this key skips the class loading and the name building.
            Object method = ReflectionCache.methodCache.get(1477310480);
            if (method == null) {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                Class<?> checkClass = (Class<?>) ReflectionCache.loadClass((char) (27807
                                - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 25,
                        258 - Drawable.resolveOpacity(0, 0));
                byte seed = (byte) 0;
                Object[] name = new Object[1];
                // decodeName(0, 0, 0) gives an 8-byte name, reading deltas from ENCODED_NAME
                // starting at index 4.
                decodeName(seed, seed, seed, name);
                method = checkClass.getMethod((String) name[0], Context.class, int.class);
                ReflectionCache.methodCache.put(1477310480, method);
            }
            // The static target is invoked with a null receiver, and the boxed result is unboxed
            // to int.
            return (Integer) ((Method) method).invoke(null, context, compareKey);
        } catch (Throwable e) {
            // The callee's own exception is unwrapped from the InvocationTargetException that
            // invoke adds, then rethrown.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * The first byte is valueSeed*2 + 79. Each next byte is the previous value minus the next
     * ENCODED_NAME entry plus 15, read from index indexSeed*4 + 4 on. The length is 8 -
     * lengthSeed*4, so a lengthSeed of 2 or more gives a zero or negative array size.
     */
    private static void decodeName(byte valueSeed, short indexSeed, short lengthSeed, Object[] out) {
        int index = indexSeed * 4 + 4;
        byte[] data = ENCODED_NAME;
        int value = valueSeed * 2 + 79;
        int length = 8 - lengthSeed * 4;
        byte[] result = new byte[length];
        decode: {
            int delta;
            int position;
            if (data == null) {
                value = index;
                delta = length;
                position = 0;
            } else {
                position = 0;
                result[position++] = (byte) value;
                // A one-byte name stops before reading any entry.
                if (position == length) {
                    break decode;
                }
                delta = data[index];
            }
            while (true) {
                index++;
                value = value - delta + 15;
                result[position++] = (byte) value;
                if (position == length) {
                    break;
                }
                delta = data[index];
            }
        }
        // The hibyte constructor maps each byte to a char in 0..255 via (0 << 8) | (byte & 0xFF).
        out[0] = new String(result, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
