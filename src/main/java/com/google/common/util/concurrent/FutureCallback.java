/*
 * Callback that receives exactly one outcome, either a failure or a result.
 */
package com.google.common.util.concurrent;

public interface FutureCallback {

    void onFailure(Throwable failure);

    void onSuccess(Object result);
}
