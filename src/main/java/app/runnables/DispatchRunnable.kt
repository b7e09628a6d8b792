/*
 * Runs one of many small deferred tasks against a target object, with caseIndex choosing both the
 * task and the type the target is cast to. One Runnable class can therefore be posted for
 * side-sheet settling, activity recreation, a guarded coroutine launch, popup sync, emoji font
 * loading, text-input command handling and more. Each branch casts target first, so a target of
 * the wrong type fails with ClassCastException when run. Several branches read and write state
 * that lives on the target, such as flags, pending runnables and command queues. The font-loading
 * branch guards that state with the target's lock.
 */
package app.runnables

import android.app.Activity
import android.os.Build
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.app.ActivityRecreator
import androidx.media3.common.p_2
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.room.c0_2
import app.background.FragmentComponentHelper
import app.database.DatabaseHandle
import app.defaults.IconsDefaults
import app.dropdown.CoroutineUtil
import app.dropdown.SeenUpdateQuery
import app.fonts.RowMapper
import app.reporting.DeferredAction
import app.reporting.FeaturedCandidatesQuery
import app.suspend.SelectionUtils
import app.suspend.SuspendBlock
import app.tasks.TaskQueue
import app.textinput.InputCommand
import app.textinput.TextInputService
import app.tracing.SectionNames
import app.typeface.TypefaceFactory
import app.widgets.RefreshController
import app.widgets.SelectionState
import app.widgets.UpdateTask
import com.google.android.gms.internal.cast.n_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.z_2
import io.ktor.server.netty.cio.NettyHttpResponsePipeline
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * caseIndex is fixed at construction. Each value from 0 to 20 has its own branch, and any other
 * value, negative ones included, falls to the last branch, which enqueues work on a
 * FragmentComponentHelper's queue.
 */
