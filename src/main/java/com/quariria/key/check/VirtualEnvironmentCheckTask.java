/*
 * Detects a virtual environment on an AsyncTask, as the step after a passed root check. Unless the
 * config allows virtual environments, it resolves a static detector method by reflection, caching
 * it in ReflectionCache under a fixed key. It calls that method with the context and a random
 * number and treats any return other than that number as detection. The outcome is published as a
 * pair whose second value is the result code. onProgressUpdate, on the UI thread, reports it to
 * the listener and, for failures, also throws.
 */
package com.quariria.key.check;

import android.content.Context;
import android.media.AudioTrack;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.guard.runtime.core.ReflectionCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.helper.security.SecurityCheckCallbacks;
import com.quariria.key.helper.security.SecurityErrors;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

final class VirtualEnvironmentCheckTask extends AsyncTask<Void, Integer, Boolean> {
    // Encoded bytes of the reflected method name
    private static final byte[] ENCODED_NAME = {};
    private static final int ENCODED_KEY;
    private SecurityCheckCallbacks.ResultListener listener;
    private WeakReference<Context> contextRef;

    static {
        ENCODED_KEY = 249;
    }

    VirtualEnvironmentCheckTask(Context context, SecurityCheckCallbacks.ResultListener listener) {
        this.listener = listener;
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final Boolean doInBackground(Void... params) {
        try {
            Context context;
            // Same fallback as RootCheckTask: a collected weak context is replaced by AppCache's
            // context.
            if (contextRef.get() == null) {
                context = AppCache.getInstance().getContext();
                if (context == null) {
                    context = AppCache.getInstance().getContext();
                }
            } else {
                context = contextRef.get();
            }
            // A fresh value from 0 to 998 on each run; the detector must hand back this same
            // number for the check to pass.
            int ran = (int) (Math.random() * 999d);
            if (!QuaririaSdkConfig.getInstance().isSupportVirtualEnvironment()) {
                int returned;
                try {
                    // The order matches the resolved method's parameters, Context then int; ran is
                    // boxed to Integer for invoke.
                    Object[] args = new Object[2];
                    args[1] = ran;
                    args[0] = context;
                    // The check method is resolved by reflection once and then cached
                    Object method = ReflectionCache.methodCache.get(-309992256);
                    if (method == null) {
                        char classKey = (char) (46561 - KeyEvent.getDeadChar(0, 0));
                        int classLength = 24 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                        // Only the sign of the minimum volume matters here, so the third argument
                        // is 619, 620 or 621.
                        float minVolume = AudioTrack.getMinVolume();
                        Class<?> detectorClass = (Class<?>) ReflectionCache.loadClass(classKey, classLength,
                                620 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1));
                        byte first = ENCODED_NAME[5];
                        byte second = first;
                        Object[] decoded = new Object[1];
                        decodeString(first, second, second, decoded);
                        method = detectorClass.getMethod((String) decoded[0], Context.class, int.class);
                        ReflectionCache.methodCache.put(-309992256, method);
                    }
                    // The reflected method's Integer result is unboxed for the comparison below.
                    returned = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    // As in RootCheckRunnable, the target's own exception is surfaced in place of
                    // the reflective wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // Any value other than the passed number means a virtual environment was detected
                if (returned != ran) {
                    // Code 8 marks a detected virtual environment; returning here skips the
                    // passing (0, 0) report.
                    this.publishProgress(9, 8);
                    return true;
                }
            }
            // Reached when virtual environments are allowed or the detector echoed ran.
            this.publishProgress(0, 0);
            return true;
        } catch (Throwable thrown) {
            // Checked throwables from reflection escape doInBackground through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    protected final void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // values[1] is the result code, 0 means the check passed
        int result = values[1];
        LogUtils.d("VirtualEnvironmentCheck", "VirtualEnvironment check ,result = " + result);
        // A pass ends the chain with onCheckPassed, since no further task is started.
        if (result == 0) {
            if (listener != null) {
                listener.onCheckPassed();
            }
            return;
        }
        // Unlike RootCheckTask, a failure is reported to any listener and then thrown anyway, so
        // the UI thread gets the exception in both cases.
        if (listener != null) {
            listener.onCheckFailed(result, SecurityErrors.getSecurityMessage(result));
        }
        throw new RuntimeException(SecurityErrors.getSecurityMessage(result));
    }

    /**
     * Builds the name from three seeds, with a length of 8 - third*4 bytes and a first byte of
     * second*4+79. Each later byte subtracts a source byte from the previous value, reading from
     * index 4 - first*3 onward. The labeled block writes the first byte on its own and exits after
     * it when only one byte is needed.
     */
    private static void decodeString(int first, int second, int third, Object[] out) {
        int value = 4 - first * 3;
        int start = second * 4 + 79;
        int shift = third * 4;
        byte[] source = ENCODED_NAME;
        byte[] decoded = new byte[8 - shift];
        int last = 7 - shift;
        decode:
        {
            int position;
            int delta;
            int next;
            if (source == null) {
                position = value;
                delta = last;
                next = 0;
            } else {
                position = value;
                value = start;
                int current = 0;
                decoded[current] = (byte) value;
                next = current + 1;
                if (current == last) {
                    break decode;
                }
                delta = source[position];
            }
            while (true) {
                value += -delta;
                position++;
                int current = next;
                decoded[current] = (byte) value;
                next = current + 1;
                if (current == last) {
                    break;
                }
                delta = source[position];
            }
        }
        // Each byte becomes a char with a zero high byte, as in RootCheckRunnable.
        out[0] = new String(decoded, 0);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable propagates as is; the return type only allows the
        // throw rethrow(...) form.
        throw (T) thrown;
    }
}
