package com.m3u.tv.screens.profile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.categories.AboutScreenComponents
import app.categories.SettingsContent
import com.m3u.business.setting.SettingViewModel
import com.m3u.data.database.model.Profile

// The sections of the settings overlay and the profile selector, drawn by the screens of
// AboutScreenComponents and SettingsScreens.

/** "Who's watching?": picking a profile makes it the current one. */
@Composable
fun ProfileSelectorScreen(
    profiles: List<Profile>,
    onSelectProfile: (Profile) -> Unit,
    onManageProfiles: () -> Unit,
    onEditProfile: (Profile) -> Unit,
) {
    // Adding a profile happens in the profile management section.
    AboutScreenComponents.showProfileGrid(profiles, onSelectProfile, onManageProfiles, onManageProfiles)
}

@Composable
fun ProfileManagementSection(
    profileVm: ProfileViewModel,
    onBack: () -> Unit,
    onEdit: (Profile) -> Unit,
    onCreateProfile: () -> Unit,
) {
    AboutScreenComponents.showProfileSelector(profileVm, onBack, onEdit, onCreateProfile)
}

/** Adding a playlist leaves the settings through [onBack], whose caller opens the playlist entry. */
@Composable
fun PlaylistManagementSection(
    vm: SettingViewModel,
    onBack: () -> Unit,
) {
    val currentProfileId by vm.currentProfileId.collectAsStateWithLifecycle()
    val backupLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/plain")) { uri ->
        if (uri != null) vm.backup(uri)
    }
    SettingsContent(
        viewModel = vm,
        profileId = currentProfileId.toLong(),
        onAddClick = onBack,
        onSourceSelected = {},
        onBackupClick = { backupLauncher.launch("m3u-backup.txt") },
    )
}

@Composable
fun AboutSection(supportCode: String?) {
    AboutScreenComponents.showAboutScreen(supportCode)
}

@Composable
fun SupportSection(supportCode: String?) {
    AboutScreenComponents.showSupportPage(supportCode)
}

@Composable
fun FeedbackSection() {
    AboutScreenComponents.showFeedbackScreen()
}

@Composable
fun DonateSection() {
    AboutScreenComponents.showSupportScreen()
}
