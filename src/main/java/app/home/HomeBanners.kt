package app.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.m3u.tv.ui.theme.AppColors

private val BannerShape = RoundedCornerShape(8.dp)

/**
 * Banner on top of the home list telling that a newer version can be installed from
 * [updateUrl]; choosing it ([onNavigate]) puts it away for the session.
 */
@Composable
fun SoftUpdateBanner(
    currentVersion: String,
    latestVersion: String,
    updateUrl: String,
    updateMessage: String?,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        onClick = onNavigate,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp),
        shape = ClickableSurfaceDefaults.shape(BannerShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.darkGray,
            contentColor = AppColors.white,
            focusedContainerColor = AppColors.mediumGray,
            focusedContentColor = AppColors.white,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, AppColors.white), shape = BannerShape)
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Icon(
                imageVector = Icons.Filled.SystemUpdate,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = AppColors.red,
            )
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(
                    text = "Update available: $latestVersion (installed: $currentVersion)",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = updateMessage?.takeIf { it.isNotBlank() } ?: "Get it at $updateUrl",
                    color = AppColors.lightGray,
                    fontSize = 13.sp,
                    maxLines = 2,
                )
            }
            Text(text = "Later", color = AppColors.lightGray, fontSize = 14.sp)
        }
    }
}

/**
 * Banner on top of the home list counting the days left of the trial; [state] is where a
 * subscription can be bought, shown when known.
 */
@Composable
fun TrialBanner(
    daysRemaining: Int,
    state: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 48.dp)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            imageVector = Icons.Filled.Info,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = Color(0xFFFFC107),
        )
        Text(
            text = if (daysRemaining == 1) "Trial: 1 day left" else "Trial: $daysRemaining days left",
            color = AppColors.white,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
        )
        if (state.isNotBlank()) {
            Text(text = "Subscribe at $state", color = AppColors.lightGray, fontSize = 13.sp)
        }
    }
}
