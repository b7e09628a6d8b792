/*
 * Wraps one captured object and a numeric kind into a no-argument function, so one class can stand
 * in for many deferred actions. Each call to invoke picks a branch by kind, casts captured to the
 * type that branch expects and runs one operation on it. These operations include running a
 * Runnable or Callable, reading navigation or view-model state, forwarding to a Ktor server
 * helper, enqueueing a work continuation, building a serializer descriptor, launching voice
 * search, or computing a progress dimension. The pair is fixed at construction and nothing else is
 * stored, so each call redoes its work. A captured value whose type does not match its kind makes
 * the cast throw ClassCastException.
 */
package app.background

import actions.IndexedAction
import android.content.Intent
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.work.impl.WorkDatabase
import builders.DescriptorBuilder
import channels.ChannelClassifier
import com.m3u.tv.MainActivity
import app.thumbnail.ConditionCheck
import contexts.CoroutineContextHolder
import core.Interpolation
import core.WorkContinuationNode
import core.WorkManagerCore
import core.WorkSchedulers
import database.DatabaseOpener
import failures.Failures
import flows.LazyFlowOwner
import app.home.HomeViewModel
import imaging.ImageRequest
import imaging.ImageRequestState
import imaging.ImageSpec
import io.ktor.http.cio.CIOHeaders
import io.ktor.server.application.ApplicationCall
import io.ktor.server.config.MapApplicationConfigValue
import io.ktor.server.http.content.b
import io.ktor.server.http.content.d
import io.ktor.server.http.content.PreCompressedResponse
import io.ktor.server.netty.NettyApplicationRequest
import io.ktor.server.netty.http1.NettyConnectionPoint
import io.ktor.server.netty.http2.NettyHttp2ApplicationRequest
import io.ktor.server.plugins.a
import io.ktor.server.request.RequestCookies
import io.ktor.server.routing.RoutingPipelineCall
import java.net.URL
import java.nio.file.Path
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.MutableStateFlow
import launchers.ResultLauncher
import lazyflow.LazyFlowHolder
import navigation.ArgumentsHolder
import navigation.BackStackEntry
import navstate.BackStackEntryState
import navstate.SavedStateHolderViewModel
import polymorphic.PolymorphicClassHolder
import progress.ProgressDefaults
import progress.ProgressState
import reflection.KTypeHolder
import registry.NavigatorRegistry
import serializers.GeneratedSerializerHelper
import units.Dimension
import utils.CollectionUtils
import viewmodel.ViewModelProviders
import workconfig.WorkConfiguration
import workutils.WorkEnqueuer
import workutils.WorkLimits

