/*
 * Compose for TV screens that list EPG (programme guide) sources and their refresh state.
 * EpgSourceList collects the HomeViewModel flows and derives two source lists from the playlists.
 * It then lays out, in a single LazyColumn, a status item, an optional coverage card, one row per
 * EPG playlist, and two titled sections. Each row and card passes its per-source stats and refresh
 * status to EpgSummaryText, which picks one summary line by a fixed priority. EpgStatusItem shows
 * the overall refresh progress, or the result with before and after deltas, and formatCount
 * shortens the large counts it and the summaries display. ClipboardFetchSection is a separate
 * widget that hands a typed or pasted XMLTV URL to its caller through onSubmit.
 */
package app.categories

import android.content.ClipboardManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.m3u.data.database.model.Playlist
import app.content.PlaylistWithStats
import app.content.PlaylistSource
import app.epg3.EpgSourceStats
import app.refresh.EpgCoverage
import app.refresh.EpgRefreshState
import app.refresh.EpgSourceRefreshStatus
import app.refresh.HomeViewModel
import app.ui.ActionButton
import app.ui.rememberScreenInsets
import app.ui.theme.AccentColor
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import xtream.XtreamUrlBuilder

// ─── Small standalone components ───────────────────

const val ZERO = 0

/** Green used for success states, progress and focus borders. */
val SuccessGreen = Color(0xFF10B981)

/** Compact clipboard fetch widget (Expandable). */
@Composable
fun ClipboardFetchSection(onSubmit: (String) -> Unit, enabled: Boolean) {
  // expanded switches between the compact two-button row and the URL entry form. inputText is kept
  // when the form collapses after Done or Save & Fetch, so reopening shows the last URL; only
  // Cancel clears it.
  var expanded by remember { mutableStateOf(false) }
  var inputText by remember { mutableStateOf("") }
  val context = LocalContext.current
  // The ClipboardManager is looked up once and kept across recompositions. Each paste action reads
  // primaryClip at click time, so it always sees the current clipboard contents.
  val clipboard = remember {
    context.getSystemService(android.content.Context.CLIPBOARD_SERVICE)
      as ClipboardManager
  }

  if (expanded) {
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      // Pressing Done on the IME submits the typed text and collapses the form, just as Save &
      // Fetch does. Neither path checks for blank text, unlike the collapsed Paste & Fetch button.
      OutlinedTextField(
        value = inputText,
        onValueChange = { inputText = it },
        modifier = Modifier.fillMaxWidth(),
        label = { Text("XMLTV URL") },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
          onSubmit(inputText)
          expanded = false
        }),
        singleLine = true,
        colors = OutlinedTextFieldDefaults.colors(
          focusedTextColor = Color.White,
          unfocusedTextColor = Color.White,
          focusedContainerColor = Color.Transparent,
          unfocusedContainerColor = Color.Transparent,
          cursorColor = AccentColor,
          focusedBorderColor = AccentColor,
          unfocusedBorderColor = Color(0xFF4A3636),
          focusedLabelColor = AccentColor,
          unfocusedLabelColor = Color(0xFF8A7677),
        ),
      )
      Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // Cancel collapses the form and clears the text without calling onSubmit.
        Button(
          onClick = {
            expanded = false
            inputText = ""
          },
          modifier = Modifier.weight(1f),
          colors = ButtonDefaults.colors(
            containerColor = Color(0xFF382929),
            focusedContainerColor = Color(0xFF4A3636),
          ),
        ) {
          Text("Cancel")
        }
        // Paste replaces the field's contents with the first clipboard item's text. A null clip or
        // an item without text becomes an empty string, which empties the field.
        Surface(
          onClick = {
            val clip = clipboard.primaryClip
            inputText = clip?.getItemAt(0)?.text?.toString().orEmpty()
          },
          modifier = Modifier.weight(1f).height(40.dp),
          shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
          colors = ClickableSurfaceDefaults.colors(
            containerColor = Color(0xFF1A2A2A),
            focusedContainerColor = Color(0xFF2A3A3A),
          ),
          scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
          border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(1.dp, SuccessGreen), shape = RoundedCornerShape(8.dp)),
          ),
        ) {
          Text("Paste")
        }
        ActionButton(
          "Save & Fetch",
          onClick = {
            onSubmit(inputText)
            expanded = false
          },
          modifier = Modifier.weight(1f),
          icon = Icons.Default.Refresh,
          fontSize = 13.sp,
          iconSize = 14.dp,
        )
      }
    }
  } else {
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      Surface(
        onClick = { expanded = true },
        modifier = Modifier.height(36.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
          containerColor = Color(0xFF2A1616),
          focusedContainerColor = Color(0xFF382929),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
          focusedBorder = Border(BorderStroke(1.dp, Color(0xFF4A3636)), shape = RoundedCornerShape(8.dp)),
        ),
      ) {
        Text("Fetch EPG")
      }
      // Paste & Fetch submits the clipboard text directly without opening the form. Blank or
      // missing text is ignored, so this button never passes an empty string to onSubmit.
      Surface(
        onClick = {
          val text = clipboard.primaryClip?.getItemAt(0)?.text?.toString().orEmpty()
          if (text.isNotBlank()) onSubmit(text)
        },
        modifier = Modifier.height(36.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
          containerColor = Color(0xFF1A2A2A),
          focusedContainerColor = Color(0xFF2A3A3A),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
          focusedBorder = Border(BorderStroke(1.dp, SuccessGreen), shape = RoundedCornerShape(8.dp)),
        ),
      ) {
        Text("Paste & Fetch")
      }
    }
  }
}

