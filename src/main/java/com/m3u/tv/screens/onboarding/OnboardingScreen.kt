package com.m3u.tv.screens.onboarding

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CheckBox
import androidx.compose.material.icons.filled.CheckBoxOutlineBlank
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.Icon
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.m3u.data.database.model.Playlist
import com.m3u.data.repository.playlist.PlaylistProgress
import com.m3u.tv.R
import com.m3u.tv.ui.theme.AppColors
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The first-run wizard, steps 1 to 9 as [OnboardingViewModel] drives them: 1 welcome, 2 to 4 the
 * first profile (name and kid profile, avatar, languages), 5 playlist entry (QR code, M3U link or
 * Xtream login), 6 import progress, 7 category selection, 8 EPG source, 9 finish.
 * Finishing or skipping marks onboarding completed; the root graph then moves on.
 */
@Composable
fun OnboardingScreen(
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = hiltViewModel()
) {
    val currentStep by viewModel.currentStep.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val profileCount by viewModel.profileCount.collectAsState()

    DisposableEffect(viewModel) {
        QrPollingDisposable(viewModel::stopQrCodePolling)
    }

    // Held here, as the profile is created at step 4 and the categories saved at step 9
    val profileName = rememberSaveable { mutableStateOf("") }
    val isKid = rememberSaveable { mutableStateOf(false) }
    val avatarId = rememberSaveable { mutableStateOf(0) }
    val selectedAudioLanguage = rememberSaveable { mutableStateOf(defaultAudioLanguage()) }
    val selectedSubtitleLanguage = rememberSaveable { mutableStateOf("") }
    val preferDubbed = rememberSaveable { mutableStateOf(true) }
    val selectedCategories = remember { mutableStateOf(emptySet<String>()) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background)
            .padding(horizontal = 64.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        when (currentStep) {
            1 -> WelcomeStep(
                profileCount = profileCount,
                onNext = viewModel::nextStep,
                onSkipToPlaylistEntry = viewModel::skipToPlaylistEntry
            )
            2 -> ProfileNameStep(profileName, isKid, onNext = viewModel::nextStep)
            3 -> AvatarStep(avatarId, onNext = viewModel::nextStep)
            4 -> LanguageStep(
                profileName = profileName,
                selectedAudioLanguage = selectedAudioLanguage,
                selectedSubtitleLanguage = selectedSubtitleLanguage,
                preferDubbed = preferDubbed,
                onCreateProfile = {
                    viewModel.createFirstProfile(
                        name = profileName.value.trim(),
                        isKid = isKid.value,
                        filterAdultContent = true,
                        preferredAudioLanguage = selectedAudioLanguage.value,
                        preferredSubtitleLanguage = selectedSubtitleLanguage.value,
                        preferDubbedOverSubbed = preferDubbed.value,
                        avatarId = avatarId.value
                    )
                }
            )
            5 -> PlaylistEntryStep(viewModel, profileCount)
            6 -> ImportStep(viewModel)
            7 -> CategorySelectionStep(viewModel, selectedCategories)
            8 -> EpgSourceStep(viewModel)
            else -> FinishStep(
                onBack = viewModel::previousStep,
                onFinish = { viewModel.completeOnboarding(selectedCategories.value) }
            )
        }
        val error = errorMessage
        if (error != null && currentStep != 6) {
            Text(text = error, color = AppColors.red, fontSize = 16.sp)
        }
    }
}

