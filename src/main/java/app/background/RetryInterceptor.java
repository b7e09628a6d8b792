/*
 * Wraps each request in a retry loop. Attempts 0, 1 and 2 each call proceed, and the loop stops
 * early at the first success or 4xx response.
 */
package app.background;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Retries a request up to three times, except on success or a 4xx response.
public final class RetryInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            Exception th = null;
            Request req = chain.request();
            Response response = null;
            int attempt = 0;

            while (true) {
                try {
                    response = chain.proceed(req);
                    if (response.isSuccessful()) {
                        return response;
                    }

                    int code = response.code();
                    // Client errors from 400 to 499 are returned at once; only 5xx and other
                    // non-success codes go on to another attempt.
                    if (400 <= code && code < 500) {
                        return response;
                    }
                    if (attempt < 2) {
                        // Failed responses from earlier attempts are closed before retrying; the
                        // final attempt's response is left open so it can be returned.
                        response.close();
                    }
                } catch (Exception e) {
                    th = e;
                    if (response != null) {
                        response.close();
                    }
                }

                if (attempt < 2) {
                    // The backoff grows linearly: 300 ms after attempt 0, 600 ms after attempt 1,
                    // and no sleep after the last attempt.
                    Thread.sleep(((long) (attempt + 1)) * 300L);
                }

                if (attempt == 2) {
                    break;
                }
                attempt++;
            }

            // Rethrow the last failure once the retries are exhausted
            if (th != null) {
                if (response != null) {
                    response.close();
                }
                throw th;
            }
            return response;
        } catch (Throwable t) {
            // Checked exceptions from proceed, and an InterruptedException from sleep, leave
            // unchanged through sneakyThrow, since intercept declares none.
            throw sneakyThrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
