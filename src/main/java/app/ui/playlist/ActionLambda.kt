/*
 * Holds two untyped arguments and an integer kind, and when invoked runs the branch chosen by that
 * kind, casting both arguments to the types that branch expects. Callers must pair each kind with
 * matching argument types. The secondary constructor always selects kind 2. Branches cover screen
 * actions, such as building playlist URLs, cycling aspect ratio, pasting from the clipboard,
 * toggling section visibility and resetting view-model state, plus plain forwards to library
 * helpers. Any kind not listed falls to the last branch, which maps suggested element names to
 * element indices.
 */
package app.ui.playlist

import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.epg.PlaylistInfo
import app.epg.PlaylistSourceType
import app.profile.loading.ScreenState
import app.refresh.HomeViewModel
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.ProfileHomeSectionPreference
import io.ktor.http.CookieEncoding
import io.ktor.http.Url
import io.ktor.server.netty.NettyApplicationCall
import io.ktor.server.netty.cio.NettyHttpResponsePipeline
import io.ktor.server.request.RequestCookies
import io.ktor.websocket.WebSocketExtensionFactory
import io.ktor.websocket.WebSocketExtensionsConfig

class ActionLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int
) : () -> Any? {

    /**
     * The flag parameter is ignored; only state and entry are kept, with kind fixed at 2.
     */
    constructor(state: g5.o_2, entry: g5.k_2, flag: Boolean) : this(state, entry, 2)

    override fun invoke(): Any? =
        when (kind) {
            18 -> {
                val holder = firstArg as pf.z_2
                val enumName = secondArg as String
                // Sizes the new object by the entry count of holder.a, then calls j with each
                // entry's name and false, in list order.
                pf.y_2(enumName, holder.a.size).apply {
                    for (constant in holder.a) {
                        j(constant.name, false)
                    }
                }
            }
            7 -> {
                val handler = firstArg as (String, String) -> Unit
                val referenceState = secondArg as v0.z0_2<PlaylistInfo?>

                val current = referenceState.value
                when (current?.type) {
                    PlaylistSourceType.IPTV_URL, PlaylistSourceType.IPTV_XTREAM -> {
                        // The non-null assertion holds because current?.type only matches an enum
                        // constant when current is non-null.
                        val server = current!!.server ?: ""
                        val username = current.username ?: ""
                        val password = current.password ?: ""
                        val fullUrl = "$server/get.php?username=$username&password=$password&type=m3u_plus"
                        handler("IPTV", fullUrl)
                    }
                    PlaylistSourceType.M3U_URL -> {
                        current!!.url?.let { handler("Playlist", it) }
                    }
                    else -> {}
                }
                Unit
            }
            // Unlike kind 7, passes the credentials separately and for any source type; a null
            // state skips the handler.
            9 -> {
                val handler = firstArg as (String, String, String) -> Unit
                val referenceState = secondArg as v0.z0_2<PlaylistInfo?>

                val current = referenceState.value
                if (current != null) {
                    val server = current.server ?: ""
                    val username = current.username ?: ""
                    val password = current.password ?: ""
                    handler(server, username, password)
                }
                Unit
            }
            11 -> {
                val classSerialName = firstArg as String
                val serializerSpec = secondArg as lf.h_2
                // Returns whatever this call returns, built from the name, the fixed nf.c_2.i
                // value, an empty array and the spec wrapped with 0.
                h6.a_2.i(
                    classSerialName,
                    nf.c_2.i,
                    arrayOf<nf.e_2>(),
                    lf.g_2(serializerSpec, 0)
                )
            }
            1 -> {
                val onLike = firstArg as (ScreenState) -> Unit
                val screenState = secondArg as ScreenState
                onLike(screenState)
            }
            2 -> {
                val state = firstArg as g5.o_2
                val entry = secondArg as g5.k_2
                // The read and the write of state.b happen under the lock on state.a, so other
                // updates that take the same lock cannot interleave. With [A, B, C] and entry B
                // the result is [A]; if entry is absent, every element is kept.
                synchronized(state.a) {
                    // Keeps only the entries that come before the given one
                    val channels = state.b
                    channels.value = (channels.value as Iterable<g5.k_2>).takeWhile { it != entry }
                }
            }
            17 -> {
                val recommendSections = firstArg as v0.z0_2<List<ProfileHomeSectionPreference>>
                val section = secondArg as ProfileHomeSectionPreference
                // Every element equal to section flips its isVisible flag; if none is equal, an
                // unchanged copy is still assigned.
                recommendSections.value = recommendSections.value.map {
                    if (it == section) it.copy(isVisible = !it.isVisible) else it
                }
                Unit
            }
            10 -> {
                val regexp = firstArg as le.n_2
                val input = secondArg as CharSequence
                // Matching starts at index 0 of the input, using the pattern held in regexp.c.
                w8.d_2.a(regexp.c.matcher(input), 0, input)
            }
            8 -> {
                val prompt = firstArg as (String) -> Unit
                val textToSend = secondArg as Playlist
                prompt(textToSend.url)
            }
            14 -> {
                val settingsChanged = firstArg as (Channel) -> Unit
                val channel = secondArg as Channel
                settingsChanged(channel)
            }
            12 -> {
                val context = firstArg as Context
                val state = secondArg as v0.z0_2<Int>
                Log.d("ChannelScreen", "Aspect ratio button clicked")
                // Cycles 0 to 4 and back to 0; any value outside 0 to 3, including a negative one,
                // resets to 0.
                state.value =
                    when (state.value) {
                        0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> 0
                    }
                // Reads the value after the update, so the toast names the new mode; from 3 the
                // state becomes 4 and the toast says "Zoom".
                val message =
                    when (state.value) {
                        0 -> "Fit"
                        1 -> "Fixed Width"
                        2 -> "Fixed Height"
                        3 -> "Fill"
                        4 -> "Zoom"
                        else -> "Unknown"
                    }
                Toast.makeText(
                    context,
                    "Aspect Ratio: $message",
                    Toast.LENGTH_SHORT
                ).show()
            }
            16 -> {
                val vm = firstArg as HomeViewModel
                val playlist = secondArg as v0.z0_2<Any?>
                // Clears details and content before nulling the playlist state.
                vm.details.k(null)
                vm.content.k(null)
                playlist.value = null
                Unit
            }
            0 -> {
                val code = firstArg as RowMapper
                val codeB = secondArg as CardContent
                val pageBuilder = code.cardContent
                // The check is by identity, so selecting the same instance again does nothing and
                // starts no reload.
                if (codeB !== pageBuilder.value) {
                    pageBuilder.value = codeB
                    // Page and loading are reset before the coroutine is launched, so the launched
                    // work starts from page 0.
                    code.page = 0
                    code.loading = true
                    oe.g0_2.z(
                        code.viewModelScope,
                        null,
                        null,
                        CollectionStateScreen(code, null, 1),
                        3
                    )
                }
                Unit
            }
            // This branch and the next three pass both arguments unchanged to a static helper and
            // return its result.
            5 -> {
                val setCookie = firstArg as String
                val encodingOption = secondArg as CookieEncoding
                RequestCookies.a(setCookie, encodingOption)
            }
            6 -> {
                val self = firstArg as WebSocketExtensionFactory<*, *>
                val from = secondArg as Function1<*, *>
                WebSocketExtensionsConfig.b(self, from)
            }
            3 -> {
                val from = firstArg as List<*>
                val challenge = secondArg as Url
                Url.b(from, challenge)
            }
            4 -> {
                val startAt = firstArg as NettyHttpResponsePipeline
                val particularContext = secondArg as NettyApplicationCall
                NettyHttpResponsePipeline.d(startAt, particularContext)
            }
            13 -> {
                val toastString = firstArg as String
                val action = secondArg as () -> Any?
                Log.d("VideoPlayerControlsIcon", "Button clicked: $toastString")
                // The action's result is discarded; this branch always returns Unit.
                action()
                Unit
            }
            15 -> {
                val clipboardManager = firstArg as ClipboardManager
                val onPaste = secondArg as (String) -> Unit
                // Only the first clip item is read; a null clip, an empty clip, null text or blank
                // text calls nothing. "  abc \n" is passed as "abc".
                val clip = clipboardManager.primaryClip
                if (clip != null && clip.itemCount > 0) {
                    val pasteText = clip.getItemAt(0).text?.toString() ?: ""
                    if (!pasteText.isBlank()) {
                        onPaste(pasteText.trim())
                    }
                }
                Unit
            }
            else -> {
                // Maps every suggested element name to its index, rejecting names used twice
                val descriptor = firstArg as nf.e_2
                val json = secondArg as qf.d_2
                val duplicates = mutableMapOf<String, Int>()
                val duplicatesSuggestionConfig = json.a
                // Called once with the descriptor and json, before any element is read.
                rf.t_2.p(descriptor, json)
                // Elements with no qf.v_2 annotation are skipped by the continue below.
                for (i in 0 until descriptor.d()) {
                    val nameAnnotation =
                        ld.m_2.T0(descriptor.f(i).filterIsInstance<qf.v_2>()) as qf.v_2?
                    val elementNames = nameAnnotation?.names ?: continue
                    for (name in elementNames) {
                        // The message says "enum value" when the descriptor kind is nf.h_2.h and
                        // "property" otherwise.
                        val what =
                            if (descriptor.kind == nf.h_2.h) "enum value" else "property"
                        // If element 0 suggests "a" and element 2 suggests "a" and "b", the
                        // exception is raised at element 2's "a" and names both elements, so "b"
                        // is never recorded.
                        if (name in duplicates) {
                            throw lf.n_2(
                                "The suggested name '$name' for " +
                                    what +
                                    " ${descriptor.e(
                                        i
                                    )} is already one of the names for " +
                                    what +
                                    " " +
                                    "${descriptor.e(
                                        (ld.y_2.d0(name, duplicates) as Number).toInt()
                                    )} in $descriptor"
                            )
                        } else {
                            // Records the index of the element that first suggested the name.
                            duplicates[name] = i
                        }
                    }
                }
                // Returns the collected map, or an empty map when no element suggested a name.
                duplicates.ifEmpty { emptyMap<String, Int>() }
            }
        }
}
