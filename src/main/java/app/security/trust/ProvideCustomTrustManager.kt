package app.security.trust

import javax.net.ssl.X509TrustManager

/**
 * The trust manager the API clients use, built once on first use.
 */
object ProvideCustomTrustManager {
    val trustManager: Lazy<X509TrustManager> = lazy { PlatformTrustManager() }
}