@Composable
private fun StepTitle(text: String) {
    Text(text = text, color = AppColors.white, fontSize = 32.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun StepButton(text: String, onClick: () -> Unit, enabled: Boolean = true) {
    Button(onClick = onClick, enabled = enabled) {
        Text(text = text)
    }
}

@Composable
private fun StepTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    password: Boolean = false
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.width(520.dp),
        label = { Text(label) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        visualTransformation = if (password) PasswordVisualTransformation()
        else androidx.compose.ui.text.input.VisualTransformation.None,
        colors = OutlinedTextFieldDefaults.colors(
            focusedTextColor = AppColors.white,
            unfocusedTextColor = AppColors.white,
            focusedBorderColor = AppColors.red,
            unfocusedBorderColor = AppColors.mediumGray,
            focusedLabelColor = AppColors.red,
            unfocusedLabelColor = AppColors.textGray,
            cursorColor = AppColors.red
        )
    )
}

@Composable
private fun WelcomeStep(
    profileCount: Int,
    onNext: () -> Unit,
    onSkipToPlaylistEntry: () -> Unit
) {
    StepTitle(stringResource(R.string.onboarding_welcome_title))
    Text(text = stringResource(R.string.onboarding_welcome_message), color = AppColors.lightGray)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(stringResource(R.string.onboarding_get_started), onNext)
        if (profileCount > 0) {
            StepButton(stringResource(R.string.onboarding_skip_to_playlist), onSkipToPlaylistEntry)
        }
    }
}

@Composable
private fun ProfileNameStep(
    profileName: MutableState<String>,
    isKid: MutableState<Boolean>,
    onNext: () -> Unit
) {
    StepTitle(stringResource(R.string.onboarding_profile_title))
    StepTextField(profileName.value, { profileName.value = it }, stringResource(R.string.onboarding_profile_name))
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(text = stringResource(R.string.onboarding_kid_profile), color = AppColors.white)
        Switch(checked = isKid.value, onCheckedChange = { isKid.value = it })
    }
    StepButton(stringResource(R.string.onboarding_next), onNext, enabled = profileName.value.isNotBlank())
}

@Composable
private fun AvatarStep(avatarId: MutableState<Int>, onNext: () -> Unit) {
    StepTitle(stringResource(R.string.onboarding_avatar_title))
    val avatars = remember { (0 until AVATAR_COUNT).toList() }
    val item = AvatarPickerItem(avatars, avatarId.value) { avatarId.value = it }
    LazyVerticalGrid(
        columns = GridCells.Fixed(6),
        modifier = Modifier
            .width(640.dp)
            .height(300.dp)
    ) {
        items(avatars.size) { index -> item(this, index) }
    }
    StepButton(stringResource(R.string.onboarding_next), onNext)
}

@Composable
private fun LanguageStep(
    profileName: MutableState<String>,
    selectedAudioLanguage: MutableState<String>,
    selectedSubtitleLanguage: MutableState<String>,
    preferDubbed: MutableState<Boolean>,
    onCreateProfile: () -> Unit
) {
    StepTitle(stringResource(R.string.onboarding_languages_title))
    // Reached by skipToPlaylistEntry without a profile, the name is still to be given
    val needsName = rememberSaveable { profileName.value.isBlank() }
    if (needsName) {
        StepTextField(profileName.value, { profileName.value = it }, stringResource(R.string.onboarding_profile_name))
    }
    val audioLanguages = remember { LANGUAGE_CODES.map { it to languageName(it) } }
    val none = stringResource(R.string.onboarding_subtitle_none)
    val subtitleLanguages = remember(none) { listOf("" to none) + audioLanguages }

    Text(text = stringResource(R.string.onboarding_audio_language), color = AppColors.white)
    val audioItem = remember(audioLanguages) { AudioLanguageItemContent(audioLanguages, selectedAudioLanguage) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(audioLanguages.size) { index -> audioItem(this, index) }
    }
    Text(text = stringResource(R.string.onboarding_subtitle_language), color = AppColors.white)
    val subtitleItem = remember(subtitleLanguages) { SubtitleItemContent(subtitleLanguages, selectedSubtitleLanguage) }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(subtitleLanguages.size) { index -> subtitleItem(this, index) }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        val dubbed = stringResource(R.string.onboarding_prefer_dubbed)
        val subbed = stringResource(R.string.onboarding_prefer_subbed)
        StepButton(if (preferDubbed.value) "✓ $dubbed" else dubbed, { preferDubbed.value = true })
        StepButton(if (!preferDubbed.value) "✓ $subbed" else subbed, { preferDubbed.value = false })
    }
    StepButton(
        stringResource(R.string.onboarding_create_profile),
        onCreateProfile,
        enabled = profileName.value.isNotBlank()
    )
}

