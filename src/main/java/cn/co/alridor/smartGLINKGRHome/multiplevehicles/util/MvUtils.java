/*
 * Static helpers for the vehicle screens: null-to-default string conversions, JSON request bodies,
 * AES encryption of a request value, input format checks, and device queries for status bar height
 * and network state. The JSON builders fill user-derived fields from AppMain.getGBookUser only
 * when a user exists; otherwise they leave those fields out or use empty strings. encrypt
 * publishes the random IV it used through the static initVector field. A caller must therefore
 * read that field after the call and before any other encrypt call replaces it.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.grSpecial.bean.Vehicle;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.GlobalUtils;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Util
 */
public class MvUtils {

    /**
     * 加密向量
     */
    public static String initVector;

    /**
     * null转空字符串
     * @param target
     * @return
     */
    public static String nullSafe(String target){
        // Returns "" for null and otherwise returns the same reference.
        if ( target == null ) {
            return "";
        }

        return target;
    }

    /**
     * null转2
     * @param target
     * @return
     */
    public static String nullSafeNum(String target){
        // Same as nullSafe, except that null maps to "2".
        if ( target == null ) {
            return "2";
        }

        return target;
    }

    /**
     * null转0
     * @param target
     * @return
     */
    public static String nullSafeFloat(String target){
        // Same as nullSafe, except that null maps to "0".
        if ( target == null ) {
            return "0";
        }

        return target;
    }

