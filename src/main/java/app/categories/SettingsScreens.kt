/*
 * Builds the TV settings screen where playlist sources are listed, opened, updated and deleted,
 * with every action forwarded to SettingViewModel. SettingsContent turns the view model's
 * playlists into entries: Xtream playlists with the same server and username are merged into one
 * provider entry, and every other playlist becomes a standalone entry. Selecting an entry replaces
 * the list with SourceList, which shows that entry's header, a count card per provider playlist,
 * and UpdateSection for interval, update, reimport and backup actions. Deletions and Clear All
 * Data only set a pending state, and the action runs only after its ConfirmDialog is confirmed.
 * The top-level helpers build the short count, time and change labels that these composables show.
 */
package app.categories

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Backup
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DeleteForever
import androidx.compose.material.icons.rounded.RestartAlt
import androidx.compose.material.icons.rounded.Schedule
import androidx.compose.material.icons.rounded.Sync
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.refresh.RefreshState
import com.m3u.business.setting.SettingViewModel
import com.m3u.data.database.model.DataSource
import com.m3u.data.database.model.Playlist
import com.m3u.data.database.model.PlaylistWithStats
import com.m3u.tv.screens.dashboard.rememberChildPadding
import theme.Accent
import theme.Primary
import xtream.XtreamUrlBuilder

const val Unset = 0

/** The auto-update intervals a playlist can take, as stored in its auto_refresh_interval. */
val autoUpdateIntervalOptions = listOf("off", "app_reload", "24h", "weekly")

/** "live", "vod" or "series" for an Xtream playlist, from the type in its url. */
val Playlist.contentType: String?
    get() = XtreamUrlBuilder.parse(url)?.type

val LiveColor = Color(0xFF10B981)
val MoviesColor = Color(0xFF8B5CF6)
val SeriesColor = Color(0xFFEA2A33)

/**
 * Shortens counts of 1000 or more to whole thousands plus one truncated digit, with a comma as
 * separator. For example, 1234 gives 1 thousand, remainder 234, padded "234", first digit "2", so
 * "1,2k". For 1050 the remainder 50 pads to "050", so "1,0k". For 1999 the result is "1,9k",
 * because the digit is truncated rather than rounded. Exactly 1000 gives "1k", and anything below
 * 1000, negatives included, is returned as the plain number.
 */
fun formatCount(count: Int): String {
    return when {
        count >= 1000 -> {
            val thousands = count / 1000
            val remainder = count % 1000
            // The remainder is padded to three digits so that its first character is the hundreds
            // digit. Without padding, a remainder of 50 would show "5" and not "0".
            if (remainder == 0) "${thousands}k"
            else "${thousands},${remainder.toString().padStart(3, '0').take(1)}k"
        }
        else -> count.toString()
    }
}

/**
 * Turns the milliseconds since a past epoch-millisecond timestamp into a coarse label, using the
 * largest unit that fits. Each unit is an integer division of the one before, so values truncate:
 * 90 minutes gives hours = 1, so "1 hr ago", and 13 days gives "1 week ago".
 */
fun formatTimeAgo(timestamp: Long): String {
    val now = System.currentTimeMillis()
    // A timestamp in the future makes diff negative, which falls into the "Just now" case below.
    val diff = now - timestamp

    val seconds = diff / 1000
    val minutes = seconds / 60
    val hours = minutes / 60
    val days = hours / 24

    return when {
        seconds < 60 -> "Just now"
        minutes < 60 -> "$minutes min ago"
        hours < 24 -> "$hours hr ago"
        // Only the day and week labels add a plural "s"; the minute and hour labels stay the same
        // for any count.
        days < 7 -> "$days day${if (days > 1) "s" else ""} ago"
        else -> "${days / 7} week${if (days / 7 > 1) "s" else ""} ago"
    }
}

/**
 * A tinted chip with a colored dot, a label, a shortened count, and an optional signed change. The
 * change is drawn only when showDelta is set and delta is non-zero.
 */
