/*
 * Adapts the static ApiModule.verifyHostname check to the javax.net.ssl HostnameVerifier
 * interface, returning exactly what that check returns.
 */
package api;

import com.m3u.data.api.ApiModule;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class ApiHostnameVerifier implements HostnameVerifier {
    @Override
    public final boolean verify(final String hostname, final SSLSession session) {
        return ApiModule.verifyHostname(hostname, session);
    }
}
