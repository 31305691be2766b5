/*
 * Hostname check for TLS connections: a null host is rejected outright, and any other host is
 * passed with the session to HttpsURLConnection's default verifier, whose answer is returned
 * unchanged.
 */
package jp.co.melneren.skcsdk.api;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class HostnameVerifierimpl implements HostnameVerifier {
    private String hostname;

    public HostnameVerifierimpl(String hostname) {
        this.hostname = hostname;
    }

    @Override
    public boolean verify(String host, SSLSession sslSession) {
        if (host != null) {
            // check the host against the session's certificate
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(host, sslSession);
        }
        return false;
    }
}