@Composable
fun StatItem(
    label: String,
    count: Int,
    color: Color,
    delta: Int,
    showDelta: Boolean
) {
    // The chip background is the given color at 15% alpha, so it stays in the same hue as the
    // label text.
    Box(
        modifier = Modifier
            .background(
                color = color.copy(alpha = 0.15f),
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 10.dp, vertical = 4.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .background(color, RoundedCornerShape(3.dp))
            )
            Text(text = label, color = color, fontSize = 11.sp, fontWeight = FontWeight.Medium)
            Text(
                text = formatCount(count),
                color = color.copy(alpha = 0.8f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Normal
            )
            // A delta of zero is hidden even when showDelta is true, so an unchanged count shows
            // no "+0".
            if (showDelta && delta != 0) {
                // One color marks growth and another marks shrinkage; only the sign of delta
                // chooses between them.
                val deltaColor = Color(if (delta > 0) 0xFF10B981 else 0xFFEF4444)
                val sign = if (delta > 0) "+" else "-"
                // The magnitude is formatted instead of the raw delta, because formatCount only
                // shortens values of 1000 or more and would print a negative number in full. For
                // example, -1500 becomes sign "-" and formatCount(1500) = "1,5k", giving "-1,5k".
                val shown = if (delta > 0) formatCount(delta) else formatCount(-delta)
                Text(
                    text = "$sign$shown",
                    color = deltaColor,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Main settings composable. It shows either the entry list with the Add and Clear buttons, or,
 * once an entry key is selected, that entry's SourceList. The pending-delete and clear dialogs are
 * composed before that choice, so they can appear over either view.
 */
@Composable
fun SettingsContent(
    viewModel: SettingViewModel,
    profileId: Long,
    onAddClick: () -> Unit,
    onSourceSelected: (Boolean) -> Unit,
    onBackupClick: () -> Unit = {}
) {
    val insets = rememberChildPadding()
    // playlistsWithCounts feeds the entries and the loading check. The plain playlists list only
    // decides whether Clear All Data is offered and whether loading should continue.
    val playlists by viewModel.playlistsWithCounts.collectAsStateWithLifecycle()
    val allPlaylists by viewModel.playlists.collectAsStateWithLifecycle()
    // This is kept as State rather than delegated, and read later with `.value ?: ""`. A null
    // interval therefore becomes an empty string, which matches none of the interval chips.
    val autoUpdateInterval = viewModel.autoUpdateInterval.collectAsStateWithLifecycle()
    // Holds the urls currently being updated. An entry counts as updating when any of its playlist
    // urls is in this set.
    val updatingUrls by viewModel.updatingUrls.collectAsStateWithLifecycle()
    val updateError by viewModel.updateError.collectAsStateWithLifecycle()
    val updateProgress by viewModel.updateProgress.collectAsStateWithLifecycle()
    // focusedKey marks the last entry opened from the list, so that entry is drawn as selected
    // when the list comes back. selectedKey decides whether the detail view is shown.
    var focusedKey by remember { mutableStateOf<String?>(null) }
    var selectedKey by remember { mutableStateOf<String?>(null) }
    // Either field being non-null shows its confirmation dialog, and confirming or dismissing
    // resets it to null.
    var playlistToDelete by remember { mutableStateOf<Playlist?>(null) }
    var providerToDelete by remember { mutableStateOf<XtreamProviderGroup?>(null) }
    var showClearDialog by remember { mutableStateOf(false) }

    // Xtream playlists sharing server and user are grouped into one provider entry
    val entries = remember(playlists) {
        // LinkedHashMap keeps providers in the order their first playlist appears in playlists.
        val groups = LinkedHashMap<String, MutableList<PlaylistWithStats>>()
        val standalone = ArrayList<PlaylistWithStats>()
        for (item in playlists) {
            if (item.playlist.source == DataSource.Xtream) {
                val credentials = XtreamUrlBuilder.parse(item.playlist.url)
                if (credentials != null) {
                    // The key joins server base url and username. The same server with two
                    // different usernames therefore becomes two separate providers.
                    val key = credentials.basicUrl + "|" + credentials.username
                    groups.getOrPut(key) { ArrayList() }.add(item)
                } else {
                    standalone.add(item)
                }
            } else {
                standalone.add(item)
            }
        }
        // All provider entries come before all standalone entries in the result, whatever their
        // original order.
        val result = ArrayList<SourceEntry>()
        for ((key, items) in groups) {
            // The first playlist's url is parsed again here, because the map only stored the items
            // under a joined key.
            val credentials = XtreamUrlBuilder.parse(items.first().playlist.url)
            val providerName = if (credentials != null) {
                // Takes the text after "://", or the whole base url when there is none, then cuts
                // it at the first ":" and at the first "/". This keeps only the host part and
                // drops the port and any path.
                try {
                    credentials.basicUrl
                        .substringAfter("://", credentials.basicUrl)
                        .substringBefore(":")
                        .substringBefore("/")
                } catch (e: Exception) {
                    credentials.basicUrl
                }
            } else {
                "Unknown Provider"
            }
            // Each slot holds the first playlist of that content type. A second live, vod or
            // series playlist in the same group still counts as part of the group, but it does not
            // fill a slot.
            val live = items.firstOrNull { it.playlist.contentType == "live" }
            val vod = items.firstOrNull { it.playlist.contentType == "vod" }
            val series = items.firstOrNull { it.playlist.contentType == "series" }
            result.add(ProviderEntry(XtreamProviderGroup(key, providerName, items, live, vod, series)))
        }
        for (item in standalone) {
            result.add(PlaylistEntry(item))
        }
        result
    }

    // The selected entry is looked up by key in the current entries. If that entry disappears, for
    // example after it is deleted, selected becomes null and the list is shown again.
    val selected = remember(selectedKey, entries) {
        val key = selectedKey
        if (key != null) entries.firstOrNull { it.key == key } else null
    }

    val pendingPlaylist = playlistToDelete
    if (pendingPlaylist != null) {
        // contentType is read from the playlist url, so a non-Xtream playlist or an unknown type
        // falls back to the generic "Playlist" label.
        val typeLabel = when (pendingPlaylist.contentType) {
            "live" -> "Live"
            "vod" -> "Movies"
            "series" -> "Series"
            else -> "Playlist"
        }
        ConfirmDialog(
            title = "Delete $typeLabel?",
            message = "Are you sure you want to delete the $typeLabel source from \"${pendingPlaylist.title}\"?",
            confirmText = "Delete",
            dismissText = "Cancel",
            onConfirm = {
                viewModel.deletePlaylist(pendingPlaylist)
                playlistToDelete = null
            },
            onDismiss = { playlistToDelete = null }
        )
    }

    val pendingProvider = providerToDelete
    if (pendingProvider != null) {
        // sourceCount is the number of playlists grouped under the provider. totalItems adds up
        // channel, movie and series counts across all of them, so two playlists with 1200 and 300
        // items report "1,5k total items".
        val sourceCount = pendingProvider.playlists.size
        var totalItems = 0
        for (item in pendingProvider.playlists) {
            totalItems += item.channelCount + item.movieCount + item.seriesCount
        }
        // Confirming also clears focusedKey, because the provider's entry, and so its key, is gone
        // once the deletion runs.
        ConfirmDialog(
            title = "Delete Provider?",
            message = "Are you sure you want to delete \"${pendingProvider.displayName}\"? All $sourceCount sources (" +
                formatCount(totalItems) + " total items) will be removed.",
            confirmText = "Delete All",
            dismissText = "Cancel",
            onConfirm = {
                viewModel.deleteProvider(pendingProvider)
                focusedKey = null
                providerToDelete = null
            },
            onDismiss = { providerToDelete = null }
        )
    }

    if (showClearDialog) {
        // Clears data for the given profileId; the dialog is closed in the same click.
        ConfirmDialog(
            title = "Clear All Data?",
            message = "This will permanently delete all playlists, channels, watch history, favorites, and continue watching data.\n\nYour profile settings will be kept.\n\nYou will need to re-add your playlists after this.",
            confirmText = "Clear All",
            dismissText = "Cancel",
            onConfirm = {
                viewModel.clearAllData(profileId)
                showClearDialog = false
            },
            onDismiss = { showClearDialog = false }
        )
    }

    // Keyed on selected, so the host is told each time the detail view opens or closes. That
    // includes the case where the selected entry vanishes from entries.
    LaunchedEffect(selected) {
        onSourceSelected(selected != null)
    }

    if (selected != null) {
        // A provider covers every grouped playlist url, and a standalone entry covers its single
        // url. These urls are what the update actions and the updating check work on.
        val urls = when (selected) {
            is ProviderEntry -> selected.group.playlists.map { it.playlist.url }
            is PlaylistEntry -> listOf(selected.item.playlist.url)
        }
        // Updating when any url of the entry is in updatingUrls. For example, a provider with
        // three playlists shows as updating while just one of them is refreshing.
        val isUpdating = updatingUrls.any { it in urls }
        SourceList(
            entry = selected,
            autoUpdateInterval = autoUpdateInterval.value ?: "",
            isUpdating = isUpdating,
            updateError = updateError,
            updateProgress = updateProgress,
            onBack = {
                viewModel.dismissResult()
                selectedKey = null
            },
            onDeletePlaylist = { playlistToDelete = it },
            onDeleteProvider = { providerToDelete = it },
            onReimport = { viewModel.reimport(it) },
            onSoftUpdate = { viewModel.softUpdate(it) },
            onApplyChanges = { viewModel.applyChanges() },
            onDiscardChanges = { viewModel.discardChanges() },
            onIntervalSelected = { sourceUrls, interval -> viewModel.setAutoUpdateInterval(sourceUrls, interval) },
            onDeleteSource = { playlistToDelete = it.playlist },
            onDismissError = { viewModel.dismissError() },
            onDismissResult = { viewModel.dismissResult() },
            onBackupClick = onBackupClick
        )
        // Returning here skips the list entirely, so the detail view replaces it rather than
        // drawing over it.
        return
    }

    val isPlaylistsEmpty = allPlaylists.isEmpty()
    val hasPlaylists = !isPlaylistsEmpty
    val isEntriesEmpty = entries.isEmpty()
    val hasEntries = !isEntriesEmpty
    // Starts false so that the empty initial value of the flows is not read as "no playlists".
    var hasLoaded by remember { mutableStateOf(false) }
    // Any non-empty emission marks loading as finished right away.
    LaunchedEffect(playlists) {
        if (playlists.isNotEmpty()) hasLoaded = true
    }
    // Waits for one frame, then marks the screen as loaded even if nothing arrived. With no
    // playlists at all, the spinner therefore lasts only one frame.
    LaunchedEffect(Unit) {
        withFrameNanos { }
        hasLoaded = true
    }
    // && binds tighter than ||, so loading needs empty entries and either no load yet or a
    // non-empty playlists list. For example, before the first frame the spinner shows. After it,
    // with both lists empty, only the action buttons show. With 2 playlists but no counted entries
    // yet, the spinner stays until playlistsWithCounts emits.
    val isLoading = isEntriesEmpty && (!hasLoaded || !isPlaylistsEmpty && isEntriesEmpty)

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = insets.start, top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (isLoading) {
            item {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Primary, strokeWidth = 2.dp)
            }
        } else if (hasEntries) {
            // Entries are keyed by entry.key, and LazyColumn requires these keys to be unique
            // within the list.
            items(entries, key = { it.key }) { entry ->
                when (entry) {
                    is ProviderEntry -> ProviderItem(
                        group = entry.group,
                        selected = entry.key == focusedKey,
                        onClick = {
                            focusedKey = entry.key
                            selectedKey = entry.key
                        },
                        onDelete = { providerToDelete = it },
                        onEdit = { selectedKey = entry.key },
                        onReimport = { viewModel.reimport(entry.group.playlists.map { it.playlist.url }) },
                        onSoftUpdate = { viewModel.softUpdate(entry.group.playlists.map { it.playlist.url }) },
                        onIntervalSelected = { interval ->
                            viewModel.setAutoUpdateInterval(entry.group.playlists.map { it.playlist.url }, interval)
                        },
                        title = autoUpdateInterval.value ?: "",
                        lastUpdated = 0L,
                        modifier = Modifier.fillMaxWidth()
                    )
                    is PlaylistEntry -> SourceItem(
                        playlist = entry.item,
                        selected = entry.key == focusedKey,
                        onClick = {
                            focusedKey = entry.key
                            selectedKey = entry.key
                        },
                        onLongClick = { playlistToDelete = entry.item.playlist },
                        onDelete = { playlistToDelete = entry.item.playlist },
                        onEdit = { selectedKey = entry.key },
                        onIntervalSelected = { interval ->
                            viewModel.setAutoUpdateInterval(listOf(entry.item.playlist.url), interval)
                        },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
        item {
            ActionButton(
                icon = Icons.Rounded.Add,
                text = "Add Playlist",
                onClick = onAddClick,
                modifier = Modifier.fillMaxWidth()
            )
        }
        // Clear All Data is offered only when the plain playlists list is non-empty.
        if (hasPlaylists) {
            item {
                ActionButton(
                    icon = Icons.Rounded.DeleteForever,
                    text = "Clear All Data",
                    onClick = { showClearDialog = true },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Update controls for one source or provider. Exactly one of three blocks is shown: progress
 * (while updating with progress data), the finished result (when progress reports complete), or
 * the Soft Update / Reimport / Backup buttons. The error row is independent and can appear under
 * any of them.
 */
@Composable
fun UpdateSection(
    autoUpdateInterval: String,
    lastUpdated: Long,
    isUpdating: Boolean = false,
    updateError: String? = null,
    updateProgress: RefreshState? = null,
    onIntervalSelected: (String) -> Unit,
    onReimport: () -> Unit,
    onSoftUpdate: () -> Unit,
    onApplyChanges: () -> Unit = {},
    onDiscardChanges: () -> Unit = {},
    onDismissError: () -> Unit = {},
    onDismissResult: () -> Unit = {},
    onBackupClick: () -> Unit = {}
) {
    // Reimport asks for confirmation before running, because it drops and reloads every channel.
    var showReimportDialog by remember { mutableStateOf(false) }
    if (showReimportDialog) {
        ConfirmDialog(
            title = "Reimport List?",
            message = "This will delete all existing channels and reimport everything from scratch. Your favorites and watch history will be preserved, but this may take a while.",
            confirmText = "Reimport",
            dismissText = "Cancel",
            onConfirm = {
                showReimportDialog = false
                onReimport()
            },
            onDismiss = { showReimportDialog = false }
        )
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = "Update Settings",
            color = Color(0xFFB89D9F),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.sp
        )
        // The last-updated row is shown only for a positive timestamp; 0 hides it.
        if (lastUpdated > 0L) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Schedule,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color(0xFF8A7677)
                )
                Text(
                    text = "Last Updated: " + formatTimeAgo(lastUpdated),
                    color = Color(0xFF8A7677),
                    fontSize = 13.sp
                )
            }
        }
        Text(
            text = "Auto Update",
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // One chip per option in autoUpdateIntervalOptions. A chip is highlighted only when
            // its string exactly equals autoUpdateInterval, so an empty or unknown interval
            // highlights none.
            autoUpdateIntervalOptions.forEach { option ->
                val isSelected = autoUpdateInterval == option
                Surface(
                    onClick = { onIntervalSelected(option) },
                    modifier = Modifier
                        .weight(1f)
                        .height(36.dp),
                    shape = ClickableSurfaceDefaults.shape(
                        shape = RoundedCornerShape(8.dp)
                    ),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (isSelected) Primary.copy(alpha = 0.3f) else Color(0xFF2A1616),
                        focusedContainerColor = if (isSelected) Primary.copy(alpha = 0.5f) else Color(0xFF382929)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, if (isSelected) Primary else Color(0xFF331C1C)),
                            shape = RoundedCornerShape(8.dp)
                        ),
                        focusedBorder = Border(
                            border = BorderStroke(2.dp, Primary),
                            shape = RoundedCornerShape(8.dp)
                        )
                    )
                ) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(text = option)
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The progress block needs both isUpdating and a non-null progress. If isUpdating is true
        // with null progress, the action buttons are shown instead.
        if (isUpdating && updateProgress != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1C0F0F), RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Primary,
                        strokeWidth = 2.dp
                    )
                    Text(
                        text = updateProgress.phase,
                        color = Color(0xFFB89D9F),
                        fontSize = 14.sp
                    )
                }
                // The running counts appear only after at least one item has been counted, and
                // they show the after values reached so far.
                if (updateProgress.currentCount > 0) {
                    Text(
                        text = "Live: ${updateProgress.afterLive}  Movies: ${updateProgress.afterMovies}  Series: ${updateProgress.afterSeries}",
                        color = Color(0xFF8A7677),
                        fontSize = 12.sp
                    )
                }
            }
        } else if (updateProgress != null && updateProgress.done) {
            // pendingConfirmation decides the whole result block: the title, the colors, and
            // whether Apply/Discard or a single OK button is shown.
            val hasChanges = updateProgress.pendingConfirmation
            val background = Color(if (hasChanges) 0xFF1C1C0F else 0xFF0F1C0F)
            val titleColor = if (hasChanges) Color(0xFFFACC15) else Color(0xFF4ADE80)
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = if (hasChanges) "Review Changes" else "Update Complete",
                    color = titleColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
                // Each line compares the before and after counts for one content type, drawn in
                // that type's color.
                Text(
                    text = describeChange(updateProgress.beforeLive, updateProgress.afterLive, "Live"),
                    color = LiveColor,
                    fontSize = 12.sp
                )
                Text(
                    text = describeChange(updateProgress.beforeMovies, updateProgress.afterMovies, "Movies"),
                    color = MoviesColor,
                    fontSize = 12.sp
                )
                Text(
                    text = describeChange(updateProgress.beforeSeries, updateProgress.afterSeries, "Series"),
                    color = SeriesColor,
                    fontSize = 12.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                if (hasChanges) {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Surface(
                            onClick = onApplyChanges,
                            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color(0xFF1C2A1C),
                                focusedContainerColor = Color(0xFF2A3D2A)
                            ),
                            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(
                                    border = BorderStroke(2.dp, Color(0xFF4ADE80)),
                                    shape = RoundedCornerShape(6.dp)
                                )
                            )
                        ) {
                            Text(
                                text = "Apply",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                fontSize = 13.sp
                            )
                        }
                        Surface(
                            onClick = onDiscardChanges,
                            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                            colors = ClickableSurfaceDefaults.colors(
                                containerColor = Color(0xFF2A1C1C),
                                focusedContainerColor = Color(0xFF3D2A2A)
                            ),
                            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
                            border = ClickableSurfaceDefaults.border(
                                focusedBorder = Border(
                                    border = BorderStroke(2.dp, Primary),
                                    shape = RoundedCornerShape(6.dp)
                                )
                            )
                        ) {
                            Text(
                                text = "Discard",
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                fontSize = 13.sp
                            )
                        }
                    }
                } else {
                    Surface(
                        onClick = onDismissResult,
                        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                        colors = ClickableSurfaceDefaults.colors(
                            containerColor = Color(0xFF1C2A1C),
                            focusedContainerColor = Color(0xFF2A3D2A)
                        ),
                        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                    ) {
                        Text(
                            text = "OK",
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                            fontSize = 13.sp
                        )
                    }
                }
            }
        } else {
            // Shown whenever neither progress nor a finished result is on screen. Soft Update and
            // Backup run directly; Reimport goes through the dialog above.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                ActionButton(
                    icon = Icons.Rounded.Sync,
                    text = "Soft Update",
                    onClick = onSoftUpdate,
                    modifier = Modifier.fillMaxWidth()
                )
                ActionButton(
                    icon = Icons.Rounded.RestartAlt,
                    text = "Reimport List",
                    onClick = { showReimportDialog = true },
                    modifier = Modifier.fillMaxWidth()
                )
                ActionButton(
                    icon = Icons.Rounded.Backup,
                    text = "Backup",
                    onClick = onBackupClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
        // The error row sits outside the three-way choice, so it can appear under progress, a
        // result or the buttons. onDismissError lets the caller clear it.
        if (updateError != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF3D1515), RoundedCornerShape(8.dp))
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFFFF6B6B)
                )
                Text(
                    text = updateError,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFFFF6B6B),
                    fontSize = 13.sp
                )
                Surface(
                    onClick = onDismissError,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(4.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.Transparent,
                        focusedContainerColor = Color(0xFF4A1C1C)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f)
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Close,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(4.dp)
                            .size(16.dp),
                        tint = Color(0xFFFF6B6B)
                    )
                }
            }
        }
    }
}

