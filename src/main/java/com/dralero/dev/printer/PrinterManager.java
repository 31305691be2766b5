/*
 * Client side of a bound printer service: it wraps the IPrinter binder set in onServiceStart and
 * turns builder data, raw bytes and bitmaps into remote print calls. Asynchronous calls pass a
 * PrinterStateProxy that reposts the service's callbacks to the main thread for the caller's
 * listener. Synchronous calls pass the shared mListener instead, block on syncObject until it
 * reports, then throw PrinterException for a non-zero error code. printSync with a builder groups
 * the builder's runs into packs of at most 1800 bytes and sends them one after another, and print
 * with a builder runs that on a new thread.
 */
package com.dralero.dev.printer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.PrinterException;
import com.dralero.dev.printer.PrinterDataParams.Align;
import com.dralero.dev.util.ByteArrayUtil;

import java.util.List;

/**
 * 打印服务的设备管理器。 设备管理器在底层执行打印操作后将会通过{@link PrinterStateProxy}代理类通知调用者业务，
 * 调用者若要对打印状态做出响应，则应提供{@link OnPrinterStateChangedListener}实例。
 *
 */

@DeviceName(sName = "DevicePrinterService", bName = "dralero_device_printer")
public class PrinterManager extends AbstractDeviceManager {

	/**
	 * 设备管理器的回调通知接口。
	 * <p>
	 * 调用者通过实现这个接口来处理在打印过程中回调回来的状态信息和错误信息，方法的回调是异步的，不会在调用线程中执行。
	 * 
	 */

	public interface OnPrinterStateChangedListener {
		/**
		 * 打印过程遇到故障时回调。
		 *
		 * @param errorId
		 *            发生故障时的错误代号
		 * @param reason
		 *            发生故障字符描述
		 */
		public void onPrintFailed(int errorId, String reason);

		/**
		 * 打印完成时回调。
		 */
		public void onPrintFinished();
	}

	/**
	 * Set only in onServiceStart; every print and query method calls through it, so they depend on
	 * that having run first.
	 */
	private IPrinter mService;
	/**
	 * Shared callback for the synchronous calls: it writes errorId and wakes the thread waiting on
	 * syncObject.
	 */
	private IPrinterStateChangedListener mListener;
	private Handler mHandler = new Handler(Looper.getMainLooper());
	private Object syncObject = new Object();
	/**
	 * Result of the last synchronous call, where 0 means success; it is reset to 0 before each
	 * call.
	 */
	private short errorId = 0;
	private static PrinterManager mInstance;
	/**
	 * Pack size limit in bytes used when printSync splits a builder's data.
	 */
	public static final int MAX_PRINT_PACK = 1800;

	public static final int PRINT_BMP_MODE_DEFAULT = 0;
	public static final int PRINT_BMP_MODE_AUTO = 1;
	public static final int PRINT_BMP_MODE_DEFAULT_CENTER = 2;
	public static final int PRINT_BMP_MODE_AUTO_CENTER = 3;

	private PrinterManager(Context context) throws Exception {
		super(context);
		mListener = new IPrinterStateChangedListener.Stub() {

			@Override
			public void onPrintFinished() throws RemoteException {
				synchronized (syncObject) {
					errorId = 0;
					syncObject.notify();
				}
			}

			@Override
			public void onPrintError(int errorId, String reason)
					throws RemoteException {
				synchronized (syncObject) {
					PrinterManager.this.errorId = (short) errorId;
					syncObject.notify();
				}
			}
		};
	}

	/**
	 * Lazy singleton: the first context given is kept, and if the constructor throws, null is
	 * returned and the next call tries again.
	 */
	public static PrinterManager getManager(Context context) {
		if (mInstance == null)
			try {
				mInstance = new PrinterManager(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
		return mInstance;
	}

	/**
	 * Forwards the service's callbacks to the caller's listener by posting them to mHandler, so
	 * the listener runs on the main thread and not on the binder thread.
	 */
	private class PrinterStateProxy extends IPrinterStateChangedListener.Stub {
		private OnPrinterStateChangedListener mListener;

		public PrinterStateProxy(OnPrinterStateChangedListener listener) {
			mListener = listener;
		}

		@Override
		public void onPrintError(final int errorId, final String reason)
				throws RemoteException {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mListener.onPrintFailed(errorId, reason);
				}
			});
		}

