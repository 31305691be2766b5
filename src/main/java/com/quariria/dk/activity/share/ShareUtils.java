package com.quariria.dk.activity.share;

import android.content.Context;

import com.quariria.dk.R;
import com.quariria.dk.http.response.SharedKeyStatus;

/**
 * Maps SharedKeyStatus values to display strings.
 */
public class ShareUtils {

    /**
     * Returns the short label for a shared key status. Any value not listed returns an empty
     * string, never null.
     */
    public static String getKeyStatus(Context context, int keyStatus) {
        if (keyStatus == SharedKeyStatus.WILLVALID.getStatus()) {
            return context.getResources().getString(R.string.valid_need);
        } else if (keyStatus == SharedKeyStatus.VALID.getStatus()) {
            return context.getResources().getString(R.string.key_valid);
        } else if (keyStatus == SharedKeyStatus.TIMEOUT.getStatus()) {
            return context.getResources().getString(R.string.key_valid_timeout);
        } else if (keyStatus == SharedKeyStatus.REVOCATION.getStatus()) {
            return context.getResources().getString(R.string.key_revocation);
        } else if (keyStatus == SharedKeyStatus.INVALID.getStatus()) {
            return context.getResources().getString(R.string.key_invalid);
        } else if (keyStatus == SharedKeyStatus.CONTRACT.getStatus()) {
            return context.getResources().getString(R.string.contract_invalid);
        }
        return "";
    }

    /**
     * Same mapping as getKeyStatus except CONTRACT, which uses the longer contract_invalid_desc
     * text. When adding a status, update both chains.
     */
    public static String getKeyStatusDesc(Context context, int keyStatus) {
        if (keyStatus == SharedKeyStatus.WILLVALID.getStatus()) {
            return context.getResources().getString(R.string.valid_need);
        } else if (keyStatus == SharedKeyStatus.VALID.getStatus()) {
            return context.getResources().getString(R.string.key_valid);
        } else if (keyStatus == SharedKeyStatus.TIMEOUT.getStatus()) {
            return context.getResources().getString(R.string.key_valid_timeout);
        } else if (keyStatus == SharedKeyStatus.REVOCATION.getStatus()) {
            return context.getResources().getString(R.string.key_revocation);
        } else if (keyStatus == SharedKeyStatus.INVALID.getStatus()) {
            return context.getResources().getString(R.string.key_invalid);
        } else if (keyStatus == SharedKeyStatus.CONTRACT.getStatus()) {
            return context.getResources().getString(R.string.contract_invalid_desc);
        }
        return "";
    }

}