/**
 * Labels a count change using the new count and the signed difference. For example, 120 to 150
 * gives "Live: 150 (+30 new)", 150 to 120 gives "Live: 120 (-30 removed)" with the minus coming
 * from diff itself, and equal counts give "(no change)".
 */
fun describeChange(oldCount: Int, newCount: Int, label: String): String {
    val diff = newCount - oldCount
    return when {
        diff > 0 -> "$label: $newCount (+$diff new)"
        diff < 0 -> "$label: $newCount ($diff removed)"
        else -> "$label: $newCount (no change)"
    }
}

/**
 * Detail view for one entry. It shows a header, then one count card per playlist for providers,
 * then UpdateSection. Every update callback is bound to the entry's url list, so an action on a
 * provider covers all of its playlists.
 */
@Composable
fun SourceList(
    entry: SourceEntry,
    autoUpdateInterval: String,
    isUpdating: Boolean,
    updateError: String?,
    updateProgress: RefreshState?,
    onBack: () -> Unit,
    onDeletePlaylist: (Playlist) -> Unit,
    onDeleteProvider: (XtreamProviderGroup) -> Unit,
    onReimport: (List<String>) -> Unit,
    onSoftUpdate: (List<String>) -> Unit,
    onApplyChanges: () -> Unit,
    onDiscardChanges: () -> Unit,
    onIntervalSelected: (List<String>, String) -> Unit,
    onDeleteSource: (PlaylistWithStats) -> Unit,
    onDismissError: () -> Unit,
    onDismissResult: () -> Unit,
    onBackupClick: () -> Unit = {}
) {
    val focusRequester = remember { FocusRequester() }
    // The system back press returns to the list through onBack, instead of leaving the screen that
    // hosts it.
    BackHandler { onBack() }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0A0505), RectangleShape)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 48.dp, vertical = 32.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Computed once per list build and shared by the header and UpdateSection, so both act
            // on the same urls.
            val urls = when (entry) {
                is ProviderEntry -> entry.group.playlists.map { it.playlist.url }
                is PlaylistEntry -> listOf(entry.item.playlist.url)
            }
            item {
                // Clicking the header closes the detail view, and the header's selected flag
                // reflects isUpdating.
                when (entry) {
                    is ProviderEntry -> ProviderItem(
                        group = entry.group,
                        selected = isUpdating,
                        onClick = onBack,
                        onDelete = onDeleteProvider,
                        onEdit = onBack,
                        onReimport = { onReimport(urls) },
                        onSoftUpdate = { onSoftUpdate(urls) },
                        onIntervalSelected = { onIntervalSelected(urls, it) },
                        title = autoUpdateInterval,
                        lastUpdated = 0L,
                        modifier = Modifier.focusRequester(focusRequester)
                    )
                    is PlaylistEntry -> SourceItem(
                        playlist = entry.item,
                        selected = isUpdating,
                        onClick = onBack,
                        onLongClick = { onDeleteSource(entry.item) },
                        onDelete = { onDeletePlaylist(entry.item.playlist) },
                        onEdit = { onReimport(urls) },
                        onIntervalSelected = { onIntervalSelected(urls, it) },
                        modifier = Modifier.focusRequester(focusRequester)
                    )
                }
            }
            if (entry is ProviderEntry) {
                // Lists every grouped playlist, including ones that did not fill the live, vod or
                // series slot of the group.
                items(entry.group.playlists) { item ->
                    val color = when (item.playlist.contentType) {
                        "vod" -> MoviesColor
                        "series" -> SeriesColor
                        else -> LiveColor
                    }
                    CountCard(
                        label = item.playlist.title,
                        count = item.channelCount + item.movieCount + item.seriesCount,
                        color = color,
                        onClick = { onDeletePlaylist(item.playlist) }
                    )
                }
            }
            item {
                UpdateSection(
                    autoUpdateInterval = autoUpdateInterval,
                    lastUpdated = 0L,
                    isUpdating = isUpdating,
                    updateError = updateError,
                    updateProgress = updateProgress,
                    onIntervalSelected = { onIntervalSelected(urls, it) },
                    onReimport = { onReimport(urls) },
                    onSoftUpdate = { onSoftUpdate(urls) },
                    onApplyChanges = onApplyChanges,
                    onDiscardChanges = onDiscardChanges,
                    onDismissError = onDismissError,
                    onDismissResult = onDismissResult,
                    onBackupClick = onBackupClick
                )
            }
        }
    }
    // Runs once when the detail view enters composition and puts focus on the header, so D-pad
    // navigation starts there.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
}