/**
 * Step 5: one of the three inputs. While the QR code shows, polling starts after 3 seconds; it
 * stops when another input is chosen or the step leaves the composition.
 */
@Composable
private fun PlaylistEntryStep(viewModel: OnboardingViewModel, profileCount: Int) {
    val entryState = rememberSaveable { mutableStateOf(PlaylistEntryState.QR_CODE) }

    LaunchedEffect(entryState.value) {
        // Leaving the QR step stops polling at once. Entering it waits 3 seconds before polling
        // starts.
        if (entryState.value != PlaylistEntryState.QR_CODE) {
            Log.d("OnboardingScreen", "PlaylistEntryStep: Left QR screen - stopping polling")
            viewModel.stopQrCodePolling()
            return@LaunchedEffect
        }
        Log.d("OnboardingScreen", "PlaylistEntryStep: Entered QR screen - waiting 3 seconds before polling")
        delay(3000L)
        Log.d("OnboardingScreen", "PlaylistEntryStep: Starting QR code polling (auto-start)")
        viewModel.startQrCodePolling()
    }
    DisposableEffect(viewModel) {
        QrPollingDisposable(viewModel::stopQrCodePolling, "PlaylistEntryStep: Component disposed - stopping QR polling")
    }

    StepTitle(stringResource(R.string.onboarding_playlist_title))
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(stringResource(R.string.onboarding_input_qr), { entryState.value = PlaylistEntryState.QR_CODE })
        StepButton(stringResource(R.string.onboarding_input_link), {
            viewModel.clearError()
            entryState.value = PlaylistEntryState.LINK_INPUT
        })
        StepButton(stringResource(R.string.onboarding_input_login), {
            viewModel.clearError()
            entryState.value = PlaylistEntryState.LOGIN_INPUT
        })
    }
    when (entryState.value) {
        PlaylistEntryState.LINK_INPUT -> LinkInput(viewModel::addPlaylist)
        PlaylistEntryState.LOGIN_INPUT -> LoginInput(viewModel)
        else -> QrCodeInput(viewModel)
    }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(stringResource(R.string.onboarding_back), viewModel::previousStep)
        if (profileCount > 0) {
            StepButton(stringResource(R.string.onboarding_skip_setup), viewModel::skipOnboarding)
        }
    }
}

