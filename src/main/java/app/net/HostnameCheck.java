/*
 * Hostname verifier that accepts exactly one fixed host name and rejects every other one; the
 * owner passed to its constructor is ignored.
 */
package app.net;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 *  验证主机地址用
 */
public class HostnameCheck implements HostnameVerifier {

    public HostnameCheck(TaskRunner owner) {}
    
    @Override
    public boolean verify(String hostname, SSLSession session) {

        // 仅允许指定主机名连接
        if (hostname.equals("api.vendor.example")){
            return true;
        }
        return false;
    }
}
