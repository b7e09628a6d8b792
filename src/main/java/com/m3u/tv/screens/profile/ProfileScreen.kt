/*
 * Shows the profile and settings screen for TV as a focus-driven two-pane layout, or, in its
 * place, a full-screen create or edit editor. The sidebar and the NavHost share one remembered nav
 * controller. Moving focus onto a sidebar entry navigates the right pane, and Back inside the
 * right pane walks focus back to the sidebar. The Profiles section sets `showCreateDialog` or
 * `profileToEdit`. On the next recomposition either one makes the function return early with the
 * matching editor. Closing the editor clears that state, and the two panes compose again.
 */
package com.m3u.tv.screens.profile

import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.tv.material3.Icon
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.content.AgeGroup
import com.m3u.business.setting.SettingViewModel
import com.m3u.core.util.capitalizeWords
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileType
import com.m3u.tv.screens.dashboard.rememberChildPadding

// =============================================================================
// ProfileScreen – TV profile & app settings overlay
//
//   LEFT COLUMN  : Profiles → Playlists → About → Support → Feedback → Donate
//   RIGHT COLUMN : Corresponding sub-screen content
//
// Profile CRUD uses:
//   TvProfileCreateScreen  → full-screen profile creation
//   TvProfileEditScreen    → full-screen profile editing
// =============================================================================

