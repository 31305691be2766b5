/*
 * Drives a digit-tube display and its indicator lights through a remote service. Each device
 * method builds an anonymous RemoteInvoker that writes its arguments into a Parcel, sends them
 * with a request code through MasterController under this instance's package name, and reads any
 * reply values into an IntegerBuffer or array. Instances are cached per app name in a static map
 * shared by all callers. The property queries (line count, line width, light count, light types)
 * all use request 3592 with an item selector, an index and a count, and return -1 or null when the
 * call fails; getLightType first calls getLightNumber to size its query.
 */
package com.landicorp.android.eptapi.device;

import android.os.Parcel;

import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.log.Logger;
import com.landicorp.android.eptapi.service.MasterController;
import com.landicorp.android.eptapi.service.RequestCode;
import com.landicorp.android.eptapi.utils.IntegerBuffer;
import com.landicorp.android.eptapi.utils.Precondition;
import com.landicorp.android.eptapi.utils.StringUtil;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * this class for the digital tube device
 */
public class Digled {

    /**
     * Alignment codes are passed unchanged as the align argument of dispaly; each POSITIVE variant
     * is its plain code with bit 0x80 set, e.g. 0x32 | 0x80 = 0xB2.
     */
    public static final int ALIGN_RIGHT = 0x32;
    public static final int ALIGN_LEFT = 0x31;
    public static final int ALIGN_RIGHT_POSITIVE = 0xB2;
    public static final int ALIGN_LEFT_POSITIVE = 0xB1;
    public static final int OPEN_MODE_DEFAULT = 0;
    public static final int LIGHT_ON = 1;
    public static final int LIGHT_OFF = 0;
    public static final int LIGHT_AMOUT = 1;
    public static final int LIGHT_BALANCE = 2;

    /**
     * Status values; invoke itself only checks whether the first reply int is zero.
     */
    public static final int EM_SUCCESS = 0;
    public static final int EM_ERROR = 1;
    public static final int EM_ERRPARAM = 0x8B;
    public static final int EM_DEVICE_DISABLE = 0x8D;
    public static final int EM_digled_ERRDATA = 0x12;
    public static final int EM_digled_NO_DEVICE = 0x10;
    public static final int EM_digled_OVERFLOW = 0x11;

    final static Logger logger = Logger.getLogger(Digled.class);
    /**
     * Item selectors sent as the first int of a 3592 query to choose which property the service
     * reports.
     */
    private final int ITEM_LINE_NUMBER = 1;
    private final int ITEM_LIGHT_NUMBER = 2;
    private final int ITEM_LINE_MAX = 3;
    private final int ITEM_LIGHT_TYPE = 4;
    /**
     * Every request from this instance goes through this controller, tagged with packageName.
     */
    private MasterController mMCtl = MasterController.getInstance();
    /**
     * One Digled per app name; the check-then-put in getInstance runs inside a synchronized block,
     * so two threads asking for a new name still get the same object.
     */
    private static Map<String, Digled> sInstances = new ConcurrentHashMap<String, Digled>();
    private String packageName;

    private Digled() {
    }

    /**
     * Drops the cached instance for a name; an empty name is rejected by Precondition before the
     * map is touched.
     */
    private static void removeInstance(String className) {
        Precondition.checkNotEmpty(className);

        synchronized (sInstances) {
            if (sInstances.containsKey(className)) {
                sInstances.remove(className);
            }
        }
    }

    /**
     * get an instance
     *
     * @return an instance of this class
     */
    public static Digled getInstance() {
        // Uses the controller's default app name, so callers that give no name share a single
        // instance.
        return getInstance(MasterController.getInstance().getDefaultAppName());
    }

    /**
     * get an instance supply app name
     *
     * @return an instance of this class
     */
    public static Digled getInstance(final String appName) {
        // The first call for a name creates the instance and fixes the packageName sent with all
        // its later requests; later calls return that same object.
        Precondition.checkNotEmpty(appName);
        synchronized (sInstances) {
            if (sInstances.containsKey(appName)) {
                return sInstances.get(appName);
            } else {
                Digled digled = new Digled();
                digled.packageName = appName;
                sInstances.put(appName, digled);
                return digled;
            }
        }
    }

