package com.m3u.tv.screens.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowDown
import androidx.compose.material.icons.rounded.KeyboardArrowUp
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import app.categories.MoveSectionAction
import app.content.AgeGroup
import com.m3u.core.util.capitalizeWords
import com.m3u.data.database.model.HomeSectionType
import com.m3u.data.database.model.Profile
import com.m3u.data.database.model.ProfileHomeSectionPreference
import com.m3u.data.repository.channel.ChannelRepository
import com.m3u.data.repository.playlist.PlaylistRepository
import com.m3u.data.repository.profile.ProfileHomeLayoutRepository
import com.m3u.data.repository.profile.ProfileRepository
import com.m3u.tv.screens.onboarding.getAvatarDrawable
import com.m3u.tv.ui.component.LanguageOptions
import kotlinx.coroutines.launch
import theme.AccentColor

private const val AVATAR_COUNT = 30

// Subtitle text sizes offered in the editor, in sp; 22 is a profile's default.
private val SUBTITLE_SIZES = listOf(18, 22, 26, 30)

/**
 * Full-screen profile creation: name, kid profile, avatar, hide adult content and the preferred
 * audio and subtitle languages. [profileCount] proposes the default name and avatar.
 */
@Composable
fun TvProfileCreateScreen(
    profileCount: Int,
    onConfirm: (
        name: String,
        isKid: Boolean,
        avatarId: Int,
        hideAdult: Boolean,
        audioLanguage: String?,
        subtitleLanguage: String?
    ) -> Unit,
    onCancel: () -> Unit,
) {
    val name = remember { mutableStateOf("Profile ${profileCount + 1}") }
    val isKid = remember { mutableStateOf(false) }
    val avatarId = remember { mutableIntStateOf(profileCount % AVATAR_COUNT) }
    val hideAdult = remember { mutableStateOf(true) }
    val audioLanguage = remember { mutableStateOf("original") }
    val subtitleLanguage = remember { mutableStateOf("") }
    ProfileForm(title = "Create Profile", onCancel = onCancel, onSave = {
        onConfirm(
            name.value.trim(),
            isKid.value,
            avatarId.intValue,
            hideAdult.value,
            audioLanguage.value,
            subtitleLanguage.value.ifEmpty { null }
        )
    }) {
        item { NameField(name) }
        item { ToggleRow("Kids profile", isKid.value) { isKid.value = it } }
        item { AvatarRow(avatarId.intValue) { avatarId.intValue = it } }
        item { ToggleRow("Hide adult content", hideAdult.value) { hideAdult.value = it } }
        item { AudioLanguageRow(audioLanguage) }
        item { SubtitleLanguageRow(subtitleLanguage) }
    }
}

/**
 * Full-screen profile editing: what creation offers, plus the PIN, the subtitle size and the home
 * layout (show, hide, reorder and rename the sections). [openCustomizeHomeDirectly] opens the home
 * layout at once.
 */