@Composable
private fun QrCodeInput(viewModel: OnboardingViewModel) {
    val pairingUrl by viewModel.pairingUrl.collectAsState()
    val deviceId by viewModel.bearCoreDeviceId.collectAsState()
    val isPolling by viewModel.isPolling.collectAsState()
    val completed by viewModel.qrPollingCompleted.collectAsState()
    val countdown by viewModel.qrCountdownSeconds.collectAsState()
    val progress by viewModel.loadingProgress.collectAsState()

    Text(text = stringResource(R.string.onboarding_qr_message), color = AppColors.lightGray)
    Row(horizontalArrangement = Arrangement.spacedBy(24.dp), verticalAlignment = Alignment.CenterVertically) {
        val url = pairingUrl
        val qrBitmap = remember(url) { url?.let { generateQrBitmap(it) } }
        Box(
            modifier = Modifier
                .size(220.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            if (qrBitmap != null) {
                Image(
                    bitmap = qrBitmap.asImageBitmap(),
                    contentDescription = url,
                    modifier = Modifier.size(200.dp)
                )
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            deviceId?.let {
                Text(text = stringResource(R.string.onboarding_device_id, it), color = AppColors.textGray)
            }
            if (isPolling) {
                Text(
                    text = stringResource(R.string.onboarding_qr_waiting, countdown / 60, countdown % 60),
                    color = AppColors.white
                )
            }
            progress?.let { ImportProgressText(it) }
            if (completed) {
                Text(text = stringResource(R.string.onboarding_qr_received), color = AppColors.white)
                StepButton(stringResource(R.string.onboarding_continue), viewModel::nextStep)
            }
            StepButton(stringResource(R.string.onboarding_qr_rescan), viewModel::manualQrRescan)
        }
    }
}

@Composable
private fun LinkInput(onAddPlaylist: (String, String) -> Unit) {
    var name by rememberSaveable { mutableStateOf("") }
    var url by rememberSaveable { mutableStateOf("") }
    StepTextField(name, { name = it }, stringResource(R.string.onboarding_playlist_name))
    StepTextField(url, { url = it }, stringResource(R.string.onboarding_playlist_url), KeyboardType.Uri)
    StepButton(stringResource(R.string.onboarding_add_playlist), { onAddPlaylist(name, url) })
}

@Composable
private fun LoginInput(viewModel: OnboardingViewModel) {
    var server by rememberSaveable { mutableStateOf("") }
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    var types by remember { mutableStateOf(XtreamType.entries.toSet()) }
    val validationResult by viewModel.validationResult.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    StepTextField(server, { server = it }, stringResource(R.string.onboarding_xtream_server), KeyboardType.Uri)
    StepTextField(username, { username = it }, stringResource(R.string.onboarding_xtream_username))
    StepTextField(password, { password = it }, stringResource(R.string.onboarding_xtream_password), password = true)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        XtreamType.entries.forEach { type ->
            val label = stringResource(
                when (type) {
                    XtreamType.LIVE -> R.string.onboarding_xtream_live
                    XtreamType.VOD -> R.string.onboarding_xtream_vod
                    XtreamType.SERIES -> R.string.onboarding_xtream_series
                }
            )
            val selected = type in types
            StepButton(if (selected) "✓ $label" else label, { types = if (selected) types - type else types + type })
        }
    }
    validationResult?.takeIf { it.isValid }?.let {
        Text(
            text = stringResource(R.string.onboarding_xtream_valid, it.liveCount, it.vodCount, it.seriesCount),
            color = AppColors.white
        )
    }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(
            stringResource(R.string.onboarding_xtream_check),
            { viewModel.validateXtreamCredentials(server.trim(), username.trim(), password) },
            enabled = !isLoading
        )
        StepButton(
            stringResource(R.string.onboarding_add_playlist),
            { viewModel.addXtreamPlaylist(server.trim(), username.trim(), password, types) },
            enabled = !isLoading
        )
    }
}

@Composable
private fun ImportProgressText(progress: PlaylistProgress) {
    Text(
        text = stringResource(R.string.onboarding_import_progress, progress.totalCount, progress.categoryGroups.size),
        color = AppColors.white
    )
    if (progress.currentPhase.isNotEmpty()) {
        Text(
            text = "${progress.currentPhase} (${progress.currentPhaseIndex}/${progress.totalPhases})",
            color = AppColors.textGray
        )
    }
}

@Composable
private fun ImportStep(viewModel: OnboardingViewModel) {
    val isLoading by viewModel.isLoading.collectAsState()
    val progress by viewModel.loadingProgress.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()

    StepTitle(stringResource(R.string.onboarding_import_title))
    progress?.let { ImportProgressText(it) }
    val error = errorMessage
    when {
        isLoading -> Unit
        error != null -> {
            Text(text = error, color = AppColors.red, fontSize = 16.sp)
            StepButton(stringResource(R.string.onboarding_back), viewModel::previousStep)
        }
        else -> {
            Text(text = stringResource(R.string.onboarding_import_done), color = AppColors.white)
            StepButton(stringResource(R.string.onboarding_continue), viewModel::nextStep)
        }
    }
}