/**
 * A row with a colored dot, a label and a shortened item count, plus a small delete button. Only
 * the button is clickable, and the label doubles as the icon's content description.
 */
@Composable
fun CountCard(
    label: String,
    count: Int,
    color: Color,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(8.dp)
                    .background(color, RoundedCornerShape(4.dp))
            )
            Text(
                text = label,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            Text(
                text = formatCount(count) + " items",
                color = Color(0xFF8A7677),
                fontSize = 13.sp
            )
        }
        // Fixed at 32 by 28 dp; when focused it enlarges slightly and switches to the accent color
        // and border.
        Surface(
            onClick = onClick,
            modifier = Modifier.size(32.dp, 28.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF2A1616),
                focusedContainerColor = Accent.copy(alpha = 0.7f)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
            border = ClickableSurfaceDefaults.border(
                focusedBorder = Border(
                    border = BorderStroke(1.dp, Accent),
                    shape = RoundedCornerShape(6.dp)
                )
            )
        ) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Icon(
                    imageVector = Icons.Rounded.Delete,
                    contentDescription = label,
                    modifier = Modifier.size(16.dp)
                )
            }
        }
    }
}

/**
 * A full-width-capable button with an icon and text. The modifier is required, and a fixed 44 dp
 * height is added to it.
 */
