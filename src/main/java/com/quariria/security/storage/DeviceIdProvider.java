package com.quariria.security.storage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The security engine's device id: made once at random and kept in the engine's storage
 * directory (StoragePaths), so the engine's records stay bound to this installation.
 */
public class DeviceIdProvider {

    private static String deviceId;

    public static synchronized String getDeviceId(Context context) {
        if (deviceId != null) {
            return deviceId;
        }
        File file = new File(StoragePaths.getStorageDirectory(context), "device_id");
        try {
            if (file.exists()) {
                deviceId = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
            } else {
                deviceId = UUID.randomUUID().toString().replace("-", "");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(deviceId.getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return deviceId;
    }
}