@Composable
private fun CategorySelectionStep(
    viewModel: OnboardingViewModel,
    selectedCategories: MutableState<Set<String>>
) {
    val progress by viewModel.loadingProgress.collectAsState()
    val categories = remember(progress) {
        progress?.categoryGroups.orEmpty().toList().sortedByDescending { it.second }
    }
    StepTitle(stringResource(R.string.onboarding_categories_title))
    if (categories.isEmpty()) {
        Text(text = stringResource(R.string.onboarding_categories_empty), color = AppColors.textGray)
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .height(360.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(categories.size) { index ->
            CategorySelectionItemContent(this, index, categories, selectedCategories)
        }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(stringResource(R.string.onboarding_back), viewModel::previousStep)
        StepButton(stringResource(R.string.onboarding_continue), viewModel::nextStep)
    }
}

@Composable
private fun EpgSourceStep(viewModel: OnboardingViewModel) {
    val epgSources by viewModel.epgSources.collectAsState()
    var url by rememberSaveable { mutableStateOf("") }
    val validationProgress = remember { mutableStateOf("") }
    val validationResult = remember { mutableStateOf("") }
    val validatedUrl = remember { mutableStateOf("") }
    val isValidating = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    StepTitle(stringResource(R.string.onboarding_epg_title))
    StepTextField(url, { url = it }, stringResource(R.string.onboarding_epg_url), KeyboardType.Uri)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(
            stringResource(R.string.onboarding_epg_validate),
            {
                isValidating.value = true
                validationResult.value = ""
                coroutineScope.launch {
                    validateEpgSource(url.trim(), validationProgress, validationResult, validatedUrl, isValidating)
                }
            },
            enabled = url.isNotBlank() && !isValidating.value
        )
        StepButton(
            stringResource(R.string.onboarding_epg_add),
            {
                viewModel.addEpgSource(url.trim())
                url = ""
            },
            enabled = url.isNotBlank() && url.trim() == validatedUrl.value
        )
    }
    if (validationProgress.value.isNotEmpty()) {
        Text(text = validationProgress.value, color = AppColors.textGray)
    }
    if (validationResult.value.isNotEmpty()) {
        val result = validationResult.value
        Text(
            text = result.substringAfter(':').takeIf { result.startsWith("valid:") || result.startsWith("warn:") } ?: result,
            color = if (result.startsWith("valid:")) AppColors.white else AppColors.red
        )
    }
    EpgSourceList(epgSources, viewModel::deleteEpgSource)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(stringResource(R.string.onboarding_back), viewModel::previousStep)
        StepButton(stringResource(R.string.onboarding_continue), viewModel::nextStep)
    }
}

@Composable
private fun EpgSourceList(epgSources: List<Playlist>, onDelete: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        epgSources.forEach { epg ->
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = epg.title, color = AppColors.white)
                Text(text = epg.url, color = AppColors.textGray)
                StepButton(stringResource(R.string.onboarding_epg_delete), { onDelete(epg.url) })
            }
        }
    }
}

@Composable
private fun FinishStep(onBack: () -> Unit, onFinish: () -> Unit) {
    StepTitle(stringResource(R.string.onboarding_finish_title))
    Text(text = stringResource(R.string.onboarding_finish_message), color = AppColors.lightGray)
    Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        StepButton(stringResource(R.string.onboarding_back), onBack)
        StepButton(stringResource(R.string.onboarding_finish), onFinish)
    }
}

/** What a category row shows of its kind: icon, colour and label. */
internal data class CategoryInfo(
    val icon: ImageVector,
    val color: Color,
    val typeLabel: Int
)

