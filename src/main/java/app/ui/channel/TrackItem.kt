/*
 * Lays out a centered dialog body: an icon, a title, a message and a row of two equal-width
 * buttons, with dismiss on the left and action on the right. The caller supplies all text, the
 * icon tint and a FocusRequester, which is attached to the dismiss button so the caller can move
 * focus there. The action button runs onAction and then onDismiss, so every action also dismisses,
 * while the dismiss button runs only onDismiss.
 */
package app.ui.channel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.ui.components.ActionButton
import app.ui.theme.ColorPalette

@Composable
private fun TrackItem(
    icon: ImageVector,
    iconTint: Color,
    title: String,
    message: String,
    focusRequester: FocusRequester,
    onDismiss: () -> Unit,
    onAction: () -> Unit,
    dismissText: String,
    actionText: String
) {
    Column(
        modifier = Modifier.padding(24.dp).fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // title and message text.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.height(48.dp),
            tint = iconTint
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            color = Color.White,
            fontSize = 22.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = message,
            color = Color(0xFFB89D9F),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Both buttons take weight 1f, so they split the row width equally after the 16dp gap.
            // When focused, this surface grows by 5% and draws a 2dp ColorPalette.Default border
            // with the same 8dp corners as its shape, so the border follows the outline.
            Surface(
                onClick = onDismiss,
                modifier = Modifier.weight(1f).focusRequester(focusRequester),
                shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color(0xFF382929),
                    focusedContainerColor = Color(0xFF4A3535)
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                border = ClickableSurfaceDefaults.border(focusedBorder = Border(border = BorderStroke(2.dp, ColorPalette.Default), shape = RoundedCornerShape(8.dp)))
            ) {
                Text(
                    text = dismissText
                )
            }
            // The combined lambda is remembered with onAction and onDismiss as keys, so
            // ActionButton gets the same instance across recompositions and a new one only when
            // either callback changes.
            ActionButton(
                remember(onAction, onDismiss) {
                    {
                        // onAction runs before onDismiss, so any work it starts begins before the
                        // caller is told to dismiss.
                        onAction()
                        onDismiss()
                    }
                },
                Modifier.weight(1f),
                RoundedCornerShape(8.dp),
                48.dp
            ) {
                Text(
                    text = actionText
                )
            }
        }
    }
}