class TaskRunner(
    val captured: Any,
    val kind: Int,
) : Function0<Any?> {

    /**
     * Ignores owner and stores context as captured with kind 25, the branch that casts captured
     * back to CoroutineContextHolder.
     */
    constructor(owner: LazyFlowOwner, context: CoroutineContextHolder) : this(context, 25)

    /**
     * Returns what the chosen branch yields; branches run only for an effect return Unit, while
     * the back-stack and cycle branches can return null.
     */
    public override fun invoke(): Any? {
        return when (kind) {
            0 -> MainActivity.provideValue(captured as MainActivity)
            1 -> {
                (captured as java.lang.Runnable).run()
            }
            2 -> {
                (captured as Callable<*>).call()
            }
            3 -> {
                val request: ImageRequest = (captured as ImageRequestState).currentRequest()
                val parallelism: Int = request.parallelism
                val lastSpec: ImageSpec? = CollectionUtils.lastOrNull(request.sizes)
                // An empty sizes list counts as height 0.
                val height: Int = if (lastSpec != null) {
                    lastSpec.height
                } else {
                    0
                }
                // True once the last entry is within 12 of the total.
                val nearLimit: Boolean = if (parallelism > 0) {
                    // For example, parallelism 20 gives threshold 8, so a last height of 9 yields
                    // true and 7 yields false; with parallelism 10 the threshold is -2, so even an
                    // empty list yields true. Parallelism of zero or less yields false.
                    val threshold: Int = parallelism - 12
                    val reached: Boolean = if (height < threshold) {
                        false
                    } else {
                        true
                    }
                    reached
                } else {
                    false
                }
                nearLimit
            }
            4 -> {
                val entryState: BackStackEntryState = (captured as BackStackEntry).state
                var handle: Any? = null
                // A handle is produced only for an entry that is attached and whose lifecycle is
                // not DESTROYED; both other paths report through Failures.illegalState, and handle
                // stays null if that call returns.
                if (entryState.isAttached) {
                    if (entryState.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                        // Gets SavedStateHolderViewModel through a provider built from the entry's
                        // owner and default factory, then returns that view model's handle.
                        handle = ViewModelProviders.create(entryState.owner, entryState.defaultFactory.value, 4)
                            .get(SavedStateHolderViewModel::class).handle
                    } else {
                        Failures.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                    }
                } else {
                    Failures.illegalState("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                handle
            }
            5 -> {
                val flow: MutableStateFlow<Boolean> = (captured as HomeViewModel).activeState
                // Assigning true to a StateFlow that already holds true emits nothing new to
                // collectors.
                flow.value = true
                Unit
            }
            6 -> {
                // Kinds 6 to 16 each pass captured straight to a helper for its own type and
                // return that helper's result unchanged.
                CIOHeaders.b(captured as CIOHeaders)
            }
            7 -> {
                MapApplicationConfigValue.a(captured as MapApplicationConfigValue)
            }
            8 -> {
                d(captured as Path)
            }
            9 -> {
                b(captured as URL)
            }
            10 -> {
                PreCompressedResponse.a(captured as PreCompressedResponse)
            }
            11 -> {
                NettyApplicationRequest.b(captured as NettyApplicationRequest)
            }
            12 -> {
                NettyConnectionPoint.a(captured as NettyConnectionPoint)
            }
            13 -> {
                NettyHttp2ApplicationRequest.c(captured as NettyHttp2ApplicationRequest)
            }
            14 -> {
                a(captured as ApplicationCall)
            }
            15 -> {
                RequestCookies.b(captured as RequestCookies)
            }
            16 -> {
                RoutingPipelineCall.a(captured as RoutingPipelineCall)
            }
            17 -> {
                ArgumentsHolder(captured as String)
            }
            18 -> {
                val continuation = captured as WorkContinuationNode
                val workManager: WorkManagerCore = continuation.workManager
                // The set starts as the continuation's own ids; if any of them also appears among
                // its prerequisites, the graph counts as cyclic and nothing is enqueued.
                val visited = HashSet<String>()
                visited.addAll(continuation.ids)
                val prerequisites = WorkContinuationNode.prerequisitesFor(continuation)
                var hasCycles = false
                for (id in visited) {
                    if (prerequisites.contains(id)) {
                        hasCycles = true
                        break
                    }
                }
                // Enqueue only when the continuation graph has no cycles.
                if (!hasCycles) {
                    visited.removeAll(continuation.ids)
                    val database: WorkDatabase = workManager.workDatabase
                    val configuration: WorkConfiguration = workManager.configuration
                    // The limit check and the enqueue share one transaction:
                    // setTransactionSuccessful is reached only if both finish without throwing,
                    // and endTransaction in finally closes it either way, so a throw from either
                    // step leaves it uncommitted.
                    database.beginTransaction()
                    var needsScheduling = false
                    try {
                        WorkLimits.check(database, configuration, continuation)
                        needsScheduling = WorkEnqueuer.enqueue(continuation)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    // Scheduling runs only after the transaction is closed, and only when enqueue
                    // returned true.
                    if (needsScheduling) {
                        WorkSchedulers.schedule(configuration, workManager.workDatabase, workManager.schedulers)
                    }
                    Unit
                } else {
                    // The cyclic case builds its message from the continuation and returns null
                    // instead of enqueueing.
                    androidx.media3.extractor.text.a_2.j("WorkContinuation has cycles (", continuation, ")")
                    null
                }
            }
            19 -> {
                (captured as Array<*>).iterator()
            }
            20 -> {
                (captured as Iterable<*>).iterator()
            }
            21 -> {
                val holder = captured as PolymorphicClassHolder
                // Builds a descriptor named kotlinx.serialization.Polymorphic with an empty
                // element array and an IndexedAction bound to the holder, then pairs it with the
                // holder's base class.
                val descriptor: nf.f_2 = DescriptorBuilder.build(
                    "kotlinx.serialization.Polymorphic",
                    nf.c_2.h,
                    arrayOf<nf.e_2>(),
                    IndexedAction(holder, 20),
                )
                nf.b_2(descriptor, holder.baseClass)
            }
            22 -> {
                // Only the first element is read; an empty list makes get(0) throw
                // IndexOutOfBoundsException.
                val type: KTypeHolder = (captured as ArrayList<*>).get(0) as KTypeHolder
                type.classifier
            }
            23 -> {
                val met: Boolean = (captured as ConditionCheck).isMet()
                // xor with true negates, so this returns true exactly when the condition is not
                // met.
                met xor true
            }
            24 -> {
                val descriptor = captured as nf.f_2
                // Hashes the descriptor together with its own j field.
                GeneratedSerializerHelper.hashCodeOf(descriptor, descriptor.j)
            }
            25 -> {
                // This is the branch the secondary constructor selects; each call builds a new
                // holder and classifier.
                LazyFlowHolder(ChannelClassifier.create(kotlin.jvm.internal.m0_2(25)), captured as CoroutineContextHolder)
            }
            26 -> {
                (captured as DatabaseOpener).open(":memory:")
            }
            27 -> {
                (captured as NavigatorRegistry).dispatch(4)
                // The result of dispatch is discarded; the branch returns Unit.
                Unit
            }
            28 -> {
                val launcher = captured as ResultLauncher
                // Builds a free-form speech-recognition intent with a search prompt.
                val intent = Intent("android.speech.action.RECOGNIZE_SPEECH")
                intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                intent.putExtra("android.speech.extra.PROMPT", "Speak to search...")
                // Any exception from launch is logged under the SearchScreen tag and not rethrown,
                // so the branch still returns Unit.
                try {
                    launcher.launch(intent)
                } catch (e: Exception) {
                    Log.e("SearchScreen", "Voice search not available", e)
                }
                Unit
            }
            else -> {
                // Fallback for every kind not matched above: passes ProgressDefaults.start,
                // ProgressDefaults.end and the state's current progress to Interpolation.lerp and
                // wraps the result as a Dimension.
                val state = captured as ProgressState
                val value: Float = Interpolation.lerp(ProgressDefaults.start, ProgressDefaults.end, state.progress())
                Dimension(value)
            }
        }
    }
}
