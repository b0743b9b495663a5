/*
 * Hostname verifier that hands each check to the default HttpsURLConnection verifier.
 */
package app.abtest.cfg;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * <br> Class Description: 定义一个主机名验证类，该实例交由平台默认的主机名验证器校验
 */
public final class TrustAllHostnameVerifier implements HostnameVerifier {
    
    /**
     * Returns whatever the default verifier decides for host s and this session.
     */
    @Override
    public boolean verify(String s, SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
