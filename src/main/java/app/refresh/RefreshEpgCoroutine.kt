/*
 * Runs prepareRefresh and then performRefresh, and also exposes a direct call to
 * epgRefresher.refresh.
 */
package app.refresh

internal suspend fun HomeViewModel.refreshEpgCoroutine() {
    prepareRefresh()
    performRefresh()
}

internal suspend fun HomeViewModel.runEpgRefresherCoroutine() = epgRefresher.refresh()
