/*
 * Renders one of six pieces of TV UI, chosen by an integer branch, from two untyped captured
 * values that each branch casts back to the types it expects. Callers must pair each branch number
 * with captures of matching types: nothing is checked at construction, and a mismatch throws only
 * when invoke runs during composition. The scope argument is never read.
 */
package app.background

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import com.m3u.data.database.model.Channel
import com.m3u.tv.R
import com.m3u.data.api.TrialInfo
import com.m3u.data.api.VersionInfo
import app.categories.SettingSection
import app.feed.ChannelItem
import app.home.HomeViewModel
import app.home.SoftUpdateBanner
import app.home.TrialBanner
import app.suspend.AppIcons
import app.theme.AppColors

/**
 * The captures and branch are private vals, so what an instance renders is fixed at construction;
 * any branch value other than 0 through 4 selects the settings section.
 */
class ScreenContent(
    private val firstCapture: Any?,
    private val secondCapture: Any?,
    private val branch: Int,
) {

    @Composable
    operator fun invoke(scope: Any?) {
        when (branch) {
            0 -> {
                // The focus requester is attached to the full-width button so focus can be moved
                // straight to it, and onContinue runs when it is clicked.
                val focusRequester = firstCapture as FocusRequester
                val onContinue = secondCapture as () -> Unit
                Column(
                    modifier = Modifier.padding(24.dp).fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = AppIcons.icon(),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = AppColors.accent,
                    )
                    Spacer(modifier = Modifier.size(16.dp))
                    Text(
                        "Android TV Required",
                        color = Color.White,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    Text(
                        "This app is designed for Android TV devices. It may not work correctly on this device.",
                        color = Color(0xFFB89D9F),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 24.sp,
                    )
                    Spacer(modifier = Modifier.size(24.dp))
                    TvButton(
                        text = "Continue Anyway",
                        onClick = onContinue,
                        modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                        shape = RoundedCornerShape(8),
                        height = 48.dp,
                        fontSize = 16.sp,
                    )
                }
            }
            1 -> {
                val title = firstCapture as String
                val visible = secondCapture as MutableState<*>
                // An empty title falls back to the profile destination string resource; the text
                // is white while the shared state holds true and 0xFFB89D9F otherwise, and that
                // state must hold a Boolean or the cast throws.
                Text(
                    text = title.ifEmpty { stringResource(R.string.ui_destination_profile) },
                    modifier = Modifier.padding(start = 12.dp),
                    color = if (visible.value as Boolean) Color.White else Color(0xFFB89D9F),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                )
            }
            2 -> {
                val version = firstCapture as VersionInfo
                val viewModel = secondCapture as HomeViewModel
                // The navigate callback is remembered with the view model as key, so it is rebuilt
                // only when a different view model instance arrives, not on every recomposition.
                SoftUpdateBanner(
                    currentVersion = version.currentVersion,
                    latestVersion = version.latestVersion,
                    updateUrl = version.updateUrl,
                    updateMessage = version.updateMessage,
                    onNavigate = remember(viewModel) { TaskRunner(viewModel, 5) },
                )
            }
            3 -> {
                val trial = firstCapture as TrialInfo
                val state = secondCapture as State<*>
                // The state must hold a non-null String, since its value is cast straight to
                // String for the banner.
                TrialBanner(
                    daysRemaining = trial.remainingDays,
                    state = state.value as String,
                )
            }
            4 -> {
                val channelState = firstCapture as State<*>
                // Nothing is drawn while the channel state holds null; otherwise the long-click
                // handler is remembered without keys, so it is created once for this position in
                // the composition.
                val selected = secondCapture as MutableState<*>
                (channelState.value as Channel?)?.let { channel ->
                    ChannelItem(
                        channel = channel,
                        onLongClick = remember { StateSetterLambda(4, selected) },
                    )
                }
            }
            else -> {
                val modifier = firstCapture as Modifier
                val state = secondCapture as MutableState<*>
                // The section title is fixed text, and its content builds a new SwitchLambda from
                // the modifier and state on each composition before invoking it.
                SettingSection("Profile Name", content = {
                    SwitchLambda(modifier, state, 8).invoke()
                })
            }
        }
    }
}
