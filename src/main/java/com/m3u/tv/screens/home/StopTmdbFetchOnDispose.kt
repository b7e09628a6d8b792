/*
 * Asks the view model to stop its TMDB fetch when the effect is disposed.
 */
package com.m3u.tv.screens.home

import androidx.compose.runtime.DisposableEffectResult

class StopTmdbFetchOnDispose(private val viewModel: HomeViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.stopTmdbFetch()
    }
}
