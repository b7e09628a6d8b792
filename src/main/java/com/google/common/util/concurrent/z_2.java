/*
 * A single Runnable type that carries many small tasks. The int c picks the branch that run
 * executes, and the two Object fields i and f hold that branch's operands, cast to whatever types
 * the branch expects. Branches include delivering a future's outcome to a FutureCallback or
 * continuation, applying device and application status to cast sessions, notifying listeners under
 * their lock, reposting a swipe animation, scheduling work and continuing a sign-in flow. toString
 * gives a custom form only for case 0.
 */
package com.google.common.util.concurrent;

import android.app.Application;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.support.v4.media.session.q_2;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityRecreator;
import androidx.core.app.a_2;
import androidx.work.impl.model.WorkSpec;

import com.google.android.material.behavior.SwipeDismissBehavior;

import api.ApiClient;
import cast.AppStatus;
import cast.CastSession;
import cast.DeviceStatus;
import cast.Equality;
import cast.Logger;
import certificate.CertificateResult;
import common.AccountAccessor;
import common.AccountAccessorProxy;
import common.GmsConstants;
import common.Preconditions;
import common.SignInResponse;
import connect.AccountPair;
import connect.ConnectSession;
import connect.Connector;
import connect.Endpoint;
import constraints.ConstraintScheduler;
import consumers.ResultConsumer;
import app.core.DatabaseOpener;
import coroutines.Continuation;
import drag.DragHelper;
import executor.TrackerHolder;
import fonts.FontCallback;
import futures.DeferredResult;
import futures.FutureUtils;
import app.holder.ValueHolder;
import app.ui.home.CancellableContinuation;
import jobs.CompletionHandler;
import app.ui.home.Job;
import listeners.BlockingListener;
import listeners.FailureListener;
import listeners.ListenerHolder;
import listeners.SuccessListener;
import outcome.Result2;
import y1.PlaylistExt;
import result.ConfigResponse;
import runtime.ResultKt;
import runtime.WorkInfoHolder;
import runtime.WorkTracker;
import scheduling.WorkScheduler;
import signin.ClientEntry;
import signin.SignInHelper;
import signin.SignInManager;
import slots.LazySlotTable;
import status.StatusListener;
import tracker.ConstraintsTracker;
import app.util.IconsDefaults;
import view.ViewTags;
import work.WorkLogger;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class z_2 implements Runnable {
    /**
     * Selects the branch in run and toString. Any value without its own case falls to the default
     * branch, which hands i to a ResultConsumer held in f.
     */
    public final int c;
    /**
     * First operand. Its type depends on c, for example the FutureCallback in case 0 or the
     * DeviceStatus in cases 4 and 11.
     */
    public final Object i;
    /**
     * Second operand. Its type depends on c, for example the Future in case 0 or the View in case
     * 13.
     */
    public final Object f;

    /**
     * Stores target in i and argument in f, in the order the arguments are given.
     */
    public z_2(int type, Object target, Object argument, boolean flag) {
        this.c = type;
        this.i = target;
        this.f = argument;
    }

    /**
     * Always builds a case 13 task, keeping the behavior in i and the view in f so that run can
     * repost itself on that view.
     */
    public z_2(SwipeDismissBehavior target, View argument, boolean flag) {
        this.c = 13;
        this.i = target;
        this.f = argument;
    }

    /**
     * Unlike the four-argument constructor, this one stores target in f and argument in i, so
     * callers must pass operands in reversed order for the branch they choose.
     */
    public z_2(Object target, Object argument, int type) {
        this.c = type;
        this.f = target;
        this.i = argument;
    }

    /**
     * Case 19 helper. It finds the WorkSpec whose id is in f. If that spec has constraints, it
     * records the spec and starts monitoring it on the ConstraintsTracker in i.
     */
    private final void a() {
        WorkSpec workSpec;
        WorkTracker workTracker = ((ConstraintsTracker) i).scheduler.tracker;
        String workSpecId = (String) f;
        Object lock = workTracker.lock;
        // The lookup runs under the work tracker's lock, and the spec is copied out before the
        // tracker's own lock is taken, so the two locks are never held together here.
        synchronized (lock) {
            WorkInfoHolder holder = workTracker.find(workSpecId);
            workSpec = holder != null ? holder.workSpec : null;
        }
        if (workSpec != null) {
            // A spec without constraints is neither recorded nor monitored. A spec id with no
            // entry is skipped the same way.
            if (!workSpec.hasConstraints()) {
                return;
            }
            synchronized (((ConstraintsTracker) i).lock) {
                ((ConstraintsTracker) i).workSpecs.put(PlaylistExt.idOf(workSpec), workSpec);
                ConstraintsTracker tracker = (ConstraintsTracker) i;
                // The returned Job is stored under the same id as the spec, so both maps stay
                // keyed alike for later lookup.
                Job job = ConstraintScheduler.startMonitoring(tracker.context, workSpec, ((TrackerHolder) tracker.owner).eventSource, tracker);
                ((ConstraintsTracker) i).monitors.put(PlaylistExt.idOf(workSpec), job);
            }
        }
    }

    public final void run() {
        int kind = this.c;
        // Starts true and is cleared only where a branch finds no change: the standby state in
        // cases 4 and 11, and the app id in cases 5 and 12.
        boolean changed = true;
        switch (kind) {
            case 0:
                // Case 0 delivers a future's outcome to a callback, making exactly one call to
                // onFailure or onSuccess.
                FutureCallback futureCallback = (FutureCallback) this.i;
                Future future = (Future) this.f;
                // For a p_2 future, an already-known failure is reported through the fast path
                // without calling the blocking get. A null result means no such failure is
                // available, so the normal wait follows.
                if (future instanceof p_2) {
                    Throwable fastFailure = ((p_2) future).tryInternalFastPathGetFailure();
                    if (fastFailure != null) {
                        futureCallback.onFailure(fastFailure);
                        return;
                    }
                }
                Object value;
                try {
                    // An ExecutionException is unwrapped to its cause. Any other throwable from
                    // the wait, such as a cancellation, goes to onFailure unchanged.
                    value = IconsDefaults.getUninterruptibly(future);
                } catch (ExecutionException executionException) {
                    futureCallback.onFailure(executionException.getCause());
                    return;
                } catch (Throwable throwable) {
                    futureCallback.onFailure(throwable);
                    return;
                }
                // onSuccess runs outside the try, so an exception it throws propagates to the
                // caller instead of being turned into an onFailure call.
                futureCallback.onSuccess(value);
                return;
            case 1:
                ((a_2) this.f).c = this.i;
                return;
            case 2:
                ((Application) this.f).unregisterActivityLifecycleCallbacks((a_2) this.i);
                return;
            case 3:
                Object token = this.i;
                Object thread = this.f;
                try {
                    // Prefers the Method in d, called with the token, false and a reason string.
                    // Otherwise it uses e with only the token and false, so whichever reflective
                    // method is present is invoked.
                    Method stopMethod = ActivityRecreator.d;
                    if (stopMethod != null) {
                        stopMethod.invoke(thread, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                        return;
                    } else {
                        ActivityRecreator.e.invoke(thread, new Object[]{token, Boolean.FALSE});
                        return;
                    }
                } catch (RuntimeException runtimeException) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown. For example, an IllegalStateException with
                    // that same message is swallowed because its class is not exactly
                    // RuntimeException.
                    if (runtimeException.getClass() != RuntimeException.class || runtimeException.getMessage() == null || !runtimeException.getMessage().startsWith("Unable to stop")) {
                        // Ignore
                        return;
                    }
                    throw runtimeException;
                } catch (Throwable throwable) {
                    // Checked reflective failures and errors are logged and swallowed, so the
                    // runnable returns normally.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                    return;

                }
            case 4:
                // Case 4 applies a DeviceStatus to the session owned by the Connector in f. Case
                // 11 repeats the same steps for a CastSession held directly in f.
                ConnectSession connectSession = ((Connector) this.f).session;
                DeviceStatus deviceStatus = (DeviceStatus) this.i;
                Logger logger = ConnectSession.LOG;
                Endpoint endpoint = deviceStatus.endpoint;
                AccountPair accountPair = deviceStatus.accountPair;
                Endpoint currentEndpoint = connectSession.endpoint;
                StatusListener statusListener = connectSession.listener;
                // The endpoint is replaced and the listener notified only when Equality.equal
                // reports a difference.
                if (!Equality.equal(endpoint, currentEndpoint)) {
                    connectSession.endpoint = endpoint;
                    statusListener.onEndpointChanged();
                }
                double volume = deviceStatus.volume;
                boolean volumeChanged;
                // A NaN volume is ignored, and changes of 1e-7 or less count as equal. For
                // example, stored 0.5 and new 0.50000005 differ by 5e-8, so nothing changes, while
                // 0.5001 is stored and flagged.
                if (!Double.isNaN(volume) && Math.abs(volume - connectSession.volume) > 1.0E-7d) {
                    connectSession.volume = volume;
                    volumeChanged = true;
                } else {
                    volumeChanged = false;
                }
                boolean muted = deviceStatus.muted;
                // A change in the muted state also counts as a volume change, so it triggers
                // onVolumeChanged.
                if (muted != connectSession.muted) {
                    connectSession.muted = muted;
                    volumeChanged = true;
                }
                double balance = deviceStatus.balance;
                Object[] volumeArgs = {Boolean.valueOf(volumeChanged), Boolean.valueOf(connectSession.firstDeviceStatusUpdate)};
                Logger sessionLog = ConnectSession.LOG;
                sessionLog.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", volumeArgs);
                // On the first device status update the listener is notified even if nothing
                // changed, so it receives the initial state once.
                if (statusListener != null && (volumeChanged || connectSession.firstDeviceStatusUpdate)) {
                    statusListener.onVolumeChanged();
                }
                int activeInput = deviceStatus.activeInput;
                // Compares the new active input with the stored one, and the stored value is
                // replaced only on a difference.
                boolean activeInputChanged = activeInput != connectSession.activeInput;
                if (activeInputChanged) {
                    connectSession.activeInput = activeInput;
                }
                sessionLog.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(activeInputChanged), Boolean.valueOf(connectSession.firstDeviceStatusUpdate));
                if (statusListener != null && ((activeInputChanged || connectSession.firstDeviceStatusUpdate))) {
                    statusListener.onActiveInputChanged();
                }
                int standby = deviceStatus.standby;
                // An equal standby value clears changed. This branch is where the earlier true
                // default matters.
                if (standby != connectSession.standby) {
                    connectSession.standby = standby;
                } else {
                    changed = false;
                }
                sessionLog.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(connectSession.firstDeviceStatusUpdate));
                if (statusListener != null && (changed || connectSession.firstDeviceStatusUpdate)) {
                    statusListener.onStandbyChanged();
                }
                // The account pair is updated silently; no listener callback follows.
                if (!Equality.equal(connectSession.accountPair, accountPair)) {
                    connectSession.accountPair = accountPair;
                }
                // Cleared only after all three checks, so the forced notifications happen for the
                // first update only.
                connectSession.firstDeviceStatusUpdate = false;
                return;
            case 5:
                // Case 5 applies an AppStatus to the Connector's session. Case 12 does the same
                // for a CastSession held directly in f.
                ConnectSession appSession = ((Connector) this.f).session;
                AppStatus appStatus = (AppStatus) this.i;
                String appId = appStatus.appId;
                Logger appLogger = ConnectSession.LOG;
                // An equal app id clears changed. A different id is stored.
                if (Equality.equal(appId, appSession.appId)) {
                    changed = false;
                } else {
                    appSession.appId = appId;
                }
                Object[] appArgs = {Boolean.valueOf(changed), Boolean.valueOf(appSession.firstApplicationStatusUpdate)};
                Logger appLog = ConnectSession.LOG;
                appLog.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", appArgs);
                StatusListener appListener = appSession.listener;
                if (appListener != null && (changed || appSession.firstApplicationStatusUpdate)) {
                    appListener.onApplicationChanged();
                }
                // Clearing the flag means later updates notify only on a real app id change.
                appSession.firstApplicationStatusUpdate = false;
                return;
            case 6:
                // Cases 6 to 8 call the holder's listener while holding the holder's lock, passing
                // the LazySlotTable in f. The listener is cast as BlockingListener,
                // FailureListener or SuccessListener depending on the case.
                synchronized (((ListenerHolder) this.i).lock) {
                    ((BlockingListener) ((ListenerHolder) this.i).listener).onResult((LazySlotTable) this.f);
                }
                return;
            case 7:
                synchronized (((ListenerHolder) this.i).lock) {
                    FailureListener failureListener = (FailureListener) ((ListenerHolder) this.i).listener;
                    Exception failure = ((LazySlotTable) this.f).getFailure();
                    // The table must hold a failure, and a null one stops here before onError is
                    // reached.
                    Preconditions.checkNotNull(failure);
                    failureListener.onError(failure);
                }
                return;
            case 8:
                synchronized (((ListenerHolder) this.i).lock) {
                    ((SuccessListener) ((ListenerHolder) this.i).listener).onSuccess(((LazySlotTable) this.f).getValue());
                }
                return;
            case 9:
                // Case 9 resumes the continuation in i from a DeferredResult. A cancelled result
                // cancels the continuation instead of resuming it.
                DeferredResult deferredResult = (DeferredResult) this.f;
                if (deferredResult.isCancelled()) {
                    ((CancellableContinuation) this.i).cancel(null);
                    return;
                }
                try {
                    // A successful value resumes the continuation directly. An ExecutionException
                    // resumes it with a Result2 wrapping the cause.
                    Object done = FutureUtils.getDone(deferredResult);
                    ((CancellableContinuation) this.i).resumeWith(done);
                    return;
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    // getClass throws NullPointerException if the cause is null, so a null cause
                    // is never wrapped into a Result2.
                    cause.getClass();
                    ((CancellableContinuation) this.i).resumeWith(new Result2(cause));
                    return;
                }
            case 10:
                // Case 10 does the same as case 9 for a k0_2 future, but waits with a blocking
                // get.
                Future pendingFuture = (k0_2) this.f;
                if (pendingFuture.isCancelled()) {
                    ((CancellableContinuation) this.i).cancel(null);
                    return;
                } else {
                    // Wait without giving up on interrupts, then restore the interrupt flag.
                    boolean interrupted = false;
                    Object futureValue;
                    // An interrupt does not end the wait; it is remembered and the get is retried
                    // until it returns or throws something else.
                    while (true) {
                        try {
                            futureValue = pendingFuture.get();
                            break;
                        } catch (InterruptedException interruptedException) {
                            interrupted = true;
                        } catch (ExecutionException executionException) {
                            // Each exit path restores the interrupt flag if an interrupt arrived
                            // during the wait: a returned value, a failed future and any other
                            // throwable.
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            Throwable cause = executionException.getCause();
                            cause.getClass();
                            ((CancellableContinuation) this.i).resumeWith(new Result2(cause));
                            return;
                        } catch (Throwable throwable) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            // Throwables other than ExecutionException and InterruptedException
                            // are rethrown after the flag is restored, so they leave run.
                            throw throwable;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    ((CancellableContinuation) this.i).resumeWith(futureValue);
                    return;
                }
            case 11:
                CastSession castSession = (CastSession) this.f;
                DeviceStatus castStatus = (DeviceStatus) this.i;
                Logger castLogger = CastSession.LOG;
                Endpoint newEndpoint = castStatus.endpoint;
                AccountPair newAccountPair = castStatus.accountPair;
                Endpoint castEndpoint = castSession.endpoint;
                StatusListener castListener = castSession.listener;
                if (!Equality.equal(newEndpoint, castEndpoint)) {
                    castSession.endpoint = newEndpoint;
                    castListener.onEndpointChanged();
                }
                double newVolume = castStatus.volume;
                // Uses the same NaN and 1e-7 rules as case 4.
                boolean castVolumeChanged = !Double.isNaN(newVolume) && Math.abs(newVolume - castSession.volume) > 1.0E-7d;
                if (castVolumeChanged) {
                    castSession.volume = newVolume;
                }
                boolean castMuted = castStatus.muted;
                if (castMuted != castSession.muted) {
                    castSession.muted = castMuted;
                    castVolumeChanged = true;
                }
                double castBalance = castStatus.balance;
                Object[] castVolumeArgs = {Boolean.valueOf(castVolumeChanged), Boolean.valueOf(castSession.firstDeviceStatusUpdate)};
                Logger castLog = CastSession.LOG;
                castLog.log("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", castVolumeArgs);
                if (castListener != null && (castVolumeChanged || castSession.firstDeviceStatusUpdate)) {
                    castListener.onVolumeChanged();
                }
                int castActiveInput = castStatus.activeInput;
                boolean castActiveInputChanged = castActiveInput != castSession.activeInput;
                if (castActiveInputChanged) {
                    castSession.activeInput = castActiveInput;
                }
                castLog.log("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(castActiveInputChanged), Boolean.valueOf(castSession.firstDeviceStatusUpdate));
                if (castListener != null && ((castActiveInputChanged || castSession.firstDeviceStatusUpdate))) {
                    castListener.onActiveInputChanged();
                }
                int castStandby = castStatus.standby;
                if (castStandby != castSession.standby) {
                    castSession.standby = castStandby;
                } else {
                    changed = false;
                }
                castLog.log("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(changed), Boolean.valueOf(castSession.firstDeviceStatusUpdate));
                if (castListener != null && (changed || castSession.firstDeviceStatusUpdate)) {
                    castListener.onStandbyChanged();
                }
                if (!Equality.equal(castSession.accountPair, newAccountPair)) {
                    castSession.accountPair = newAccountPair;
                }
                // As in case 4, the first-update flag is cleared only after all the checks.
                castSession.firstDeviceStatusUpdate = false;
                return;
            case 12:
                CastSession castAppSession = (CastSession) this.f;
                AppStatus castAppStatus = (AppStatus) this.i;
                String castAppId = castAppStatus.appId;
                Logger castAppLogger = CastSession.LOG;
                // As in case 5, an equal app id clears changed and leaves the stored id as it is.
                if (Equality.equal(castAppId, castAppSession.appId)) {
                    changed = false;
                } else {
                    castAppSession.appId = castAppId;
                }
                Object[] castAppArgs = {Boolean.valueOf(changed), Boolean.valueOf(castAppSession.firstApplicationStatusUpdate)};
                Logger castAppLog = CastSession.LOG;
                castAppLog.log("hasChanged=%b, mFirstApplicationStatusUpdate=%b", castAppArgs);
                StatusListener castAppListener = castAppSession.listener;
                if (castAppListener != null && (changed || castAppSession.firstApplicationStatusUpdate)) {
                    castAppListener.onApplicationChanged();
                }
                castAppSession.firstApplicationStatusUpdate = false;
                return;
            case 13:
                boolean settling = false;
                // Case 13 keeps a swipe animation going. While the drag helper reports that it is
                // still settling, the runnable reposts itself on the view's animation queue, once
                // for each run.
                DragHelper dragHelper = ((SwipeDismissBehavior) this.i).viewDragHelper;
                if (dragHelper != null && dragHelper.continueSettling()) {
                    settling = true;
                }
                // Stops reposting once the helper is null or settling has finished, which ends the
                // loop.
                if (settling) {
                    View view = (View) this.f;
                    WeakHashMap viewTags = ViewTags.tags;
                    view.postOnAnimation(this);
                    return;
                }
                return;
            case 14:
                // Case 14 logs the work spec id, then hands the spec to the scheduler's backend to
                // enqueue.
                WorkLogger workLogger = WorkLogger.getInstance();
                String tag = WorkScheduler.TAG;
                WorkSpec workSpec = (WorkSpec) this.f;
                workLogger.log(tag, "Scheduling work " + workSpec.id);
                ((WorkScheduler) this.i).backend.enqueue(workSpec);
                return;
            case 15:
                // Case 15 handles a connection result for the client entry found under helper.key
                // in the manager's entries. A missing entry ends the task with no effect.
                CertificateResult connectionResult = (CertificateResult) this.f;
                SignInHelper helper = (SignInHelper) this.i;
                ApiClient apiClient = helper.client;
                ClientEntry clientEntry = (ClientEntry) helper.manager.entries.get(helper.key);
                if (clientEntry != null) {
                    // A non-zero error code reports sign-in failure to the entry and goes no
                    // further.
                    if (connectionResult.errorCode != 0) {
                        clientEntry.onSignInFailed(connectionResult, null);
                        return;
                    }
                    // Setting pending tells case 16 that it may call getRemoteService as soon as
                    // it has an account accessor.
                    helper.pending = true;
                    if (apiClient.isConnected()) {
                        // pending was set just above, so this check passes. The remote service is
                        // then requested only if case 16 has already stored an accessor; otherwise
                        // that later step makes the call.
                        if (helper.pending) {
                            AccountAccessor accountAccessor = helper.accountAccessor;
                            if (accountAccessor != null) {
                                apiClient.getRemoteService(accountAccessor, helper.scopes);
                                return;
                            } else {
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        try {
                            // A client that is not connected requests the service with no accessor
                            // and its own required scopes.
                            apiClient.getRemoteService(null, apiClient.getScopesRequired());
                            return;
                        } catch (SecurityException securityException) {
                            // On a SecurityException the client is disconnected and the entry
                            // receives a failure result with code 10.
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                            apiClient.disconnect("Failed to get service from broker.");
                            clientEntry.onSignInFailed(new CertificateResult(10), null);
                            return;
                        }
                    }
                } else {
                    return;
                }
            case 16:
                // Case 16 processes a sign-in config response for the SignInManager in i.
                SignInManager signInManager = (SignInManager) this.i;
                ConfigResponse configResponse = (ConfigResponse) this.f;
                CertificateResult options = configResponse.options;
                // Only a zero error code in options goes on to read the config. Otherwise the
                // helper fails with options.
                if (options.errorCode == 0) {
                    SignInResponse signInResponse = configResponse.config;
                    Preconditions.checkNotNull(signInResponse);
                    CertificateResult resolveResult = signInResponse.connectionResult;
                    // A sign-in that succeeded but could not resolve its account fails the helper
                    // and calls finish before returning, skipping the shared finish at the end.
                    if (resolveResult.errorCode != 0) {
                        String description = String.valueOf(resolveResult);
                        Exception exception = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description), exception);
                        signInManager.helper.fail(resolveResult);
                        signInManager.callbacks.finish();
                        return;
                    }
                    SignInHelper signInHelper = signInManager.helper;
                    IBinder accountBinder = signInResponse.accountBinder;
                    AccountAccessor accessor = null;
                    // A null binder leaves accessor null, which leads to the failure path below
                    // with code 4.
                    if (accountBinder != null) {
                        int clientVersion = GmsConstants.clientVersion;
                        // Uses the accessor directly when the binder returns a local object of
                        // that type. Otherwise it wraps the binder in a proxy under the same
                        // descriptor.
                        IInterface localInterface = accountBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accessor = (AccountAccessor) localInterface;
                        } else {
                            accessor = new AccountAccessorProxy(accountBinder, "com.google.android.gms.common.internal.IAccountAccessor", 0);
                        }
                    }
                    Set scopes = signInManager.scopes;
                    // Both an accessor and the manager's scopes are needed. If either is missing,
                    // the helper fails instead of storing them.
                    if (accessor == null || scopes == null) {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        signInHelper.fail(new CertificateResult(4));
                    } else {
                        signInHelper.accountAccessor = accessor;
                        signInHelper.scopes = scopes;
                        // The accessor and scopes are stored first, so case 15 can use them if it
                        // runs later. The service is requested now only if case 15 already marked
                        // the helper pending.
                        if (signInHelper.pending) {
                            signInHelper.client.getRemoteService(accessor, scopes);
                        }
                    }
                } else {
                    signInManager.helper.fail(options);
                }
                // Every path that reaches here calls finish once. The resolve-failure path calls
                // it itself before returning.
                signInManager.callbacks.finish();
                return;
            case 17:
                ((CancellableContinuation) this.i).invokeOnCancellation((CompletionHandler) this.f);
                return;
            case 18:
                // Case 18 resumes the Continuation in f with a failure carrying the throwable in
                // i.
                ResultKt.toContinuation((Continuation) this.f).resumeWith(ResultKt.failure((Throwable) this.i));
                return;
            case 19:
                // Case 19 delegates to a, which tracks constrained work.
                a();
                return;
            case 20:
                // Case 20 passes the typeface to the FontCallback in the holder, doing nothing if
                // the holder's value is null.
                ValueHolder valueHolder = (ValueHolder) this.f;
                Typeface typeface = (Typeface) this.i;
                FontCallback fontCallback = (FontCallback) valueHolder.value;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved(typeface);
                    return;
                }
                return;
            default:
                ((ResultConsumer) this.f).accept(this.i);
                return;
        }
    }

    /**
     * For case 0 the text names this class and includes the callback. Every other case uses
     * Object's default toString.
     */
    public final String toString() {
        switch (this.c) {
            case 0:
                q_2 toStringHelper = new q_2(z_2.class.getSimpleName());
                FutureCallback callback = (FutureCallback) this.i;
                // The new entry is linked after the helper's current tail l and then becomes the
                // tail itself, and the callback is stored as its value.
                DatabaseOpener entry = new DatabaseOpener(21, false);
                ((DatabaseOpener) toStringHelper.l).first = entry;
                toStringHelper.l = entry;
                entry.second = callback;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}
