/*
 * Builds OkHttp clients whose TLS socket factory comes from an SSLContext set up with the
 * platform's default trust managers, so server certificates are checked against the system trust
 * store. Both methods repeat the same steps and wrap any failure in a RuntimeException. The second
 * method also sets connect, read and write timeouts in seconds.
 */
package com.ixrenia.writing.util;

import com.ixrenia.pluto.util.LogUtils;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class HttpClientFactory {

    /**
     * Each call returns a new client with its own connection pool and dispatcher. Only this method
     * logs before it rethrows.
     */
    public static OkHttpClient createClient() {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // trustManagers[0] is cast to X509TrustManager. A ClassCastException here is wrapped
            // in the RuntimeException, just like the checked exceptions thrown above.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            return builder.build();
        } catch (Exception e) {
            LogUtils.info("------------------出错了");
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建带有超时设置的OkHttpClient
     *
     * @param connectTimeoutSeconds 连接超时（秒）
     * @param readTimeoutSeconds    读取超时（秒）
     * @param writeTimeoutSeconds   写入超时（秒）
     * @return OkHttpClient 实例
     */
    public static OkHttpClient createClientWithTimeouts(int connectTimeoutSeconds,
                                                        int readTimeoutSeconds,
                                                        int writeTimeoutSeconds) {
        try {
            // 使用系统默认的证书校验
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);

            // 设置超时时间
            builder.connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS);
            // OkHttp treats 0 as no timeout and rejects negative values with an
            // IllegalArgumentException, which the catch below wraps.
            builder.readTimeout(readTimeoutSeconds, TimeUnit.SECONDS);
            builder.writeTimeout(writeTimeoutSeconds, TimeUnit.SECONDS);

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
