/*
 * Builds the device-interface objects a terminal app uses, choosing at run time between two sets
 * of implementation classes that are reached only by name through reflection. Each public getter
 * asks choseVersion for a number. 0 gives null, 1 builds a class in this package with its
 * no-argument constructor, and 2 builds the same-named class in the v8 subpackage through a
 * constructor that takes an Android Context. That Context is the shared static ctx field, so
 * setCtx must run before any version-2 getter that reads it. A failure to load or build a class is
 * either rethrown as the private UnsupportInterfaceException or printed and turned into null,
 * depending on the getter.
 */
package com.dralero.mid.imp.socketimp;

import android.content.Context;

import com.dralero.mid.inf.AutoCheckInf;
import com.dralero.mid.inf.CashierSysInf;
import com.dralero.mid.inf.EnMagCardDevInf;
import com.dralero.mid.inf.ExternalPINPadInf;
import com.dralero.mid.inf.FelicaDevInf;
import com.dralero.mid.inf.HsM1CardInf;
import com.dralero.mid.inf.HsmDevInf;
import com.dralero.mid.inf.ICCard2DevInf;
import com.dralero.mid.inf.ICCardDevInf;
import com.dralero.mid.inf.ICCardFinancialAppCmdInf;
import com.dralero.mid.inf.ICCardFinancialKernelCmdInf;
import com.dralero.mid.inf.ICCardLoadToKernelRequstCmdInf;
import com.dralero.mid.inf.IdCardReader;
import com.dralero.mid.inf.KeyEventInf;
import com.dralero.mid.inf.LcdManager;
import com.dralero.mid.inf.MEM1608CardDevInf;
import com.dralero.mid.inf.MEMAT24C02CardDevInf;
import com.dralero.mid.inf.MEMCard2DevInf;
import com.dralero.mid.inf.MEMCardDevInf;
import com.dralero.mid.inf.MagCardDevInf;
import com.dralero.mid.inf.MifareDevInf;
import com.dralero.mid.inf.ModemInf;
import com.dralero.mid.inf.OledDevInf;
import com.dralero.mid.inf.OneCardSolutionInf;
import com.dralero.mid.inf.PINPadDevInf;
import com.dralero.mid.inf.PINPadGlobalNorKeyUtilInf;
import com.dralero.mid.inf.PINPadNorKeyDevInf;
import com.dralero.mid.inf.PSAMDevinf;
import com.dralero.mid.inf.PrinterDevInf;
import com.dralero.mid.inf.RFIDDevInf;
import com.dralero.mid.inf.ScreenTouchListener;
import com.dralero.mid.inf.SerialPort7Inf;
import com.dralero.mid.inf.SerialPortInf;
import com.dralero.mid.inf.ShellMoniter;
import com.dralero.mid.inf.SystemDevInf;
import com.dralero.mid.inf.SystemUtilInf;
import com.dralero.mid.inf.TextToSpeechInf;
import com.dralero.mid.inf.UpdateM3Inf;
import com.dralero.mid.inf.UpdateUtil;
import com.dralero.mid.inf.UsbSerialPortInf;
import com.dralero.mid.inf.VFDCustomDisplayDevInf;
import com.dralero.mid.inf.XZF10PINPadInf;
import com.dralero.mid.util.VersionHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Has only static members and caches nothing. Each getter except getHsmDev re-reads the version on
 * every call. Each successful call builds a fresh object, except the text-to-speech and LCD
 * getters, which go through a static getInstance factory.
 */
public class DeviceFactory {
	/**
	 * The switches below handle only 0, 1 and 2. Any other value drops out of its switch, and
	 * every getter then returns null, so a caller cannot tell an unknown version from a
	 * deliberately absent device.
	 */
	private static int choseVersion(){
		//1: com.dralero.mid.imp.socketimp implementations
		//2: com.dralero.mid.imp.socketimp.v8 implementations
		return VersionHelper.getInstance().getVersion();
	}

