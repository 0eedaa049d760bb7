package c.sh.lk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

import cn.weldetor.base.PxBaseApplication;

/**
 * The channel and device values that the app reports with each click record (BaseBean).
 */
public class CommonUtil {

    private static Context context() {
        return PxBaseApplication.getInstance();
    }

    /**
     * A channel value that the manifest declares as application meta-data, or "" without one.
     */
    private static String metaData(String name) {
        try {
            Bundle metaData = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? "" : metaData.getString(name, "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAPPChannel() {
        return metaData("APP_CHANNEL");
    }

    public static String getChildrenChannel() {
        return metaData("CHILDREN_CHANNEL");
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Without the phone permission the platform refuses the IMEI, and this gives "".
     */
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager.getImei();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * One id made on first use and kept in SPUtil, so it stays the same across launches.
     */
    public static String getUUid() {
        String uuid = SPUtil.getInstance().getString("uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtil.getInstance().put("uuid", uuid);
        }
        return uuid;
    }
}