/** EPG coverage card. */
@Composable
fun EpgCard(coverage: EpgCoverage) {
  // The empty onClick makes this a clickable TV Surface, so the card can take D-pad focus and show
  // its focused border, but selecting it does nothing.
  Surface(
    onClick = { },
    modifier = Modifier.fillMaxWidth(),
    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
    colors = ClickableSurfaceDefaults.colors(
      containerColor = Color(0xFF1A2A1A),
      focusedContainerColor = Color(0xFF1A2A1A),
    ),
    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
    border = ClickableSurfaceDefaults.border(
      focusedBorder = Border(BorderStroke(1.dp, SuccessGreen.copy(alpha = 0.5f)), shape = RoundedCornerShape(12.dp)),
    ),
  ) {
    Column {
      // The card's only content is the coverage object's toString() output.
      Text(
        text = coverage.toString(),
      )
    }
  }
}

/**
 * List of EPG sources.
 * Shows live channel sources (with counts) and provider XMLTV sources built from Xtream live playlists.
 */
@Composable
fun EpgSourceList(viewModel: HomeViewModel) {
  val insets = rememberScreenInsets()
  val epgPlaylists by viewModel.epgPlaylists.collectAsState()
  val epgStats by viewModel.epgStats.collectAsState()
  val refreshStatuses by viewModel.epgRefreshStatuses.collectAsState()
  val refreshingUrls by viewModel.refreshingEpgUrls.collectAsState()
  val playlistsWithStats by viewModel.playlistsWithStats.collectAsState()
  val playlists by viewModel.playlists.collectAsState()
  val epgState by viewModel.epgRefreshState.collectAsState()
  val epgCoverage by viewModel.epgCoverage.collectAsState()
  // isRefreshing is true while any URL is refreshing. It drives every provider item in the M3U
  // section at once, not per source.
  val isRefreshing = refreshingUrls.isNotEmpty()

  // ─── Live channel sources from playlistsWithStats (with channel counts) ───
  val xtreamSources = remember(playlistsWithStats) {
    val result = mutableListOf<LiveChannelInfo>()
    val grouped = mutableMapOf<String, MutableList<PlaylistWithStats>>()
    val nonXtream = mutableListOf<PlaylistWithStats>()

    for (stats in playlistsWithStats) {
      // Deleted playlists and those whose source is EPG are skipped. Xtream playlists whose URL
      // XtreamUrlBuilder.parse cannot read are dropped as well.
      if (stats.playlist.isDeleted || stats.playlist.source == PlaylistSource.EPG) continue
      if (stats.playlist.source == PlaylistSource.XTREAM) {
        val info = XtreamUrlBuilder.parse(stats.playlist.url) ?: continue
        // The key joins server and username, so several playlists of the same account on the same
        // server fall into one group.
        val key = "${info.server}|${info.username}"
        grouped.getOrPut(key) { mutableListOf() }.add(stats)
      } else {
        nonXtream.add(stats)
      }
    }

    // Take the first live playlist per server
    for ((_, statsList) in grouped) {
      // Only the first playlist in the group whose type is "live" is used. Groups without a live
      // playlist, and live ones reporting zero channels, add nothing.
      val best = statsList.firstOrNull { com.m3u.domain.FilterLanguageHelper.playlistType(it.playlist) == "live" }
        ?: continue
      if (best.channelCount > 0) {
        val info = XtreamUrlBuilder.parse(best.playlist.url)
        val name = if (info?.server != null) {
          info.server.removePrefix("http://").removePrefix("https://").removeSuffix("/")
        } else {
          best.playlist.title
        }
        result += LiveChannelInfo(best.channelCount, name, best.playlist.url, "XTREAM")
      }
    }
    // Non-Xtream playlists are not grouped. Each one that has channels becomes its own entry
    // labelled "M3U".
    for (stats in nonXtream) {
      if (stats.channelCount > 0) {
        result += LiveChannelInfo(stats.channelCount, stats.playlist.title, stats.playlist.url, "M3U")
      }
    }
    // The sort is stable, so entries with equal counts keep their insertion order, with Xtream
    // groups before the other playlists.
    result.sortedByDescending { it.channelCount }
  }

  // ─── Provider XMLTV sources from Xtream live playlists ───
  val m3uSources = remember(playlists) {
    val sources = mutableListOf<ProviderEpgSource>()
    val seen = mutableSetOf<String>()
    for (playlist in playlists) {
      if (playlist.isDeleted) continue
      if (playlist.source != PlaylistSource.XTREAM) continue
      if (com.m3u.domain.FilterLanguageHelper.playlistType(playlist) != "live") continue

      val info = XtreamUrlBuilder.parse(playlist.url) ?: continue
      val baseUrl = info.server.toHttpUrl()
      val xmltvUrl = HttpUrl.Builder()
        .scheme(baseUrl.scheme)
        .host(baseUrl.host)
        .port(baseUrl.port)
        .addPathSegment("xmltv.php")
        .addQueryParameter("username", info.username)
        .addQueryParameter("password", info.password)
        .toString()
      // Several live playlists on the same account yield the same URL. Skipping repeats keeps one
      // card per URL, and this is also required because the URL is the lazy item key, which must
      // be unique.
      if (xmltvUrl in seen) continue
      seen.add(xmltvUrl)
      sources += ProviderEpgSource(info.server.removePrefix("http://").removePrefix("https://").removeSuffix("/"), xmltvUrl)
    }
    sources
  }

  // focusGroup makes D-pad focus treat the list as a single group when moving in and out of it.
  androidx.compose.foundation.lazy.LazyColumn(
    modifier = Modifier.fillMaxSize().focusGroup(),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    contentPadding = PaddingValues(start = insets.start, top = 16.dp, bottom = 32.dp),
  ) {
    item {
      EpgStatusItem(epgState)
    }
    // The coverage card appears only once the view model has produced a coverage value.
    epgCoverage?.let { coverage ->
      item {
        EpgCard(coverage)
      }
    }

    // These rows have no key, so they are identified by position. isEnabled is true while this
    // playlist's URL is being refreshed, which swaps its Select button for a spinner. Stats and
    // status are looked up by exact URL.
    items(epgPlaylists) { playlist ->
      PlaylistEpgRow(
        playlist = playlist,
        isEnabled = playlist.url in refreshingUrls,
        onSelect = { viewModel.refreshEpg(playlist) },
        onRemove = { viewModel.removeEpg(playlist) },
        summary = epgStats[playlist.url],
        refreshStatus = refreshStatuses[playlist.url],
      )
    }

    // ─── Xtream section ───
    if (xtreamSources.isNotEmpty()) {
      item {
        SectionTitle("Xtream")
      }
      // Items are keyed by position and display name, so entries that share a name still get distinct keys.
      itemsIndexed(xtreamSources, key = { index, it -> "$index:${it.playlistName}" }) { _, source ->
        EpgSourceCard(
          info = source,
        )
      }
    }

    // ─── M3U section ───
    if (m3uSources.isNotEmpty()) {
      item {
        SectionTitle("M3U")
      }
      items(m3uSources, key = { it.xmltvUrl }) { source ->
        val status = refreshStatuses.entries.find { it.key.contains(source.xmltvUrl) }?.value
        val summary = epgStats.entries.find { it.key.contains(source.xmltvUrl) }?.value
        EpgSourceItem(
          source = source,
          isEnabled = isRefreshing,
          summary = summary,
          refreshStatus = status,
        )
      }
    }
  }
}

