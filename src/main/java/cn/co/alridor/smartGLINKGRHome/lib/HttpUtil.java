/*
 * Posts the request held in an HttpMessage and writes the outcome back into the same object.
 * getContents opens the connection, sets timeouts, configures TLS for HTTPS and writes the body.
 * It then reads the whole response and turns it into text. setHeaderFields normalises the response
 * header names, and that text conversion depends on the normalised names. Errors are recorded in
 * the message rather than thrown. With debug mode on, debugPrint dumps the message to a
 * timestamped file and to the log.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

class HttpUtil {
    /**
     * 30 000 ms, used for both the connect timeout and the read timeout.
     */
    private static final int REQUEST_TIMEOUT = 30 * 1000;
    /**
     * The response body is read in 4096-byte chunks.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    /**
     * The loop runs i from 0 to RETRY_COUNT inclusive, so 0 means exactly one attempt.
     */
    private static final int RETRY_COUNT = 0;
    private static final String HTTP_ENCODE = "UTF-8";

    /**
     * Returns false for a null message or an unrecognised exception. Returns true on success, and
     * also on a FileNotFoundException or a recognised 401/407 error text, because those leave e
     * null.
     */
    public static boolean getContents(String uri, HttpMessage msg, boolean debugMode) {
        if (msg == null) {
            return false;
        }

        HttpURLConnection urlCon = null;
        OutputStream os = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;
        // Holds the last exception not handled by the specific catch clauses. It decides the
        // return value and becomes the message's throwable.
        Exception e = null;
        for (int i = 0; i <= RETRY_COUNT; i++) {
            try {
                URL url = new URL(uri);
                urlCon = (HttpURLConnection)url.openConnection();
                urlCon.setConnectTimeout(REQUEST_TIMEOUT);
                urlCon.setReadTimeout(REQUEST_TIMEOUT);
                if (urlCon instanceof HttpsURLConnection) {
                    ignoreValidateCertification((HttpsURLConnection)urlCon);
                }
                String contentType = msg.getContentType();
                if (contentType == null || contentType.length() == 0) {
                    contentType = "text/xml;charset=UTF-8";
                }
                urlCon.setRequestProperty("Content-type", contentType);

                if (msg.hasHttpHeaders()) {
                    for (Map.Entry<String, String> entry : msg.getHttpHeaders().entrySet()) {
                        urlCon.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }

                // Always POST with output enabled. The output stream is opened even when there is
                // no body, so an empty body is sent.
                urlCon.setRequestMethod("POST");
                urlCon.setDoOutput(true);
                os = urlCon.getOutputStream();
                if (msg.hasPost()) {
                    if (msg.hasRawPostData()) {
                        os.write(msg.getRawPostData());
                    } else {
                        // The form map is encoded by Util with UTF-8, and only when no raw body is
                        // present.
                        os.write(Util.convertRawPostData(msg.getPostDatas(), HTTP_ENCODE));
                    }
                }
                urlCon.connect();
                // Code and message are stored before the body is read, so they stay in the message
                // if reading the body throws.
                msg.setResponseCode(urlCon.getResponseCode());
                msg.setResponseHeaders(urlCon.getHeaderFields());
                msg.setResponseMessage(urlCon.getResponseMessage());
                // Replaces the map just stored with a copy whose names are lowercase. This lets
                // the "ciphertext" lookup below match whatever case the server used.
                setHeaderFields(urlCon, msg);
                is = urlCon.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buf = new byte[BUFFER_SIZE];
                int len;
                while((len = is.read(buf)) != -1) {
                    baos.write(buf, 0, len);
                }
                Map<String, List<String>> headers = msg.getResponseHeaders();
                // After setHeaderFields this map is never null, so the contents are always set on
                // this path.
                if (headers != null) {
                    // a "ciphertext" header of "1" means the body is plain text, otherwise it is Base64 encoded
                    if (headers.containsKey("ciphertext") && "1".equals(headers.get("ciphertext").get(0))) {
                        msg.setResponseContents(new String(baos.toByteArray(), HTTP_ENCODE));
                    } else {
                        // The decoded bytes become a String in the platform default charset.
                        msg.setResponseContents(new String(Base64.decode(new String(baos.toByteArray(), HTTP_ENCODE), Base64.DEFAULT)));
                    }
                }

                if (debugMode) {
                    debugPrint(msg);
                }

                // Returning here still runs the finally block, which disconnects and closes the
                // streams.
                return true;
            } catch (FileNotFoundException fnfe) {
            } catch (IOException ioe) {
                String error = ioe.toString();
                // These errors are recognised purely by the exception text. Both cases set the
                // status code and leave e null, so the call reports true.
                if (-1 < error.indexOf("Received authentication challenge is null")) {
                    msg.setResponseCode(HttpURLConnection.HTTP_UNAUTHORIZED);
                } else if (-1 < error.indexOf("Received HTTP_PROXY_AUTH (407) code while not using proxy")) {
                    msg.setResponseCode(HttpURLConnection.HTTP_PROXY_AUTH);
                } else {
                    e = ioe;
                }
            } catch (Exception ex) {
                e = ex;
            } finally {
                // Cleanup runs after every attempt, so each attempt starts with a fresh connection
                // and fresh streams.
                if (urlCon != null) {
                    try {
                        urlCon.disconnect();
                    } catch (Exception fe) {}
                }
                Util.closeQuietly(is);
                Util.closeQuietly(os);
                Util.closeQuietly(baos);
            }
        }

        // Written even when e is null, which clears a throwable left on the message by an earlier
        // call.
        msg.setThrowable(e);
        if (debugMode) {
            debugPrint(msg);
        }
        if (e == null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * HttpURLConnection reports the status line under a null key, which is skipped here. Names are
     * lowercased, so Ciphertext becomes ciphertext. If two names differ only in case, only one of
     * their value lists survives.
     */
    private static void setHeaderFields(HttpURLConnection urlCon, HttpMessage msg) {
        Map<String, List<String>> headers = null;
        String name;
        headers = new HashMap<String, List<String>>();
        for (Map.Entry<String, List<String>> e : urlCon.getHeaderFields().entrySet()) {
            if ((name = e.getKey()) == null) {
                continue;
            }
            headers.put(name.toLowerCase(), e.getValue());
        }
        msg.setResponseHeaders(headers);
    }

    private static void ignoreValidateCertification(HttpsURLConnection conn)  throws NoSuchAlgorithmException, KeyManagementException {
        TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return null;
            }
        } };
        SSLContext sc = SSLContext.getInstance("TLS");
        // With null key managers and null trust managers, the SSLContext falls back to the
        // platform's default ones.
        sc.init(null, null, new SecureRandom());
        conn.setSSLSocketFactory(sc.getSocketFactory());

        // A host equal to Constants.HOST_ELC is accepted without looking at the session. Every
        // other host goes to the default hostname verifier.
        conn.setHostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                if (Constants.HOST_ELC.equals(hostname)) return true;
                HostnameVerifier hv = HttpsURLConnection.getDefaultHostnameVerifier();
                return hv.verify(hostname, session);
            }
        });
    }

    private static void debugPrint(HttpMessage msg) {
        // Any failure while creating the folder or writing the file is swallowed, so the log call
        // at the end still runs.
        try {
            String rootPath;
            // From Android Q on, the app's own Documents directory is used, with an empty root
            // path when it is unavailable. Older versions write under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                File file = AppMain.getApp().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
                rootPath = file != null ? file.getPath() : "";
            } else {
                rootPath = Environment.getExternalStorageDirectory().toString();
            }
            File outFolder = new File(rootPath, "moAccess");
            if (!outFolder.exists()) {
                outFolder.mkdirs();
            }
            // The file name is the current epoch milliseconds plus .log, so each dump normally
            // gets its own file.
            Util.debugWriteFile(new File(outFolder, System.currentTimeMillis() + ".log").getPath(), msg.toDebugString());
        } catch( Exception e ) {
        }
        // Always logged under the tag gbmo, whether or not the file write worked.
        Log.d("gbmo", msg.toDebugString());
    }
}
