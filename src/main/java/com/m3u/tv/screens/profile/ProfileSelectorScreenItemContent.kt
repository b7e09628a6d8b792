/*
 * Renders the Profile at a list index as a selector card. Selecting it passes that same profile to
 * onProfileSelected.
 */
package com.m3u.tv.screens.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.m3u.data.database.model.Profile

internal class ProfileSelectorScreenItemContent(
    private val items: List<Profile>,
    private val context: Context,
    private val onProfileSelected: (Profile) -> Unit,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val profile = items[index]
        TvProfileSelectorCard(
            profile = profile,
            context = context,
            onSelected = { onProfileSelected(profile) },
        )
    }
}
