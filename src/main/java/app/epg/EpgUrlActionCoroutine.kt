/*
 * Runs a suspending store update for one EPG URL owned by a settings view model. With kind 0 it
 * registers the URL as a source named after its domain, attaches it to all playlists and then
 * refreshes EPG data for it. With any other kind it detaches the URL from all playlists and then
 * deletes the source. The label field records which store call is pending, so each resume
 * continues with the next call in that fixed order. The invoke method builds a fresh copy through
 * create, so each run starts at label 0.
 */
package app.epg

import continuation.SuspendLambda
import coroutines.Continuation
import errors.Errors
import functions.Function2
import results.Results
import app.ui.home.CoroutineScope
import storage.ChannelStore
import storage.ChannelStoreImpl
import app.flow4.CoroutineSingletons

class EpgUrlActionCoroutine(
    @JvmField val owner: EpgSettingsViewModel,
    @JvmField val url: String,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Step counter: 0 before the first call, and each later value names the store call that was
     * last started. A resume at the final step returns Unit.
     */
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        when (this.kind) {
            0 -> {
                val url = this.url
                return EpgUrlActionCoroutine(owner, url, completion, 0)
            }
            else -> {
                val url = this.url
                return EpgUrlActionCoroutine(owner, url, completion, 1)
            }
        }
    }

    /**
     * Both kinds start a new instance and run it with Unit as the first result.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        when (this.kind) {
            0 -> return (create(scope, completion) as EpgUrlActionCoroutine).invokeSuspend(Unit)
            else -> return (create(scope, completion) as EpgUrlActionCoroutine).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (this.kind) {
            0 -> {
                val store: ChannelStore = owner.channelStore
                var step = this.label
                val url = this.url
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Resume at the step recorded in label.
                if (step == 0) {
                    Results.throwOnFailure(result)
                    // If no domain can be extracted, the fixed name "EPG Source" is used instead.
                    var extractDomain = EpgSettingsViewModel.extractDomain(url)
                    if (extractDomain == null) {
                        extractDomain = "EPG Source"
                    }
                    // Label is set before the call, so a suspended call resumes in the step 1
                    // branch below.
                    this.label = 1
                    if ((store as ChannelStoreImpl).addEpgSource(extractDomain, url, this) == suspended) {
                        return suspended
                    }
                    // The call finished without suspending, so the run continues straight to the
                    // playlist step.
                    step = 1
                } else if (step == 1 || step == 2 || step == 3) {
                    Results.throwOnFailure(result)
                    if (step == 3) {
                        return Unit
                    }
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                // On resume with label 2, this block is skipped and the run goes straight to the
                // refresh.
                if (step == 1) {
                    this.label = 2
                    if ((store as ChannelStoreImpl).dao.addEpgUrlToAllPlaylists(url, this) == suspended) {
                        return suspended
                    }
                }
                // The refresh runs last, after the URL is already attached to every playlist.
                this.label = 3
                // If the refresh completes at once, the run ends with Unit; otherwise the later
                // resume returns Unit from the step 3 check.
                if ((store as ChannelStoreImpl).refreshEpg(url, this) != suspended) {
                    return Unit
                }
                return suspended
            }
            else -> {
                val store: ChannelStore = owner.channelStore
                val step = this.label
                val url = this.url
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                // Resume at the step recorded in label.
                if (step == 0) {
                    Results.throwOnFailure(result)
                    this.label = 1
                    // The URL is detached from the playlists before its source record is deleted.
                    if ((store as ChannelStoreImpl).dao.removeEpgUrlForAllPlaylists(url, this) == suspended) {
                        return suspended
                    }
                } else if (step == 1 || step == 2) {
                    Results.throwOnFailure(result)
                    if (step == 2) {
                        return Unit
                    }
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                this.label = 2
                if ((store as ChannelStoreImpl).deleteEpgSource(url, this) != suspended) {
                    return Unit
                }
                return suspended
            }
        }
    }
}
