/*
 * Routes each server call either to StubControl or to GbmoInterface, chosen per call by
 * Constants.STUB_ENABLED, behind one eagerly created shared instance. requestXml and
 * requestAuthCode send an SPML body under a method code, fill the caller's StringBuilder with the
 * reply and return the backend's int. In stub mode they also log the request and reply and write
 * them to private app files, named from the method code, a Stub or Server tag and a timestamp. The
 * remaining methods pass login state, service keys, URLs and phone numbers straight through to the
 * same two backends.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import android.content.Context;
import android.webkit.WebView;

import cn.co.alridor.smartGLINKGRHome.debug.StubControl;
import cn.co.alridor.smartGLINKGRHome.grSpecial.util.XmlParseUtil;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.Constants;
import cn.co.alridor.smartGLINKGRHome.util.Log4z;

import com.blankj.utilcode.util.LogUtils;

import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.client.HttpClient;

public class HttpConnector {

	private boolean canceled = false;
	private HttpClient httpClient;
	private static HttpConnector connector = new HttpConnector();
	
	private HttpConnector() {
	}
	
	public static HttpConnector getInstance() {
		return connector;
	}
	
	/**
	 * Marks the connector cancelled and, if an HttpClient has been set, shuts down its connection
	 * manager; the instance is shared, so this affects every caller.
	 */
	public void cancel() {
		canceled = true;
		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	public int getLoginStatus(Context context) {
		if (Constants.STUB_ENABLED) {
			return StubControl.getInstance().LoginStatus(context);
		}else{
			return GbmoInterface.LoginStatus(context);
		}
	}

    public int updateLoginStatus(Context context, int status){
        if (Constants.STUB_ENABLED) {
            return StubControl.getInstance().UpdateLoginstatus(context, status);
        }else{
            return GbmoInterface.UpdateLoginstatus(context, status);
        }
    }

    public int installServiceKey(Context context){
        if (Constants.STUB_ENABLED) {
            return StubControl.getInstance().InstallServiceKey(context);
        }else{
            return GbmoInterface.InstallServiceKey(context);
        }
    }

	/**
	 * In stub mode clientId, googlePlayAvailable, regId, UUID, SysModel and sysVer are not passed
	 * on. In stub mode, after the call, the response, or a placeholder line, is logged and written
	 * to a file named after userid.
	 */
	public int loginRegular(StringBuilder result,StringBuilder clientId,String userid, String password, String autoLogin,
            boolean NetType, boolean googlePlayAvailable, String regId, String UUID, String SysModel, String sysVer, Context context){
            int requestResult;
            if (Constants.STUB_ENABLED) {
                requestResult =  StubControl.getInstance().IDLogin(result, userid, password, autoLogin, NetType, context);
            }else{
                requestResult =  GbmoInterface.IDLogin(result,clientId, userid, password, autoLogin,
                    NetType,  googlePlayAvailable,
                     regId,  UUID,  SysModel,  sysVer,  context);
            }
            // StringBuilder.toString never returns null, so this test only checks that result is
            // non-null; the CODE picked from the reply is logged under the user id.
            if (result != null && result.toString() != null) {
                LogUtils.dTag("astInspector", (userid + ": " +XmlParseUtil.pickCodeFromXml(result.toString())));
            }else{
                LogUtils.dTag("astInspector", (userid + ": " +"请求异常"));
            }
            // For user id u1 in stub mode, the file name is u1.xml_resStub_ followed by the
            // timestamp and .xml.
            String methodCall = userid + ".xml_res" +(Constants.STUB_ENABLED ? "Stub" : "Server") +"_"+ debugFileDate() + ".xml";
            dumpReply(context, methodCall, result);
        return requestResult;
    }
	private static void contextWriteFile(Context context, String content, String pathStr) {
        // getBytes uses the platform default charset; MODE_PRIVATE replaces any existing file of
        // the same name.
        byte[] bytes = content.getBytes();
        OutputStream out = null;
        try {
            out = context.openFileOutput(pathStr, Context.MODE_PRIVATE);
            out.write(bytes, 0, bytes.length);
        }
        catch(Exception e) {
            Log4z.error(e.getMessage());
        }
        finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Log4z.error(e.getMessage());
                }
            }
        }
    }
	/**
	 * SimpleDateFormat is not thread-safe, hence the lock in debugFileDate; the pattern yields a
	 * stamp of 16 digits.
	 */
	private static final SimpleDateFormat debugFileDateFormat = new SimpleDateFormat("yyyyMMddHHmmSSSS");
	private static String debugFileDate() {
		synchronized (debugFileDateFormat) {
			return debugFileDateFormat.format(new Date());
		}
	}
	/**
	 * In stub mode only, logs the request body and writes it to the dump file fileName.
	 */
	private static void dumpRequest(Context context, String fileName, String body) {
		if (!Constants.STUB_ENABLED) {
			return;
		}
		if (body != null) {
			Log4z.trace(fileName + body);
			contextWriteFile(context, body, fileName);
		}else{
			// 先将需要的信息生成到本地
			Log4z.trace(fileName + "post data is null");
			contextWriteFile(context, "post data is nul", fileName);
		}
	}
	/**
	 * In stub mode only, logs the reply and writes it to the dump file fileName.
	 */
	private static void dumpReply(Context context, String fileName, StringBuilder result) {
		if (!Constants.STUB_ENABLED) {
			return;
		}
		if (result != null && result.toString() != null) {
			Log4z.trace(fileName + result.toString());
			contextWriteFile(context, result.toString(), fileName);
		}else{
			// 先将需要的信息生成到本地
			Log4z.trace(fileName + "response data is null");
			contextWriteFile(context, "response data is null", fileName);
		}
	}
	/**
	 * Returns the backend's result unchanged; the callers in DlrSearchNearConnector treat only 1
	 * as success and only then read result.
	 */
	public int requestXml(StringBuilder result, String methodCall, String body, Context context){
                String methodName = methodCall;
                // methodName keeps the bare code for the backend, while methodCall becomes the
                // request dump name: H3002 becomes H3002.xml_reqStub_ plus the timestamp and .xml.
                // The stamp is taken again for the reply, so the two file names can differ in
                // their stamps.
                methodCall = methodCall + ".xml_req" +(Constants.STUB_ENABLED ? "Stub" : "Server") +"_"+ debugFileDate() + ".xml";
                dumpRequest(context, methodCall, body);
        int requestResult;
		// In stub mode the request body is written before the call and the reply after it, so a
		// call that fails still leaves the request file behind.
		if (Constants.STUB_ENABLED) {
			requestResult =  StubControl.getInstance().ReqXml(result, methodName, body, context);
		}else{
			requestResult =  GbmoInterface.ReqXml(result, methodName, body, context);
		}
                if (result != null && result.toString() != null) {
                    LogUtils.dTag("astInspector", (methodName + ": " +XmlParseUtil.pickCodeFromXml(result.toString())));
                }else{
                    LogUtils.dTag("astInspector", (methodName + ": " + "请求异常"));
                }
                // The condition is written negated but gives the same Stub or Server tag as the
                // request name.
                methodName = methodName + ".xml_res" +(!Constants.STUB_ENABLED ? "Server" : "Stub") +"_"+ debugFileDate() + ".xml";
                dumpReply(context, methodName, result);
        return requestResult;
	}

	public int requestWeb(WebView result, String methodName, Context context){
		if (Constants.STUB_ENABLED) {
			return StubControl.getInstance().ReqWeb(result, methodName, context);
		}else{
			return GbmoInterface.ReqWeb(result, methodName, context);
		}
	}



	/**
	 * URL-encodes as UTF-8, so a b&c becomes a+b%26c; the catch leaves the empty string only if
	 * the charset were rejected.
	 */
	public String encode(String str) {
		String ret = "";
		try {
			ret = URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			Log4z.fatal(e, "HttpConnector.encode");
		}
		return ret;
	}
	
    public String getServiceUrl(String serviceCode){
        if (Constants.STUB_ENABLED) {
            return StubControl.getInstance().getServiceUrl(serviceCode);
        }else{
            return GbmoInterface.getServiceUrl(serviceCode);
        }
    }

    public String getServiceTel(String serviceCode){
        if (Constants.STUB_ENABLED) {
            return StubControl.getInstance().getServiceTel(serviceCode);
        }else{
            return GbmoInterface.getServiceTel(serviceCode);
        }
    }

    /**
     * Follows the same flow as requestXml, but outside stub mode it calls ReqAuthCodeXml, and the
     * reply code is not logged; in stub mode the ordinary ReqXml stub answers.
     */
    public int requestAuthCode(StringBuilder result, String methodCall, String body, Context context){
        String methodName = methodCall;
        methodCall = methodCall + ".xml_req" +(Constants.STUB_ENABLED ? "Stub" : "Server") +"_"+ debugFileDate() + ".xml";
        dumpRequest(context, methodCall, body);
        int requestResult;
        if (Constants.STUB_ENABLED) {
            requestResult =  StubControl.getInstance().ReqXml(result, methodName, body, context);
        }else{
            requestResult =  GbmoInterface.ReqAuthCodeXml(result, methodName, body, context);
        }
        methodName = methodName + ".xml_res" +(!Constants.STUB_ENABLED ? "Server" : "Stub") +"_"+ debugFileDate() + ".xml";
        dumpReply(context, methodName, result);
        return requestResult;
    }
}
