/*
 * Holds a copy of the received payload, with getData and setData going through
 * ByteTools.cloneBytes, and encodes to an empty array. The class also carries a static helper that
 * looks up a static method taking two Object parameters by reflection and calls it. The Method is
 * cached in ReflectionCache.methodCache under a fixed key. decodeString supplies the method name
 * from ENCODED_BYTES, and rethrowUnchecked passes on any failure.
 */
package com.quariria.key.ble.bean.recv;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.runtime.base.reflect.ReflectionCache;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.command.annotation.ProtocolFlags;
import com.quariria.key.tools.ByteTools;

import java.lang.reflect.Method;

@ProtocolBinding(flags = @ProtocolFlags())
public class BleStbAuthInfoResponse implements IBaseProtocol {

    /**
     * Stays null until byte2proto receives a non-null array.
     */
    private byte[] data = null;





    public BleStbAuthInfoResponse() {
    }

    public byte[] getData() {
        return ByteTools.cloneBytes(data);
    }

    public void setData(byte[] data) {
        this.data = ByteTools.cloneBytes(data);
    }

    //    IBaseProtocol


    @Override
    public void byte2proto(byte[] data, byte code, String vehicleId) {

        // A null payload returns early and leaves any earlier data unchanged.
        if (data == null) {
            return;
        }
        this.data = new byte[ data.length ];
        System.arraycopy(data, 0, this.data, 0, this.data.length);

    }

    @Override
    public byte[] proto2byte() {
        return new byte[] {};
    }

    private static final byte[] ENCODED_BYTES = {};
    private static final int KEY_MASK = 253;

    // Builds a string byte by byte from ENCODED_BYTES, starting at offsets derived from the arguments.
    private static void decodeString(byte base, short count, int start, Object[] out) {
        byte[] source = ENCODED_BYTES;
        int value = base * 3 + 116;
        int doubledCount = count * 2;
        int index = start * 3 + 4;
        byte[] chars = new byte[ (1 - doubledCount) ];
        int lastPosition = 0 - doubledCount;
        int position = -1;
        // Without a source array, the running value is shifted by the start index and the index
        // advances by one.
        if (source == null) {
            value += index;
            index++;
            position = -1;
        }
        while (true) {
            position++;
            chars[ position ] = (byte) value;
            if (position == lastPosition) {
                out[ 0 ] = new String(chars, 0);
                return;
            }
            value = source[ index ] + value;
            index++;
        }

    }

    // Resolves a static two-argument method reflectively, caches it and invokes it with the given arguments.
    public static void invokeReflective(Object obj, Object obj2) {
        try {
            try {
                Object[] objArr = new Object[ 2 ];
                objArr[ 1 ] = obj2;
                objArr[ 0 ] = obj;
                // The Method is looked up under a fixed integer key first, so the class load and
                // the name lookup run only on a cache miss.
                Method decodeMethod = (Method) ReflectionCache.methodCache.get(-1077982632);
                if (decodeMethod == null) {
                    // The three loadClass arguments are computed from Android framework calls with
                    // fixed inputs and passed unchanged to ReflectionCache.
                    Class targetClass = (Class) ReflectionCache.loadClass((char) (25223 - ExpandableListView.getPackedPositionType(0L)),
                            23 - KeyEvent.keyCodeFromString(""), 1407 - View.MeasureSpec.makeMeasureSpec(0,
                            0));
                    byte zero = (byte) 0;
                    Object[] nameHolder = new Object[ 1 ];
                    decodeString(zero, zero, zero, nameHolder);
                    decodeMethod = targetClass.getMethod((String) nameHolder[ 0 ], Object.class, Object.class);
                    ReflectionCache.methodCache.put(-1077982632, decodeMethod);
                }
                // The call uses a null receiver, so the resolved method must be static; the two
                // arguments keep their original order.
                decodeMethod.invoke(null, objArr);
            } catch (Throwable e2) {
                // An InvocationTargetException carries the invoked method's own exception as its
                // cause, so rethrowing the cause shows callers that exception rather than the
                // reflective wrapper.
                Throwable cause = e2.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e2;
            }
        } catch (Throwable th) {
            // rethrowUnchecked lets checked throwables leave a method that declares none.
            throw rethrowUnchecked(th);
        }

    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }

}
