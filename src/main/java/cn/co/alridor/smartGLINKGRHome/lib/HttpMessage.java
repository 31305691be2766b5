/*
 * Holds one HTTP exchange. On the way out it carries request headers, a form field map, a raw body
 * and a content type; on the way back it carries the status code, status message, response headers
 * and body text, plus the exception of a failed attempt. HttpUtil.getContents reads the request
 * fields and fills in the response fields and the throwable. toDebugString renders all of them
 * into one labelled text block. Fields start as null or 0 and change only through the setters,
 * which store the given references.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;
import java.util.Map;

class HttpMessage {
    // for Request
    private Map<String, String> httpHeaders;
    /**
     * Used for the body only when rawPostData is null or empty.
     */
    private Map<String, String> postDatas;
    /**
     * Takes precedence over postDatas whenever it is non-empty.
     */
    private byte[] rawPostData;
    /**
     * When this is null or empty, HttpUtil sends text/xml;charset=UTF-8 instead.
     */
    private String contentType;

    // for response
    private int responseCode;
    private String responseMessage;
    /**
     * Ends up with lowercase names and without the null-keyed entry, because HttpUtil replaces the
     * raw header map with a normalised copy.
     */
    private Map<String, List<String>> responseHeaders;
    /**
     * Either the body as UTF-8 text or the result of Base64-decoding it, depending on the
     * ciphertext response header.
     */
    private String responseContents;

    // for system error
    private Throwable throwable;

    public Map<String, String> getHttpHeaders() {
        return httpHeaders;
    }
    public void setHttpHeaders(Map<String, String> httpHeaders) {
        this.httpHeaders = httpHeaders;
    }
    public Map<String, String> getPostDatas() {
        return postDatas;
    }
    public void setPostDatas(Map<String, String> postDatas) {
        this.postDatas = postDatas;
    }
    public byte[] getRawPostData() {
        return rawPostData;
    }
    public void setRawPostData(byte[] rawPostData) {
        this.rawPostData = rawPostData;
    }
    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
    public int getResponseCode() {
        return responseCode;
    }
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
    public String getResponseMessage() {
        return responseMessage;
    }
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }
    public void setResponseHeaders(
            Map<String, List<String>> responseHeaders) {
        this.responseHeaders = responseHeaders;
    }
    public String getResponseContents() {
        return responseContents;
    }
    public void setResponseContents(String responseContents) {
        this.responseContents = responseContents;
    }
    public Throwable getThrowable() {
        return throwable;
    }
    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
    /**
     * Null and empty are treated alike, so an empty map adds no request headers.
     */
    public boolean hasHttpHeaders() {
        return (httpHeaders != null && httpHeaders.size() > 0) ? true : false;
    }
    /**
     * True when either body source is non-empty. HttpUtil then writes the raw bytes if present,
     * and the encoded form map only otherwise.
     */
    public boolean hasPost() {
        return (hasRawPostData() || hasPostDatas()) ? true : false;
    }
    public boolean hasRawPostData() {
        return (rawPostData != null && rawPostData.length > 0) ? true : false;
    }
    public boolean hasPostDatas() {
        return (postDatas != null && postDatas.size() > 0) ? true : false;
    }

    /**
     * Every section is printed with its start and end markers even when its field is null, so an
     * empty section shows that nothing was set. Each line ends in CRLF.
     */
    public String toDebugString() {
        StringBuilder sb = new StringBuilder();
        sb.append("---------- [START]HTTP Headers ----------\r\n");
        if (httpHeaders != null) {
            for (Map.Entry<String, String> entry : httpHeaders.entrySet()) {
                // A header Accept with value x prints as [Accept]=x.
                sb.append("[" + entry.getKey() + "]=" + entry.getValue()).append("\r\n");
            }
        }
        sb.append("---------- [ END ]HTTP Headers ----------\r\n");
        sb.append("---------- [START]POST Data\r\n");
        if (postDatas != null) {
            for (Map.Entry<String, String> entry : postDatas.entrySet()) {
                sb.append("[" + entry.getKey() + "]=" + entry.getValue()).append("\r\n");
            }
        }
        sb.append("---------- [ END ]POST Data ----------\r\n");
        sb.append("---------- [START]Raw POST Data\r\n");
        if (rawPostData != null) {
            // Decoded with the platform default charset rather than the UTF-8 used when sending.
            sb.append(new String(rawPostData)).append("\r\n");
        }
        sb.append("---------- [ END ]Raw POST Data ----------\r\n");
        sb.append("---------- [START]Content Type\r\n");
        if (contentType != null) {
            sb.append(contentType).append("\r\n");
        }
        sb.append("---------- [ END ]Content Type ----------\r\n");
        sb.append("---------- [START]Reponse Code\r\n");
        // Printed even when no response arrived, in which case it shows 0.
        sb.append(responseCode + "").append("\r\n");
        sb.append("---------- [ END ]Reponse Code ----------\r\n");
        sb.append("---------- [START]Response Message\r\n");
        if (responseMessage != null) {
            sb.append(responseMessage).append("\r\n");
        }
        sb.append("---------- [ END ]Response Message ----------\r\n");
        sb.append("---------- [START]Response Headers\r\n");
        if (responseHeaders != null) {
            for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                sb.append("[" + entry.getKey() + "]=");
                for (String values : entry.getValue()) {
                    // Each value gets a trailing semicolon, so values a and b print as a;b; on one
                    // line.
                    sb.append(values + ";");
                }
                sb.append("\r\n");
            }
        }
        sb.append("---------- [ END ]Response Headers ----------\r\n");
        sb.append("---------- [START]Response Contents\r\n");
        if (responseContents != null) {
            sb.append(responseContents).append("\r\n");
        }
        sb.append("---------- [ END ]Response Contents ----------\r\n");
        sb.append("---------- [START]Throwable\r\n");
        if (throwable != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // The full stack trace is captured through a StringWriter so that it lands inside this
            // block.
            throwable.printStackTrace(pw);
            sb.append(sw.getBuffer().toString());
        }
        sb.append("---------- [ END ]Throwable ----------\r\n");
        return sb.toString();
    }
}
