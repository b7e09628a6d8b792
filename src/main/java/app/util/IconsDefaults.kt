/*
 * Gathers unrelated helpers behind one abstract base: a ChildMeasurer whose index stepping is
 * forwarded to subclass hooks, plus a companion of static utilities. The companion builds three
 * vector icons on first use and caches them, sets up full-text search tables and sync triggers
 * over the streams table, and wraps Guava future calls, JobParameters getters and Canvas clip-out
 * calls. Its Parcel writers share one layout, a header int and a size placeholder patched after
 * the payload, so beginWriteHeader and finishWriteHeader are called as a pair around each value.
 * Other helpers pack floats with flags into longs, copy collections into unmodifiable forms, parse
 * years out of titles, run a Room transaction from a suspend call, and search ancestors for a
 * focus node. The cached icons and the transition-group flag are static mutable fields shared by
 * every caller.
 */
package app.util

import android.app.job.JobParameters
import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.media3.common.VideoFrameProcessingException
import androidx.room.RoomDatabase
import androidx.room.e1_2
import androidx.room.u0_2
import com.google.android.gms.cast.framework.media.internal.ResourceProvider
import com.google.android.gms.internal.cast.g6_2
import com.google.common.util.concurrent.ExecutionError
import com.google.common.util.concurrent.a0_2
import com.google.common.util.concurrent.c0_2
import com.google.common.util.concurrent.e0_2
import com.google.common.util.concurrent.f0_2
import com.google.common.util.concurrent.y_2
import com.google.common.util.concurrent.z_2
import f6.ViewGroupUtils
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.regex.Pattern
import app.database.queries.RoomQuery
import kotlin.jvm.internal.k0_2
import kotlin.jvm.internal.m0_2
import app.collections.EmptyList
import app.collections.EmptyMap
import o1.AndroidPath
import o1.PathNode
import o1.Color
import o1.SolidColor
import app.ui.home.DelayKt
import app.ui.home.CancellableContinuation
import te.Segment
import te.SegmentSentinels
import u1.ImageVector
import u1.ImageVectorBuilder
import u1.VectorDefaults
import t2.ChildMeasurer
import a7.Logger
import ge.IconsRounded
import a6.SupportSQLiteDatabase
import app.coroutine.core.Continuation
import app.flow4.CoroutineSingletons
import app.flow.SwitchingSuspendLambda
import flow.collect.CollectingFlow
import flow.collect.FlowBuilderCoroutine
import app.collections.CollectionUtils
import app.sequences.ObjectIterable
import app.sequences.FilteringSequence
import le.HexDigits
import le.RegexWrapper
import le.StringUtils
import le.StringChecksKt
import w8.RegexMatchHelper
import zd.Function0
import zd.Function3
import re.Flow
import re.FloatBoxer
import se.CombinedFlow
import app.channel.classify.NoOpAction
import i3.State
import i3.Transition
import i3.TransitionValues
import j6.ResultKt
import k4.TransactionBlock
import d2.Assertions
import x0.MutableVector
import h1.Modifier as NodeModifier
import l0.FillPathHelper
import l2.FocusNode
import g2.NodeCoordinator
import g2.DelegatingNode
import g2.DelegatableNode
import rd.ContinuationFrame

/**
 * Subclasses supply the layout hooks and the two index hooks; the ChildMeasurer overrides below
 * are built only from previousIndex and clampPosition, with -1 meaning no valid index.
 */
abstract class IconsDefaults : ChildMeasurer {
    abstract fun getHeaderHeight(): Int
    abstract fun canFlingTo(velocityX: Float): Boolean
    abstract fun isViewScrollable(view: View): Boolean
    abstract fun shouldInterceptTouch(x: Float, y: Float): Boolean
    abstract fun getViewScrollRange(child: View): Int
    abstract fun shouldDismissView(view: View, velocityX: Float): Boolean
    abstract fun getParentScrollRange(parent: CoordinatorLayout): Int
    abstract fun getCurrentOffset(): Int
    abstract fun getMinOffset(): Int
    abstract fun getScrollRange(): Int
    abstract fun getScrollOffset(): Int


    abstract fun getOffsetFraction(offset: Int): Float
    abstract fun getMarginHeight(layoutParams: ViewGroup.MarginLayoutParams): Int
    abstract fun applyMargins(
        layoutParams: ViewGroup.MarginLayoutParams,
        offset: Int,
        margin: Int
    )

    abstract fun previousIndex(index: Int): Int
    abstract fun clampPosition(position: Int): Int

    abstract fun onPerformTransition(
        node: Transition,
        targetNode: TransitionValues,
        animationNode: TransitionValues
    ): Boolean

    abstract fun onPerformAction(
        node: Transition,
        current: Any?,
        replacement: Any?
    ): Boolean

    abstract fun onPerformState(
        node: Transition,
        targetNode: State,
        animationNode: State
    ): Boolean

    abstract fun onStateChanged(
        node: State,
        to: State
    )

    abstract fun onTransitionThread(
        node: State,
        thread: Thread
    )

    /**
     * Forwards straight to the subclass hook, so the -1 sentinel and any range rules come from
     * previousIndex.
     */
    override fun previous(index: Int): Int {
        return previousIndex(index)
    }

    override fun clamp(index: Int): Int {
        return clampPosition(index)
    }

