package com.quariria.dk.business;

import android.content.Context;

import com.quariria.dk.util.QuaririaPluginDialogUtils;
import com.quariria.dk.util.QuaririaPluginSPUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

import java.util.Date;

/**
 * The real-name prompt of the key home, for a vehicle that requires real-name verification. Past
 * the mandatory start time the key can't be used: the user is told and the listener's onCompulsory
 * runs when the prompt is closed. Before it the user is reminded once a day per vehicle, and
 * onOptional runs when the reminder is closed.
 */
public class RealUserVerifyHelper {
    public static final int MANDATORY = 1;
    private static final String SP_LAST_TIP_DAY = "quariria_elc_dk_realname_tip_";

    private final Context context;
    private RealUserVerifyListener realUserVerifyListener;

    public interface RealUserVerifyListener {
        void onCompulsory();

        void onOptional();
    }

    public RealUserVerifyHelper(Context context) {
        this.context = context;
    }

    public void setRealUserVerifyListener(RealUserVerifyListener realUserVerifyListener) {
        this.realUserVerifyListener = realUserVerifyListener;
    }

    /**
     * @param deadTime  mandatory deadline, in ms
     * @param mandatory 1: real-name verification is mandatory for the vehicle
     */
    public void shouldToast(long deadTime, Integer mandatory, String vin, boolean isOwner) {
        if (mandatory == null || mandatory != MANDATORY) {
            return;
        }
        if (System.currentTimeMillis() >= deadTime) {
            String msg = isOwner
                    ? "您尚未完成实名认证，数字钥匙已停用，请完成实名认证后使用"
                    : "您尚未完成实名认证，分享给您的数字钥匙已停用，请完成实名认证后使用";
            QuaririaPluginDialogUtils.showAppDialog(context, msg, "知道了", false, isCancel -> {
                if (realUserVerifyListener != null) {
                    realUserVerifyListener.onCompulsory();
                }
            });
            return;
        }
        QuaririaPluginSPUtils sp = QuaririaPluginSPUtils.getIns(context);
        String today = QuaririaPluginTimeUtil.getStringToday("yyyy-MM-dd");
        if (today.equals(sp.getValue(SP_LAST_TIP_DAY + vin))) {
            return;
        }
        sp.setValue(SP_LAST_TIP_DAY + vin, today);
        String deadline = QuaririaPluginTimeUtil.DateToString(new Date(deadTime), QuaririaPluginTimeUtil.YYYYMMDDHHMM);
        String msg = "请于" + deadline + "前完成实名认证，逾期数字钥匙将无法使用";
        QuaririaPluginDialogUtils.showAppDialog(context, msg, "知道了", false, isCancel -> {
            if (realUserVerifyListener != null) {
                realUserVerifyListener.onOptional();
            }
        });
    }
}