    /**
     * 推送需要的共通参数
     * @param vehicleInfo
     * @return
     */
    public static JSONObject createPushInfoObject(List<Vehicle> vehicleInfo){
        JSONObject jSONObject = new JSONObject();
        GBookUser user = AppMain.getGBookUser();
        // Without a user, guid, pushId, pushDeviceType, androidManufacturer and appId are all left
        // out, and the object carries only vehicleInfo.
        if ( user != null ) {
            jSONObject.put("guid", nullSafe(user.getUserGuid()));
            jSONObject.put("pushId", nullSafe(AppMain.getInstance().pushDeviceId));

            jSONObject.put("pushDeviceType", Integer.valueOf(1));
            // Build.MANUFACTURER is checked for null before lowercasing, so an unset value is sent
            // as "".
            String manufacturer = (Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
            jSONObject.put("androidManufacturer", manufacturer.toLowerCase());

            jSONObject.put("appId", "3");
        }
        JSONArray carArray = new JSONArray();
        // A null or empty list still produces an empty vehicleInfo array, never a missing key.
        if(vehicleInfo!=null&&vehicleInfo.size()>0) {
            for (Vehicle item : vehicleInfo) {
                JSONObject model = new JSONObject();
                model.put("vin", MvUtils.nullSafe(item.getVin()));
                model.put("ownersId", MvUtils.nullSafe(item.getOwnersId()));
                // The relationship is mapped through GlobalUtils.convertAuthorizationRelationship
                // rather than sent raw.
                model.put("authorizationRelationship", GlobalUtils.INSTANCE.convertAuthorizationRelationship(item.getAuthorizationRelationship()));
                carArray.add(model);
            }
        }
        jSONObject.put("vehicleInfo", carArray);
        return jSONObject;
    }

    /**
     * AES加密的方法
     * @param strToEncrypt
     * @return
     */
    public static String encrypt(String strToEncrypt) {
        try {
            // Builds a 16-character IV from the 62-character letter-and-digit alphabet using
            // SecureRandom. Sixteen such characters encode to 16 UTF-8 bytes, the block size that
            // AES in CBC mode requires for its IV.
            Random rand_obj = new SecureRandom();
            String str_pattern = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM0123456789";
            StringBuilder stringbuilder = new StringBuilder(16);
            int patternlength = str_pattern.length();
            char ch;
            for (int i = 0; i < 16; i++) {
                ch = str_pattern.charAt(rand_obj.nextInt(patternlength));
                stringbuilder.append(ch);
            }
            // The key is read from the service values. Its UTF-8 byte length must be 16, 24 or 32
            // for AES; otherwise Cipher.init throws and the method returns null.
            String strKey=GbmoInterface.getServiceVal("ENCRYPTION_KEY");
            // The static IV is replaced on every call, including calls that end up returning null.
            initVector = stringbuilder.toString();
            if(strKey!=null && !"".equals(strKey) && !"".equals(initVector)){
                // Null or empty input falls through to return null without encrypting, as does a
                // missing or empty key.
                if (strToEncrypt != null && !"".equals(strToEncrypt)) {
                    IvParameterSpec iv = new IvParameterSpec(initVector.getBytes(StandardCharsets.UTF_8));
                    SecretKeySpec skeySpec = new SecretKeySpec(strKey.getBytes(StandardCharsets.UTF_8), "AES");

                    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
                    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

                    byte[] encrypted = cipher.doFinal(strToEncrypt.getBytes());
                    // Returns Base64 of the ciphertext alone; the IV is not included and is
                    // available only from initVector.
                    return Base64.getEncoder().encodeToString(encrypted);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Null covers every failure: empty or null input, a missing key, and any exception from
        // the cipher.
        return null;
    }

    /**
     * 判断输入值是否为数字
     * @param input
     * @return
     */
    public static boolean isNumber(String input){
        // The star allows zero digits, so "" returns true. Only ASCII 0 to 9 match, so "-1" or
        // "1.5" return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(input);
        return isNum.matches();
    }

    /**
     * 取得系统状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform dimen by name at runtime; when the identifier is not found the
        // height stays 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight =  res.getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * 检查网络连接状态
     * @param context
     * @return
     */
    public static boolean checkNetState(Context context){
        boolean netState = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself connected; a network
        // that is still connecting gives false.
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if(info != null && info.isConnected()) {
            netState = true;
        }
        return netState;
    }

    /**
     * 远程操作结果请求
     * @param target
     * @param operation
     * @param status
     * @param statusUploadTime
     * @param appRequestNo
     * @return
     */
    public static JSONObject createUpdateRemoteOperateResultObject(String target, String operation, String status,
                                                                String statusUploadTime, String appRequestNo){
        JSONObject jSONObject = new JSONObject();
        GBookUser user = AppMain.getGBookUser();
        if ( user != null ) {
            // The vin comes from the logged-in user, not from the arguments; with no user it is
            // sent as "".
            jSONObject.put("vin", nullSafe(user.getVIN()));
        }else{
            jSONObject.put("vin", "");
        }
        jSONObject.put("target", target);
        jSONObject.put("operation", operation);
        jSONObject.put("status", status);
        jSONObject.put("appRequestNo", nullSafe(appRequestNo));
        // A null or empty upload time is replaced by the current time in UTC, formatted as
        // yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. If formatting throws, the value is left as "".
        if(statusUploadTime==null||"".equals(statusUploadTime)){
            try {
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CHINA);
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                String currentTime = df.format(new Date());
                jSONObject.put("statusUploadTime", currentTime);
            }catch (Exception e){
                jSONObject.put("statusUploadTime", "");
            }
        }else{
            jSONObject.put("statusUploadTime", statusUploadTime);
        }
        return jSONObject;
    }

    /**
     * 远程操作结果获取请求
     * @return
     */
    public static JSONObject creategetRemoteOperateResultObject(){
        JSONObject jSONObject = new JSONObject();
        GBookUser user = AppMain.getGBookUser();
        if ( user != null ) {
            // Uses the same vin rule as createUpdateRemoteOperateResultObject, and the object has
            // no other keys.
            jSONObject.put("vin", nullSafe(user.getVIN()));
        }else{
            jSONObject.put("vin", "");
        }

        return jSONObject;
    }

    /**
     * 去除字符串中逗号后的文字
     * @param input
     * @return
     */
    public static String getCutString(String input){
        String result="";
        try{
            if(input!=null){
                if(!"".equals(input)){
                    // Splits on the full-width comma only, so "A，B" gives "A" while an ASCII comma
                    // is kept. Input that is only "，" splits to an empty array; the index then
                    // throws and the catch leaves "".
                    if(input.contains("，")){
                        result = input.split("，")[0];
                    }else{
                        result = input;
                    }
                }
            }
        }catch (Exception e){

        }

        return result;
    }

    /**
     * 检查经纬度格式是否正确
     * @param input
     * @return
     */
    public static boolean checkCoordinatesFormat(String input){
        boolean validation = false;
        if(input!=null && !input.equals("")){
            String chkCoordinatesContext= input.replace("+","").replace("-","");
            String[] chkKeyArrays = chkCoordinatesContext.split("\\.");
            if(chkKeyArrays.length!=4){
                validation = false;
            }else{
                validation = true;
                int chkLength = chkKeyArrays.length;
                for(int i = 0 ; i < chkLength ; i++){
                    try{
                        Integer.parseInt(chkKeyArrays[i]);
                    }catch (Exception e){
                        validation = false;
                        break;
                    }
                }
            }
        }

        return validation;
    }

    public static boolean compareVersion(Context context){
        // Reads the version saved under "VehicleGuide" in the "skb_guide" preferences; if none is
        // saved, the method returns false at once.
        final String guideVersion = context.getSharedPreferences("skb_guide", 0).getString("VehicleGuide", "");
        final String appVersion = AppMain.getVersion();
        if("".equals(guideVersion)) {
            return false;
        }

        try {
            float currentVersion=0;
            float installedVersion=Float.parseFloat(guideVersion);
            if(appVersion!=null && !"".equals(appVersion)){
                currentVersion = Float.parseFloat(appVersion);
            }
            // Both versions are compared as floats. A saved "1.2" against an app "1.3" returns
            // false, while an equal or lower app version returns true. A null or empty app version
            // counts as 0, and an unparsable value is caught and also returns true.
            if(currentVersion > installedVersion)
                return false;
        }catch (Exception e){

        }

        return true;
    }
}