@Composable
fun TvProfileEditScreen(
    profile: Profile,
    profileRepository: ProfileRepository,
    channelRepository: ChannelRepository,
    playlistRepository: PlaylistRepository,
    profileHomeLayoutRepository: ProfileHomeLayoutRepository,
    openCustomizeHomeDirectly: Boolean,
    onConfirm: (
        name: String,
        isKid: Boolean,
        avatarId: Int,
        hideAdult: Boolean,
        pin: String?,
        requirePinForAdult: Boolean,
        audioLanguage: String?,
        subtitleLanguage: String?,
        subtitleSize: Int
    ) -> Unit,
    onCancel: () -> Unit,
) {
    val name = remember(profile.id) { mutableStateOf(profile.name) }
    val isKid = remember(profile.id) { mutableStateOf(profile.type == AgeGroup.KID) }
    val avatarId = remember(profile.id) { mutableIntStateOf(profile.avatarId) }
    val hideAdult = remember(profile.id) { mutableStateOf(profile.filterAdultContent) }
    val pin = remember(profile.id) { mutableStateOf(profile.pin.orEmpty()) }
    val requirePin = remember(profile.id) { mutableStateOf(profile.requirePinForAdult) }
    val audioLanguage = remember(profile.id) { mutableStateOf(profile.preferredAudioLanguage ?: "original") }
    val subtitleLanguage = remember(profile.id) { mutableStateOf(profile.preferredSubtitleLanguage.orEmpty()) }
    val subtitleSize = remember(profile.id) { mutableIntStateOf(profile.subtitleSize) }
    val homeSections = remember(profile.id) { mutableStateOf<List<ProfileHomeSectionPreference>>(emptyList()) }
    val showCustomizeHomeLayout = remember(profile.id) { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    LaunchedEffect(profile.id, openCustomizeHomeDirectly) {
        if (openCustomizeHomeDirectly) {
            loadHomeSections(profileHomeLayoutRepository, profile, homeSections, showCustomizeHomeLayout)
        }
    }

    if (showCustomizeHomeLayout.value) {
        CustomizeHomeLayout(
            sections = homeSections,
            onSave = { updated ->
                scope.launch {
                    saveHomeLayout(updated, profileHomeLayoutRepository, profile, homeSections, showCustomizeHomeLayout)
                }
            },
            onCancel = { showCustomizeHomeLayout.value = false },
        )
        return
    }

    ProfileForm(title = "Edit Profile", onCancel = onCancel, onSave = {
        onConfirm(
            name.value.trim(),
            isKid.value,
            avatarId.intValue,
            hideAdult.value,
            pin.value.ifEmpty { null },
            requirePin.value && pin.value.isNotEmpty(),
            audioLanguage.value,
            subtitleLanguage.value.ifEmpty { null },
            subtitleSize.intValue
        )
    }) {
        item { NameField(name) }
        item { ToggleRow("Kids profile", isKid.value) { isKid.value = it } }
        item { AvatarRow(avatarId.intValue) { avatarId.intValue = it } }
        item { ToggleRow("Hide adult content", hideAdult.value) { hideAdult.value = it } }
        item {
            SettingSection("PIN") {
                OutlinedTextField(
                    value = pin.value,
                    onValueChange = { value -> pin.value = value.filter { it.isDigit() }.take(4) },
                    label = { androidx.compose.material3.Text("PIN (4 digits, empty for none)") },
                    singleLine = true,
                )
            }
        }
        item { ToggleRow("Require PIN for adult content", requirePin.value) { requirePin.value = it } }
        item { AudioLanguageRow(audioLanguage) }
        item { SubtitleLanguageRow(subtitleLanguage) }
        item {
            SettingSection("Subtitle Size") {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    SUBTITLE_SIZES.forEach { size ->
                        TvLanguageChip(
                            language = "$size",
                            selected = subtitleSize.intValue == size,
                            onClick = selectSubtitleSizeAction(size, subtitleSize),
                        )
                    }
                }
            }
        }
        item {
            Button(onClick = {
                scope.launch {
                    loadHomeSections(profileHomeLayoutRepository, profile, homeSections, showCustomizeHomeLayout)
                }
            }) {
                Text(text = "Customize Home")
            }
        }
    }
}

/** A titled block of the profile editor. */
@Composable
fun SettingSection(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = title, color = Color(0xFFB89D9F), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
        content()
    }
}

@Composable
private fun ProfileForm(
    title: String,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    content: androidx.compose.foundation.lazy.LazyListScope.() -> Unit,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0505)),
        contentPadding = PaddingValues(horizontal = 64.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
    ) {
        item {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = title, color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
                Button(onClick = onCancel) { Text(text = "Cancel") }
                Button(onClick = onSave) { Text(text = "Save") }
            }
        }
        content()
    }
}

@Composable
private fun NameField(name: MutableState<String>) {
    SettingSection("Profile Name") {
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            label = { androidx.compose.material3.Text("Name") },
            singleLine = true,
        )
    }
}

@Composable
private fun ToggleRow(text: String, checked: Boolean, onToggle: (Boolean) -> Unit) {
    Surface(
        onClick = { onToggle(!checked) },
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1C0F0F),
            focusedContainerColor = Color(0xFF2A1616),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, AccentColor), shape = RoundedCornerShape(12.dp)),
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = text, color = Color.White, fontSize = 16.sp)
            Switch(checked = checked, onCheckedChange = null)
        }
    }
}