@Composable
fun ActionButton(
    icon: ImageVector,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier.height(44.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF382929),
            focusedContainerColor = Accent.copy(alpha = 0.8f)
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Accent),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            Text(
                text = text,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * A standalone playlist row: a clickable title card, followed by a CountCard that holds the total
 * count and the delete button.
 */
@Composable
fun SourceItem(
    playlist: PlaylistWithStats,
    selected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onIntervalSelected: (String) -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF1C0F0F),
                focusedContainerColor = Color(0xFF2A1616)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(1.dp, Color(0xFF331C1C)),
                    shape = RoundedCornerShape(12.dp)
                ),
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Accent),
                    shape = RoundedCornerShape(12.dp)
                )
            )
        ) {
            Text(
                text = playlist.playlist.title,
                fontSize = 14.sp
            )
        }
        // Its item count, with the delete button.
        CountCard(
            label = playlist.playlist.title,
            count = playlist.totalCount,
            color = LiveColor,
            onClick = onDelete
        )
    }
}

/**
 * A provider row showing the display name on one clickable card. Only onClick, displayName and the
 * modifier are read in this body.
 */
@Composable
fun ProviderItem(
    group: XtreamProviderGroup,
    selected: Boolean,
    onClick: () -> Unit,
    onDelete: (XtreamProviderGroup) -> Unit,
    onEdit: () -> Unit,
    onReimport: () -> Unit,
    onSoftUpdate: () -> Unit,
    onIntervalSelected: (String) -> Unit,
    title: String,
    lastUpdated: Long,
    modifier: Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color(0xFF1C0F0F),
                focusedContainerColor = Color(0xFF2A1616)
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.0f),
            border = ClickableSurfaceDefaults.border(
                border = Border(
                    border = BorderStroke(1.dp, Color(0xFF331C1C)),
                    shape = RoundedCornerShape(12.dp)
                ),
                focusedBorder = Border(
                    border = BorderStroke(2.dp, Accent),
                    shape = RoundedCornerShape(12.dp)
                )
            )
        ) {
            Text(
                text = group.displayName,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * A small uppercase-style tag: short text on a rounded, darker chip with tight padding.
 */
@Composable
fun SectionTitle(
    text: String
) {
    Box(
        modifier = Modifier
            .background(Color(0xFF382929), RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp)
    ) {
        Text(
            text = text,
            color = Color(0xFFB89D9F),
            fontSize = 9.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.5.sp
        )
    }
}
