/*
 * Returns the device's brand and model straight from the Build constants.
 */
package com.garbeto.util;

import android.os.Build;

public class DeviceInfoUtils {
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
