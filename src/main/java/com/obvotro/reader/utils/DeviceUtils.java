/*
 * Produces a device identifier: the telephony device id when it can be read, otherwise the
 * ANDROID_ID setting.
 */
package com.obvotro.reader.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtils {

    /**
     * 设备的IMEI；没有读手机状态的权限或没有电话模块时用 ANDROID_ID 代替
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                // getDeviceId can throw a SecurityException without phone-state permission; the
                // catch below turns that into a fall back to ANDROID_ID.
                imei = tm.getDeviceId();
            }
        } catch (Exception e) {
            // No READ_PHONE_STATE permission.
        }
        return TextUtils.isEmpty(imei) ? getAndroidId(context) : imei;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Null becomes an empty string, so neither method returns null.
        return androidId == null ? "" : androidId;
    }
}
