/*
 * Returns a persistent device identifier: getIMEI yields an empty string until the agreement flag
 * is false, then delegates to getUUID, which derives a UUID from the Android ID and telephony
 * device ID once and caches it in KitSystem storage.
 */
package com.dorroro.shop.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evronia.kit.KitSystem;
import com.common.BaseApplication;

import java.util.UUID;

public class IMEIUtil {

    /**
     * 获取设备标识，协议未同意时返回空串
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI(Context context) {
        // An unset flag counts as true, so an empty string is returned by default.
        if (KitSystem.getBoolean("isPopAgreement", true)) {
            return "";
        }
        return getUUID();
    }

    /**
     * 获取 UUID  id
     */
    public static String getUUID() {
        String createIdentity = KitSystem.getString("sys:uuid");
        if (TextUtils.isEmpty(createIdentity)) {
            KitSystem.putString("sys:uuid", createIdentity);

            // 获取 android device id
            TelephonyManager tm = (TelephonyManager) BaseApplication.INSTANT.getSystemService(Context.TELEPHONY_SERVICE);
            @SuppressLint({"MissingPermission", "HardwareIds"}) String device_id = "";
            try {
                // Appending "" turns a null ID into "null"; an exception leaves "", whose hash is
                // 0.
                device_id = tm.getDeviceId() + "";
            } catch (Exception e) {
                device_id = "";
            }
            String android_id = Settings.Secure.getString(BaseApplication.INSTANT.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
            // High bits are the sign-extended Android ID hash; low bits are the device ID hash
            // shifted left 32, so the lower 32 bits are always zero.
            UUID deviceUuid = new UUID(android_id.hashCode(), ((long) device_id.hashCode() << 32));
            createIdentity = deviceUuid.toString();
            KitSystem.putString("sys:uuid", createIdentity);
        }

        return createIdentity;
    }

}