    // Only returns the previous index when that one has a previous index too.
    override fun checkedPrevious(index: Int): Int {
        val previous = previousIndex(index)
        if (previous == -1) {
            return -1
        }
        // Example: if previousIndex(5) is 4 and previousIndex(4) is -1, the result is -1 even
        // though 4 itself was valid.
        if (previousIndex(previous) == -1) {
            return -1
        }
        return previous
    }

    // Only returns the clamped position when clamping it again stays valid.
    override fun checkedClamp(index: Int): Int {
        val clamped = clampPosition(index)
        if (clamped == -1) {
            return -1
        }
        // Example: clampPosition(12) giving 9 passes only if clampPosition(9) is not -1; a hook
        // that keeps 9 unchanged makes this 9.
        if (clampPosition(clamped) == -1) {
            return -1
        }
        return clamped
    }

    companion object {

        /**
         * Shared by every caller; it starts true and is set to false for good once the pre-29 call
         * throws NoSuchMethodError.
         */
        @JvmField
        var transitionGroupSupported = true

        /**
         * Holds the built icon after the first getFilledClosedCaption call. It is a public field,
         * so setting it to null makes the next call rebuild the vector.
         */
        @JvmField
        var filledClosedCaption: ImageVector? = null

        @JvmStatic
        fun getFilledClosedCaption(): ImageVector {
            // Returns the cached instance, so repeat calls skip the path building and all get the
            // same object.
            filledClosedCaption?.let { return it }
            val builder = ImageVectorBuilder(
                "Filled.ClosedCaption",
                24.0f,
                24.0f,
                24.0f, 24.0f,
                0L, 0, false, 96
            )
            val defaults = VectorDefaults.fillType
            val currentColor = SolidColor(Color.defaultFill)
            // The chained calls below append the icon's path data to this builder in order;
            // reordering or dropping a call changes the outline that ends up in path.a.
            val path = k0_2()
            path.apply {
                j(19.0f, 4.0f)
                h(5.0f, 4.0f)
                e(-1.11f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                n(12.0f)
                e(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                g(14.0f)
                e(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                h(21.0f, 6.0f)
                e(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                c()
                j(11.0f, 11.0f)
                h(9.5f, 11.0f)
                n(-0.5f)
                g(-2.0f)
                n(3.0f)
                g(2.0f)
                h(9.5f, 13.0f)
                h(11.0f, 13.0f)
                n(1.0f)
                e(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                h(7.0f, 15.0f)
                e(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                n(-4.0f)
                e(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                g(3.0f)
                e(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                n(1.0f)
                c()
                j(18.0f, 11.0f)
                g(-1.5f)
                n(-0.5f)
                g(-2.0f)
                n(3.0f)
                g(2.0f)
                h(16.5f, 13.0f)
                h(18.0f, 13.0f)
                n(1.0f)
                e(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
                g(-3.0f)
                e(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                n(-4.0f)
                e(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
                g(3.0f)
                e(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                n(1.0f)
                c()
            }
            // Adds the gathered path data to the builder with a solid fill in Color.defaultFill;
            // the build that follows produces the finished vector.
            ImageVectorBuilder.addPathWithDefaults(
                builder,
                path.a,
                0,
                currentColor
            )
            val build = builder.build()
            // Cached before returning so the next call takes the early return.
            filledClosedCaption = build
            return build
        }

        @JvmField
        var cachedIconA: ImageVector? = null

        @JvmField
        var filledTv: ImageVector? = null

        @JvmStatic
        fun getFilledTv(): ImageVector {
            // Same build-once cache as the closed-caption icon, keyed on the filledTv field.
            val cached = filledTv
            if (cached != null) return cached

            val builder = ImageVectorBuilder(
                "Filled.Tv",
                24.0f,
                24.0f,
                24.0f, 24.0f,
                0L, 0, false, 96
            )
            val defaults = VectorDefaults.fillType

            // The path data for this icon comes from this one call chain; its numbers are drawing
            // coordinates in the same 24-unit space as the builder.
            val builtPath = k0_2().apply {
                j(21f, 3f)
                h(3f, 3f)
                e(-1.1f, 0f, -2f, .9f, -2f, 2f)
                n(12f)
                e(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                g(5f)
                n(2f)
                g(8f)
                n(-2f)
                g(5f)
                e(1.1f, 0f, 1.99f, -.9f, 1.99f, -2f)
                h(23f, 5f)
                e(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                c()
                j(21f, 17f)
                h(3f, 17f)
                h(3f, 5f)
                g(18f)
                n(12f)
                c()
            }

            ImageVectorBuilder.addPathWithDefaults(
                builder,
                builtPath.a,
                0,
                SolidColor(Color.defaultFill)
            )

            val build = builder.build()
            filledTv = build
            return build
        }

        @JvmField
        var roundedDelete: ImageVector? = null

        @JvmStatic
        fun getRoundedDelete(): ImageVector {
            // Same build-once cache, stored in roundedDelete.
            val cached = roundedDelete
            if (cached != null) return cached

            val builder = ImageVectorBuilder(
                "Rounded.Delete",
                24.0f,
                24.0f,
                24.0f, 24.0f,
                0L, 0, false, 96
            )
            val defaults = VectorDefaults.fillType

            // Unlike the other two icons, the path starts from FillPathHelper.startPath instead of
            // an empty k0_2, so the first segment begins at that point.
            val builtPath = FillPathHelper.startPath(6f, 19f).apply {
                e(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                g(8f)
                e(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                m(9f)
                e(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                f(8f)
                e(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                n(10f)
                c()
                j(18f, 4f)
                g(-2.5f)
                i(-0.71f, -0.71f)
                e(-0.18f, -0.18f, -0.44f, -0.29f, -0.7f, -0.29f)
                f(9.91f)
                e(-0.26f, 0f, -0.52f, 0.11f, -0.7f, 0.29f)
                h(8.5f, 4f)
                f(6f)
                e(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
                l(0.45f, 1f, 1f, 1f)
                g(12f)
                e(0.55f, 0f, 1f, -0.45f, 1f, -1f)
                l(-0.45f, -1f, -1f, -1f)
                c()
            }

            ImageVectorBuilder.addPathWithDefaults(
                builder,
                builtPath.a,
                0,
                SolidColor(Color.defaultFill)
            )

            val build = builder.build()
            roundedDelete = build
            return build
        }

        @JvmField
        var spareIcon: ImageVector? = null

        @JvmStatic
        fun setupStreamsFts(db: SupportSQLiteDatabase) {
            // FTS5 is tried first, then FTS4, and with neither available only a warning is logged
            // and no table or trigger is created.
            if (IconsRounded.fts5Available) {
                Log.d("FTSHelper", "📚 Setting up FTS5 for streams search")
                // Each statement uses IF NOT EXISTS, so running this again does not fail on the
                // table or triggers. Any exception is logged and swallowed, so the caller gets no
                // signal and later statements after a failure do not run.
                try {
                    // Create FTS5 virtual table
                    db.execSql(
                        """
                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts5(
                    title,
                    `group`,
                    content=streams,
                    content_rowid=id,
                    tokenize='unicode61 remove_diacritics 2'
                )
            """
                    )

                    // Check if we need to rebuild (populate with existing data)
                    val cursor = db.query("SELECT COUNT(*) FROM streams")
                    // Stays 0 when the cursor has no first row, which skips the backfill below.
                    var count = 0
                    // use closes the cursor even if reading the count throws.
                    cursor.use {
                        if (it.moveToFirst()) {
                            count = it.getInt(0)
                        }
                    }
                    // The virtual table is an external-content index over streams, so rows that
                    // already exist are copied in once here; the triggers only cover changes made
                    // afterwards.
                    if (count > 0) {
                        Log.d("FTSHelper", "📊 Populating FTS5 with $count existing channels")
                        // Populate FTS table with existing data
                        db.execSql(
                            """
                    INSERT INTO streams_fts(rowid, title, `group`)
                    SELECT id, title, `group` FROM streams
                """
                        )
                    }

                    // Create triggers to keep FTS in sync
                    db.execSql(
                        """
                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
                    )

                    // An FTS5 external-content table is cleared by inserting the special 'delete'
                    // command with the old column values, so this trigger passes old.title and
                    // old.group rather than running a DELETE.
                    db.execSql(
                        """
                CREATE TRIGGER IF NOT EXISTS streams_fts_delete AFTER DELETE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                END
            """
                    )

                    // An update is handled as a delete of the old values followed by an insert of
                    // the new ones, which keeps the index aligned when title or group change.
                    db.execSql(
                        """
                CREATE TRIGGER IF NOT EXISTS streams_fts_update AFTER UPDATE ON streams BEGIN
                    INSERT INTO streams_fts(streams_fts, rowid, title, `group`)
                    VALUES ('delete', old.id, old.title, old.`group`);
                    INSERT INTO streams_fts(rowid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
                    )

                    // Logged only when every statement above succeeded.
                    Log.d("FTSHelper", "✅ FTS5 setup complete")
                } catch (e: Exception) {
                    // The exception is logged with its stack trace and not rethrown.
                    Log.e("FTSHelper", "❌ FTS5 setup failed", e)
                }
            } else if (IconsRounded.fts4Available) {
                Log.d("FTSHelper", "📚 Setting up FTS4 for streams search (fallback)")
                // Same flow as the FTS5 branch, but rows are keyed by docid, the FTS4 name for the
                // row id.
                try {
                    // Create FTS4 virtual table
                    db.execSql(
                        """
                CREATE VIRTUAL TABLE IF NOT EXISTS streams_fts USING fts4(
                    title,
                    `group`,
                    content=streams
                )
            """
                    )

                    // Populate and create triggers (similar to FTS5)
                    val cursor = db.query("SELECT COUNT(*) FROM streams")
                    // Stays 0 if the count query returns no row, which skips the backfill.
                    var count = 0
                    cursor.use {
                        if (it.moveToFirst()) {
                            count = it.getInt(0)
                        }
                    }
                    // Backfills existing rows once, with docid taken from streams.id so later
                    // trigger deletes can find them.
                    if (count > 0) {
                        Log.d("FTSHelper", "📊 Populating FTS4 with $count existing channels")
                        // Copies id, title and group for every existing stream into the index.
                        db.execSql(
                            """
                    INSERT INTO streams_fts(docid, title, `group`)
                    SELECT id, title, `group` FROM streams
                """
                        )
                    }

                    // Create triggers
                    db.execSql(
                        """
                CREATE TRIGGER IF NOT EXISTS streams_fts_insert AFTER INSERT ON streams BEGIN
                    INSERT INTO streams_fts(docid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
                    )

                    // This branch removes index rows with a plain DELETE by docid, and the trigger
                    // fires BEFORE the row leaves streams.
                    db.execSql(
                        """
                CREATE TRIGGER IF NOT EXISTS streams_fts_delete BEFORE DELETE ON streams BEGIN
                    DELETE FROM streams_fts WHERE docid = old.id;
                END
            """
                    )

                    // Runs before the update, so old.id still names the indexed row when it is
                    // deleted and re-inserted with the new values.
                    db.execSql(
                        """
                CREATE TRIGGER IF NOT EXISTS streams_fts_update BEFORE UPDATE ON streams BEGIN
                    DELETE FROM streams_fts WHERE docid = old.id;
                    INSERT INTO streams_fts(docid, title, `group`)
                    VALUES (new.id, new.title, new.`group`);
                END
            """
                    )

                    // Logged only when all FTS4 statements succeeded.
                    Log.d("FTSHelper", "✅ FTS4 setup complete")
                } catch (e: Exception) {
                    // Failure is logged and swallowed, as in the FTS5 branch.
                    Log.e("FTSHelper", "❌ FTS4 setup failed", e)
                }
            } else {
                // Callers then get no streams_fts table, so any search over it has to use another
                // route.
                Log.w("FTSHelper", "⚠️ No FTS support, using prefix search fallback")
            }
        }

        /**
         * Returns the platform value as is; it is null when the job was not started by a content
         * change.
         */
        @JvmStatic
        fun getTriggeredAuthorities(
            params: JobParameters
        ): Array<String>? = params.triggeredContentAuthorities

        /**
         * Same as the authorities getter: null when no content URI triggered the job.
         */
        @JvmStatic
        fun getTriggeredContentUris(
            params: JobParameters
        ): Array<Uri>? = params.triggeredContentUris

        @JvmStatic
        inline fun setTransitionGroupCompat(group: ViewGroup, value: Boolean) {
            // From API 29 the call is made directly. Below that it is tried only while
            // transitionGroupSupported is still true.
            if (Build.VERSION.SDK_INT >= 29) ViewGroupUtils.setTransitionGroup(group, value)
            else if (transitionGroupSupported) {
                try {
                    ViewGroupUtils.setTransitionGroup(group, value)
                } catch (e: NoSuchMethodError) {
                    // Remembered in the shared static flag, so later calls on this process skip
                    // the attempt instead of throwing again.
                    transitionGroupSupported = false
                }
            }
        }

        @JvmStatic
        @Throws(ExecutionException::class)
        fun getUninterruptibly(future: Future<*>): Any? {
            // Only a future that is already done is read; for any other future the code goes to
            // the Logger.fail path below.
            if (future.isDone) {
                var interrupted = false
                try {
                    // Because the future is done, get() should not block; an interrupt during it
                    // is noted and the call retried until a value or ExecutionException comes
                    // back.
                    while (true) {
                        try {
                            return future.get()
                        } catch (e: InterruptedException) {
                            interrupted = true
                        }
                    }
                } finally {
                    // Restores the interrupt flag that the retry loop consumed, so callers still
                    // see the interruption.
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            // The message is passed to Logger.fail; null is returned only if that call returns
            // normally.
            Logger.fail(RegexMatchHelper.format("Future was expected to be done: %s", future))
            return null
        }

        @JvmStatic
        @Throws(Exception::class)
        fun getChecked(future: Future<*>): Any? {
            // The wait below uses this unit, giving a limit of 500000 ms, that is 500 seconds.
            val unit = TimeUnit.MILLISECONDS
            val validator = c0_2.a
            com.google.common.util.concurrent.b0_2.a.javaClass
            val validClasses = a0_2.f
            // The set holds weak references to exception classes that already passed validation,
            // so a match skips the checks below.
            val iterator = validClasses.iterator()
            while (true) {
                if (iterator.hasNext()) {
                    // A non-matching entry moves on to the next one; a match falls through to the
                    // get below.
                    if (VideoFrameProcessingException::class.java != (iterator.next() as WeakReference<*>).get()) {
                        continue
                    }
                } else {
                    // The exception type is checked once and then remembered
                    if (RuntimeException::class.java.isAssignableFrom(VideoFrameProcessingException::class.java)) {
                        Logger.failArgument(
                            RegexMatchHelper.format(
                                "Futures.getChecked exception type (%s) must not be a RuntimeException",
                                VideoFrameProcessingException::class.java
                            )
                        )
                        return null
                    }
                    // Set only if the c0_2.a call returns without throwing; any throwable leaves
                    // it false and goes to the argument failure below.
                    var constructible = false
                    try {
                        c0_2.a(Exception())
                        constructible = true
                    } catch (e: Throwable) {
                    }
                    if (!constructible) {
                        Logger.failArgument(
                            RegexMatchHelper.format(
                                "Futures.getChecked exception type (%s) must be an accessible class with an accessible constructor whose parameters (if any) must be of type String and/or Throwable",
                                VideoFrameProcessingException::class.java
                            )
                        )
                        return null
                    }
                    // Caps the cache: beyond 1000 entries it is emptied before the new class is
                    // added.
                    if (validClasses.size > 1000) {
                        validClasses.clear()
                    }
                    validClasses.add(WeakReference(VideoFrameProcessingException::class.java))
                }
                try {
                    // Waits up to 500 s. Success returns the value; each failure type is turned
                    // into a different thrown type below.
                    return future.get(500000L, unit)
                } catch (e: InterruptedException) {
                    // Restores the interrupt status before wrapping, so the thread's interrupted
                    // state survives the exception.
                    Thread.currentThread().interrupt()

                    throw c0_2.a(e)

                } catch (e: TimeoutException) {
                    throw c0_2.a(e)
                } catch (e: ExecutionException) {
                    // The cause decides the thrown type: Error becomes ExecutionError,
                    // RuntimeException goes to g6_2, and anything else, null included, is passed
                    // to c0_2.a.
                    val cause: Throwable? = e.cause
                    if (cause is Error) {
                        throw ExecutionError(cause)
                    }
                    if (cause is RuntimeException) {
                        throw g6_2(cause, 0)
                    }
                    throw c0_2.a(cause)
                }
            }
        }

        @JvmStatic
        fun immediateFuture(value: Any?): f0_2<*> {
            // A null value gets the shared f0_2.f instance, so no new future is created for it.
            if (value == null) {
                return f0_2.f
            } else {
                val future = f0_2(value)
                return future
            }
        }


        @JvmStatic
        inline fun immediateFailedFuture(
            exception: Exception
        ): e0_2<Any?> {
            // The returned future is already failed with the given exception.
            val future = e0_2<Any?>()
            future.setException(exception)
            return future
        }

        @JvmStatic
        inline fun isMissingSegment(result: Any?): Boolean = result === SegmentSentinels.noSegment

        @JvmStatic
        inline fun asSegment(result: Any?): Segment? {
            // On the sentinel the message goes to Logger.fail and null is returned if that call
            // returns; any other value is cast to Segment, which throws ClassCastException for a
            // non-Segment.
            return if (isMissingSegment(result)) {
                Logger.fail("Does not contain segment")
                null
            } else {
                result as Segment
            }
        }

        @JvmStatic
        inline fun findHostView(info: EditorInfo, ic: InputConnection?, view: TextView) {
            if (ic == null || info.hintText != null) return

            var current: ViewParent? = view.parent
            while (current is View) current = current.parent
        }


        @JvmStatic
        inline fun encodeBytesChunk(i: Int, l: Long, fromIndex: Int, toIndex: Int, dest: ByteArray) {
            // Writes two bytes into dest per source byte, starting at index i. Example: fromIndex
            // 6 and toIndex 8 read bytes 1 then 0 of l, the lowest two, into dest[i] to dest[i +
            // 3].
            var pos = i
            val alphabet = HexDigits.pairs
            // Byte positions run from the high end down, so output keeps most-significant-first
            // order.
            for (b in 7 - fromIndex downTo 8 - toIndex) {
                // b shl 3 is b times 8, the bit offset of byte b; the mask keeps 0 to 255, a valid
                // index into the pairs table.
                val alphabetIndex = ((l shr (b shl 3)) and 255L).toInt()
                val pairValue = alphabet[alphabetIndex]
                val nextPos = pos + 1
                // Each table entry gives its high byte first and its low byte second.
                dest[pos] = (pairValue shr 8).toByte()
                pos += 2
                dest[nextPos] = pairValue.toByte()
            }
        }

        @JvmStatic
        fun toUnmodifiableList(list: ArrayList<*>): List<*> {
            // Each size gets its own result form: 0 returns the shared EmptyList, 1 a
            // singletonList, and more an unmodifiable copy.
            val size = list.size
            if (size != 0) {
                if (size != 1) {
                    // The input is copied first, so later changes to the caller's list do not show
                    // through the result.
                    return Collections.unmodifiableList(ArrayList(list))
                }
                return Collections.singletonList(CollectionUtils.singleOf(list))
            }
            return EmptyList.instance
        }

        @JvmStatic
        fun toUnmodifiableMap(map: Map<*, *>): Map<*, *> {
            val size = map.size
            if (size != 0) {
                if (size != 1) {
                    // LinkedHashMap keeps the input's iteration order in the copy and separates
                    // the result from later changes to the source map.
                    return Collections.unmodifiableMap(LinkedHashMap(map))
                }
                // With exactly one entry, its key and value go into a singletonMap.
                val entry = CollectionUtils.singleOfIterable(map.entries) as Map.Entry<*, *>
                return Collections.singletonMap(entry.key, entry.value)
            }
            return EmptyMap.instance
        }


        @JvmStatic
        fun hashLong(bits: Long): Int {
            // Folds the high 32 bits into the low ones. Example: 0x0000000100000002 gives 1 xor 2,
            // which is 3.
            return (bits xor (bits ushr 32)).toInt()
        }

        @JvmStatic
        fun packFloatFlags(value: Float, flag1: Boolean, flag2: Boolean): Long {
            // toRawBits keeps NaN bit patterns as they are. A negative float sign-extends in
            // toLong, but the shift left by 32 below drops those extended bits.
            val bits = value.toRawBits().toLong()
            // The float bits go in the upper 32 bits, flag1 in bit 0 and flag2 in bit 1. Example:
            // 1.0f (0x3F800000) with both flags set gives 0x3F80000000000003.
            return ((bits shl 32) and (-1L shl 32)) or
                    (((if (flag1) 1L else 0L) or ((if (flag2) 1L else 0L) shl 1)) and
                            0x00000000FFFFFFFFL)
        }

        @JvmStatic
        fun packFloatFlag(value: Float, flag: Boolean): Long {
            // flag2 is always false here, so bit 1 of the result is 0.
            return packFloatFlags(value, flag, false)
        }

        @JvmStatic
        fun packFloatWithFlags(rating: Float, hasRating: Boolean, isRtl: Boolean): Long {
            // Same packing with hasRating in bit 0 and isRtl in bit 1.
            return packFloatFlags(rating, hasRating, isRtl)
        }

        @JvmStatic
        inline fun clipOutRect(canvas: Canvas, rect: Rect): Boolean = canvas.clipOutRect(rect)

        @JvmStatic
        inline fun clipOutRectF(canvas: Canvas, rect: RectF): Boolean = canvas.clipOutRect(rect)

        @JvmStatic
        inline fun clipOutPath(canvas: Canvas, path: Path): Boolean = canvas.clipOutPath(path)

        @JvmStatic
        inline fun clipOutFloatRect(
            canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float,
        ): Boolean = canvas.clipOutRect(left, top, right, bottom)

        @JvmStatic
        inline fun clipOutIntRect(
            canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int,
        ): Boolean = canvas.clipOutRect(left, top, right, bottom)

        // Writes a field header with a zero size placeholder and returns the position after it.
        @JvmStatic
        fun beginWriteHeader(parcel: Parcel, id: Int): Int {
            // ORing with -0x10000 sets the upper 16 bits; for id 5 the header is 0xFFFF0005, and
            // the next int is the size placeholder.
            parcel.writeInt(id or -0x10000)
            parcel.writeInt(0)
            return parcel.dataPosition()
        }

        @JvmStatic
        fun writeIntWithShift(parcel: Parcel, id: Int, shifted: Int) {
            // Puts the size in the upper 16 bits next to the id. Example: id 2 with 4 gives
            // 0x00040002. The id has to fit in 16 bits or the two parts overlap.
            val value = id or (shifted shl 16)
            parcel.writeInt(value)
        }

        @JvmStatic
        fun finishWriteHeader(parcel: Parcel, sizeFieldPos: Int) {
            val endPos: Int = parcel.dataPosition()
            // sizeFieldPos is the position just after the 4-byte placeholder, so stepping back 4
            // bytes lands on the placeholder. Example: placeholder at 104, payload from 108 to
            // 120, so 12 is written at 104.
            parcel.setDataPosition(sizeFieldPos - 4)
            val size: Int = endPos - sizeFieldPos
            parcel.writeInt(size)
            parcel.setDataPosition(endPos)
        }

        @JvmStatic
        fun writeBoolean(parcel: Parcel?, id: Int, value: Boolean?) {
            // A null value writes nothing at all, not even a header, so a reader sees the field as
            // absent.
            if (value == null) return

            writeIntWithShift(parcel!!, id, 4)
            parcel.writeInt(if (value) 1 else 0)
        }

        @JvmStatic
        fun writeBundle(parcel: Parcel, i: Int, bundle: Bundle?) {
            if (bundle == null) return

            // The returned position marks where the bundle's payload starts; finishWriteHeader
            // measures the size from there.
            val i2 =  beginWriteHeader(parcel, i)
            parcel.writeBundle(bundle)
            finishWriteHeader(parcel, i2)
        }

        @JvmStatic
        fun writeBinder(
            parcel: Parcel?,
            id: Int,
            binder: IBinder?
        ) {
            if (binder == null) return

            // The binder is written between a header and its back-patched size, like the other
            // variable-length fields.
            val sizeFieldPos = beginWriteHeader(parcel!!, id)
            parcel.writeStrongBinder(binder)
            finishWriteHeader(parcel, sizeFieldPos)
        }

        @JvmStatic
        fun writeIntArray(
            parcel: Parcel,
            id: Int,
            ints: IntArray?
        ) {
            if (ints == null) return

            val sizeFieldPos = beginWriteHeader(parcel, id)
            parcel.writeIntArray(ints)
            finishWriteHeader(parcel, sizeFieldPos)
        }

        @JvmStatic
        fun writeLongArray(
            parcel: Parcel,
            id: Int,
            longs: LongArray?
        ) {
            if (longs == null) {
                return
            }
            val sizeFieldPos = beginWriteHeader(parcel, id)
            parcel.writeLongArray(longs)
            finishWriteHeader(parcel, sizeFieldPos)
        }

        @JvmStatic
        fun writeParcelableArray(
            parcel: Parcel?,
            id: Int,
            array: Array<out Parcelable?>?,
            parcelableFlags: Int
        ) {
            if (array == null) return

            val s0 = beginWriteHeader(parcel!!, id)
            // The element count comes first, inside the sized field.
            val n1: Int = array.size
            parcel.writeInt(n1)
            for (i in 0 until n1) {
                val t: Parcelable? = array[i]
                if (t == null) {
                    parcel.writeInt(0)
                } else {
                    // pos points at the int written next. That int, first 1, is replaced by the
                    // element's byte length once the element is written; a null element is just 0.
                    val pos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val i2 = parcel.dataPosition()
                    t.writeToParcel(parcel, parcelableFlags)
                    val i3 = parcel.dataPosition()
                    // Seeks back to patch the length, then returns to the end so the next element
                    // is written after this one.
                    parcel.setDataPosition(pos)
                    parcel.writeInt(i3 - i2)
                    parcel.setDataPosition(i3)
                }
            }

            finishWriteHeader(parcel, s0)
        }

        @JvmStatic
        fun writeParcelableList(
            parcel: Parcel?,
            list: List<Parcelable?>?,
            id: Int
        ) {
            if (list == null) return

            // Same per-element layout as writeParcelableArray, but each element is written with
            // flags 0.
            val s0 = beginWriteHeader(parcel!!, id)
            val n1 = list.size
            parcel.writeInt(n1)
            for (i in 0 until n1) {
                val t = list.get(i)
                if (t == null) {
                    parcel.writeInt(0)
                } else {
                    val pos = parcel.dataPosition()
                    parcel.writeInt(1)
                    val i2 = parcel.dataPosition()
                    t.writeToParcel(parcel, 0)
                    val i3 = parcel.dataPosition()
                    parcel.setDataPosition(pos)
                    parcel.writeInt(i3 - i2)
                    parcel.setDataPosition(i3)
                }
            }
            finishWriteHeader(parcel, s0)
        }

        @JvmStatic
        fun writeStringList(parcel: Parcel, list: List<String>?, i: Int) {
            // A null list writes no field; an empty list still writes a header and a payload.
            if (list == null) {
                return
            }
            val i2 = beginWriteHeader(parcel, i)
            parcel.writeStringList(list)
            finishWriteHeader(parcel, i2)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, i: Int, string: String?) {
            if (string == null) {
                return
            }
            val i2 = beginWriteHeader(parcel, i)
            parcel.writeString(string)
            finishWriteHeader(parcel, i2)
        }

        @JvmStatic
        fun writeParcelable(parcel: Parcel?, id: Int, parcelable: Parcelable?, parcelableFlags: Int) {
            // The parcelable writes itself inside the sized field using the flags passed in.
            if (parcelable == null) return

            val s0 = beginWriteHeader(parcel!!, id)
            parcelable.writeToParcel(parcel, parcelableFlags)
            finishWriteHeader(parcel, s0)
        }

        @JvmStatic
        fun isZero(i: Int): Boolean = i == 0

        @JvmStatic
        fun setOutlinePath(outline: Outline, composePath: PathNode) {
            // Only an AndroidPath carries a platform Path that the Outline can take; any other
            // PathNode is reported and the outline is left unchanged.
            if (composePath is AndroidPath) {
                outline.setPath(composePath.path)
                return
            }
            Logger.reportFailure("Unable to obtain android.graphics.Path")
            return
        }


        // Looked up reflectively; 0 when the resource cannot be resolved.
        @JvmStatic
        fun findResourceId(name: String): Int {
            try {
                val resources = ResourceProvider.a
                val integer = ResourceProvider::class.java
                    .getMethod("findResourceByName", String::class.java)
                    .invoke(null, name) as Int?
                if (integer != null) {
                    return integer
                }
            } catch (e: ClassNotFoundException) {
            } catch (e: NoSuchMethodException) {
            } catch (e: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
            }
            return 0
        }

        @JvmStatic
        fun normalizeWhitespace(input: String): String {
            // Lowercases with the default locale, so the result depends on device settings, for
            // example the Turkish dotted I.
            val lower = input.lowercase(Locale.getDefault())
            // Splits on single spaces; the pieces are joined again with single spaces in the next
            // line.
            val tokens: List<String> = StringUtils.split(lower, arrayOf<String>(" "), 0, 6)
            return CollectionUtils.joinToString(tokens, " ", null, null, NoOpAction(2), 30)
        }

        @JvmStatic
        fun checkHyphenAt(i: Int, datetime: String) {
            // Example: for "2024-01-05", index 4 passes and index 3 throws "Expected '-' (hyphen)
            // at index 3, but was '4'". An index past the end throws from the string access
            // instead.
            if (datetime[i] == '-') return

            val message = "Expected '-' (hyphen) at index " + i + ", but was '" + datetime[i] + '\''
            throw IllegalArgumentException(message.toString())
        }

        @JvmStatic
        fun parseYear(title: String?): Int? {
            // Null, empty or blank titles return null without running any pattern.
            if (title == null || StringUtils.isBlank(title)) return null

            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // Accepted years run from 1900 to next year inclusive. The upper end comes from the
            // device clock on each call.
            val yearRange = 1900..currentYear + 1

            val trimmed = StringUtils.trim(title).toString()

            // A title that is only four digits, once trimmed, returns null and is not read as a
            // year.
            if (Pattern.compile("\\d{4}").matcher(trimmed).matches()) {
                return null
            }

            // Group 1 is a year in parentheses and group 2 a year in square brackets. Only the
            // first such match is checked.
            val matcher = Pattern.compile("\\((\\d{4})\\)|\\[(\\d{4})]").matcher(title)
            val match = RegexMatchHelper.findMatch(matcher, 0, title)
            if (match != null) {
                val groups = match.groupValues()
                // An empty group 1 means the bracket form matched, so the year is read from group
                // 2. Example: "Movie [1999]" yields 1999.
                val groupText = groups.get(1)

                val parsedYear = StringChecksKt.toIntOrNull(
                    if (groupText.length == 0) groups.get(2) else groupText
                )

                // An out-of-range value such as "(1850)" is not returned here and falls through to
                // the word search below.
                if (parsedYear != null && parsedYear in yearRange) {
                    return parsedYear
                }
            }

            // The fallback finds every standalone four-digit word in the title, maps it with m0_2
            // and keeps what the RoomQuery bounded by next year accepts;
            // CollectionUtils.selectFrom then picks the result from that list, which may be null.
            val yearMatches = ObjectIterable.map(
                RegexWrapper.findAll(RegexWrapper("\\b(\\d{4})\\b"), title),
                m0_2(24)
            )
            val inRange = RoomQuery(currentYear + 1, 9)
            return CollectionUtils.selectFrom(
                ObjectIterable.toList(FilteringSequence(yearMatches, true, inRange))
            ) as Int?
        }

        @JvmStatic
        fun combineFlows(
            flowList: List<Flow<*>>,
            combiner: Function3<Any, Any, Any, Any>
        ): CombinedFlow {
            // The list is copied to an array, so later changes to flowList do not affect the
            // combined flow.
            val array = CollectionUtils.asCollection(flowList).toTypedArray<Flow<*>>()
            return FloatBoxer.build(
                CollectingFlow(array, 0),
                FlowBuilderCoroutine(null, combiner, 0)
            )
        }

        @JvmStatic
        fun executeInTransaction(db: RoomDatabase, block: TransactionBlock, c: Continuation<Any?>): Any? {
            val suspendBlock = SwitchingSuspendLambda(block, null, 1)
            // If the caller's coroutine context already carries an e1_2 element with a non-null c,
            // the block runs on that context instead of taking a new thread from the transaction
            // executor.
            val channelContext = c.context.get(e1_2.i) as e1_2?
            val dispatcher = channelContext?.c

            return if (dispatcher != null) {
                DelayKt.runWithContext(dispatcher, suspendBlock, c)
            } else {
                val context = c.context
                // Otherwise the caller suspends on this continuation until the task on the
                // transaction executor resumes it.
                val cancellableContinuationImpl = CancellableContinuation(
                    1,
                    ResultKt.intercepted(c)
                )
                // Must run before the task is submitted so a cancel or rejection can act on the
                // continuation.
                cancellableContinuationImpl.initCancellability()
                try {
                    // The u0_2 task is given the caller's context, the continuation, the database
                    // and the block, so that it can resume the caller when done.
                    db.getTransactionExecutor()
                        .execute(u0_2(context, cancellableContinuationImpl, db, suspendBlock, 0))
                } catch (e: RejectedExecutionException) {
                    // An executor that refuses the task cancels the caller with an
                    // IllegalStateException that keeps the rejection as its cause.
                    cancellableContinuationImpl.cancel(
                        IllegalStateException(
                            "Unable to acquire a thread to perform the database transaction.",
                            e
                        )
                    )
                }
                // Returns the result right away if the continuation has already been resumed or
                // cancelled, or the suspension marker otherwise.
                cancellableContinuationImpl.getResult()
            }
        }

        @JvmStatic
        fun <V : Any?> addCallback(
            future: com.google.common.util.concurrent.k0_2<V>,
            callback: y_2<V>,
            executor: Executor
        ) {
            // The callback is wrapped in z_2 and runs on the given executor once the future
            // finishes.
            future.addListener(
                z_2(future, callback, 0),
                executor
            )
        }

        @JvmStatic
        fun visitAncestors(
            origin: DelegatableNode, info: Function0<*>,
            block: ContinuationFrame,
        ): Any? {
            // An unattached node has nothing to search, so Unit is returned straight away.
            if (!origin.node.isAttached) return kd.Unit.instance
            if (!origin.node.isAttached) {
                Assertions.fail("visitAncestors called on an unattached node")
            }
            // The search starts at the parent modifier node, so the origin itself is never chosen.
            var node = origin.node.parent
            var layoutNode = NodeCoordinator.layoutNodeOf(origin)
            var focusNode: NodeModifier? = null
            loop@ while (layoutNode != null) {
                // Bit 524288 is the node kind being searched for; a layout node whose aggregate
                // set lacks it is skipped along with all its modifier nodes.
                if ((layoutNode.nodes.head.aggregateChildKindSet and 524288) != 0) {
                    while (node != null) {
                        if ((node.kindSet and 524288) != 0) {
                            var self: NodeModifier? = node
                            var queue: MutableVector<NodeModifier>? = null
                            // Walks the delegation tree of one node depth-first, using queue as a
                            // stack; the first FocusNode found ends the whole search.
                            while (self != null) {
                                if (self is FocusNode) {
                                    focusNode = self
                                    break@loop
                                } else if ((self.kindSet and 524288) != 0 && self is DelegatingNode) {
                                    // Scans the delegate chain and counts the delegates that carry
                                    // the kind bit.
                                    var child = self.delegate
                                    var leaves = 0
                                    while (child != null) {
                                        if ((child.kindSet and 524288) != 0) {
                                            // With exactly one matching delegate the walk moves to
                                            // it directly and the queue is never created.
                                            if (++leaves == 1) {
                                                self = child
                                            } else {
                                                // From the second match on, the current node and
                                                // each further match go onto the stack, created
                                                // lazily with room for 16.
                                                if (queue == null) queue =
                                                    MutableVector(arrayOfNulls(16))
                                                if (self != null) {
                                                    queue.add(self)
                                                    self = null
                                                }
                                                queue.add(child)
                                            }
                                        }
                                        child = child.child
                                    }
                                    // A single matching delegate has already become self, so the
                                    // loop goes on without popping.
                                    if (leaves == 1) continue
                                }
                                // Takes the next pending delegate, or null when the stack is empty
                                // or was never made, which ends this node's walk.
                                self = NodeCoordinator.popFromStack(queue)
                            }
                        }
                        node = node.parent
                    }
                }
                // After the nodes of one layout node, the search moves to the parent layout node
                // and starts from its tail modifier node.
                layoutNode = layoutNode.parentNode()
                node = layoutNode?.nodes?.tail
            }
            // If no ancestor is a FocusNode, the request is dropped and Unit returned.
            val t = focusNode as? FocusNode ?: return kd.Unit.instance

            val w = NodeCoordinator.ownerOf(origin)
            // The owner of the origin is passed both to the request and to the helper that wraps
            // info.
            val result = t.handleRequest(w, ComposeReuseHelper(info, w, 14), block)
            // The suspension marker is passed up so the caller suspends; every other result
            // becomes Unit.
            return if (result === CoroutineSingletons.COROUTINE_SUSPENDED) result else kd.Unit.instance
        }
    }
}
