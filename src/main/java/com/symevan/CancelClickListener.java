package com.symevan;

import android.content.DialogInterface;

/** "Cancel": closes the update dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