@Composable
private fun AvatarRow(selected: Int, onSelect: (Int) -> Unit) {
    SettingSection("Avatar") {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            items(AVATAR_COUNT) { index ->
                val resId = getAvatarDrawable(index)
                Surface(
                    onClick = { onSelect(index) },
                    modifier = Modifier.size(72.dp),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(36.dp)),
                    colors = ClickableSurfaceDefaults.colors(containerColor = Color.Transparent),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            BorderStroke(if (selected == index) 3.dp else 0.dp, AccentColor),
                            shape = RoundedCornerShape(36.dp),
                        ),
                        focusedBorder = Border(BorderStroke(3.dp, Color.White), shape = RoundedCornerShape(36.dp)),
                    ),
                ) {
                    Image(
                        painter = painterResource(resId),
                        contentDescription = "Avatar $index",
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

@Composable
private fun AudioLanguageRow(selected: MutableState<String>) {
    val options = remember { LanguageOptions.audioOptions(selected.value) }
    SettingSection("Preferred Audio Language") {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                count = options.size,
                key = AudioLanguageItemsKey({ (it as Pair<*, *>).first!! }, options),
                contentType = AudioLanguageItemsContentType(AudioLanguageItemsDefaultKey, options),
                itemContent = audioLanguageItemsContent(options, selected),
            )
        }
    }
}

@Composable
private fun SubtitleLanguageRow(selected: MutableState<String>) {
    // "Off" is kept as an empty code here and stored as none.
    val options = remember {
        LanguageOptions.subtitleOptions(selected.value.ifEmpty { null }).map { (it.first ?: "") to it.second }
    }
    SettingSection("Preferred Subtitle Language") {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(options.size) { index -> SubtitleLanguageItem(index, options, selected) }
        }
    }
}

/** The home sections in order: show or hide, move up or down, and rename each. */
@Composable
private fun CustomizeHomeLayout(
    sections: MutableState<List<ProfileHomeSectionPreference>>,
    onSave: (List<ProfileHomeSectionPreference>) -> Unit,
    onCancel: () -> Unit,
) {
    val edited = remember { mutableStateOf(sections.value) }
    val selectedSectionId = remember { mutableStateOf<Int?>(null) }
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    LazyColumn(
        state = listState,
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0505)),
        contentPadding = PaddingValues(horizontal = 64.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "Customize Home", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.SemiBold)
                Button(onClick = onCancel) { Text(text = "Cancel") }
                Button(onClick = { onSave(edited.value) }) { Text(text = "Save") }
            }
        }
        items(edited.value.size, key = { edited.value[it].sectionType.name + edited.value[it].sectionId }) { index ->
            val section = edited.value[index]
            val defaultTitle = if (section.sectionType == HomeSectionType.CATEGORY) {
                section.sectionId
            } else {
                section.sectionType.name.replace('_', ' ').capitalizeWords()
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                OutlinedTextField(
                    value = section.title ?: defaultTitle,
                    onValueChange = { title ->
                        edited.value = edited.value.toMutableList().also {
                            it[index] = section.copy(title = title.ifEmpty { null })
                        }
                    },
                    modifier = Modifier.weight(1f),
                    singleLine = true,
                )
                Box(modifier = Modifier.size(width = 160.dp, height = 48.dp)) {
                    ToggleRow(if (section.isVisible) "Shown" else "Hidden", section.isVisible) { visible ->
                        edited.value = edited.value.toMutableList().also {
                            it[index] = section.copy(isVisible = visible)
                        }
                    }
                }
                Button(onClick = MoveSectionAction(index, scope, edited, selectedSectionId, listState, 0)) {
                    Icon(Icons.Rounded.KeyboardArrowUp, contentDescription = "Move up")
                }
                Button(onClick = MoveSectionAction(index, scope, edited, selectedSectionId, listState, 1)) {
                    Icon(Icons.Rounded.KeyboardArrowDown, contentDescription = "Move down")
                }
            }
        }
    }
}
