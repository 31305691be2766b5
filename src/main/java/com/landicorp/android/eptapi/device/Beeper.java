package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.device.beeper.BeepApi;
import com.landicorp.android.eptapi.service.SystemPropertiesManager;

/**
 * <ol>
 * <li>嘟嘟声长度和频率可以调整.
 * </ol>
 */
public class Beeper {

	/**
	 * Only the exact value "1" selects the built-in beeper through the native calls. Any other
	 * value goes through BeepApi, including the "0" default used when the property is unset.
	 */
	private static final String EPAY_BEEP_EXIST = "ro.epay.beep.exist";
	private static final String EXIST           = "1";
	private static final int ERROR_NONE = 0;
    private static final int TONE_TYPE = 1;
    /**
     * 频率
     */
    public static final int FREQUENCY_1000 = 1000;
	public static final int FREQUENCY_1500 = 1500;
	public static final int FREQUENCY_2000 = 2000;
	public static final int FREQUENCY_300 = 300;
	public static final int FREQUENCY_4000 = 4000;
	public static final int FREQUENCY_6000 = 6000;
	public static final int FREQUENCY_750 = 750;

	static
	{
		// Loaded once when the class initializes. If the library is missing, first use of the
		// class fails with UnsatisfiedLinkError.
		System.loadLibrary("eptand_jni");
	}


	private Beeper()
	{
	}

	/**
	 * <p>enableBeep.</p>
	 *
	 * @param nEnable a int.
	 * @return a int.
	 */
	private static native int enableBeep(int nEnable);

    /**
     * <p>hasBeeper.</p>
     *
     * @return a boolean.
     */
    private static boolean hasBeeper() {
		final String ret = SystemPropertiesManager.getProperty(EPAY_BEEP_EXIST, "0");
		if (EXIST.equals(ret)) {
			return true;
		}

		return false;
	}

	/**
	 * <p>setBeepTone.</p>
	 *
	 * @param tone a int.
	 * @param frequency a int.
	 * @return a int.
	 */
	private static native int setBeepTone(int tone, int frequency);

	/**
	 * <p>beep.</p>
	 *
	 * @param ms a int.
	 */
	private static native void beep(int ms);

	/**
	 * 设置嘟嘟声长度和频率, 发出<code>mS</code>毫秒的<code>frequency</code>赫兹的声音
	 *
	 * @param frequency
	 *            嘟嘟声频率
	 * @param mS
	 *            嘟嘟声的持续时间(毫秒)
	 * @return setBeepTone的返回值; 无内置蜂鸣器时返回0.
	 * @see #startBeep(int)
	 * @see #stopBeep()
	 */
	public static int startBeep(int frequency, int mS)
	{
		// Stays ERROR_NONE on the BeepApi path. Only the built-in path reports the setBeepTone
		// result, and beep() returns nothing to check.
		int ret = ERROR_NONE;
		if (hasBeeper()) {
			ret = setBeepTone(TONE_TYPE, frequency);
			beep(mS);
		} else {
			BeepApi beepApi = new BeepApi();
			beepApi.beep(frequency,mS);
		}
		return ret;
	}

	/**
	 * 启动嘟嘟声. 声音的频率为4000赫兹, 持续时间<code>mS</code>
	 *
	 * @param ms
	 *            声音的持续时间(毫秒)
	 * @see #startBeep(int, int)
	 * @see #stopBeep()
	 */
	public static void startBeep(int ms)
	{
		if (hasBeeper()) {
			setBeepTone(TONE_TYPE, Beeper.FREQUENCY_4000);
			beep(ms);
		} else {
			BeepApi beepApi = new BeepApi();
			beepApi.beep(ms);
		}
	}

	/**
	 * 停止播放嘟嘟声
	 */
	public static void stopBeep()
	{
		if (hasBeeper()) {
			// A duration of 0 ends the current tone.
			Beeper.beep(0);
		} else {
			BeepApi beepApi = new BeepApi();
			beepApi.beep(0L);
		}
	}

}
