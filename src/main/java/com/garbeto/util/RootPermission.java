/*
 * Treats the device as rooted when a file exists at any listed su path, returning true at the
 * first hit and false otherwise.
 */
package com.garbeto.util;

import android.content.Context;

import java.io.File;

public class RootPermission {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su"};

    public static boolean isRooted(Context context) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
