/*
 * Draws one profile entry for a TV screen in two layouts: a horizontal row and a centered card.
 * Both take the same inputs and follow the same rules. When isSelected is true, the iconRes avatar
 * is replaced by the name's initial on a tintColor circle. A profile whose type name is "KID" gets
 * an extra kids marker. Both are ColumnScope extensions, so they can only be called from inside a
 * Column.
 */
package app.categories

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text
import com.m3u.data.database.model.Profile

/**
 * Row layout with a 60dp avatar, then the name and an optional "Kids Profile" caption.
 */
@Composable
fun ColumnScope.ProfileItemContent(
    isSelected: Boolean,
    iconRes: Int,
    profile: Profile,
    tintColor: Color
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Selection changes only the avatar; the name text below looks the same either way.
        if (isSelected) {
            // Initial letter on a tinted circle instead of the avatar image
            Box(
                modifier = Modifier.size(60.dp).clip(CircleShape).background(tintColor),
                contentAlignment = Alignment.Center
            ) {
                // A blank name gives an empty string, so the circle stays colored but shows no
                // letter; "anna" shows "A".
                Text(
                    text = profile.name.firstOrNull()?.uppercaseChar()?.toString() ?: "",
                    color = Color.White,
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            Image(
                painter = painterResource(iconRes),
                contentDescription = profile.name,
                modifier = Modifier.size(60.dp).clip(CircleShape)
            )
        }
        Spacer(Modifier.width(16.dp))
        // The weight gives the text column whatever width remains after the 60dp avatar and 16dp
        // spacer, so a long name cannot push the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = profile.name,
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // This matches the type's name as text, so renaming that constant would silently drop
            // the caption without any compile error.
            if (profile.type.name == "KID") {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = "Kids Profile",
                    color = Color(0xFFB89D9F),
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Card layout that fills its parent and stacks a 120dp avatar, the name and an optional "KIDS"
 * badge, all centered.
 */
@Composable
fun ColumnScope.ProfileCardContent(
    isSelected: Boolean,
    iconRes: Int,
    profile: Profile,
    tintColor: Color
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (isSelected) {
            // Initial letter on a tinted circle instead of the avatar image
            Box(
                modifier = Modifier.size(120.dp).clip(CircleShape).background(tintColor),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = profile.name.firstOrNull()?.uppercaseChar()?.toString() ?: "",
                    color = Color.White,
                    fontSize = 48.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            Image(
                painter = painterResource(iconRes),
                contentDescription = profile.name,
                modifier = Modifier.size(120.dp).clip(CircleShape)
            )
        }
        Spacer(Modifier.height(16.dp))
        // maxLines = 2 keeps a long name from pushing the badge off the card.
        Text(
            text = profile.name,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
        // This spacer sits outside the kids check, so non-kid cards also get the 4dp gap below the
        // name.
        Spacer(Modifier.height(4.dp))
        // The same text match on the type name as in the row layout.
        if (profile.type.name == "KID") {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFF4A90E2))
                    .padding(horizontal = 12.dp, vertical = 4.dp)
            ) {
                Text(
                    text = "KIDS",
                    color = Color.White,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
