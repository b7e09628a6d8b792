/*
 * Builds the save callback for the profile editor. The returned function maps its arguments onto a
 * copy of the given profile, stores that copy through the view model's scope, and then clears the
 * name state.
 */
package app.categories

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.content.AgeGroup
import com.m3u.data.database.model.Profile
import kotlinx.coroutines.launch

fun ProfileSaveAction(
    viewModel: ProfileViewModel,
    profile: Profile,
    nameState: MutableState<String?>
): (String, Int, Boolean, String?, String?, Boolean, Boolean, Int, Boolean) -> Unit =
    { name, avatarId, isKid, language, region, firstOption, secondOption, limitMinutes, thirdOption ->
        val ageGroup = if (isKid) AgeGroup.KID else AgeGroup.ADULT

        // Fields not edited here keep the values of the original profile
        val updatedProfile = profile.copy(
            profile.component1(),
            name,
            ageGroup,
            avatarId,
            profile.component5(),
            profile.component6(),
            profile.component7(),
            profile.component8(),
            language,
            region,
            firstOption,
            secondOption,
            limitMinutes,
            thirdOption
        )

        viewModel.viewModelScope.launch {
            // launch returns without waiting for ChannelPlaylistSuspend, so nameState is set to
            // null whether or not the save succeeds; the save keeps running while viewModelScope
            // is active.
            ChannelPlaylistSuspend(viewModel, updatedProfile)
        }

        nameState.value = null
    }