		@Override
		public void onPrintFinished() throws RemoteException {
			mHandler.post(new Runnable() {

				@Override
				public void run() {
					mListener.onPrintFinished();
				}
			});
		}

	}

	public int getState() {
		// -1 is returned when the remote call fails.
		int state = -1;
		try {
			state = mService.getPrintState();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return state;
	}

	@Override
	protected void onServiceStart(IBinder service) {
		mService = IPrinter.Stub.asInterface(service);
	}

	/**
	 * 在后台线程中打印拼装好的数据。<br />
	 * 数据按包拆分发送，每次发送不超过1800字节。
	 * 
	 * @param builder
	 *            打印数据拼装器
	 * @param listener
	 *            打印状态回调
	 */
	public void print(final PrinterDataBuilder builder,
			final OnPrinterStateChangedListener listener) {
		// Callbacks run on this background thread, not on the main thread as with
		// PrinterStateProxy; only DeviceBaseException is turned into onPrintFailed.
		new Thread() {
			public void run() {
				try {
					printSync(builder);
					listener.onPrintFinished();
				} catch (DeviceBaseException e) {
					listener.onPrintFailed(e.getErrorId(), e.getErrorReason());
				}
			};
		}.start();
	}

	@Deprecated
	public void print(byte[] data, OnPrinterStateChangedListener listener) {
		try {
			mService.print(data, new PrinterStateProxy(listener));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void printBMP(Bitmap bmp, int mode,
			OnPrinterStateChangedListener listener) {
		try {
			mService.printBMP(bmp, mode, new PrinterStateProxy(listener));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void printBMP(Bitmap bmp, OnPrinterStateChangedListener listener) {
		printBMP(bmp, PRINT_BMP_MODE_DEFAULT, listener);
	}
	
	public void printBMPFast(Bitmap bmp,Align align,OnPrinterStateChangedListener listener){
		int mode = PRINT_BMP_MODE_DEFAULT;
		// Align picks the mode: left gives PRINT_BMP_MODE_DEFAULT, center gives
		// PRINT_BMP_MODE_AUTO, right gives PRINT_BMP_MODE_DEFAULT_CENTER.
		switch (align) {
		case left:
			mode = PRINT_BMP_MODE_DEFAULT;
			break;
		case center:
			mode = PRINT_BMP_MODE_AUTO;
			break;
		case right:
			mode = PRINT_BMP_MODE_DEFAULT_CENTER;
			break;
		default:
			break;
		}
		try {
			mService.printBMPFast(bmp, mode, new PrinterStateProxy(listener));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}
	
	public void printBMPFast(Bitmap bmp, OnPrinterStateChangedListener listener){
		printBMPFast(bmp, Align.left, listener);
	}
	
	public void printBMPFastSync(Bitmap bmp) throws DeviceBaseException{
		printBMPFastSync(bmp, Align.left);
	}
	
	public void printBMPFastSync(Bitmap bmp,Align align) throws DeviceBaseException {
		int mode = PRINT_BMP_MODE_DEFAULT;
		switch (align) {
		case left:
			mode = PRINT_BMP_MODE_DEFAULT;
			break;
		case center:
			mode = PRINT_BMP_MODE_AUTO;
			break;
		case right:
			mode = PRINT_BMP_MODE_DEFAULT_CENTER;
			break;
		default:
			break;
		}
		try {
			// The monitor is held from the remote call until wait releases it, so a callback that
			// arrives early blocks on syncObject until the wait has begun, and its notify is not
			// lost; it also keeps synchronous prints to one at a time.
			synchronized (syncObject) {
				errorId = 0;
				mService.printBMPFast(bmp, mode, mListener);
				try {
					syncObject.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (errorId != 0)
					throw new PrinterException(errorId);
			}
		} catch (RemoteException e) {
			// A failed remote call is only logged; the method then returns normally without
			// throwing.
			e.printStackTrace();
		}
	}

	public void printBMPSync(Bitmap bmp) throws DeviceBaseException {
		printBMPSync(bmp, PRINT_BMP_MODE_DEFAULT);
	}

	public void printBMPSync(Bitmap bmp, int mode) throws DeviceBaseException {
		try {
			synchronized (syncObject) {
				errorId = 0;
				// Same blocking pattern as printBMPFastSync, with the mode passed straight to the
				// service.
				mService.printBMP(bmp, mode, mListener);
				try {
					syncObject.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (errorId != 0)
					throw new PrinterException(errorId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	public void printSync(PrinterDataBuilder builder) throws DeviceBaseException {
		List<Integer> packs = builder.getPackLens();
		byte[] data = builder.build();
		int pos = 0;
		int packLen = 0;
		// Adds run lengths until the next one would push the pack past 1800 bytes, then sends the
		// pack and starts a new one with that run. E.g. runs of 1000, 700 and 500 bytes send 1700
		// bytes, then 500 bytes.
		for (int i = 0; i < packs.size(); i++) {
			if (packLen + packs.get(i) > MAX_PRINT_PACK) {
				printSync(ByteArrayUtil.subArray(data, pos, packLen));
				pos += packLen;
				packLen = packs.get(i);
			} else {
				packLen += packs.get(i);
			}
		}
		// Sends the last pack; an empty builder sends nothing.
		if (packLen > 0) {
			printSync(ByteArrayUtil.subArray(data, pos, packLen));
		}
	}

	@Deprecated
	public void printSync(byte[] data) throws DeviceBaseException {
		try {
			synchronized (syncObject) {
				errorId = 0;
				// Each call resets errorId and blocks until mListener reports; a non-zero code
				// becomes a PrinterException.
				mService.print(data, mListener);
				try {
					syncObject.wait();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (errorId != 0)
					throw new PrinterException(errorId);
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置打印服务的等待超时时间。
	 * 
	 * @param timeout
	 *            等待超时时间
	 */
	public void setWaitingTimeout(int timeout) {
		try {
			// Passed to the service as given; what the value means is up to the service.
			mService.setWaitingTimeout(timeout);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
