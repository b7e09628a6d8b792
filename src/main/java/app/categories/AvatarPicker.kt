/*
 * Draws a full-width avatar row for a profile: a 72 dp circle on the left, a column of two labels
 * that takes the remaining width, and a small trailing icon. The circle shows either the name's
 * first letter on a solid colour or the drawable named by avatarId, chosen by showInitial. The
 * initial is read from nameState.value during composition, so editing the name elsewhere
 * recomposes the circle with the new letter.
 */
package app.categories

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.Text
import app.image.ProfileAvatarImage
import com.google.android.gms.internal.cast.n_2

/**
 * Declared on BoxScope so callers place it inside a Box, though the body uses no BoxScope member.
 */
@Composable
fun BoxScope.AvatarPicker(
    avatarId: Int,
    nameState: MutableState<String>,
    backgroundColor: Color,
    showInitial: Boolean
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showInitial) {
            // Circle with the upper-cased first letter of the name
            Box(
                modifier = Modifier.size(72.dp)
                    .clip(CircleShape)
                    .background(backgroundColor),
                contentAlignment = Alignment.Center
            ) {
                // Takes only the first character, so "anna" shows "A"; an empty name gives null
                // and falls back to an empty string, which leaves a plain coloured circle.
                Text(
                    text = nameState.value.firstOrNull()?.uppercaseChar()?.toString() ?: "",
                    color = Color.White,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            // avatarId goes to painterResource, so it must be a drawable resource id; it is
            // ignored while showInitial is true.
            ProfileAvatarImage(
                painterResource(avatarId),
                "Current Avatar",
                Modifier.size(72.dp).clip(CircleShape)
            )
        }

        Spacer(Modifier.width(16.dp))

        // weight(1f) makes the label column fill the width left after the circle, spacer and icon,
        // which pushes the icon to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = "Profile Avatar",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "Tap to change avatar",
                color = Color(0xFFB89D9F),
                fontSize = 14.sp
            )
        }

        // A null description marks the icon as decorative for accessibility services.
        Icon(
            imageVector = n_2.v(),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Color(0xFFB89D9F)
        )
    }
}
