package com.pax.idcard;

import android.os.Build;
import android.util.Log;

public class IdCardReader {
	private static IdCardReader instance;
	private static final String TAG = "IdCardReader";

	private IdCardReader() {
	}

	private native int nativePiccCmd(int cmdlen, byte[] command,
			int[] resplen, byte[] response);

	private native int nativeIsPaxDevice();
	
	private native byte nativeGetDetectMode();

	private int retCode = 0x01;

	public static synchronized IdCardReader getInstance() {
		if (instance == null) {
			instance = new IdCardReader();
		}
		return instance;
	}

	/*
	 * exePiccCommand: send command to PICC
	 * 
	 * input: command A byte array contains command to PICC
	 * 
	 * output: None
	 * 
	 * return: A byte array contains response from PICC, or null on error
	 */
	public byte[] exePiccCommand(byte[] command) {
		// A null or empty command sets error 0x01 without calling the native code.
		if (command == null || command.length <= 0) {
			retCode = 0x01;
			return null;
		}
		int[] resplen = new int[1];
		// resplen is in/out: it holds the capacity on input and the actual response length on
		// output.
		resplen[0] = 0x110; // max length of picc command response
		byte[] response = new byte[resplen[0]];

		// If the library failed to load, this throws UnsatisfiedLinkError, which is not caught
		// here.
		retCode = nativePiccCmd(command.length, command, resplen, response);

		if (retCode == 0x00) {
			byte[] cutrsp = new byte[resplen[0]];
			System.arraycopy(response, 0, cutrsp, 0, resplen[0]);
			return cutrsp;
		}
		return null;
	}

	/*
	 * getDetectMode: get card detect mode
	 *
	 * return: the mode reported by the native library, 01 if it is unavailable
	 */
	public byte getDetectMode() {
		try {
			return nativeGetDetectMode();
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
		}
		return 0x01;
	}
	
	public int getErrorCode() {
		return retCode;
	}

	/*
	 * isPaxDevice: check whether this is a PAX device
	 *
	 * return: true for model A920 or when the native library reports a PAX device
	 */
	public boolean isPaxDevice() {
		// The A920 is accepted by model name alone, so it is recognised without the native
		// library.
		if(Build.MODEL.toString().equalsIgnoreCase("A920")) {
			return true;
		} else {
			try{
			  return nativeIsPaxDevice() == 1 ? true : false;
			}catch(UnsatisfiedLinkError e){
			  return false;
			}
		
		}
	}

	static {
		// A load failure is only logged, so the class still loads, but native calls then throw
		// UnsatisfiedLinkError.
		try {
			System.loadLibrary("paxidcardjni");
		} catch (Throwable e) {
			Log.e(TAG,"not paxidcardjni");
		}
	}
}
