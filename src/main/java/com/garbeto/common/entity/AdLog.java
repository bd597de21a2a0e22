/*
 * Builds one ad log record at construction time: the caller supplies systemes and ecpm, and every
 * other field is read from the device, its network address and permission or service checks. Each
 * yes/no check is stored as a "1" or "0" string, so the record holds only string fields.
 */
package com.garbeto.common.entity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.garbeto.util.CommonPermission;
import com.garbeto.util.DeviceInfoUtils;
import com.garbeto.util.IPAddressUtil;
import com.garbeto.util.RootPermission;

import java.text.SimpleDateFormat;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AdLog {

    private String phones;
    private String phone_type;
    private String systemes;
    private String ecpm;
    private String get_ip;
    private String clicktime;
    private String roottype;
    private String settype;
    private String heretype;
    private String teltype;

    public AdLog(Context context,String systemes, String ecpm) {
        this.systemes = systemes;
        this.ecpm = ecpm;
        this.phones = DeviceInfoUtils.getPhoneBrand();
        this.phone_type = DeviceInfoUtils.getPhoneModel();
        this.get_ip = IPAddressUtil.getIPAddress(context);
        // Formatted to the second in the device's default time zone.
        this.clicktime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        this.roottype = convert(RootPermission.isRooted(context));
        boolean writePermission = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Same "1"/"0" encoding as convert, written inline.
        this.settype = writePermission ? "1" : "0";
        this.heretype = convert(CommonPermission.isLocationServiceEnabled(context));
        this.teltype = convert(CommonPermission.isSimCardAvailable(context));
    }

    /**
     * Maps true to "1" and false to "0".
     */
    public static String convert(boolean status) {
        return status ? "1" : "0";
    }
}
