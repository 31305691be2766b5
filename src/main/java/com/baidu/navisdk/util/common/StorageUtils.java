/*
 * Reports the configured storage path and the free bytes on the volume behind it. Free space is
 * measured only when getStorageState returns 0. createStatFs prefers the StoragePathManager path
 * and falls back to the external storage directory.
 */
package com.baidu.navisdk.util.common;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
    // 获取存储路径
    public static String getCachePath() {
        return StoragePathManager.getInstance().getStoragePath();
    }

    // 获取存储卡剩余空间
    public static long getFreeSpace() {
        try {
            // A state of 0 covers mounted, checking and any unlisted state; every other code
            // reports 0 free bytes.
            if (getStorageState() == 0) {
                StatFs statInfo = createStatFs();
                // Bytes are block size times free blocks: for example, 4096-byte blocks with 1000
                // free give 4,096,000.
                return ((long) statInfo.getBlockSizeLong()) *
                        ((long) statInfo.getFreeBlocksLong());
            }
        } catch (Exception e) {
            // Any failure, including a fallback StatFs that throws, counts as no free space.
            return 0;
        }
        return 0;
    }

    private static StatFs createStatFs() {
        // A null or empty configured path goes straight to the external storage directory.
        if (TextUtils.isEmpty(StoragePathManager.getInstance().getStoragePath())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            final String sdcard = sdcardDir.getPath();
            return new StatFs(sdcard);
        }
        try {
            return new StatFs(StoragePathManager.getInstance().getStoragePath());
        }catch (Exception e){
            // Reached when StatFs rejects the configured path.
            File sdcardDir = Environment.getExternalStorageDirectory();
            final String sdcard = sdcardDir.getPath();
            return new StatFs(sdcard);
        }
    }

    //判断外部存储的状态
    public static int getStorageState() {
        String state = Environment.getExternalStorageState();
        // Code 2 means media present but unusable; code 3 means media absent, shared or unmounted.
        if (state == null || Environment.MEDIA_BAD_REMOVAL.equals(state)) {
            return 2;
        }
        if (Environment.MEDIA_CHECKING.equals(state)) {
            return 0;
        }
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return 0;
        }
        if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return 2;
        }
        if ("nofs".equals(state)) {
            return 2;
        }
        if (Environment.MEDIA_REMOVED.equals(state)) {
            return 3;
        }
        if (Environment.MEDIA_SHARED.equals(state)) {
            return 3;
        }
        if ("unmountable".equals(state)) {
            return 2;
        }
        if ("unmounted".equals(state)) {
            return 3;
        }
        // States not listed are treated like mounted.
        return 0;
    }
}
