/*
 * Renders one of a fixed set of small Compose fragments for playlist screens, chosen by the
 * integer kind given at construction. Each call to invoke passes kind through a single when
 * expression and emits the matching icon, label, spacer or divider. Any kind without its own
 * branch falls through to a 24 dp mirrored arrow. The private helpers hold fragments that several
 * kinds share, such as the padded back icon and the centred button labels. No state is kept beyond
 * kind, so the same instance emits the same content on every recomposition.
 */
package app.ui.playlist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.ContentPaste
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon as TvIcon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text as TvText
import app.ui.theme.TextPrimary

/**
 * kind is set once per instance and is the only input that decides what invoke draws; for example
 * PlaylistComposables(3) draws the TV play icon followed by its label.
 */
class PlaylistComposables(private val kind: Int) {
	/**
	 * Wraps the Material 3 icon in a box with 12 dp padding, so the arrow sits centred with the
	 * same spacing wherever kinds 0 and 1 place it.
	 */
	@androidx.compose.runtime.Composable
	private fun BackIcon() {
		Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.Center) {
			Icon(
				Icons.AutoMirrored.Rounded.ArrowBack,
				contentDescription = "Back",
				tint = TextPrimary
			)
		}
	}

	/**
	 * Uses the same layout as BackIcon but draws the TV Material icon, and serves only kind 2.
	 */
	@androidx.compose.runtime.Composable
	private fun TvBackIcon() {
		Box(modifier = Modifier.padding(12.dp), contentAlignment = Alignment.Center) {
			TvIcon(
				Icons.AutoMirrored.Rounded.ArrowBack,
				contentDescription = "Back",
				tint = TextPrimary
			)
		}
	}

	/**
	 * Flips a forward arrow with scaleX = -1 so it points back. The box fills its parent, so the
	 * arrow centres in whatever size the caller gives, and iconSize sets only the size of the
	 * glyph.
	 */
	@androidx.compose.runtime.Composable
	private fun BackArrowIcon(iconSize: Dp) {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
			Icon(
				Icons.AutoMirrored.Filled.ArrowForward,
				contentDescription = "Back",
				modifier = Modifier
					.size(iconSize)
					.graphicsLayer { scaleX = -1f },
				tint = Color.White
			)
		}
	}

	/**
	 * The four label helpers share one shape: text that fills and centres in the parent, so the
	 * caller's button modifier decides the size and clickable area.
	 */
	@androidx.compose.runtime.Composable
	private fun ImportPlaylistButton() {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Import Playlist", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
	}

	@androidx.compose.runtime.Composable
	private fun CancelButton() {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Cancel", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
	}

	@androidx.compose.runtime.Composable
	private fun RetryButton() {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Retry", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
	}

	@androidx.compose.runtime.Composable
	private fun EditButton() {
		Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("Edit", color = TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
	}

	/**
	 * Each branch emits directly into the caller's layout, so the caller's surrounding container
	 * decides how these elements are placed.
	 */
	@androidx.compose.runtime.Composable
	operator fun invoke(scope: Any?) {
		when (kind) {
			0 -> BackIcon()
			1 -> BackIcon()
			2 -> TvBackIcon()
			// Emits the icon, a 12 dp gap and the text as siblings with no Row of their own, so
			// they line up horizontally only when the caller places this inside a row-like scope.
			3 -> {
				TvIcon(
					imageVector = Icons.Rounded.PlayArrow,
					contentDescription = null,
					modifier = Modifier.size(28.dp)
				)
				Spacer(modifier = Modifier.width(12.dp))
				TvText(
					text = "Play",
					fontSize = 18.sp,
					fontWeight = FontWeight.SemiBold
				)
			}
			4 -> Spacer(modifier = Modifier.height(40.dp))
			5 -> Text(
				text = "Upgrade",
				color = Color.White,
				fontSize = 13.sp,
				fontWeight = FontWeight.Medium
			)
			6 -> Text(
				text = "Browser Update",
				color = Color.White,
				fontSize = 13.sp,
				fontWeight = FontWeight.Medium
			)
			7 -> Text(
				text = "QR Update",
				color = Color(0xFF1C1C1C),
				fontSize = 13.sp,
				fontWeight = FontWeight.SemiBold
			)
			8 -> Icon(
				imageVector = Icons.Rounded.Close,
				contentDescription = "Dismiss",
				modifier = Modifier.size(16.dp),
				tint = Color(0xFF1C1C1C)
			)
			9 -> Text(
				text = "Close",
				color = Color.White,
				fontSize = 14.sp
			)
			10 -> Text(
				text = "Favorites",
				modifier = Modifier.padding(16.dp)
			)
			11 -> Text(
				text = "All Channels",
				modifier = Modifier.padding(16.dp)
			)
			12 -> Box(
				modifier = Modifier
					.fillMaxWidth()
					.height(1.dp)
					.padding(vertical = 4.dp)
					.background(Color(0xFF3A3A3A))
			)
			13 -> Text(text = "Retry", color = Color.White)
			14 -> Text(text = "Go Back", color = Color.White)
			15 -> Spacer(modifier = Modifier.height(40.dp))
			// Monospace at 11 sp with a 14 sp line height and maxLines = 2, so the long sample URL
			// wraps to at most two lines, drawn at half opacity.
			16 -> Text(
				text = "playlist.m3u?username=USER&password=MyPassword&type=m3u_plus&output=mpegts",
				color = TextPrimary.copy(alpha = 0.5f),
				fontSize = 11.sp,
				fontFamily = FontFamily.Monospace,
				lineHeight = 14.sp,
				maxLines = 2
			)
			17 -> {
				androidx.compose.foundation.layout.Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
					Text(
						text = "URL = http://provider.com:8080",
						color = TextPrimary.copy(alpha = 0.5f),
						fontSize = 11.sp,
						fontFamily = FontFamily.Monospace
					)
					Text(
						text = "Username = john",
						color = TextPrimary.copy(alpha = 0.5f),
						fontSize = 11.sp,
						fontFamily = FontFamily.Monospace
					)
					Text(
						text = "Password = ••••••••",
						color = TextPrimary.copy(alpha = 0.5f),
						fontSize = 11.sp,
						fontFamily = FontFamily.Monospace
					)
				}
			}
			// Kinds 18 and 21 and the else branch all give this 24 dp arrow; kind 24 differs only
			// in its 20 dp size.
			18 -> BackArrowIcon(24.dp)
			19 -> {
				// Unlike kind 3, this Row fills the parent and centres the paste icon and its
				// label together as one unit.
				Row(
					modifier = Modifier.fillMaxSize(),
					horizontalArrangement = Arrangement.Center,
					verticalAlignment = Alignment.CenterVertically
				) {
					Icon(
						imageVector = Icons.Rounded.ContentPaste,
						contentDescription = "Paste from Clipboard",
						modifier = Modifier.size(20.dp),
						tint = TextPrimary
					)
					Spacer(modifier = Modifier.width(8.dp))
					Text(
						text = "Paste",
						color = TextPrimary,
						fontSize = 16.sp,
						fontWeight = FontWeight.SemiBold
					)
				}
			}
			20 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				Text(
					text = "Validate",
					color = TextPrimary,
					fontSize = 16.sp,
					fontWeight = FontWeight.SemiBold
				)
			}
			21 -> BackArrowIcon(24.dp)
			// Takes its text size from the TV theme's titleMedium style, while the color and
			// weight set here override that style.
			22 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				Text(
					text = "Back",
					color = TextPrimary,
					fontWeight = FontWeight.Normal,
					style = MaterialTheme.typography.titleMedium
				)
			}
			23 -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
				// No color is passed, so this label takes its color from the surrounding theme
				// rather than from TextPrimary.
				Text(
					text = "Continue",
					fontSize = 16.sp,
					fontWeight = FontWeight.SemiBold
				)
			}
			24 -> BackArrowIcon(20.dp)
			// Kinds 25 to 28 hand off to the shared centred-label helpers defined above.
			25 -> EditButton()
			26 -> RetryButton()
			27 -> CancelButton()
			28 -> ImportPlaylistButton()
			else -> BackArrowIcon(24.dp)
		}
	}
}
