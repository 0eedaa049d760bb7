package c.sh.lk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.weldetor.base.PxBaseApplication;

/**
 * The app's one preferences file. Each call reads the platform's shared copy of it, so a value
 * put here is seen by every later SPUtil and every activity.
 */
public class SPUtil {
    private static final String FILE_NAME = "lk_sp";
    private final SharedPreferences sp;

    private SPUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SPUtil getInstance() {
        return new SPUtil(PxBaseApplication.getInstance());
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }
}
