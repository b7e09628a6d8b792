/*
 * Loads an EPG from a URL and turns the string that SuspendTask returns into a status message in
 * epgLoadResult, with the elapsed time appended. epgLoading carries progress text while the load
 * runs and is cleared at the end. selectedEpgUrl changes only when the parsed result reports some
 * channels or programs.
 */
package app.epg

import androidx.compose.runtime.MutableState
import app.background.SuspendTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.MalformedURLException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

suspend fun loadEpg(
    url: String,
    epgLoading: MutableState<String>,
    epgLoadResult: MutableState<String>,
    selectedEpgUrl: MutableState<String>,
    epgPrefs: MutableState<String>,
) {
    val start = System.currentTimeMillis()
    // Formats the time since start in seconds to one decimal, e.g. 2345 ms gives "2.3s".
    val elapsed = { "%.1fs".format((System.currentTimeMillis() - start) / 1000.0) }
    try {
        epgLoading.value = "Connecting..."
        val result = withContext(Dispatchers.IO) {
            SuspendTask(url, epgLoading)
        }

        val time = elapsed()
        if (result.startsWith("ok:")) {
            // A result such as "ok:1200:45000" splits into ["ok","1200","45000"]. Non-numeric
            // counts become 0. A result with fewer than three parts throws and ends in the generic
            // catch.
            val parts = result.split(":")
            val channels = parts[1].toIntOrNull() ?: 0
            val programs = parts[2].toIntOrNull() ?: 0
            if (channels == 0 && programs == 0) {
                epgLoadResult.value = "warn:No EPG data found in file ($time)"
            } else {
                // Integer division truncates, so 45000 shows as "45k" and 1999 as "1k", while 1000
                // stays "1000".
                val progStr = if (programs > 1000) "${programs / 1000}k" else programs.toString()
                epgLoadResult.value = "valid:$channels channels, $progStr programs ($time)"
                selectedEpgUrl.value = url
            }
        } else {
            // A result without the "error:" prefix is shown unchanged.
            val err = result.removePrefix("error:")
            epgLoadResult.value = err
        }
    } catch (_: MalformedURLException) {
        epgLoadResult.value = "Invalid URL format"
    } catch (_: UnknownHostException) {
        epgLoadResult.value = "Host not found"
    } catch (_: SocketTimeoutException) {
        epgLoadResult.value = "Connection timed out"
    } catch (e: Exception) {
        // Limits the exception message to 50 characters.
        epgLoadResult.value = "Error: ${e.message?.take(50) ?: "unknown"}"
    } finally {
        // Runs after success and after every caught exception, so the progress text is always
        // cleared.
        depressBtn(epgPrefs)
        epgLoading.value = ""
    }
}
