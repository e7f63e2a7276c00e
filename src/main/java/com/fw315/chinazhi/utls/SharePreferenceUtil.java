/*
 * Process-wide singleton over one private preferences file holding login settings, user identity
 * and a cached device id. The first getInstance call, through either overload, fixes the file and
 * context for good; sp and editor are static and shared by every caller. Each setter writes
 * through that one editor and commits at once, and each getter supplies its own default when the
 * key is absent.
 */
package com.fw315.chinazhi.utls;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class SharePreferenceUtil {

    /**
     * Created lazily under the class lock and never reset, so contexts passed in later calls are
     * ignored.
     */
    private static SharePreferenceUtil mSpUtil = null;
    private static SharedPreferences sp;
    private static SharedPreferences.Editor editor;

    /**
     * The application Context of the first getInstance call, used later for the ANDROID_ID and
     * telephony lookups.
     */
    private Context context = null;

    // 应用中SP文件名
    private static final String SP_FILE_NAME = "users";

    /**
     * 生成一个实例来操作SharePreference
     */
    public static synchronized SharePreferenceUtil getInstance(Context context) {

        if (mSpUtil == null) {
            mSpUtil = new SharePreferenceUtil(context, SP_FILE_NAME);
        }
        return mSpUtil;

    }

    /**
     * 生成一个实例来操作SharePreference，始终使用默认文件名
     */
    public static synchronized SharePreferenceUtil getInstance(Context context,
                                                               String SPFileName) {

        // The SPFileName argument is not read anywhere.
        if (mSpUtil == null) {
            mSpUtil = new SharePreferenceUtil(context, SP_FILE_NAME);
        }
        return mSpUtil;

    }

    /**
     * 获得ServiceAddress
     */
    public String getServiceAddress() {
        return sp.getString("ServiceAddress", "");
    }

    /**
     * 设置ServiceAddress
     */
    public void setServiceAddress(String ServiceAddress) {
        editor.putString("ServiceAddress", ServiceAddress);
        // commit writes synchronously on the calling thread and returns whether the write
        // succeeded; that result is dropped here.
        editor.commit();
    }

    /**
     * 获得ServicePwd
     */
    public String getServicePwd() {
        return sp.getString("ServicePwd", "");
    }

    /**
     * 设置ServicePwd
     */
    public void setServicePwd(String ServicePwd) {
        editor.putString("ServicePwd", ServicePwd);
        editor.commit();
    }

    /**
     * 获得Remember
     */
    public Boolean getRemember() {
        return sp.getBoolean("Remember", false);
    }

    /**
     * 设置Remember
     */
    public void setRemember(Boolean Remember) {
        editor.putBoolean("Remember", Remember);
        editor.commit();
    }

    /**
     * 获得Auto
     */
    public Boolean getAuto() {
        // Auto and First default to true, so a fresh install reads them as set until a setter
        // stores false.
        return sp.getBoolean("Auto", true);
    }

    /**
     * 设置Auto
     */
    public void setAuto(Boolean auto) {
        editor.putBoolean("Auto", auto);
        editor.commit();
    }

    /**
     * 获得First
     */
    public Boolean getFirst() {
        return sp.getBoolean("First", true);
    }

    /**
     * 设置First
     */
    public void setFirst(Boolean first) {
        editor.putBoolean("First", first);
        editor.commit();
    }

    /**
     * 获得UserCode
     */
    public String getUserCode() {
        return sp.getString("UserCode", "");
    }

    /**
     * 设置UserCode
     */
    public void setUserCode(String UserCode) {
        editor.putString("UserCode", UserCode);
        editor.commit();
    }

    /**
     * 获得UserName
     */
    public String getUserName() {
        return sp.getString("UserName", "");
    }

    /**
     * 设置UserName
     */
    public void setUserName(String UserName) {
        editor.putString("UserName", UserName);
        editor.commit();
    }

    /**
     * 获得Android_Id
     */
    public String getAndroid_Id() {
        // A stored id wins, so the lookup below runs only while nothing is cached; after that the
        // same value is returned.
        String Android_Id = sp.getString("Android_Id", "");
        if ("".equals(Android_Id)) {
            Android_Id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            try {
                // 部分设备返回相同的固定ANDROID_ID，此时改用设备IMEI
                if (("9774d56d682e549c").equals(Android_Id)) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    Android_Id = tm.getDeviceId();
                }
            } catch (Exception e) {
                // On failure, for example a SecurityException when the phone-state permission is
                // missing, the ANDROID_ID value already read is kept and stored.
                System.out.println(e.getMessage());
            }
            // If the value is null, putString acts as remove, so nothing is cached and the next
            // call looks it up again.
            editor.putString("Android_Id", Android_Id);
            editor.commit();
        }
        return Android_Id;
    }

    /**
     * 获得Android_Imei
     */
    public String getAndroid_Imei() {
        String Android_Imei = sp.getString("Android_Imei", "");
        if ("".equals(Android_Imei)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Unlike getAndroid_Id, nothing catches failures here, so an exception from
            // getDeviceId reaches the caller and nothing is stored.
            Android_Imei = tm.getDeviceId();

            editor.putString("Android_Imei", Android_Imei);
            editor.commit();
        }
        return Android_Imei;
    }

    private SharePreferenceUtil(Context context, String fileName) {
        // Keeps the application context so the singleton does not hold an Activity; the
        // preferences come from the passed context, which resolves to the same app-private file.
        this.context = context.getApplicationContext();
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }
}