	/**
	 * The whole switch sits inside the try, so every failure in version 1 or 2 ends up as
	 * UnsupportInterfaceException. That includes a missing class, a missing constructor, an
	 * exception from the constructor, or a ClassCastException when the object does not implement
	 * MagCardDevInf.
	 */
	public static MagCardDevInf getMagCardDev() throws Exception {
        try {
            MagCardDevInf mInf;
            // For 0 and for any value the switch does not list, the result is null, not an
            // exception.
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    // Class.newInstance needs an accessible no-argument constructor; an exception
                    // thrown inside that constructor also reaches the catch below.
                    mInf = (MagCardDevInf) Class.forName("com.dralero.mid.imp.socketimp.MagCardDevSocketImp").newInstance();
                    return mInf;
                case 2:
                    // Uses the raw class and casts the built object, unlike the typed Class<T>
                    // style elsewhere. It passes whatever ctx holds, which is null if setCtx has
                    // not yet been called.
                    mInf = (MagCardDevInf) Class.forName("com.dralero.mid.imp.socketimp.v8.MagCardDevSocketImp").getConstructor(Context.class).newInstance(ctx);
                    return mInf;
                default:
                    return null;
            }
        } catch (Exception e) {
            // The new exception carries no message and no cause, so the original failure is lost
            // here. Because the class is private, callers can only catch it as Exception.
            throw new UnsupportInterfaceException();
        }
	}

	
	/**
	 * Never throws. A failed version-1 load prints two traces and yields null, and version 2 also
	 * yields null, so callers must null-check instead of catching.
	 */
	public static HsM1CardInf getHsM1Card(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			HsM1CardInf mInf = null;
			try {
				mInf = (HsM1CardInf) Class.forName("com.dralero.mid.imp.socketimp.HsM1CardImp").newInstance();
				return mInf;
			} catch (Exception e) {
				e.printStackTrace();
				// Created only so that its stack trace is printed after the cause's; it is never
				// thrown.
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Only version 1 initializes a prerequisite class before building the printer object; the v8
	 * branch builds its class directly.
	 */
	public static PrinterDevInf getPrinterDev() throws Exception {
		PrinterDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    // Class.forName(String) initializes the named class, so any static
                    // initialization in SystemDevSocketImp runs before PrinterDevSocketImp is
                    // constructed. If that class is missing, the ClassNotFoundException lands in
                    // the catch like any other failure.
                    Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp");//先加载systemdev
                    mInf = (PrinterDevInf) Class.forName("com.dralero.mid.imp.socketimp.PrinterDevSocketImp").newInstance();
                } catch (Exception e) {
                    // A failing static initializer surfaces from Class.forName as
                    // ExceptionInInitializerError, an Error and not an Exception, so it passes
                    // through this catch unchanged.
                    throw new UnsupportInterfaceException();
                }
                return mInf;
            case 2:
                try {
                    // The generic cast is unchecked at run time. A class that does not implement
                    // PrinterDevInf fails only when the built object is assigned to mInf, with a
                    // ClassCastException that is still inside this try.
                    Class<PrinterDevInf> mPinD = (Class<PrinterDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.PrinterDevSocketImp");
                    // getConstructor finds only a public constructor whose sole parameter is a
                    // Context; if there is none, NoSuchMethodException is thrown and mapped to
                    // UnsupportInterfaceException below.
                    Constructor<PrinterDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
                return mInf;
        }
		return null;
	}

	/**
	 * Only version 1 has a serial-port class; version 2 refuses with an exception of its own.
	 */
	public static SerialPortInf getSerialPortDev() throws Exception {
        SerialPortInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (SerialPortInf) Class.forName("com.dralero.mid.imp.socketimp.SerialPortSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                // This throw is outside any try, so the caller gets this plain Exception with its
                // message rather than UnsupportInterfaceException. Every other getter whose case 2
                // throws a message Exception behaves the same way.
                throw new Exception("未实现串口接口");
        }
        return null;
    }
	
	/**
	 * Its version-1 class is the one that getPrinterDev, getPINPadDev and getExternalPINPadDev
	 * initialize before building their own objects.
	 */
	public static SystemDevInf getSystemDev() throws Exception {
        SystemDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (SystemDevInf) Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    // Same three-step pattern as the printer: load the v8 class, find its Context
                    // constructor, then build it with the shared ctx.
                    Class<SystemDevInf> mPinD = (Class<SystemDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.SystemDevSocketImp");
                    Constructor<SystemDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
        }
        return null;
    }
	
	/**
	 * Wraps the whole switch in the try, like getMagCardDev, so the version-0 early return and the
	 * version-2 reflection share one handler.
	 */
	public static ICCardDevInf getICCardDev() throws Exception {
        ICCardDevInf mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    mInf = (ICCardDevInf) Class.forName("com.dralero.mid.imp.socketimp.ICCardDevSocketImp").newInstance();
                    return mInf;
                case 2:
                    Class<ICCardDevInf> mPinD = (Class<ICCardDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardDevSocketImp");
                    Constructor<ICCardDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
            }
        } catch (Exception e) {
            // The cause's trace is printed before it is replaced, so this getter leaves the
            // original failure in the log, unlike most throwing getters.
            e.printStackTrace();
            throw new UnsupportInterfaceException();
        }

        // Reached only for a version outside 0 to 2, when mInf is still null.
        return mInf;
    }
	
	
	/**
	 * Refuses version 2 with a plain Exception that is not wrapped; version 1 failures still
	 * become UnsupportInterfaceException.
	 */
	public static ICCard2DevInf getICCard2Dev() throws Exception {
        ICCard2DevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (ICCard2DevInf) Class.forName("com.dralero.mid.imp.socketimp.ICCard2DevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("无立式IC卡设备");
        }
        return null;
    }
	
	/**
	 * Both branches have their own try, so the exception type a caller sees depends only on
	 * whether loading or building the class failed, not on the version.
	 */
	public static MEMCardDevInf getMEMCardDev() throws Exception {
        MEMCardDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (MEMCardDevInf) Class.forName("com.dralero.mid.imp.socketimp.MEMCardDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    Class<MEMCardDevInf> mPinD = (Class<MEMCardDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.MEMCardDevSocketImp");
                    Constructor<MEMCardDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
        }
        return null;
    }
	
	/**
	 * Version 2 returns after its try rather than inside it; this behaves the same, because the
	 * catch always throws.
	 */
	public static MEMCard2DevInf getMEM2CardDev() throws Exception {
        MEMCard2DevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (MEMCard2DevInf) Class.forName("com.dralero.mid.imp.socketimp.MEMCard2DevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    Class<MEMCard2DevInf> mPinD = (Class<MEMCard2DevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.MEMCard2DevSocketImp");
                    Constructor<MEMCard2DevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
                // Runs only when the constructor succeeded, so mInf is non-null here.
                return mInf;
        }
        return null;
    }
	
	public static MEM1608CardDevInf getMEM1608CardDev() throws Exception {
        MEM1608CardDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (MEM1608CardDevInf) Class.forName("com.dralero.mid.imp.socketimp.MEM1608CardDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    Class<MEM1608CardDevInf> mPinD = (Class<MEM1608CardDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.MEM1608CardDevSocketImp");
                    Constructor<MEM1608CardDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
                return mInf;
        }
        return null;
    }

    public static MEMAT24C02CardDevInf getMEMAT24C02CardDev() throws Exception {
        MEMAT24C02CardDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (MEMAT24C02CardDevInf) Class.forName("com.dralero.mid.imp.socketimp.MEMAT24C02CardDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    Class<MEMAT24C02CardDevInf> mPinD = (Class<MEMAT24C02CardDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.MEMAT24C02CardDevSocketImp");
                    Constructor<MEMAT24C02CardDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
                return mInf;
        }
        return null;
    }
	
	/**
	 * The slot byte is passed to the implementation's constructor unchanged; no range check is
	 * made here.
	 */
	public static PSAMDevinf getPSAMCardDev(byte slot) throws Exception {
        PSAMDevinf mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    // getConstructor(byte.class) needs a constructor with a primitive byte
                    // parameter. The boxed Byte that newInstance receives is unboxed by
                    // reflection, so a constructor taking Byte would not match.
                    mInf = (PSAMDevinf) Class.forName("com.dralero.mid.imp.socketimp.PSAMDevSocketImp").getConstructor(byte.class).newInstance(slot);
                    return mInf;
                case 2:
                    Class<PSAMDevinf> mPinD = (Class<PSAMDevinf>) Class.forName("com.dralero.mid.imp.socketimp.v8.PSAMDevSocketImp");
                    // The v8 constructor must take a Context first and then a byte, in that order.
                    // For example, slot 1 becomes newInstance(ctx, (byte) 1).
                    Constructor<PSAMDevinf> cons = mPinD.getConstructor(Context.class, byte.class);
                    mInf = cons.newInstance(ctx, slot);
                    return mInf;
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new UnsupportInterfaceException();
        }
        return mInf;
    }

	/**
	 * Version 1 initializes SystemDevSocketImp first, as getPrinterDev does; version 2 does no
	 * preloading.
	 */
	public static PINPadDevInf getPINPadDev() throws Exception {
        PINPadDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    // If this prerequisite is missing, the PIN pad object is never built and the
                    // caller sees UnsupportInterfaceException.
                    Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp");//先加载systemdev

                    mInf = (PINPadDevInf) Class.forName("com.dralero.mid.imp.socketimp.PinPadDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    // The v8 PIN pad class has the same simple name as the version-1 class; only
                    // the package and constructor differ.
                    Class<PINPadDevInf> mPinD = (Class<PINPadDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.PinPadDevSocketImp");
                    Constructor<PINPadDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
        }
        return null;
    }

    /**
     * Only version 1 is backed by a class; version 2 throws a plain Exception outside the try.
     */
    public static PINPadNorKeyDevInf getPINPadNorKeyDev() throws Exception {
        PINPadNorKeyDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (PINPadNorKeyDevInf) Class.forName("com.dralero.mid.imp.socketimp.PINPadNorKeyDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("未实现PINPadNorKeyDev设备");
        }
        return null;
    }

	/**
	 * Its version-1 class is also the one getMifrareDev initializes before building its own
	 * object.
	 */
	public static RFIDDevInf getRFIDDev() throws Exception {
		RFIDDevInf mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				mInf = (RFIDDevInf)Class.forName("com.dralero.mid.imp.socketimp.RFIDDevSocketImp").newInstance();
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			try {
				Class<RFIDDevInf> mPinD = (Class<RFIDDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.RFIDDevSocketImp");
				Constructor<RFIDDevInf> cons = mPinD.getConstructor(Context.class);
				mInf = cons.newInstance(ctx);
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		}
		return null;
	}
	
	/**
	 * Ignores choseVersion entirely. It always loads the version-1 class, whatever the reported
	 * version, even 0, and it returns null with printed traces instead of throwing.
	 */
	public static HsmDevInf getHsmDev() {
		try {
			// The built object is cast to the concrete HsmDevImp, which this file names directly,
			// and only then widened to HsmDevInf.
			HsmDevInf mInf = (HsmDevImp) Class.forName("com.dralero.mid.imp.socketimp.HsmDevImp").newInstance();
			return mInf;
		} catch (Exception e) {
			e.printStackTrace();
			new DeviceFactory.UnsupportInterfaceException().printStackTrace();
		}
		return null;
	}
	
	/**
	 * Wraps the whole switch in one try, so version-2 reflection failures and version-1 failures
	 * both become UnsupportInterfaceException with no trace printed.
	 */
	public static ICCardFinancialAppCmdInf getICCardFinancialAppDev()  throws Exception{
        ICCardFinancialAppCmdInf mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    mInf = (ICCardFinancialAppCmdInf) Class.forName("com.dralero.mid.imp.socketimp.ICCardFinancialAppCmdImp").newInstance();
                    return mInf;
                case 2:
                    Class<ICCardFinancialAppCmdInf> mPinD = (Class<ICCardFinancialAppCmdInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardFinancialAppCmdImp");
                    Constructor<ICCardFinancialAppCmdInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
            }
        } catch (Exception e) {
            throw new UnsupportInterfaceException();
        }
        return mInf;
    }
	
	/**
	 * Same structure as getICCardFinancialAppDev, with the kernel command class in both packages.
	 */
	public static ICCardFinancialKernelCmdInf getICCardFinancialKernelDev() throws Exception {
        ICCardFinancialKernelCmdInf mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    mInf = (ICCardFinancialKernelCmdInf) Class.forName("com.dralero.mid.imp.socketimp.ICCardFinancialKernelCmdImp").newInstance();
                    return mInf;
                case 2:
                    Class<ICCardFinancialKernelCmdInf> mPinD = (Class<ICCardFinancialKernelCmdInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardFinancialKernelCmdImp");
                    Constructor<ICCardFinancialKernelCmdInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
            }
        } catch (Exception e) {
            throw new UnsupportInterfaceException();
        }
        return mInf;
    }

	/**
	 * Its final return, like those of the other whole-switch getters, is reached only for an
	 * unknown version, with mInf still null.
	 */
	public static ICCardLoadToKernelRequstCmdInf getICCardLoadToKernelRequstCmdInf() throws Exception {
        ICCardLoadToKernelRequstCmdInf mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    mInf = (ICCardLoadToKernelRequstCmdInf) Class.forName("com.dralero.mid.imp.socketimp.ICCardLoadToKernelRequstCmdImp").newInstance();
                    return mInf;
                case 2:
                    Class<ICCardLoadToKernelRequstCmdInf> mPinD = (Class<ICCardLoadToKernelRequstCmdInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.ICCardLoadToKernelRequstCmdImp");
                    Constructor<ICCardLoadToKernelRequstCmdInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
            }
        } catch (Exception e) {
            throw new UnsupportInterfaceException();
        }
        return mInf;
    }
	
	/**
	 * Follows the whole-switch-in-try pattern; a version-2 build needs ctx, as all v8 classes here
	 * do.
	 */
	public static KeyEventInf getKeyEventInf() throws Exception{
        KeyEventInf mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    mInf = (KeyEventInf) Class.forName("com.dralero.mid.imp.socketimp.KeyEventSocketImp").newInstance();
                    return mInf;
                case 2:
                    Class<KeyEventInf> mPinD = (Class<KeyEventInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.KeyEventSocketImp");
                    Constructor<KeyEventInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
            }
        } catch (Exception e) {
            throw new UnsupportInterfaceException();
        }
        return mInf;
    }

	/**
	 * Only version 1 has an implementation; version 2 fails with a plain Exception rather than
	 * returning null.
	 */
	public static AutoCheckInf getAutoCheck() throws Exception {
        AutoCheckInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (AutoCheckInf) Class.forName("com.dralero.mid.imp.socketimp.AutoCheckImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("未实现自动检测");
        }
        return null;
	}
	
	/**
	 * Version 1 loads its class by the exact string shown; the caller sees only
	 * UnsupportInterfaceException if it cannot be found.
	 */
	public static SerialPort7Inf getSerialPort7Inf() throws Exception {
        SerialPort7Inf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (SerialPort7Inf) Class.forName("com.dralero.mid.imp.socketimp.SerialPoart7Imp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("未实现串口7测试");
        }
        return null;
	}
	
	/**
	 * Version 1 first initializes a class from com.dralero.dev_manager, outside this package, and
	 * then builds the display object.
	 */
	public static VFDCustomDisplayDevInf getCustomDisplayDev() throws Exception {
		VFDCustomDisplayDevInf mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				// If this class cannot be initialized through an Exception, such as
				// ClassNotFoundException, the display object is not created and the getter throws
				// UnsupportInterfaceException.
				Class.forName("com.dralero.dev_manager.SerialPort2Native");//先加载SerialPort2Native
				mInf = (VFDCustomDisplayDevInf)Class.forName("com.dralero.mid.imp.socketimp.VFDCustomDisplayImp").newInstance();
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现客显接口");
		}
		return null;
	}

	/**
	 * Version 1 needs two prerequisite classes initialized before the external PIN pad object is
	 * built; version 2 is not supported.
	 */
	public static ExternalPINPadInf getExternalPINPadDev() throws Exception {
		ExternalPINPadInf mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				// The two Class.forName calls run in this order, and either one throwing aborts
				// the branch before construction.
				Class.forName("com.dralero.dev_manager.SerialPort7Native");//先加载SerialPort7Native
				Class.forName("com.dralero.mid.imp.socketimp.SystemDevSocketImp");//先加载systemdev
				mInf = (ExternalPINPadInf) Class.forName("com.dralero.mid.imp.socketimp.ExternalPINPadDevSocketImp").newInstance();
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现外置密码键盘");
		}
		return null;
	}
	
	/**
	 * Never throws. A version-1 failure prints traces and yields null, and version 2 yields null
	 * silently.
	 */
	public static OledDevInf getOledDev(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			OledDevInf mInf = null;
			try {
				mInf = (OledDevInf) Class.forName("com.dralero.mid.imp.socketimp.OledDevImp").newInstance();
				return mInf;
			} catch (Exception e) {
				// Prints e, then the trace of a new UnsupportInterfaceException.
				e.printStackTrace();
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		// Version 2 has no OLED class, so it breaks out to the final null with nothing logged.
		case 2:
			break;
		}
		return null;
	}
	
	public static EnMagCardDevInf getEnMagCardDev() throws Exception {
        EnMagCardDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (EnMagCardDevInf) Class.forName("com.dralero.mid.imp.socketimp.EnMagCardDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("未实现EnMagCardDev设备");
        }
        return null;
	}
	
	/**
	 * Never throws; all failure paths and version 2 return null.
	 */
	public static FelicaDevInf getFelicaDev(){
		FelicaDevInf mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				// Casts to the concrete FelicaDevSocketImp named directly in this file before
				// widening to the interface.
				mInf = (FelicaDevSocketImp)Class.forName("com.dralero.mid.imp.socketimp.FelicaDevSocketImp").newInstance();
				return mInf;
			} catch (Exception e) {
				e.printStackTrace();
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
		// After a failed version-1 attempt, control falls through from the catch into this case,
		// whose break leads to the final return null.
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Version 1 initializes RFIDDevSocketImp, the class getRFIDDev returns, before building the
	 * Mifare object; the v8 branch skips this step.
	 */
	public static MifareDevInf getMifrareDev() throws Exception {
        MifareDevInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    // A missing RFID class makes this getter fail even when MifareDevSocketImp
                    // itself is present.
                    Class.forName("com.dralero.mid.imp.socketimp.RFIDDevSocketImp");//先加载rfdev
                    mInf = (MifareDevInf) Class.forName("com.dralero.mid.imp.socketimp.MifareDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                try {
                    Class<MifareDevInf> mPinD = (Class<MifareDevInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.MifareDevSocketImp");
                    Constructor<MifareDevInf> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
        }
        return null;
	}
	
	/**
	 * Version 2 always throws, so callers on that version must handle an Exception rather than a
	 * null.
	 */
	public static XZF10PINPadInf getXZF10PINPadDev() throws Exception {
        XZF10PINPadInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (XZF10PINPadInf) Class.forName("com.dralero.mid.imp.socketimp.XZF10PINPadDevSocketImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("未实现XZF10密码键盘");
        }
        return null;
	}
	
	/**
	 * Never throws; failures and version 2 both return null.
	 */
	public static PINPadGlobalNorKeyUtilInf getPINPadGlobalNkeyUtil(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			PINPadGlobalNorKeyUtilInf mInf = null;
			try {
				mInf = (PINPadGlobalNorKeyUtilInf) Class.forName("com.dralero.mid.imp.socketimp.PINPadGlobalNorKeyUtil").newInstance();
				return mInf;
			} catch (Exception e) {
				// Prints only the cause's trace; unlike the other null-returning getters, no
				// UnsupportInterfaceException trace follows.
				e.printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Takes its own Context parameter, which hides the static ctx, so it works without setCtx;
	 * version 2 always returns null.
	 */
	public static TextToSpeechInf getTextToSppechDev(Context ctx){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			TextToSpeechInf mInf = null;
			try {
				Class<TextToSpeechInf> mT = (Class<TextToSpeechInf>) Class.forName("com.dralero.mid.imp.socketimp.TextToSpeachImp");
                // getMethod finds only a public getInstance(Context). The object comes from that
                // factory, not from a constructor call here, so whether calls share one instance
                // depends on the factory.
                Method mM = mT.getMethod("getInstance",Context.class);
                // The null receiver works only for a static method. An exception thrown inside
                // getInstance arrives wrapped in InvocationTargetException and is caught below,
                // giving null.
                mInf = (TextToSpeechInf) mM.invoke(null,ctx);
				return mInf;
			} catch (Exception e) {
				e.printStackTrace();
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Failures in either version become UnsupportInterfaceException; the class names are loaded as
	 * written, in both packages.
	 */
	public static ScreenTouchListener getScreenTouchListener() throws Exception {
        ScreenTouchListener mInf = null;
        try {
            switch (choseVersion()) {
                case 0:
                    return null;
                case 1:
                    mInf = (ScreenTouchListener) Class.forName("com.dralero.mid.imp.socketimp.ScreenOnTouchListsnerSocketImp").newInstance();
                    return mInf;
                case 2:
                    Class<ScreenTouchListener> mPinD = (Class<ScreenTouchListener>) Class.forName("com.dralero.mid.imp.socketimp.v8.ScreenOnTouchListsnerSocketImp");
                    Constructor<ScreenTouchListener> cons = mPinD.getConstructor(Context.class);
                    mInf = cons.newInstance(ctx);
                    return mInf;
            }
        } catch (Exception e) {
            throw new UnsupportInterfaceException();
        }
        return mInf;
    }
	
	/**
	 * Never throws. Version 1 failures print two traces and yield null, and version 2 yields null.
	 */
	public static SystemUtilInf getSystemUtil(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			SystemUtilInf mInf = null;
			try {
				mInf = (SystemUtilInf) Class.forName("com.dralero.mid.imp.socketimp.SystemUtilImp").newInstance();
				return mInf;
			} catch (Exception e) {
				e.printStackTrace();
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Like getCustomDisplayDev, version 1 initializes SerialPort2Native before building its
	 * object.
	 */
	public static OneCardSolutionInf getOneCardSolutionDev() throws Exception {
		OneCardSolutionInf mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				Class.forName("com.dralero.dev_manager.SerialPort2Native");//先加载SerialPort2Native
				mInf = (OneCardSolutionInf) Class.forName("com.dralero.mid.imp.socketimp.OneCardSolutionImp").newInstance();
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现一卡通接口");
		}
		return null;
	}

	/**
	 * The only getter with no try at all. Version 1 always throws, and in version 2 exceptions
	 * such as ClassNotFoundException, NoSuchMethodException and InvocationTargetException reach
	 * the caller as they are, not as UnsupportInterfaceException.
	 */
	public  static UsbSerialPortInf getUsbSerialPort(int vid) throws Exception{
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                throw  new Exception("未实现usb设备");
            case 2:
                // Only version 2 is backed by a class here, the reverse of most getters.
                Class<UsbSerialPortInf> mPinD = (Class<UsbSerialPortInf>) Class.forName("com.dralero.mid.imp.socketimp.v8.UsbSerialPortSocketImp");
                // vid is boxed to Integer for newInstance and unboxed for the int parameter. The
                // v8 constructor must take a Context and then an int; for example, a vid of 1155
                // is passed through unchanged.
                Constructor<UsbSerialPortInf> cons = mPinD.getConstructor(Context.class, int.class);
                return cons.newInstance(ctx,vid);

        }
        return null;
    }

	/**
	 * Version 1 failures become UnsupportInterfaceException; version 2 always throws a plain
	 * Exception.
	 */
	public static UpdateM3Inf getUpdateM3Inf() throws Exception {
		UpdateM3Inf mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				mInf = (UpdateM3Inf) Class.forName("com.dralero.mid.imp.socketimp.UpdateM3Imp").newInstance();
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现UpdateM3");
		}
		return null;
	}
	
	/**
	 * Never throws; failures and version 2 both return null.
	 */
	public static UpdateUtil getUpdateMid2Util(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			UpdateUtil mInf = null;
			try {
				mInf = (UpdateUtil) Class.forName("com.dralero.mid.imp.socketimp.UpdateUtilImp").newInstance();
				return mInf;
			} catch (Exception e) {
				// Prints only this placeholder trace, so the underlying cause is not logged; the
				// same holds in getIdCardDev and getModemDev.
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Same shape as getUpdateMid2Util: version 1 or null, with no exception reaching the caller.
	 */
	public static IdCardReader getIdCardDev(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			IdCardReader mInf = null;
			try {
				mInf = (IdCardReader) Class.forName("com.dralero.mid.imp.socketimp.IdCardReaderImp").newInstance();
				return mInf;
			} catch (Exception e) {
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Returns a new modem object on version 1 and null in every other case.
	 */
	public static ModemInf getModemDev(){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			ModemInf mInf = null;
			try {
				mInf = (ModemInf) Class.forName("com.dralero.mid.imp.socketimp.ModemImp").newInstance();
				return mInf;
			} catch (Exception e) {
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Uses the Context argument, not the static ctx, so it does not depend on setCtx; version 2
	 * returns null.
	 */
	public static LcdManager getLcdManager(Context ctx){
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			LcdManager mInf = null;
			try {
				// ShellmoniterImp is initialized before LcdManagerImp. The explicit forName on
				// LcdManagerImp also turns its absence into a caught ClassNotFoundException before
				// the direct call below.
				Class.forName("com.dralero.mid.imp.socketimp.ShellmoniterImp");//先加载shellmoniter
				Class.forName("com.dralero.mid.imp.socketimp.LcdManagerImp");
				// Calls the static factory directly, not by reflection, so this path names
				// LcdManagerImp in code, unlike the other version-1 paths.
				mInf = LcdManagerImp.getInstance(ctx);
				return mInf;
			} catch (Exception e) {
				e.printStackTrace();
				new DeviceFactory.UnsupportInterfaceException().printStackTrace();
			}
			return null;
		case 2:
			break;
		}
		return null;
	}
	
	/**
	 * Version 1 failures become UnsupportInterfaceException; version 2 throws a plain Exception.
	 */
	public static CashierSysInf getCashierSystem() throws Exception {
        CashierSysInf mInf = null;
        switch (choseVersion()) {
            case 0:
                return null;
            case 1:
                try {
                    mInf = (CashierSysInf) Class.forName("com.dralero.mid.imp.socketimp.CashierSysImp").newInstance();
                    return mInf;
                } catch (Exception e) {
                    throw new UnsupportInterfaceException();
                }
            case 2:
                throw new Exception("未实现收银接口");
        }
        return null;
	}
	/**
	 * Its version-1 class is the one that getLcdManager initializes before LcdManagerImp.
	 */
	public static ShellMoniter getShellMoniter() throws Exception {
		ShellMoniter mInf = null;
		switch (choseVersion()) {
		case 0:
			return null;
		case 1:
			try {
				mInf = (ShellMoniter) Class.forName("com.dralero.mid.imp.socketimp.ShellmoniterImp").newInstance();
				return mInf;
			} catch (Exception e) {
				throw new UnsupportInterfaceException();
			}
		case 2:
			throw new Exception("未实现shell模拟器");
		}
		return null;
	}

    /**
     * Private, with no message or cause. Code outside this class can catch it only as Exception,
     * and the reason for a failure shows only where a getter prints it.
     */
    private static class UnsupportInterfaceException extends Exception{}

    /**
     * Read by every version-2 constructor call and written only by setCtx; it stays null until the
     * first setCtx call.
     */
    private static Context ctx;

    /**
     * Keeps the application context rather than the argument itself, so a shorter-lived context
     * such as an Activity is not held by this static field. A null argument throws
     * NullPointerException, and each call replaces the earlier value.
     */
    public static void setCtx(Context ctx) {
        DeviceFactory.ctx = ctx.getApplicationContext();
    }
}
