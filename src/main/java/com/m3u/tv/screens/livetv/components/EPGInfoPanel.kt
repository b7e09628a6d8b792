package com.m3u.tv.screens.livetv.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.data.database.model.Programme
import com.m3u.tv.ui.theme.AppColors
import com.m3u.tv.utils.progress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Header of the guide: the focused channel and its programme (time, title, description and how
 * far it has run), the guide's source and, when live preview is on, the channel's picture.
 */
@Composable
fun EPGInfoPanel(
    channel: Channel?,
    currentProgramme: Programme?,
    sourceLabel: String?,
    previewEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val format = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(
                    text = channel?.title.orEmpty(),
                    color = AppColors.white,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (sourceLabel != null) {
                    Text(
                        text = sourceLabel,
                        modifier = Modifier
                            .background(AppColors.darkGray, RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp),
                        color = AppColors.lightGray,
                        fontSize = 11.sp,
                    )
                }
            }
            if (currentProgramme != null) {
                Text(
                    text = "${format.format(Date(currentProgramme.start))} - ${format.format(Date(currentProgramme.end))}",
                    color = AppColors.textGray,
                    fontSize = 13.sp,
                )
                Text(
                    text = currentProgramme.title,
                    color = AppColors.white,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                if (currentProgramme.description.isNotBlank()) {
                    Text(
                        text = currentProgramme.description,
                        color = AppColors.lightGray,
                        fontSize = 13.sp,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
                LinearProgressIndicator(
                    progress = { currentProgramme.progress },
                    modifier = Modifier.width(240.dp).height(3.dp),
                    color = AppColors.red,
                    trackColor = AppColors.darkGray,
                )
            } else if (channel != null) {
                Text(text = "No information", color = AppColors.textGray, fontSize = 14.sp)
            }
        }
        if (previewEnabled && channel != null) {
            Box(
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                if (!channel.cover.isNullOrBlank()) {
                    AsyncImage(
                        model = channel.cover,
                        contentDescription = channel.title,
                        modifier = Modifier.fillMaxWidth(0.5f),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }
    }
}