/** Categories are keyed "LIVE:name", "VOD:name", "SERIES:name", or by their bare name. */
internal fun getCategoryInfo(category: String): CategoryInfo = when (category.substringBefore(':', "")) {
    "LIVE" -> CategoryInfo(Icons.Filled.LiveTv, AppColors.red, R.string.onboarding_category_live)
    "VOD" -> CategoryInfo(Icons.Filled.Movie, Color(0xFF1E88E5), R.string.onboarding_category_vod)
    "SERIES" -> CategoryInfo(Icons.Filled.Tv, Color(0xFF43A047), R.string.onboarding_category_series)
    else -> CategoryInfo(Icons.Filled.Category, AppColors.lightGray, R.string.onboarding_category_other)
}

@Composable
internal fun CategorySelectionItemSurfaceContent(
    isSelected: Boolean,
    info: CategoryInfo,
    category: String,
    count: Int
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = if (isSelected) Icons.Filled.CheckBox else Icons.Filled.CheckBoxOutlineBlank,
            contentDescription = null,
            tint = if (isSelected) AppColors.red else AppColors.lightGray
        )
        Icon(imageVector = info.icon, contentDescription = null, tint = info.color)
        Text(
            text = category.substringAfter(':'),
            modifier = Modifier.weight(1f),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
        )
        Text(text = stringResource(info.typeLabel), color = info.color, fontSize = 12.sp)
        Spacer(Modifier.width(8.dp))
        Text(text = stringResource(R.string.onboarding_category_count, count), color = AppColors.textGray, fontSize = 12.sp)
    }
}

// Picture avatars, as the other avatar views wrap them
private const val AVATAR_COUNT = 30

/** The drawable of a picture avatar: "avatar_<id mod 30>", else avatar_0. */
@Composable
internal fun getAvatarDrawable(avatarId: Int): Int {
    val context = LocalContext.current
    return remember(avatarId) {
        val identifier = context.resources.getIdentifier(
            "avatar_" + avatarId.mod(AVATAR_COUNT),
            "drawable",
            context.packageName
        )
        if (identifier != 0) identifier else R.drawable.avatar_0
    }
}

private val LANGUAGE_CODES = listOf("en", "fr", "de", "es", "it", "pt", "nl", "ar", "tr", "pl")

private fun languageName(code: String): String {
    val locale = Locale(code)
    return locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
}

private fun defaultAudioLanguage(): String =
    Locale.getDefault().language.takeIf { it in LANGUAGE_CODES } ?: "en"

// Delegate accessors of the language and EPG validation states the item pieces use
internal fun getSelectedAudioLanguage(state: MutableState<String>): String = state.value
internal fun setSelectedAudioLanguage(state: MutableState<String>, code: String) { state.value = code }
internal fun getSelectedSubtitleLanguage(state: MutableState<String>): String = state.value
internal fun setSelectedSubtitleLanguage(state: MutableState<String>, code: String) { state.value = code }
internal fun setValidationProgress(state: MutableState<String>, value: String) { state.value = value }
internal fun setValidationResult(state: MutableState<String>, value: String) { state.value = value }
internal fun setValidatedUrl(state: MutableState<String>, value: String) { state.value = value }
internal fun setIsValidating(state: MutableState<Boolean>, value: Boolean) { state.value = value }

private fun generateQrBitmap(content: String, sizePx: Int = 512): Bitmap? = try {
    val matrix = QRCodeWriter().encode(
        content,
        BarcodeFormat.QR_CODE,
        sizePx,
        sizePx,
        mapOf(EncodeHintType.MARGIN to 1)
    )
    val pixels = IntArray(sizePx * sizePx) { i ->
        if (matrix[i % sizePx, i / sizePx]) android.graphics.Color.BLACK else android.graphics.Color.WHITE
    }
    Bitmap.createBitmap(pixels, sizePx, sizePx, Bitmap.Config.ARGB_8888)
} catch (e: Exception) {
    Log.e("OnboardingScreen", "QR code generation failed", e)
    null
}
