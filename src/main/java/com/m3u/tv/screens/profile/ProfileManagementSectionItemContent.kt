/*
 * Renders the Profile at a list index as a card tied to two shared MutableState holders. Focusing
 * a card writes its id into focusedProfileId, and a delete click stores that profile in
 * profileToDelete. Edit clicks go straight to onEditProfile.
 */
package com.m3u.tv.screens.profile

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.m3u.data.database.model.Profile

internal class ProfileManagementSectionItemContent(
    private val items: List<Profile>,
    private val context: Context,
    private val onEditProfile: (Profile) -> Unit,
    private val focusedProfileId: MutableState<Int?>,
    private val profileToDelete: MutableState<Profile?>,
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val profile = items[index]
        // Reading focusedProfileId.value during composition makes this row recompose when focus
        // moves, so only the card whose id matches is shown as focused.
        val isProfileFocused = focusedProfileId.value == profile.id

        TvProfileCard(
            profile = profile,
            context = context,
            isFocused = isProfileFocused,
            onFocused = { focusedProfileId.value = profile.id },
            onEditClick = { onEditProfile(profile) },
            onDeleteClick = { profileToDelete.value = profile },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