class DispatchRunnable(
    val target: Any?,
    val caseIndex: Int,
) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                val behavior = target as ChannelSource
                // The flag is cleared first, so any code that reads it during the settle calls
                // below sees false.
                behavior.runnablePosted = false
                val sheetBehavior = behavior.sideSheetBehavior as SideSheetBehavior<*>
                val dragHelper = sheetBehavior.i
                // While the drag helper still reports motion, settling continues toward the same
                // target state. Only when motion has stopped and h equals 2 is r called with that
                // state instead.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    behavior.continueSettling(behavior.targetState)
                } else if (sheetBehavior.h == 2) {
                    sheetBehavior.r(behavior.targetState)
                }
            }

            1 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so a relaunch never targets one that is
                // already going away.
                if (!activity.isFinishing) {
                    val mainHandler = ActivityRecreator.mainHandler
                    val recreate = ActivityRecreator.requestRelaunchActivityMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    // From API 28 the platform recreate is used directly. Lower levels try the
                    // reflective route below and fall back to the plain recreate.
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        var recreated = false
                        // On API 26 and 27 this route needs the reflected relaunch method. Below
                        // 28, e or d must also be non-null, or recreated stays false and the plain
                        // recreate runs.
                        if ((sdkInt != 26 && sdkInt != 27 || recreate != null) &&
                            (
                                ActivityRecreator.e != null ||
                                    ActivityRecreator.d != null
                                )
                        ) {
                            // Any exception in this block, including one thrown by the relaunch
                            // itself, is swallowed and leaves recreated false, so the activity is
                            // then recreated the normal way.
                            try {
                                val token = ActivityRecreator.tokenField.get(activity)
                                // If the token or the activity thread reads as null, no callbacks
                                // are registered and the fallback below runs.
                                if (token != null) {
                                    val activityThread = ActivityRecreator.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        // The callbacks are registered before the relaunch. A
                                        // second task carrying the application and the callbacks
                                        // is posted in the finally block, so it reaches the main
                                        // handler even when the relaunch throws.
                                        val callbacks = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                        application.registerActivityLifecycleCallbacks(
                                            callbacks,
                                        )
                                        mainHandler.post(
                                            z_2(
                                                callbacks,
                                                token,
                                                1,
                                            ),
                                        )
                                        try {
                                            // API 26 and 27 relaunch through the activity thread by reflection
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                recreate.invoke(
                                                    activityThread,
                                                    token,
                                                    null,
                                                    null,
                                                    0,
                                                    false,
                                                    null,
                                                    null,
                                                    false,
                                                    false,
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            mainHandler.post(
                                                z_2(
                                                    application,
                                                    callbacks,
                                                    2,
                                                ),
                                            )
                                        }
                                        // This is reached only when the relaunch call returned
                                        // normally, and it skips the fallback below.
                                        recreated = true
                                    }
                                }
                            } catch (ignored: Throwable) {
                            }
                        }
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
            }

            2 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            3 -> SsMediaSource.a(target as SsMediaSource)
            4 -> DefaultPreloadManager.h(target as DefaultPreloadManager)
            5 -> {
                val targetScope = target as c0_2
                // The compare-and-set runs before the count test. The flag therefore becomes true
                // on the first run even when c is not positive, and no later run of this case can
                // launch.
                val canTrim = targetScope.c > 0
                if (targetScope.m.compareAndSet(false, true) && canTrim) {
                    targetScope.k.coroutineScope.launch(
                        targetScope.p,
                        block = SuspendBlock(
                            targetScope,
                            null,
                            1,
                        ),
                    )
                }
            }

            6 -> {
                val pair = target as FeaturedCandidatesQuery
                val onQueryHint = pair.pendingRunnable
                // The pending runnable is cleared only after it returns. If it throws, the
                // runnable stays set and would run again the next time this case is dispatched.
                if (onQueryHint != null) {
                    onQueryHint.run()
                    pair.pendingRunnable = null
                }
            }

            7 -> DeferredAction.perform(target as DeferredAction)
            8 -> (target as CoroutineUtil).setActive(true)
            9 -> {
                val owner = target as SeenUpdateQuery
                val showing = owner.autoCompleteView.isPopupShowing
                // The new state is applied before it is stored, so popupShowing still holds the
                // previous value while applyPopupState runs.
                owner.applyPopupState(showing)
                owner.popupShowing = showing
            }

            10 -> (target as TextInputLayout).l.requestLayout()
            11 -> (target as com.google.android.material.timepicker.e_2).e()
            12 -> (target as RefreshController).refresh()
            13 -> (target as SelectionState).selectedIndex = -1
            14 -> (target as UpdateTask).update()
            // A null target is allowed here, and the safe call makes it do nothing.
            15 -> (target as Job?)?.cancel(null)
            16 -> {
                val dbHolder = target as DatabaseHandle
                try {
                    // The 500 ms sleep blocks whichever thread runs this before FTS setup starts.
                    // An interrupt during the sleep lands in the catch below and skips the setup.
                    Thread.sleep(500)
                    IconsDefaults.setupFts(dbHolder)
                } catch (e: Exception) {
                    Log.e("DatabaseModule", "FTS setup failed (non-fatal)", e)
                }
            }
            17 -> NettyHttpResponsePipeline.b(target as NettyHttpResponsePipeline)
            18 -> (target as CarouselLayoutManager).m0()
            19 -> {
                val mapper = target as RowMapper
                synchronized(mapper.lock) {
                    // With no callback registered there is no one to notify, so the fetch is
                    // skipped entirely.
                    if (mapper.callback == null) {
                        return
                    }
                }
                val failure = try {
                    val result = mapper.fetchFontInfo()
                    val code = result.resultCode
                    if (code == 2) {
                        // Result code 2 only takes the lock; no retry is scheduled
                        synchronized(mapper.lock) {}
                    }
                    // Any non-zero code, 2 included, becomes a RuntimeException, which the catch
                    // below turns into an onFailed call.
                    if (code != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (${code})")
                    }
                    val metadata = try {
                        // The three trace sections nest, and each endSection sits in a finally, so
                        // begin and end stay paired even when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val fonts = arrayOf(result)
                        Trace.beginSection(SectionNames.sectionName("TypefaceCompat.createFromFontInfo"))
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(mapper.context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = kotlin.jvm.internal.l_2.F(mapper.context, result.uri)
                        // A missing buffer or typeface fails the load. By then the TypefaceCompat
                        // section has already closed.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            FragmentComponentHelper(typeface, n_2.D(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    synchronized(mapper.lock) {
                        // The callback is read again under the lock instead of reusing the first
                        // check, and nothing is delivered if it is now null.
                        val registered = mapper.callback
                        if (registered != null) {
                            registered.onLoaded(metadata)
                        }
                    }
                    mapper.cleanUp()
                    return
                } catch (t: Throwable) {
                    t
                }
                synchronized(mapper.lock) {
                    val registered =
                        mapper.callback
                    if (registered != null) {
                        registered.onFailed(failure)
                    }
                }
                mapper.cleanUp()
            }

            20 -> {
                val editText = target as TextInputService
                val state = editText.inputManager
                // This is cleared before any early return, so it is null on every path out of this
                // case.
                editText.pendingFrame = null
                val value = editText.commandQueue
                val view = editText.view
                // If focus sits on another text editor, the queued commands are dropped without
                // touching the input method.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        value.clear()
                        return
                    }
                }
                // The content and size are read once, so the loop covers only the commands queued
                // before it starts.
                val pendingActions = value.content
                val pendingCount = value.size
                var forcedRestart: Boolean? = null
                var pendingSelectionAction: Boolean? = null
                // Commands are folded in order into two flags, and the last start or stop wins.
                // After a stop, show and hide leave the keyboard action as false. For example,
                // start, show, stop ends with forcedRestart false and pendingSelectionAction
                // false, so the keyboard is hidden and then input is restarted.
                for (index in 0 until pendingCount) {
                    val action = pendingActions[index] as InputCommand
                    // Ordinals 0 and 1 start and stop input, 2 and 3 show and hide the keyboard
                    when (action.ordinal) {
                        0 -> {
                            forcedRestart = true
                            pendingSelectionAction = true
                        }

                        1 -> {
                            forcedRestart = false
                            pendingSelectionAction = false
                        }

                        2, 3 -> {
                            // Before any start or stop, and after a start, the latest show or hide
                            // decides the keyboard action. So show alone shows the keyboard
                            // without any restart.
                            if (forcedRestart != false) {
                                pendingSelectionAction = action == InputCommand.ShowKeyboard
                            }
                        }
                    }
                }
                // The queue is emptied before the outcome is applied, so each command is used at
                // most once.
                value.clear()
                // A start restarts input before the keyboard call and a stop restarts it after, so
                // the keyboard call falls after the restart when starting and before it when
                // stopping.
                if (forcedRestart == true) {
                    ((state.imm as Lazy<*>).value as InputMethodManager).restartInput(state.view as View)
                }
                if (pendingSelectionAction != null) {
                    if (pendingSelectionAction) {
                        ((state.keyboardController as SelectionUtils).delegate as SelectionUtils).showKeyboard()
                    } else {
                        ((state.keyboardController as SelectionUtils).delegate as SelectionUtils).hideKeyboard()
                    }
                }
                if (forcedRestart == false) {
                    ((state.imm as Lazy<*>).value as InputMethodManager).restartInput(state.view as View)
                }
            }
            else -> {
                // Every caseIndex outside 0 to 20 lands here.
                val helper = target as FragmentComponentHelper
                (helper.queue as TaskQueue).enqueue(p_2(helper, 16))
            }
        }
    }

}