    /**
     * dispaly the text in one line
     *
     * @param line    line number to display
     * @param align   text alignment, such as ALIGN_RIGHT or ALIGN_LEFT
     * @param text    display content
     * @param seconds display seconds
     * @return true if successful
     */
    public boolean dispaly(final int line, final int align, final String text,
                           final float seconds) {
        // Lines are numbered from 1, and the text must not be empty.
        Precondition.checkArgument(line >= 1);
        Precondition.checkNotEmpty(text);

        // Request 3587 carries line, align, the text as GBK bytes and the display time in seconds,
        // in that order; the result is true only when the reply status is 0.
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(line);
                data.writeInt(align);
                data.writeByteArray(StringUtil.getGBK(text));
                data.writeFloat(seconds);
            }
        }.invoke(3587);

        return result;
    }

    /**
     * display character using segments
     *
     * @param line     line number to display
     * @param length   segment numbers
     * @param segments segments to be displayed
     * @return TRUE if successful
     */
    public boolean displaySeg(int line, int length, int[] segments) {
        // The caller's length is sent as given and is not checked against the array size.
        Precondition.checkArgument(line >= 1);
        Precondition.checkArgument(segments != null && segments.length > 0);

        final int _line = line;
        final int _length = length;
        final int[] _segments = segments;

        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                int len = _segments.length;
                data.writeInt(_line);
                data.writeInt(_length);
                data.writeInt(_segments.length);
                for (int i = 0; i < len; i++) {
                    int segment = _segments[i];
                    data.writeInt(segment);
                }
            }
        }.invoke(3588);

        return result;
    }

    /**
     * get the lines which can managed
     *
     * @return lines number, -1 if failed
     */
    public int getLineNumber() {
        // The anonymous invoker cannot assign a local, so the reply value is passed out through
        // this buffer.
        final IntegerBuffer lineNumber = new IntegerBuffer();

        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                // Query layout is item, index, count; the line count needs no index, so 0 is sent
                // with a count of 1.
                data.writeInt(ITEM_LINE_NUMBER);
                data.writeInt(0);//no use
                data.writeInt(1);//size
            }

            @Override
            protected void readResult(Parcel p) {
                // After the status, the reply holds a count followed by the value; the count is
                // skipped and the value kept.
                p.readInt();
                int num = p.readInt();
                lineNumber.setData(num);
            }
        }.invoke(3592);
        if (result) {
            return lineNumber.getData();
        } else {
            return -1;
        }
    }

    /**
     * get the max chars can be displayed
     *
     * @param line line number
     * @return the chars number
     */
    public int getLineMax(final int line) {
        // Same query as getLineNumber, but the line number is sent as the index so the service
        // reports that line's width.
        Precondition.checkArgument(line >= 1);
        final IntegerBuffer num = new IntegerBuffer();
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(ITEM_LINE_MAX);
                data.writeInt(line);
                data.writeInt(1);
            }

            @Override
            protected void readResult(Parcel p) {
                p.readInt();
                int count = p.readInt();
                num.setData(count);
            }
        }.invoke(3592);
        if (result) {
            return num.getData();
        } else {
            return -1;
        }
    }

    /**
     * get the type of every light
     *
     * @return the types array
     */
    public int[] getLightType() {
        // A failed count (-1) or zero lights returns null without sending the type query.
        int lightNumber = getLightNumber();
        if (lightNumber <= 0) {
            logger.error("light number must > 0");
            return null;
        }
        // Types are collected into 32 slots and later trimmed to the count the reply reports; e.g.
        // a count of 3 returns slots 0 to 2.
        final int[] lightType = new int[32];
        final IntegerBuffer integerBuffer = new IntegerBuffer();
        final int size = lightNumber;
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(ITEM_LIGHT_TYPE);
                data.writeInt(0);
                data.writeInt(size);
            }

            @Override
            protected void readResult(Parcel p) {
                // The leading reply int is the number of types that follow; it is kept for the
                // trim below.
                int i = p.readInt();
                integerBuffer.setData(i);
                for (int j = 0; j < i; j++) {
                    int t = p.readInt();
                    lightType[j] = t;
                }
            }
        }.invoke(3592);
        if (result) {
            // Only the first count entries are returned, so unfilled slots are dropped.
            return Arrays.copyOf(lightType, integerBuffer.getData());
        } else {
            return null;
        }
    }

    /**
     * get all lights number
     *
     * @return the total light number, -1 if failed
     */
    public int getLightNumber() {
        // Uses selector ITEM_LIGHT_NUMBER with index 0 and count 1; the reply is read the same way
        // as in getLineNumber.
        final IntegerBuffer lightNumber = new IntegerBuffer();
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(ITEM_LIGHT_NUMBER);
                data.writeInt(0);
                data.writeInt(1);
            }

            @Override
            protected void readResult(Parcel p) {
                p.readInt();
                int num = p.readInt();
                lightNumber.setData(num);
            }
        }.invoke(3592);
        if (result) {
            return lightNumber.getData();
        } else {
            return -1;
        }
    }

    /**
     * clear the display of the line
     *
     * @param line line number
     * @return true if successful
     */
    public boolean clearLine(final int line) {
        // Request 3589 carries only the 1-based line number.
        Precondition.checkArgument(line >= 1);
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(line);
            }
        }.invoke(3589);
        return result;
    }

    /**
     * set the light status
     *
     * @param lightIndex  light number
     * @param lightStatus status ON or OFF
     * @return true if successful
     */
    public boolean setLightStatus(final int lightIndex, final int lightStatus) {

        // Index and status go to request 3590 unchecked; any range rule is left to the service.
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(lightIndex);
                data.writeInt(lightStatus);
            }
        }.invoke(3590);
        return result;
    }

    /**
     * get the light status
     *
     * @param lightIndex light number
     * @return the light status, -1 if failed
     */
    public int getLightStatus(final int lightIndex) {
        // Request 3591 replies with the status followed by one int holding the light's state.
        final IntegerBuffer buffer = new IntegerBuffer();
        boolean result = new RemoteInvoker() {
            @Override
            protected void writeParams(Parcel data) {
                data.writeInt(lightIndex);
            }

            @Override
            protected void readResult(Parcel p) {
                int t = p.readInt();
                buffer.setData(t);
            }
        }.invoke(3591);

        if (result) {
            return buffer.getData();
        } else {
            return -1;
        }
    }

    /**
     * Template for one request: subclasses override writeParams and, for replies with values,
     * readResult. It is an inner class, so it uses the enclosing instance's controller and
     * packageName.
     */
    abstract class RemoteInvoker {
        final boolean invoke(int requestCode) {
            boolean result = false;

            // Both parcels come from the platform pool and are recycled in the finally block, even
            // when writeParams or the request throws.
            Parcel xxData = Parcel.obtain();
            Parcel xxReply = Parcel.obtain();

            try {
                writeParams(xxData);
                try {
                    mMCtl.request(packageName, requestCode, xxData, xxReply);
                    // An empty reply is logged and the call returns false.
                    if (xxReply.dataAvail() == 0) {
                        logger.error("# RemoteInvoker | invoke[" + RequestCode.getDescription(requestCode) + "]| reply data error!");
                    } else {
                        // The first reply int is the status; a nonzero value is logged and gives
                        // false without reading further.
                        int re = xxReply.readInt();
                        if (re != 0) {
                            logger.warn("invoke[" + RequestCode.getDescription(requestCode) + "] | error: " + re);
                        } else {
                            // readResult runs only when data follows the status, so requests
                            // without output values still succeed.
                            if (xxReply.dataAvail() > 0) {
                                readResult(xxReply);
                            }
                            if (re == 0) {
                                result = true;
                            }
                        }
                    }
                } catch (RequestException e) {
                    // A failed request is printed and the method returns false.
                    e.printStackTrace();
                }
            } finally {
                xxData.recycle();
                xxReply.recycle();
            }

            return result;
        }

        /**
         * Both hooks default to doing nothing, so a subclass overrides only what its request
         * needs.
         */
        protected void writeParams(Parcel data) {
        }

        protected void readResult(Parcel data) {
        }
    }
}
