/*
 * Captures the device's Android ID, model and brand, plus four status strings from shared
 * preferences, all read once when the object is constructed.
 */
package com.garbeto.common.entity;

import android.content.Context;
import android.provider.Settings;

import com.garbeto.util.DeviceInfoUtils;
import com.garbeto.util.SharedPreferencesUtils;

import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
public class ClickState {
    private String phones_num;
    private String phones_type;
    private String phones;
    private String csj_status;
    private String ks_status;
    private String ylh_status;
    private String bd_status;

    public ClickState(Context context){
        // 获取 Android ID
        this.phones_num = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.phones_type = DeviceInfoUtils.getPhoneModel();
        this.phones = DeviceInfoUtils.getPhoneBrand();
        // Each status is read under its own key with "0" passed as the default.
        this.csj_status = SharedPreferencesUtils.getString(context,"csj_status","0");
        this.ks_status = SharedPreferencesUtils.getString(context,"ks_status","0");
        this.ylh_status = SharedPreferencesUtils.getString(context,"ylh_status","0");
        this.bd_status = SharedPreferencesUtils.getString(context,"bd_status","0");
    }
}
