/*
 * Builds Retrofit service proxies against the login base address. Each call creates a fresh Gson
 * with a custom Boolean adapter, a fresh OkHttp client with two-minute timeouts, and an auth
 * interceptor carrying the optional token. On Android releases up to API 19, the client also gets
 * a TLS 1.2 socket factory that trusts one bundled root certificate. Nothing is cached, so every
 * createService call repeats the full setup.
 */
package com.quadaro.meisterkit.login.network;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.auth2.AuthInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaro.meisterkit.login.Constants;
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.ConnectionSpec;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Service generator to build retrofit services.
 */
public class ApiClient {

    public static <S> S createService(Class<S> serviceClass) {
        // Overload without a token; the interceptor is built with null.
        return createService(serviceClass, null);
    }

    public static <S> S createService(Class<S> serviceClass, final String tokenJwt) {
        BooleanGSONTypeAdapter booleanGSONTypeAdapter = new BooleanGSONTypeAdapter();
        // The same adapter is registered for both the boxed Boolean and the primitive boolean, so
        // fields of either kind are parsed through it.
        Gson customGSON = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, booleanGSONTypeAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanGSONTypeAdapter)
                .create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(GsonConverterFactory.create(customGSON));
        builder.client(getClient(tokenJwt));
        // Relative paths in the service interface resolve against this base.
        builder.baseUrl(HttpUrl.parse(Constants.API_URL_LOGIN_BASE_URL));
        Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }

    public static OkHttpClient getClient(final String tokenJwt) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        // Connect, read and write timeouts are all two minutes, so a stalled request can take that
        // long before failing.
        httpClientBuilder.connectTimeout(2, TimeUnit.MINUTES);
        httpClientBuilder.readTimeout(2, TimeUnit.MINUTES);
        httpClientBuilder.writeTimeout(2, TimeUnit.MINUTES);

        // Created even when tokenJwt is null, so every client carries this interceptor.
        AuthInterceptor apiInterceptor = new AuthInterceptor(tokenJwt);
        httpClientBuilder.addInterceptor(apiInterceptor);

        // Add legacy SSL support for android 4.4-
        addLegacySSLSocketFactory(httpClientBuilder);
        return httpClientBuilder.build();
    }

    public static void addLegacySSLSocketFactory(@NonNull OkHttpClient.Builder client) {
        // API 19 is Android 4.4, so only 19 and below go on. For example, SDK 19 continues past
        // this check while SDK 21 returns with the builder untouched.
        if (Build.VERSION.SDK_INT > 19) {
            return;
        }
        SSLSocketFactory sslSocketFactory = createLegacySSLSocketFactory();
        // If no factory could be built, the client keeps the platform defaults and its connection
        // specs are left unchanged.
        if (sslSocketFactory != null) {
            client.sslSocketFactory(sslSocketFactory);
            // MODERN_TLS is narrowed to TLS 1.2 and listed first. COMPATIBLE_TLS follows as a
            // fallback, and CLEARTEXT keeps plain http URLs usable.
            ConnectionSpec modernTls = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build();

            List<ConnectionSpec> connectionSpecs = new ArrayList<>();
            connectionSpecs.add(modernTls);
            connectionSpecs.add(ConnectionSpec.COMPATIBLE_TLS);
            connectionSpecs.add(ConnectionSpec.CLEARTEXT);
            client.connectionSpecs(connectionSpecs);
        }
    }

    @Nullable
    public static SSLSocketFactory createLegacySSLSocketFactory() {
        SSLContext sslContext = createLegacySSLContext();
        if (sslContext != null) {
            // Wraps the TLS 1.2 context's socket factory in Tls12SocketFactory before handing it
            // to OkHttp.
            return new Tls12SocketFactory(sslContext.getSocketFactory());
        }
        return null;
    }

    @Nullable
    private static SSLContext createLegacySSLContext() {
        InputStream caInput = null;
        Certificate ca = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The certificate is read from the classpath through the thread's context class
            // loader. If it is missing or fails to parse, the method ends up returning null either
            // way.
            caInput = Thread.currentThread().getContextClassLoader().getResourceAsStream("DigiCertGlobalRootG2.crt");
            try {
                ca = cf.generateCertificate(caInput);
            } catch (Exception exc) {
                exc.printStackTrace();
                return null;
            } finally {
                caInput.close();
            }
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty in-memory keystore that can then be filled.
            keyStore.load(null, null);
            // The keystore holds only this one root, so the resulting trust manager accepts only
            // chains that lead to it.
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            SSLContext context = SSLContext.getInstance("TLSv1.2");
            // Null key managers mean no client certificate is sent; a null SecureRandom uses the
            // default source.
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        return null;
    }
}
