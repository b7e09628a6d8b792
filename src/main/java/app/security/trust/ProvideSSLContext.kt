package app.security.trust

import javax.net.ssl.SSLContext

/**
 * The TLS context the API clients use, built once on first use over [ProvideCustomTrustManager].
 */
object ProvideSSLContext {
    val sslContext: Lazy<SSLContext> = lazy {
        SSLContext.getInstance("TLS").apply {
            init(null, arrayOf(ProvideCustomTrustManager.trustManager.value), null)
        }
    }
}
