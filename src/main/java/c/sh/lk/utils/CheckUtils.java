/*
 * Static input checks: string emptiness, Han-character name and address formats, length ranges,
 * digit-only text, null guards, network state and whether a login token is stored. Most checks
 * build on isEmptyString, which also counts the literal text "null" as empty.
 */
package c.sh.lk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.Objects;

/**
 * 验证工具类
 */

public class CheckUtils {
    /**
     * 验证字符串是否为空
     */
    public static boolean isEmptyString(String input){
        if (TextUtils.isEmpty(input)){
            return true;
        }
        // Any casing, such as "NULL" or "Null", is treated as empty as well.
        if (input.equalsIgnoreCase("null")){
            return true;
        }
        if (input.length() == 0){
            return true;
        }

        return false;
    }
    /**
     * 真实姓名有效性检查：support 真实姓名长度 2--6
     *
     *
     * @param str
     * @return true(有效)，false（无效）
     */
    public static boolean isRealNameValid(String str) {
        return !isEmptyString(str) && str.length() >= 2 && str.length() <= 6 && str.matches("^[\\u4e00-\\u9fa5]{2,6}$");
    }

    /**
     * 地址检查：3-30个汉字、英文、数字组合，但必须包含一个汉字
     *
     * @param str
     * @return
     */
    public static boolean isAddressDetailValid(String str) {
        // The lookahead demands at least one Han character, and the class then allows only Han
        // characters, ASCII letters and digits; "A1路" passes, while "ABC" or text with spaces
        // fails.
        return !isEmptyString(str) && str.length() >= 3 && str.length() <= 30
                && str.matches("^(?=.*[\\u4e00-\\u9fa5].*)[\\u4e00-\\u9fa5a-zA-Z0-9]{3,30}$");
    }

    // 检查输入字符串长度是不是在最大和最小的范围
    public static boolean isStringValid(String str, int min, int max) {
        // An inverted range, with min greater than max, always returns false.
        return min <= max && !isEmptyString(str) && str.length() >= min && str.length() <= max;
    }

    /**
     * @param name
     *            真实姓名
     * @param idNo
     *            身份证号码
     * @return 返回真实姓名和身份证号码是否为有效的字符串(true 有效，false 无效)
     */
    public static boolean isRealName(String name, String idNo) {
        // Only checks that both values are present; neither value's format is examined.
        return !isEmptyString(name) && !isEmptyString(idNo);
    }

    /**
     * @param str 输入字符串
     * @return boolean类型。 true: 字符串全部由数字组成；false: 含有非数字字符
     */
    public static boolean isNumeric(String str) {
        // An empty string has no characters and returns true; null throws. Character.isDigit also
        // accepts non-ASCII digits such as full-width ones.
        for (char c : str.toCharArray()) {
            if (!Character.isDigit(c))
                return false;
        }
        return true;
    }

    /**
     * 检查传入对象是否为空对象
     *
     * @param reference
     *            检查对象
     * @return 返回检查后的对象
     * @throws NullPointerException
     *             检查对象为null时抛出
     */
    public static <T> T checkNotNull(T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }

    /**
     * 检查传入对象是否为空对象
     *
     * @param reference
     *            检查对象
     * @param errorMessage
     *            错误信息
     * @return 返回检查后的对象
     * @throws NullPointerException
     *             检查对象为null时抛出
     */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    /**
     * 验证网络是否有效
     *
     * @param context
     *            上下文
     * @return boolean类型,true有效，false无效
     */
    public static boolean isNetworkValid(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    // Returns true as soon as any network reports CONNECTED; a missing service or
                    // a null list counts as no network.
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isLogin(){
        // The stored "TOKEN" value decides the login state; an empty value or the text "null"
        // counts as logged out.
        return !isEmptyString(SPUtil.getInstance().getString("TOKEN"));
    }

}
