/*
 * Builds the header maps and XML request bodies used with the ApiService endpoints. Each header
 * builder creates a new HashMap, puts X-Servicekey (or a form Content-Type) into it, and then
 * passes it with the application context to one GbmoInterface header function. Because of this,
 * every call returns a separate map. Body builders join an XML declaration, an SPML root with an
 * empty COMMON element and any request-specific elements, then wrap the string as text/xml in
 * UTF-8. The login body is the exception: it is built by converting a bean to JSON with Gson and
 * then to XML.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.http;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.LoginInputBean;

import com.google.gson.Gson;

import fr.arnaudguyon.xmltojsonlib.JsonToXml;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HttpRequest {

    /**
     * The servicekey argument becomes X-Servicekey before GbmoInterface.GetHeader receives the
     * map, so GetHeader sees that entry.
     */
    public static HashMap<String, String> requestHeader(String servicekey) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Servicekey", servicekey);
        GbmoInterface.GetHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    //登录专用
    public static HashMap<String, String> requestLoginHeader(String servicekey) {
        // Same shape as requestHeader, except the map is completed by GetLoginHeader instead of
        // GetHeader.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Servicekey", servicekey);
        GbmoInterface.GetLoginHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    public static HashMap<String, String> requestPrivacyHeader(String servicekey) {
        // Privacy variant: the map is completed by GetPrivacyHeader.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Servicekey", servicekey);
        GbmoInterface.GetPrivacyHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    public static HashMap<String, String> requestNdmsHeader(String servicekey) {
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Servicekey", servicekey);
        // A null or empty stored Authorization value falls back to Constants.ALI_AUTH_CODE. For
        // example, if getServiceVal returns "", the fallback is used, so the Authorization key is
        // always put.
        String auth = GbmoInterface.getServiceVal("Authorization");
        if (auth == null || auth.isEmpty()) {
            auth = Constants.ALI_AUTH_CODE;
        }
        headerMap.put("Authorization", auth);
        // Authorization is in the map before GetHeader runs, so GetHeader receives it along with
        // X-Servicekey.
        GbmoInterface.GetHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    public static HashMap<String, String> requestNdmsHeaderBeforeLogin(String servicekey) {
        // Differs from requestNdmsHeader only in calling GetLoginHeader; the Authorization
        // fallback is the same.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Servicekey", servicekey);
        String auth = GbmoInterface.getServiceVal("Authorization");
        if (auth == null || auth.isEmpty()) {
            auth = Constants.ALI_AUTH_CODE;
        }
        headerMap.put("Authorization", auth);
        GbmoInterface.GetLoginHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    public static HashMap<String, String> requestFirstLoginAgreementsHeader(String servicekey) {
        // The map is completed by GetFirstLoginAgreementsHeader.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("X-Servicekey", servicekey);
        GbmoInterface.GetFirstLoginAgreementsHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    public static HashMap<String, String> requestHeader() {
        // This no-argument overload sets no X-Servicekey; it puts a form-urlencoded Content-Type
        // and then calls GetHeader.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("Content-Type", "application/x-www-form-urlencoded");
        GbmoInterface.GetHeader(AppMain.getInstance().getApplicationContext(), headerMap);
        return headerMap;
    }

    /**
     * The replace in getLoginInParameters matches this text character for character, single quotes
     * included, so a declaration with other quoting or spacing would be left in place.
     */
    private static String xmlDeclaration = "<?xml version='1.0' encoding='UTF-8' standalone='yes' ?>";

    //远程控制接口使用的body
    public static RequestBody sendRemoteControl(String operationNo) {
        // For example, operationNo "A1" gives ...<SPML><COMMON
        // /><OPERATION_NO>A1</OPERATION_NO></SPML>.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + addNode("OPERATION_NO", operationNo)
                + "</SPML>";

        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), body);
    }

    public static RequestBody getCommonParameter() {
        // The minimal envelope: SPML with only the empty COMMON element.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "</SPML>";
        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), body);
    }


    public static String addNode(String nodeStr, String content) {
        // For example, addNode("Vin", "X") returns "<Vin>X</Vin>". Content is inserted verbatim,
        // and a null content becomes the text "null" through string concatenation.
        return "<" + nodeStr + ">" + content + "</" + nodeStr + ">";
    }

    public static RequestBody getCarBaseInfo(String vin) {
        // The VIN sits inside a SESSION element rather than directly under SPML.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "<SESSION>"
                + addNode("Vin", vin)
                + "</SESSION>"
                + "</SPML>";

        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), body);
    }

    public static RequestBody getCarElecInfo() {
        // Adds an empty E-ML element after COMMON and carries no values.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "<E-ML></E-ML>"
                + "</SPML>";

        return RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), body);
    }

    public static RequestBody getLoginVerificationCodeInfo(String mobilePhone) {
        // ISLOGIN is fixed at 0, and only the phone number varies.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "<ISLOGIN>0</ISLOGIN>"
                + "<MOBILE_PHONE>" + mobilePhone + "</MOBILE_PHONE>"
                + "</SPML>";
        return RequestBody.create(body, MediaType.parse("text/xml;charset=UTF-8"));
    }

    // 获取登录接口参数
    public static RequestBody getLoginInParameters(LoginInputBean loginInputBean) {
        // Gson turns the bean into JSON, and JsonToXml turns that into XML, so element names
        // follow the bean's serialized field names. The double-quoted declaration is prepended to
        // the result.
        String temp = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + new JsonToXml.Builder(new Gson().toJson(loginInputBean)).build();

        // If the converted XML contains the single-quoted declaration, removing it leaves only the
        // double-quoted one at the start.
        temp = temp.replace(xmlDeclaration, "");
        return RequestBody.create(temp, MediaType.parse("text/xml;charset=UTF-8"));
    }

    public static RequestBody getPrivacyAgreement(String textType) {
        // textType is the only varying value, placed in TEXT_TYPE.
        String contentStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "<TEXT_TYPE>" + textType + "</TEXT_TYPE>"
                + "</SPML>";

        return RequestBody.create(contentStr, MediaType.parse("text/xml;charset=UTF-8"));
    }

    public static RequestBody getJsonEmpty() {
        // Produces a zero-length body that is still labelled application/json.
        String contentStr = "";
        return RequestBody.create(contentStr, MediaType.parse("application/json;charset=utf-8"));
    }

    public static RequestBody bindWechat(String wechatCode) {
        // wechatCode is inserted as given inside WECHATCODE.
        String contentStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "<WECHATCODE>"+wechatCode+"</WECHATCODE>"
                + "</SPML>";

        return RequestBody.create(contentStr, MediaType.parse("text/xml;charset=UTF-8"));
    }

    public static RequestBody unBindWechat() {
        // Content is identical to getCommonParameter.
        String contentStr = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON />"
                + "</SPML>";

        return RequestBody.create(contentStr, MediaType.parse("text/xml;charset=UTF-8"));
    }

    public static RequestBody getFirstLoginAgreementsInfo(String textType) {
        // Uses <COMMON></COMMON> instead of the self-closing form; XML treats both as the same
        // empty element.
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
                + "<SPML>"
                + "<COMMON></COMMON>"
                + "<TEXT_TYPE>" + textType + "</TEXT_TYPE>"
                + "</SPML>";

        return RequestBody.create(body, MediaType.parse("text/xml;charset=UTF-8"));
    }
}
