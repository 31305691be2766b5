package com.symevan;

import android.content.Context;
import android.content.DialogInterface;

import com.symevan.utils.VersionUtils;

/** "Update Now": downloads the new version. */
public class UpdateClickListener implements DialogInterface.OnClickListener {
    private final Context context;

    public UpdateClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        VersionUtils.showDownloadDialog(context);
    }
}
