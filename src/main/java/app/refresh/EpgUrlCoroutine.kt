/*
 * HomeViewModel extensions that pass EPG URL actions to epgRepository. Adding a URL derives a
 * display name from its host, and deleting reports success or failure on epgResults.
 */
package app.refresh

internal suspend fun HomeViewModel.addEpgUrlCoroutine(url: String) {
    // Display name from the host: leading all-digit labels are skipped, the last two labels are kept
    val host = try {
        var name = url.substringAfter("://", url).substringBefore(":").substringBefore("/")
        val parts = name.split(".").dropWhile { part -> part.all { it.isDigit() } }
        // A host with fewer than two labels left, such as "localhost", is kept whole.
        if (parts.size >= 2) {
            name = parts.takeLast(2).joinToString(".")
        }
        name
    } catch (e: Exception) {
        null
    }
    epgRepository.addEpgSource(host ?: "EPG Source", url)
    epgRepository.addEpgUrlToAllPlaylists(url)
}

internal suspend fun HomeViewModel.fetchEpgUrlCoroutine(url: String) = fetchEpgSource(url)

internal suspend fun HomeViewModel.removeEpgUrlCoroutine(url: String) {
    epgRepository.removeEpgUrlForAllPlaylists(url)
    epgRepository.removeEpgSource(url)
}

internal suspend fun HomeViewModel.deleteEpgUrlCoroutine(url: String) {
    try {
        epgRepository.deleteEpg(url)
        epgResults.send(DeleteSucceeded)
    } catch (e: Exception) {
        // A missing exception message is reported as "Unknown error".
        epgResults.send(DeleteFailed(e.message ?: "Unknown error"))
    }
}

internal suspend fun HomeViewModel.getEpgUrlCoroutine(url: String) = epgRepository.get(url)