@Composable
fun ProfileScreen(
    fraction: Float = 0.32f,
    onBack: () -> Unit = {},
    onPlaylistBack: () -> Unit = {},
    openCustomizeHomeDirectly: Boolean = false,
    vm: SettingViewModel = hiltViewModel(),
    profileVm: ProfileViewModel = hiltViewModel(),
) {
    // The same padding object supplies the Row's horizontal inset from its start value and its
    // vertical inset from its top value.
    val padding = rememberChildPadding()
    // The controller is remembered above both early returns, so it survives while an editor
    // overlay is showing. Sidebar focus handling and the NavHost both drive it.
    val navController = rememberNavController()

    // ── Support code ─────────────────────────────────────────────────────────
    val bearRepo = vm.bearCoreRepository
    // The support code is null until the repository emits. The About and Support sections both
    // receive this same possibly-null value.
    val supportCode by bearRepo.supportCode.collectAsStateWithLifecycle(initialValue = null)

    // ── Profile dialog state ─────────────────────────────────────────────────
    var profileToEdit by remember { mutableStateOf<Profile?>(null) }
    // This flag is set only by the Profiles section's create callback. Confirming or cancelling
    // the create screen clears it.
    var showCreateDialog by remember { mutableStateOf(false) }

    // ── Resolve current profile for customize-home deep-link ────────────────
    val currentProfileId by vm.currentProfileId.collectAsStateWithLifecycle()
    // The profile list comes from the profile view model, while the current id comes from the
    // settings view model. The two are joined below.
    val profiles by profileVm.profiles.collectAsStateWithLifecycle()
    // This is null while the list is still empty or when no profile has the current id. In that
    // case the deep-link effect below does nothing.
    val currentProfile = remember(profiles, currentProfileId) {
        profiles.find { it.id == currentProfileId }
    }

    // ── Auto-open customize home if flag set ─────────────────────────────────
    LaunchedEffect(openCustomizeHomeDirectly, currentProfile?.id) {
        // The profileToEdit check stops the editor from being replaced while it is already open.
        // The effect reruns only when the flag or the resolved profile's id changes, so cancelling
        // or confirming the editor does not reopen it.
        if (openCustomizeHomeDirectly && currentProfile != null && profileToEdit == null) {
            profileToEdit = currentProfile
        }
    }

    // ── Full-screen profile create overlay ───────────────────────────────────
    if (showCreateDialog) {
        // The create branch is checked before the edit branch. If both states are set, the create
        // screen wins. The profile count is read during composition and passed to the create
        // screen.
        TvProfileCreateScreen(
            profileCount = profileVm.getProfileCount(),
            onConfirm = { name, isKid, avatarId, hideAdult, audioLanguage, subtitleLanguage ->
                profileVm.createProfile(
                    name,
                    if (isKid) ProfileType.KID else ProfileType.ADULT,
                    avatarId,
                    hideAdult,
                    audioLanguage,
                    subtitleLanguage,
                )
                showCreateDialog = false
            },
            onCancel = { showCreateDialog = false },
        )
        // This return skips everything below, so the state remembered after this point is dropped.
        // When the overlay closes, the focus requester, the sidebar-focus flag and the initial
        // focus effect are all created afresh.
        return
    }

    // ── Full-screen profile edit overlay ─────────────────────────────────────
    profileToEdit?.let { editing ->
        TvProfileEditScreen(
            profile = editing,
            profileRepository = profileVm.profileRepository,
            channelRepository = profileVm.channelRepository,
            playlistRepository = profileVm.playlistRepository,
            profileHomeLayoutRepository = profileVm.profileHomeLayoutRepository,
            openCustomizeHomeDirectly = openCustomizeHomeDirectly,
            onConfirm = { name, isKid, avatarId, hideAdult, pin, requirePinForAdult, audioLanguage, subtitleLanguage, subtitleSize ->
                profileVm.updateProfile(
                    editing.copy(
                        name                      = name,
                        type                      = if (isKid) AgeGroup.KID else AgeGroup.ADULT,
                        avatarId                  = avatarId,
                        filterAdultContent        = hideAdult,
                        pin                       = pin,
                        requirePinForAdult        = requirePinForAdult,
                        preferredAudioLanguage    = audioLanguage,
                        preferredSubtitleLanguage = subtitleLanguage,
                        subtitleSize              = subtitleSize,
                    )
                )
                profileToEdit = null
            },
            onCancel = { profileToEdit = null },
        )
        // The confirm callback builds the update from `copy`, so profile fields not passed back by
        // the editor keep their stored values. Clearing `profileToEdit` ends the overlay and
        // restores the two-pane layout.
        return
    }

    // The back stack entry is observed as state, so the sidebar highlight follows each navigation.
    val currentDestination by navController.currentBackStackEntryAsState()
    // The selection check compares this route with the enum entry's `name`. An item is highlighted
    // only when the route built by that entry equals its name.
    val currentDestinationRoute = remember(currentDestination?.destination?.route) {
        currentDestination?.destination?.route
    }

    // This requester is attached only to the first sidebar item.
    val firstMenuFocus = remember { FocusRequester() }

    // ── BACK key support ─────────────────────────────────────────────────────
    val focusManager = LocalFocusManager.current
    // This flag is true while any sidebar item holds focus. The Back handler reads it to know when
    // to stop moving focus.
    val focusLeftPanel = remember { mutableStateOf(false) }

    // The effect runs each time this branch enters composition. Focus lands on the first item, and
    // that item's focus listener navigates to it if it is not already selected.
    LaunchedEffect(Unit) { firstMenuFocus.requestFocus() }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = padding.start, vertical = padding.top),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // ── LEFT SIDEBAR ─────────────────────────────────────────────────────
        Column(
            modifier = Modifier
                .fillMaxWidth(fraction)
                .verticalScroll(rememberScrollState())
                .fillMaxHeight()
                .onFocusChanged { focusLeftPanel.value = it.hasFocus }
                .focusRestorer()
                .focusGroup(),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The order of the enum entries sets the sidebar order. Index 0 is the item that
            // receives the initial focus.
            ProfileScreens.entries.forEachIndexed { index, screen ->
                val isSelected = currentDestinationRoute == screen.name
                val itemModifier = Modifier
                    .fillMaxWidth()
                    .then(if (index == 0) Modifier.focusRequester(firstMenuFocus) else Modifier)
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused && !isSelected) {
                            // Navigation is driven by focus, not by click, so moving the D-pad
                            // over the list switches the right pane. For example, with the stack
                            // at [Profiles], focusing Playlists pops Profiles inclusively and
                            // pushes Playlists, leaving [Playlists]. The stack therefore stays one
                            // entry deep.
                            navController.navigate(screen()) {
                                currentDestinationRoute?.let {
                                    popUpTo(it) { inclusive = true }
                                }
                                // This stops a second copy of the same destination being pushed
                                // when focus events repeat for an entry already on top.
                                launchSingleTop = true
                            }
                        }
                    }

                // Pressing an item does not navigate, since focus has already done that. It moves
                // focus right into the content pane.
                ListItem(
                    selected = isSelected,
                    onClick = { focusManager.moveFocus(FocusDirection.Right) },
                    modifier = itemModifier,
                    headlineContent = {
                        Text(
                            text = stringResource(screen.title).capitalizeWords(),
                            modifier = Modifier.fillMaxWidth(),
                            style = MaterialTheme.typography.bodyMedium.copy(
                                fontWeight = FontWeight.Medium,
                            ),
                        )
                    },
                    trailingContent = {
                        Icon(
                            imageVector = screen.icon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(vertical = 2.dp)
                                .padding(start = 4.dp)
                                .size(20.dp),
                        )
                    },
                    shape = ListItemDefaults.shape(shape = MaterialTheme.shapes.extraSmall),
                    colors = ListItemDefaults.colors(
                        focusedContainerColor = MaterialTheme.colorScheme.inverseSurface,
                        selectedContainerColor = MaterialTheme.colorScheme.inverseSurface
                            .copy(alpha = 0.4f),
                        selectedContentColor = MaterialTheme.colorScheme.surface,
                    ),
                    scale = ListItemDefaults.scale(focusedScale = 1f),
                )
            }
        }

        // ── RIGHT CONTENT – NavHost sub-screens ──────────────────────────────
        NavHost(
            navController = navController,
            startDestination = ProfileScreens.Profiles(),
            modifier = Modifier
                .fillMaxSize()
                .focusGroup()
                .onPreviewKeyEvent { event ->
                    // BACK on right panel → return focus to left sidebar
                    if (event.key == Key.Back && event.type == KeyEventType.KeyUp) {
                        // Each pass moves focus one step left and stops once the sidebar's focus
                        // listener has set the flag.
                        while (!focusLeftPanel.value) {
                            focusManager.moveFocus(FocusDirection.Left)
                        }
                        // Only the key-up of Back is consumed here, so the event is not passed on.
                        // The key-down and all other keys fall through to the content.
                        true
                    } else false
                },
        ) {
            // The Profiles section opens the overlays only through these callbacks. Setting either
            // state causes the next recomposition to take one of the early returns above.
            composable(ProfileScreens.Profiles()) {
                ProfileManagementSection(
                    profileVm = profileVm,
                    onBack = onBack,
                    onEdit = { profile -> profileToEdit = profile },
                    onCreateProfile = { showCreateDialog = true },
                )
            }
            // The Playlists section gets its own back callback, separate from the `onBack` given
            // to the Profiles section.
            composable(ProfileScreens.Playlists()) {
                PlaylistManagementSection(
                    vm = vm,
                    onBack = onPlaylistBack,
                )
            }
            composable(ProfileScreens.About()) {
                // About and Support show the same support code and receive null until it loads.
                AboutSection(supportCode = supportCode)
            }
            composable(ProfileScreens.Support()) {
                SupportSection(supportCode = supportCode)
            }
            composable(ProfileScreens.Feedback()) {
                FeedbackSection()
            }
            composable(ProfileScreens.Donate()) {
                DonateSection()
            }
        }
    }
}
