package api;

import java.nio.charset.Charset;

/**
 * Mode 0 turns exceptions thrown by the call chain into a built response; any other mode passes
 * the request straight through.
 */
public final class ErrorResponseInterceptor implements uf.x {
    public final int mode;

    public ErrorResponseInterceptor(int mode) {
        this.mode = mode;
    }

    @Override
    public final uf.j0_2 a(ag.f_2 chain) {
        switch (mode) {
            case 0:
                {
                    uf.f0_2 request = chain.g();
                    uf.j0_2 response;
                    // Every Exception from proceeding is caught here, so callers in mode 0 get a
                    // response object instead of an exception.
                    try {
                        response = chain.f(request);
                    } catch (Exception exception) {
                        // A failed call is turned into a synthetic response whose body carries the exception text
                        uf.i0_2 builder = new uf.i0_2();
                        builder.g(request);
                        builder.f();
                        builder.d();
                        String message = exception.getMessage();
                        // A null exception message becomes an empty status message.
                        builder.e(message == null ? "" : message);
                        // The body is the exception's toString wrapped in braces, for example
                        // "{java.io.IOException: reset}".
                        String body = "{" + exception + "}";
                        Charset charset = le.a_2.b;
                        ig.h_2 buffer = new ig.h_2();
                        int length = body.length();
                        // Since length equals body.length(), both range checks always pass and the
                        // whole string is written.
                        if (length >= 0) {
                            if (length <= body.length()) {
                                if (charset.equals(le.a_2.b)) {
                                    buffer.G0(0, length, body);
                                } else {
                                    byte[] bytes = body.substring(0, length).getBytes(charset);
                                    buffer.z0(bytes.length, bytes);
                                }
                            } else {
                                StringBuilder errorMessage = a2.q_2.q(length, "endIndex > string.length: ", " > ");
                                a7.d_2.c(body.length(), errorMessage);
                            }
                        } else {
                            a7.d_2.e(a2.q_2.h(length, 0, "endIndex < beginIndex: ", " < "));
                        }
                        // The content length is the number of bytes buffered, not the number of
                        // characters.
                        long size = buffer.f;
                        builder.a(new uf.k0_2(null, size, buffer));
                        response = builder.b();
                    }
                    return response;
                }
            default:
                return chain.f(chain.g());
        }
    }
}