/** EPG status display — shows refresh progress or the refresh result. */
@Composable
fun EpgStatusItem(state: EpgRefreshState?) {
  // With no refresh state, nothing is drawn.
  if (state == null) {
    return
  }
  val programmeCount = state.programmeCount
  val phase = state.phase
  val done = state.done

  // While the refresh is running, only a spinner and the current phase text are shown, and the
  // function returns early.
  if (!done) {
    Row(
      modifier = Modifier
        .fillMaxWidth(1f)
        .background(Color(0xFF1A1A2A), RoundedCornerShape(8.dp))
        .padding(horizontal = 12.dp, vertical = 10.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      CircularProgressIndicator(
        modifier = Modifier.size(16.dp),
        color = Color(0xFF6366F1),
        strokeWidth = 2.dp,
      )
      Text(
        text = state.phase,
        color = Color.White,
        fontSize = 13.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
    }
    return
  }

  // A finished refresh counts as failed only if its phase text contains "Failed" (case-sensitive).
  // Any other finished phase is shown as success.
  val isError = phase.contains("Failed")
  Column(
    modifier = Modifier
      .fillMaxWidth(1f)
      .background(Color(if (isError) 0xFF2A1616 else 0xFF1A2A1A), RoundedCornerShape(8.dp))
      .padding(horizontal = 12.dp, vertical = 10.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Icon(
        imageVector = if (isError) Icons.Default.Error else Icons.Default.Done,
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = if (isError) Color(0xFFFF6B6B) else SuccessGreen,
      )
      Text(
        text = if (isError) phase else "EPG Refresh Complete",
        color = if (isError) Color(0xFFFF6B6B) else SuccessGreen,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
      )
    }

    if (!isError) {
      val before = state.beforeProgrammeCount
      // The delta compares the programme count before and after the refresh. For example, 12000
      // after 11500 shows "+500", a drop shows a negative number, and equal counts show "no
      // change".
      val delta = programmeCount - before
      val deltaStr = when {
        delta > ZERO -> "+$delta"
        delta < ZERO -> delta.toString()
        else -> "no change"
      }
      Text(
        text = "Programmes: ${formatCount(programmeCount)} ($deltaStr)",
        color = Color.White,
        fontSize = 12.sp,
      )

      val beforeCov = state.beforeCoverage
      val afterCov = state.afterCoverage
      // The coverage line needs both snapshots. If either one is missing, only the programme line
      // is shown.
      if (beforeCov != null && afterCov != null) {
        val covered = afterCov.coveredChannels
        val covDelta = covered - beforeCov.coveredChannels
        val covDeltaStr = when {
          covDelta > ZERO -> "+$covDelta channels"
          covDelta < ZERO -> "$covDelta channels"
          else -> "no change"
        }
        val total = afterCov.totalChannels
        // pct uses integer division, so 45 of 60 channels gives 75, 2 of 3 gives 66, and a total
        // of zero gives 0 instead of dividing by zero.
        val pct = if (total > ZERO) covered * 100 / total else ZERO
        Text(
          text = "Coverage: $covered/$total ($pct%) \u2014 $covDeltaStr",
          color = Color.White,
          fontSize = 12.sp,
        )
      }
    }
  }
}

/** Single playlist row with stats and actions. */
@Composable
fun PlaylistEpgRow(
  playlist: Playlist,
  isEnabled: Boolean,
  onSelect: () -> Unit,
  onRemove: () -> Unit,
  summary: EpgSourceStats?,
  refreshStatus: EpgSourceRefreshStatus?,
) {
  Row(
    modifier = Modifier
      .fillMaxWidth(1f)
      .background(Color(0xFF1C0F0F), RoundedCornerShape(8.dp))
      .padding(horizontal = 12.dp, vertical = 10.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The text column takes all remaining width, so the buttons keep their fixed 36 by 32 size and
    // long titles are ellipsized.
    Column(
      modifier = Modifier.weight(1f),
    ) {
      Text(
        text = playlist.title,
        color = Color.White,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )

      EpgSummaryText(summary, refreshStatus, isEnabled)
    }

    Spacer(modifier = Modifier.width(8.dp))

    // While refreshing a spinner replaces the select button
    if (isEnabled) {
      // The spinner box has the same size as the Select button, so the row does not change width
      // when refreshing starts or ends.
      Box(
        modifier = Modifier.size(36.dp, 32.dp),
        contentAlignment = Alignment.Center,
      ) {
        CircularProgressIndicator(
          modifier = Modifier.size(16.dp),
          color = SuccessGreen,
          strokeWidth = 2.dp,
        )
      }
    } else {
      Surface(
        onClick = onSelect,
        modifier = Modifier.size(36.dp, 32.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
        colors = ClickableSurfaceDefaults.colors(
          containerColor = Color(0xFF1A2A1A),
          focusedContainerColor = SuccessGreen.copy(alpha = 0.7f),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
          focusedBorder = Border(BorderStroke(1.dp, SuccessGreen), shape = RoundedCornerShape(6.dp)),
        ),
      ) {
        Text("Select")
      }
    }

    Spacer(modifier = Modifier.width(4.dp))

    // Remove stays available even while this playlist is refreshing.
    Surface(
      onClick = onRemove,
      modifier = Modifier.size(36.dp, 32.dp),
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(0xFF2A1616),
        focusedContainerColor = AccentColor.copy(alpha = 0.7f),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
      border = ClickableSurfaceDefaults.border(
        focusedBorder = Border(BorderStroke(1.dp, AccentColor), shape = RoundedCornerShape(6.dp)),
      ),
    ) {
      Text("Remove")
    }
  }
}

/** Summary line for an EPG source: refresh phase, error, or programme counts. */
@Composable
fun EpgSummaryText(summary: EpgSourceStats?, refreshStatus: EpgSourceRefreshStatus?, isActive: Boolean) {
  // The branches are checked in priority order. The in-progress phase shows only when isActive is
  // true, and otherwise the check moves on to the error branch.
  if (refreshStatus != null && !refreshStatus.done && isActive) {
    Text(
      text = refreshStatus.phase,
      color = Color(0xFF6366F1),
      fontSize = 11.sp,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  } else if (refreshStatus?.error != null) {
    // This branch comes before the done branch, so a finished status that carries an error shows
    // the error, not the phase text.
    Text(
      text = "Error: ${refreshStatus.error}",
      color = Color(0xFFFF6B6B),
      fontSize = 11.sp,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
    )
  } else if (refreshStatus != null && refreshStatus.done) {
    Text(
      text = refreshStatus.phase,
      color = SuccessGreen,
      fontSize = 11.sp,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  } else if (summary != null && summary.programmeCount > ZERO) {
    // Stored stats are shown only when no refresh status applies and the programme count is above
    // zero. A count of zero shows "No programme data".
    Text(
      text = "${formatCount(summary.programmeCount)} programmes · ${formatCount(summary.coveredChannels)} channels covered",
      color = SuccessGreen,
      fontSize = 11.sp,
      fontWeight = FontWeight.Medium,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
    )
  } else {
    Text(
      text = "No programme data",
      color = Color(0xFF8A7677),
      fontSize = 11.sp,
      maxLines = 1,
    )
  }
}

/** Formats counts of 1000 and above as thousands with one decimal digit after a comma, e.g. 1,5k. */
private fun formatCount(count: Int): String = if (count >= 1000) {
  // For example, 1500 gives k=1 and remainder 500, whose first digit makes "1,5k". 1050 pads to
  // "050" and shows "1,0k", and 2000 has no remainder and shows "2k".
  val k = count / 1000
  val remainder = count % 1000
  if (remainder == ZERO) {
    "${k}k"
  } else {
    "$k,${remainder.toString().padStart(3, '0').take(1)}k"
  }
} else {
  // Counts below 1000, including negative ones, are printed unchanged.
  count.toString()
}

// ─── EPG source cards ──────────────────────────────────────────────────────────

/** Live channel source card. */
@Composable
fun EpgSourceCard(
  info: LiveChannelInfo,
) {
  // The card shows only the source name. The empty onClick exists so the card can take focus and
  // show its border.
  Surface(
    onClick = { },
    modifier = Modifier.fillMaxWidth(),
    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
    colors = ClickableSurfaceDefaults.colors(
      containerColor = Color(0xFF1C0F0F),
      focusedContainerColor = Color(0xFF2A1616),
    ),
    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
    border = ClickableSurfaceDefaults.border(
      focusedBorder = Border(BorderStroke(1.dp, Color(0xFF4A3636)), shape = RoundedCornerShape(8.dp)),
    ),
  ) {
    Box {
      Text(text = info.playlistName)
    }
  }
}

/** Provider EPG source item — compact card with provider name + summary. */
@Composable
fun EpgSourceItem(
  source: ProviderEpgSource,
  isEnabled: Boolean,
  summary: EpgSourceStats?,
  refreshStatus: EpgSourceRefreshStatus?,
) {
  Surface(
    onClick = { },
    modifier = Modifier.fillMaxWidth(),
    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
    colors = ClickableSurfaceDefaults.colors(
      containerColor = Color(0xFF1C0F0F),
      focusedContainerColor = Color(0xFF2A1616),
    ),
    scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
    border = ClickableSurfaceDefaults.border(
      focusedBorder = Border(BorderStroke(1.dp, SuccessGreen.copy(alpha = 0.5f)), shape = RoundedCornerShape(8.dp)),
    ),
  ) {
    Column {
      Text(
        text = source.providerName,
      )
      // isEnabled is passed as isActive, so the in-progress phase line appears only while the list
      // reports a refresh running.
      EpgSummaryText(summary, refreshStatus, isEnabled)
    }
  }
}

/** Divider line for visual separation. */
@Composable
fun EpgDivider() {
  // A full-width strip 1 dp high, filled with a dark red-brown colour.
  Box(
    modifier = Modifier
      .fillMaxWidth(1f)
      .height(1.dp)
      .background(Color(0xFF331C1C)),
  )
}
