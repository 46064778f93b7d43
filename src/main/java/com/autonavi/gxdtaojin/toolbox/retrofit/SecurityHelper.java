/*
 * Restricts which connection specs an OkHttp client builder may use: one TLS spec built from
 * MODERN_TLS with an explicit cipher-suite list, plus cleartext only when the dev base URL is a
 * plain-HTTP address. The choice is made once, when trustServer runs, so it reflects the dev base
 * URL at that moment and not any later change.
 */
package com.autonavi.gxdtaojin.toolbox.retrofit;

import com.alsavio.basic.network.URLManager;

import java.util.Arrays;
import java.util.Collections;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

public class SecurityHelper {

    /**
     * Replaces every connection spec on the builder with this one. TLS versions come from
     * MODERN_TLS. Plain http URLs fail on clients built from this builder, unless the stored dev
     * base URL (URLManager.saveDevBaseUrl) is a plain-HTTP server when the client is built.
     */
    public static void trustServer(OkHttpClient.Builder builder) {
        // cipherSuites replaces the suites inherited from MODERN_TLS with exactly this list, which
        // mixes GCM and CBC modes with ECDHE, DHE and plain RSA key exchange. A handshake can only
        // use suites from this list that the socket also supports.
        ConnectionSpec.Builder cSpecBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                .cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA256,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA,
                        CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256);
        String devBaseUrl = URLManager.getDevBaseUrl();
        builder.connectionSpecs(devBaseUrl != null && devBaseUrl.startsWith("http:")
                ? Arrays.asList(cSpecBuilder.build(), ConnectionSpec.CLEARTEXT)
                : Collections.singletonList(cSpecBuilder.build()));
    }
}
