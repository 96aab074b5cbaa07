/*
 * Makes one HTTPS GET request on whichever thread runs it, trusting only one embedded CA
 * certificate and one host name, then passes the status code and the full body text to a callback.
 * The steps run in order: build a trust store from the certificate, derive a TLS socket factory
 * from it, open and configure the connection, read the response, and call back. An exception at
 * any step, including one thrown inside onComplete, is logged and reported through onFailure.
 */
package app.net;

import app.assets.AssetCopier;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络请求任务主体 封装线程实现
 *
 */
public class NetTask implements Runnable {
    /**
     * Used only to construct the HostnameCheck set on the connection.
     */
    public final  TaskRunner                owner;
    public final  String                    url;
    public final  TaskRunner.Callback       callback;
    
    @Override
    public void run() {
        
        try {

            /***************************** 加载 CA证书 *******************/
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Parses this PEM text as an X.509 certificate; pointing the client at a server with a
            // different CA requires replacing this string.
            InputStream ca_file = new ByteArrayInputStream("-----BEGIN CERTIFICATE-----\nMIIDpDCCAowCCQDaXNh1S4r5wDANBgkqhkiG9w0BAQsFADCBkjELMAkGA1UEBhMC\nQ04xEDAOBgNVBAgMB0ppYW5nU3UxEDAOBgNVBAcMB05hbkppbmcxDzANBgNVBAoM\nBlRPSVZBTjEPMA0GA1UECwwGVG9pdmFuMRcwFQYDVQQDDA5zZGsudG9pdmFuLmNv\nbTEkMCIGCSqGSIb3DQEJARYVd3VqaWFuamlhb0B0b2l2YW4uY29tMCAXDTIwMDYw\nNzE3NTQ0NFoYDzIxMjAwNTE0MTc1NDQ0WjCBkjELMAkGA1UEBhMCQ04xEDAOBgNV\nBAgMB0ppYW5nU3UxEDAOBgNVBAcMB05hbkppbmcxDzANBgNVBAoMBlRPSVZBTjEP\nMA0GA1UECwwGVG9pdmFuMRcwFQYDVQQDDA5zZGsudG9pdmFuLmNvbTEkMCIGCSqG\nSIb3DQEJARYVd3VqaWFuamlhb0B0b2l2YW4uY29tMIIBIjANBgkqhkiG9w0BAQEF\nAAOCAQ8AMIIBCgKCAQEApCwdUj9TOw2ODF93MBO7FMdvkcRVH/FFBmHCCWamPzps\n79WUVvCjeQLwhQpayPbGH9Ddlk98j43QJ09c418UhzOFu+emp5hWkYrF7Vjf4Oc4\nLq2g82o5RV1cw9XRBIxSgvrPZBQn8c5XDDo0uEyXFriB3Q5Qi/ejwzlBVD4u1HYf\nkOSadx2cBncxc6r7eVa14wwbUHuZhECqqoO6/TiSdM97ucgXZCTCKFN6EaJtfk4y\nGoEliod177/6xRUrM+LcxGUShF0mA5eMCs4f8e5K3vfIo6laFXFvF67+DV8qN5P0\n7n2mddcEmHAarPlQ7vFg5+PIFaPZTqCQKHGQjmhyVwIDAQABMA0GCSqGSIb3DQEB\nCwUAA4IBAQBhuYlepLZBqcACqM9YXY4lLAjGJjqBROA6MRF3ljQT9gw8eHzlKPsR\nELYVZua6ceMAz0Vxju54SFVQpX/9kT2h0aZlhJezlqubxJoWnzQwiNgPajPnhzsB\nDXUqd+ZzhuuB2xygGsLEAN6BXwd3cjI7Z/tt/W8TgkDwfvdTeLiVn+rnEqQu58VL\nrpvTBiJWLMws1sSTlKZFFJLIKouLCWywgpZypUsHn3B8SNQ64qkk9sbo2KWUc2FX\n5O4INIF2t/5Lt3tNXQBJz3RvAc1Fb4LvNaSELxhyP+hE3dUit2fjoCMLbj1LhrAG\n5G0LlArriw9PuwhXUyU3Boa/oIEahfg5\n-----END CERTIFICATE-----\n".getBytes());
            Certificate caCertificate = certificateFactory.generateCertificate(ca_file);
            ca_file.close();

            // 构建证书仓库  
            String keyStoreType  = KeyStore.getDefaultType();
            KeyStore  keyStore   = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty in-memory store, and this must happen before any
            // entry can be added.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", caCertificate);
            
            // 构建 trustManagerFactory，加载信任证书
            // TrustManagerFactory 负责管理哪些 Certificate Authorities 是受信的.
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            // Trust managers built from this store accept only certificate chains that lead to the
            // single embedded certificate, not the system CA list.
            trustManagerFactory.init(keyStore);

            /************************* 创建 SSLContext 对象 *******************/
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Passing null key managers means no client certificate is offered, and a null random
            // source selects the default one.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), null);
            SSLSocketFactory  sslSocketFactory = sslContext.getSocketFactory();

            // 建立 Url 对象
            URL         url_http   = new URL(url);
            HttpsURLConnection httpConn = null;
            // For a URL that is not https, this cast throws ClassCastException, which the catch
            // block turns into onFailure.
            httpConn = (HttpsURLConnection) url_http.openConnection();
            // 设置Socket工厂对象
            httpConn.setSSLSocketFactory(sslSocketFactory);
            httpConn.setHostnameVerifier(new HostnameCheck(owner));

            //请求参数设置
            httpConn.setConnectTimeout(3 * 1000); // 超时时间
            httpConn.setRequestMethod("GET");
            httpConn.setRequestProperty("charset", "UTF-8");
            httpConn.setRequestProperty("Accept", "application/json");

            // 连接发起请求,并获取响应流
            int status = httpConn.getResponseCode();
            InputStream inStream = null;
            // Codes 200, 201 and 202 read the normal stream; any other code reads the error
            // stream, which can be null, and the read below then throws, so the task reports
            // onFailure.
            if (status == HttpURLConnection.HTTP_OK ||
                status == HttpURLConnection.HTTP_CREATED ||
                status == HttpURLConnection.HTTP_ACCEPTED) {
                inStream = httpConn.getInputStream(); // 获取正确的响应流
            } else {
                inStream = httpConn.getErrorStream(); // 获取错误的响应流
            }

            // 流读取
            ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int len = 0;
            // Copies the body in chunks of up to 1024 bytes until read returns -1 at end of
            // stream.
            while ((len = inStream.read(data)) != -1) {
                outSteam.write(data, 0, len);
            }
            inStream.close();
            // Decodes the collected bytes with the platform default charset.
            String result = outSteam.toString(); //网页上的响应
            outSteam.close();

            // The callback runs on this worker thread, so UI work inside it must be posted to the
            // main thread.
            callback.onComplete(status, result);

            httpConn.disconnect();

        } catch (Exception e) {
            AssetCopier.logError("MtNet", "网络请求错误");
            callback.onFailure();
        }
    }

    public NetTask(TaskRunner owner, String url, TaskRunner.Callback callback) {
        this.owner    = owner;
        this.url      = url;
        this.callback = callback;
    }
}
