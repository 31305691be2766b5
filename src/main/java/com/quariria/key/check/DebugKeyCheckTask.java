/*
 * Runs the debug-key step of a chain of security checks as an AsyncTask. The background thread
 * resolves a Context, calls a check method loaded by reflection with a random key, and publishes a
 * (type, code) pair. onProgressUpdate then runs on the UI thread and either starts
 * EmulatorCheckTask or reports the code to the listener. The Method is stored in
 * ReflectionCache.methodCache, so the class lookup and name building in runDebugKeyCheck only run
 * while nothing is cached under its key.
 */
package com.quariria.key.check;

import android.content.Context;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.guard.runtime.reflect.ReflectionCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.helper.security.SecurityErrors;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

final class DebugKeyCheckTask extends AsyncTask<Void, Integer, Boolean> {
    private static final byte[] ENCODED_NAME = {};
    private static final int NAME_SEED = 18;

    private SecurityCheckCallbacks.ResultListener listener;
    /**
     * Held weakly so that a pending task does not keep the Context alive. It may already be
     * cleared when either callback runs.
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
        // Math.random() is below 1, so the key lies in 0..998. The check counts as passed only
        // when the invoked method returns this same value.
        int compareKey = (int) (Math.random() * 999);
        //判断是否使用debug key签名攻击
        if (!QuaririaSdkConfig.getInstance().isSupportDebugKey()
                && runDebugKeyCheck(context, compareKey) != compareKey) {
            // Type 4 with code 3 reports the failure. When isSupportDebugKey() is true, the check
            // is skipped and the pass pair (0, 0) is sent.
            publishProgress(4, 3);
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
        LogUtils.d("DebugKeyCheck", "debug key check ,result = " + checkResult);
        if (checkResult == 0) { //no debug key, continue run Emulator checking procedure
            // The next task receives contextRef.get(), which may be null; that task then falls
            // back to AppCache itself. Starting it from this callback keeps AsyncTask.execute on
            // the UI thread.
            new EmulatorCheckTask(contextRef.get(), listener).execute();
        } else {
            // With no listener, the failure is raised as an exception on the UI thread.
            if(null == this.listener){
                throw new RuntimeException(SecurityErrors.getSecurityMessage(checkResult));
            }
            this.listener.onCheckFailed(checkResult, SecurityErrors.getSecurityMessage(checkResult));
        }
    }

    DebugKeyCheckTask(Context context, SecurityCheckCallbacks.ResultListener listener) {
        super();
        this.listener = listener;
        this.contextRef = new WeakReference<>(context);
    }

    // 通过反射调用检测方法，方法对象按键缓存；调用异常时抛出其原因
    private static int runDebugKeyCheck(Context context, int compareKey) {
        try {
            // A Method already cached under this key skips the class loading and the name
            // building.
            Object method = ReflectionCache.methodCache.get(311485786);
            if (method == null) {
                char classSeed = (char) TextUtils.getCapsMode("", 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                Class<?> checkClass = (Class<?>) ReflectionCache.loadClass(classSeed,
                        26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        232 - (ViewConfiguration.getLongPressTimeout() >> 16));
                byte seed = ENCODED_NAME[5];
                Object[] name = new Object[1];
                // Passing the same seed three times sets the name's length, its first byte and its
                // starting read index together.
                decodeName(seed, seed, seed, name);
                method = checkClass.getMethod((String) name[0], Context.class, int.class);
                ReflectionCache.methodCache.put(311485786, method);
            }
            // The target is static, so the receiver is null. The returned Integer is unboxed into
            // the int result.
            return (Integer) ((Method) method).invoke(null, context, compareKey);
        } catch (Throwable e) {
            // Method.invoke wraps the callee's exception in an InvocationTargetException, so its
            // cause is rethrown instead of the wrapper.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Builds the name from a running sum. The first byte is 79 - 2*valueSeed, and each later byte
     * adds the next ENCODED_NAME entry, starting at index 4 - 4*indexSeed. The result is
     * 3*lengthSeed + 8 bytes long, so a seed of 0 gives 8 bytes.
     */
    private static void decodeName(int indexSeed, byte valueSeed, byte lengthSeed, Object[] out) {
        int lengthBase = lengthSeed * 3;
        int value = 79 - valueSeed * 2;
        byte[] data = ENCODED_NAME;
        int index = 3 - indexSeed * 4;
        byte[] result = new byte[lengthBase + 8];
        int last = lengthBase + 7;
        int position;
        if (data == null) {
            position = 0;
            value = last + value;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            index++;
            if (position == last) {
                // The hibyte constructor makes each char (0 << 8) | (byte & 0xFF), so every char
                // lies in 0..255.
                out[0] = new String(result, 0);
                return;
            }
            position++;
            value += data[index];
        }
    }

    /**
     * The generic cast is erased, so any Throwable, checked or not, escapes undeclared. The
     * RuntimeException return type lets callers write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
