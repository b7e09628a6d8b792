/*
 * An OkHttp interceptor whose behavior is fixed by a mode chosen at construction. In mode 0 it
 * forwards the request down the chain. If that throws any Exception, it returns a built response
 * instead, so callers receive a status-999 response carrying the exception text rather than an
 * exception. Any other mode simply forwards the request and returns the real response.
 */
package api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public final class ErrorResponseInterceptor implements Interceptor {
    /**
     * Mode 0 turns exceptions into responses; every other value passes calls through untouched.
     */
    public final int mode;

    public ErrorResponseInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        switch (mode) {
            case 0:
                {
                    Request request = chain.request();
                    Response response;
                    try {
                        // Catches Exception but not Throwable, so Errors still propagate, while
                        // IOExceptions from the network are converted.
                        response = chain.proceed(request);
                    } catch (Exception exception) {
                        // A failed call is turned into a synthetic response whose body carries the exception text
                        Response.Builder builder = new Response.Builder();
                        // OkHttp's Response.Builder.build requires a request, protocol,
                        // non-negative code and non-null message. Leaving any of them unset makes
                        // build throw.
                        builder.request(request);
                        builder.protocol(Protocol.HTTP_1_1);
                        // The status code the synthetic response carried is not in the tree; 999 is no HTTP code.
                        builder.code(999);
                        String message = exception.getMessage();
                        // Falls back to an empty string because a null message would make build
                        // fail.
                        builder.message(message == null ? "" : message);
                        // Throwable.toString gives the class name and message. An IOException with
                        // message timeout yields the body {java.io.IOException: timeout}.
                        String body = "{" + exception + "}";
                        Charset charset = StandardCharsets.UTF_8;
                        Buffer buffer = new Buffer();
                        int length = body.length();
                        if (length >= 0) {
                            if (length <= body.length()) {
                                if (charset.equals(StandardCharsets.UTF_8)) {
                                    buffer.writeUtf8(body, 0, length);
                                } else {
                                    byte[] bytes = body.substring(0, length).getBytes(charset);
                                    buffer.write(bytes, 0, bytes.length);
                                }
                            } else {
                                throw new IllegalArgumentException("endIndex > string.length: " + length + " > " + body.length());
                            }
                        } else {
                            throw new IllegalArgumentException("endIndex < beginIndex: " + length + " < 0");
                        }
                        long size = buffer.size();
                        // Passes no media type, and the buffer's exact byte count as the content
                        // length.
                        builder.body(ResponseBody.create(buffer, null, size));
                        response = builder.build();
                    }
                    return response;
                }
            default:
                // Non-zero modes catch nothing, so failures reach the caller as exceptions.
                return chain.proceed(chain.request());
        }
    }
}
