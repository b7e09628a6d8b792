/*
 * Compose for TV building blocks for the app's information pages and profile picker: an about
 * panel, feedback, donation and support pages that show device details and QR codes, plus profile
 * list, grid and avatar cards. Three pages encode an address into a QR bitmap with ZXing, copy it
 * pixel by pixel into an RGB_565 Bitmap, and leave the QR box out when encoding throws. Two of
 * those pages build the address from the device's secure Android id. The profile cards share one
 * avatar rule: a negative avatarId picks a solid colour circle and any other value picks a bundled
 * drawable. showAvatarContent lays out either kind, and showProfileSelector holds a pending
 * deletion in state until a confirmation dialog calls ProfileViewModel.deleteProfile.
 */
package app.categories

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Coffee
import androidx.compose.material.icons.rounded.Feedback
import androidx.compose.material.icons.rounded.SupportAgent
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusRestorer
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.ListItem
import androidx.tv.material3.ListItemDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.m3u.data.database.model.Profile
import com.m3u.tv.R
import com.m3u.core.util.capitalizeWords
import com.m3u.tv.screens.dashboard.rememberChildPadding
import com.m3u.tv.screens.profile.ProfileManagementSectionContentType
import com.m3u.tv.screens.profile.ProfileManagementSectionItemContent
import com.m3u.tv.screens.profile.ProfileManagementSectionKey
import com.m3u.tv.screens.profile.ProfileManagementSectionNullContentType
import com.m3u.tv.screens.profile.ProfileSelectorScreenContentType
import com.m3u.tv.screens.profile.ProfileSelectorScreenItemContent
import com.m3u.tv.screens.profile.ProfileSelectorScreenKey
import com.m3u.tv.screens.profile.ProfileSelectorScreenNullContentType
import com.m3u.tv.screens.profile.ProfileViewModel
import com.m3u.tv.screens.profile.addProfileCardContent
import com.m3u.tv.screens.profile.manageProfilesButtonContent
import theme.AccentBorderColor
import theme.AccentColor

public object AboutScreenComponents {
  public const val ZERO_INDEX: Int = 0

  public const val ZERO_OFFSET: Int = 0

  /**
   * Text-only about panel with two sections, app information then device information, each a
   * semibold header over a one-pixel divider followed by showInfoItem rows.
   */
  @Composable
  @JvmStatic
  public fun showAboutScreen(supportCode: String?) {
    val context: Context = LocalContext.current
    // Keyed on the context so the package lookup runs once per context rather than on every
    // recomposition; orEmpty turns a missing versionName into an empty value cell instead of
    // failing.
    val versionName: String = remember(context) {
      context.packageManager.getPackageInfo(context.packageName, 128).versionName.orEmpty()
    }
    // Read once and kept for the life of this composition; when Settings returns null the Device
    // ID row below shows "Unknown".
    val deviceId: String? = remember { Settings.Secure.getString(context.contentResolver, "android_id") }
    Column(
      modifier = Modifier.padding(horizontal = 72.dp)
    ) {
      Text(
        text = stringResource(R.string.feat_about_title).capitalizeWords(),
        style = MaterialTheme.typography.headlineSmall,)
      Text(
        text = "Your personal streaming player. Android 8.0 and above supported.", 
        modifier = Modifier.graphicsLayer { alpha = 0.8f }.padding(top = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,)
      Spacer(modifier = Modifier.height(24.dp))
      Text(
        text = "App Information", 
        modifier = Modifier.graphicsLayer { alpha = 0.8f },
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,)
      // A one-dp high, full-width Box with a translucent border-coloured background acts as the
      // section divider; the same construction follows the device header.
      Box(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp)
          .background(color = MaterialTheme.colorScheme.border.copy(alpha = 0.6f), shape = RectangleShape))
      showInfoItem("App Version", versionName)
      showInfoItem("Build Type", "Release")
      Spacer(modifier = Modifier.height(24.dp))
      Text(
        text = "Device Information", 
        modifier = Modifier.graphicsLayer { alpha = 0.8f },
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,)
      Box(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp)
          .background(color = MaterialTheme.colorScheme.border.copy(alpha = 0.6f), shape = RectangleShape))
      // The support-code row is shown only for a non-null, non-empty code, so a null or "" simply
      // drops it and the device rows move up.
      if (!supportCode.isNullOrEmpty()) {
        Row(
          modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
            text = "Support Code",
            modifier = Modifier.graphicsLayer { alpha = 0.8f },
            style = MaterialTheme.typography.labelMedium,)
          Spacer(modifier = Modifier.width(16.dp))
          Text(
            text = supportCode, 
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 3.sp,
            style = MaterialTheme.typography.titleLarge,)
        }
      }
      showInfoItem("Device Model", Build.MODEL)
      // Concatenated from platform constants, e.g. release "14" and SDK_INT 34 give "Android 14
      // (API 34)".
      showInfoItem("Android Version", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
      showInfoItem("Device ID", deviceId ?: "Unknown")
      showInfoItem("Manufacturer", Build.MANUFACTURER)
    }
  }

  /**
   * Two-column row with the label left and the value right-aligned, in 12 sp text; it renders the
   * same layout as showKeyValueRow.
   */
  @Composable
  @JvmStatic
  public fun showLabeledValue(label: String, `value`: String) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        text = label,
        color = Color(4287137928),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,)
      // weight(1f, fill = false) lets the value take at most the width left after the label and no
      // more than it needs, so a long value wraps at the right instead of pushing the label off
      // the row.
      Text(
        text = value, 
        modifier = Modifier.weight(1f, fill = false),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.End,)
    }
  }

  /**
   * An 8 dp dot followed by white text; a 4 dp corner radius on an 8 dp box makes the dot a
   * circle.
   */
  @Composable
  @JvmStatic
  public fun showBulletItem(text: String) {
    Row(
      horizontalArrangement = Arrangement.spacedBy(10.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Box(modifier = Modifier.size(8.dp).background(color = Color(4294956800), shape = RoundedCornerShape(4.dp)))
      Text(
        text = text,
        color = Color.White,
        fontSize = 14.sp,)
    }
  }

  /**
   * Feedback page: a header, a QR code for a feedback address carrying the device id, a list of
   * feedback topics and an app information card.
   */
  @Composable
  @JvmStatic
  public fun showFeedbackScreen() {
    val context: Context = LocalContext.current
    val deviceId: String? = remember { Settings.Secure.getString(context.contentResolver, "android_id") }
    // Rebuilt on every recomposition, but the QR below depends on it only through the remember
    // key, so the code is re-encoded only if the string changes. Kotlin string concatenation
    // renders a null id as the text null.
    val feedbackUrl: String = "http://app.example/feedback?device_id=" + deviceId
    // Encoding runs synchronously inside remember during composition; any exception is printed and
    // yields null, which hides the QR box further down.
    val qrBitmap: Bitmap? = remember(feedbackUrl) {
      try {
        val writer: QRCodeWriter = QRCodeWriter()
        // The requested 200 by 200 is the target size; the loop reads the width and height back
        // from the matrix instead of assuming them.
        val bitMatrix: BitMatrix = writer.encode(feedbackUrl, BarcodeFormat.QR_CODE, 200, 200)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0..width - 1) {
          for (y in 0..height - 1) {
            // Each set module becomes a black pixel and each clear one a white pixel; RGB_565 has
            // no alpha channel, so the image is opaque.
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
          }
        }
        bitmap
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
    Column(
      modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 48.dp, vertical = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          imageVector = Icons.Rounded.Feedback,
          contentDescription = null,
          modifier = Modifier.size(32.dp),
          tint = AccentColor)
        Text(
          text = "Send Feedback", 
          color = Color.White,
          fontSize = 22.sp,
          fontWeight = FontWeight.SemiBold,)
      }
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = "Scan the QR code to share your thoughts",
        color = Color(4290289055),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,)
      Spacer(modifier = Modifier.height(12.dp))
      // With no bitmap the whole white card is skipped and the caption below follows the spacer
      // directly.
      if (qrBitmap != null) {
        // Modifier order matters: the white rounded background is drawn first, the accent border
        // over it, and the padding after the border leaves a white margin around the code.
        Box(
          modifier = Modifier.size(140.dp).background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .border(width = 2.dp, color = AccentColor, shape = RoundedCornerShape(10.dp)).padding(6.dp),
          contentAlignment = Alignment.Center
        ) {
          Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = "Feedback QR Code", modifier = Modifier.matchParentSize())
        }
      }
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = "Scan with your phone camera",
        color = Color(4287264375),
        fontSize = 11.sp,)
      Spacer(modifier = Modifier.height(16.dp))
      // Each info card is a rounded dark background with a thin outline and inner padding; the
      // same styling is repeated for the app information card and on the support screens.
      Box(
        modifier = Modifier.fillMaxWidth().background(color = Color(4279900698), shape = RoundedCornerShape(10.dp))
          .border(width = 1.dp, color = Color(4280953386), shape = RoundedCornerShape(10.dp))
          .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
      ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
          Text(
            text = "Share your feedback about:",
            modifier = Modifier.padding(bottom = 2.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,)
          showTitledDescription("Feature Requests", "Suggest new features or improvements")
          showTitledDescription("Bug Reports", "Report issues or problems")
          showTitledDescription("User Experience", "Navigation, design, or usability")
          showTitledDescription("Content & Channels", "Streaming quality or channel organization")
        }
      }
      Spacer(modifier = Modifier.height(12.dp))
      Box(
        modifier = Modifier.fillMaxWidth().background(color = Color(4279900698), shape = RoundedCornerShape(10.dp))
          .border(width = 1.dp, color = Color(4280953386), shape = RoundedCornerShape(10.dp))
          .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
      ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
          Text(
            text = "App Information",
            modifier = Modifier.padding(bottom = 2.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,)
          // The version here is a fixed string, unlike showAboutScreen, which reads versionName
          // from the package manager.
          showKeyValueRow("Version", "1.1.0 (13)")
          showKeyValueRow("Device ID", deviceId ?: "Unknown")
          showKeyValueRow("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
          showKeyValueRow("Device", Build.MANUFACTURER + " " + Build.MODEL)
        }
      }
    }
  }

  /**
   * Same row layout as showLabeledValue: key on the left, value right-aligned and allowed to wrap
   * within the remaining width.
   */
  @Composable
  @JvmStatic
  public fun showKeyValueRow(key: String, `value`: String) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      Text(
        text = key,
        color = Color(4287137928),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,)
      Text(
        text = value, 
        modifier = Modifier.weight(1f, fill = false),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.End,)
    }
  }

  /**
   * Top alignment with a 5 dp top padding on the 6 dp dot keeps the dot level with the title's
   * first line even when the description wraps beneath it.
   */
  @Composable
  @JvmStatic
  public fun showTitledDescription(title: String, description: String) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
      verticalAlignment = Alignment.Top
    ) {
      Box(
        modifier = Modifier.padding(top = 5.dp).size(6.dp)
          .background(color = AccentColor, shape = RoundedCornerShape(3.dp)))
      Spacer(modifier = Modifier.width(10.dp))
      Column {
        Text(
          text = title,
          color = Color.White,
          fontSize = 13.sp,
          fontWeight = FontWeight.Normal,)
        Text(
          text = description, 
          color = Color(4290289055),
          fontSize = 11.sp,)
      }
    }
  }

  /**
   * Donation page with a QR code, the same address as text, three bullet points and a closing
   * note.
   */
  @Composable
  @JvmStatic
  public fun showSupportScreen() {
    // Unlike the other QR pages, the bitmap lives in mutable state and starts null, so the first
    // frame renders without the QR box.
    val qrBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // Keyed on Unit, the effect runs once when the screen enters composition; assigning the result
    // to state triggers the recomposition that shows the code, and a thrown exception leaves the
    // value null so the box never appears.
    LaunchedEffect(Unit) {
      qrBitmap.value = try {
        // The encoded address is a literal that is also shown as text further down; change both
        // together so the QR and the visible link agree.
        val bitMatrix: BitMatrix = QRCodeWriter().encode("https://donate.example/app", BarcodeFormat.QR_CODE, 200, 200)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0..width - 1) {
          for (y in 0..height - 1) {
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
          }
        }
        bitmap
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
    Column(
      modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 72.dp, vertical = 24.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Icon(
        imageVector = Icons.Rounded.Coffee,
        contentDescription = null,
        modifier = Modifier.size(48.dp),
        tint = Color(4294956800))
      Spacer(modifier = Modifier.height(16.dp))
      Text(
        text = "Support This Project",
        color = Color.White,
        fontSize = 28.sp,
        fontWeight = FontWeight.SemiBold,)
      Spacer(modifier = Modifier.height(8.dp))
      Text(
        text = "Streamly is free in beta test. If you enjoy using it,\nconsider buying us a coffee to keep development going.",
        modifier = Modifier.padding(horizontal = 32.dp),
        color = Color(4290289055),
        fontSize = 16.sp,
        textAlign = TextAlign.Center,)
      Spacer(modifier = Modifier.height(32.dp))
      // Read into a local so the smart cast to a non-null Bitmap holds inside the if block.
      val bitmap = qrBitmap.value
      if (bitmap != null) {
        Box(
          modifier = Modifier.size(140.dp).background(color = Color.White, shape = RoundedCornerShape(16.dp))
            .border(width = 4.dp, color = Color(4294956800), shape = RoundedCornerShape(16.dp)).padding(10.dp),
          contentAlignment = Alignment.Center
        ) {
          Image(bitmap = bitmap.asImageBitmap(), contentDescription = "Buy Me a Coffee QR Code", modifier = Modifier.matchParentSize())
        }
      }
      Spacer(modifier = Modifier.height(10.dp))
      Text(
        text = "Scan with your phone",
        color = Color(4287264375),
        fontSize = 13.sp,)
      Spacer(modifier = Modifier.height(20.dp))
      Text(
        text = "Or visit on your browser:",
        color = Color(4290289055),
        fontSize = 14.sp,)
      Spacer(modifier = Modifier.height(8.dp))
      // The box's outline reuses the icon's tint at 40 percent alpha, matching the URL text colour
      // inside it.
      Box(
        modifier = Modifier.background(color = Color(4279900698), shape = RoundedCornerShape(10.dp))
          .border(width = 1.dp, color = Color(4294956800).copy(alpha = 0.4f), shape = RoundedCornerShape(10.dp))
          .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
      ) {
        Text(
          text = "https://donate.example/app",
          color = Color(4294956800),
          fontSize = 14.sp,
          fontWeight = FontWeight.SemiBold,)
      }
      Spacer(modifier = Modifier.height(24.dp))
      // Fixed spacers sit between bullets instead of a spaced arrangement, because the parent
      // Column only centres its children and adds no spacing.
      showBulletItem("Keep the app free & ad-free")
      Spacer(modifier = Modifier.height(8.dp))
      showBulletItem("Fund new features and improvements")
      Spacer(modifier = Modifier.height(8.dp))
      showBulletItem("Support ongoing maintenance")
      Spacer(modifier = Modifier.height(40.dp))
      Box(
        modifier = Modifier.fillMaxWidth().background(color = Color(4279900698), shape = RoundedCornerShape(12.dp))
          .border(width = 1.dp, color = Color(4280953386), shape = RoundedCornerShape(12.dp)).padding(24.dp),
        contentAlignment = Alignment.Center
      ) {
        Text(
          text = "Every contribution, no matter how small, makes a big difference. Thank you for your support!",
          color = Color(4290289055),
          fontSize = 15.sp,
          textAlign = TextAlign.Center,)
      }
    }
  }

  /**
   * Support page built like the feedback page but with a support address, an optional support code
   * and a device information card made of showLabeledValue rows.
   */
  @Composable
  @JvmStatic
  public fun showSupportPage(supportCode: String?) {
    val context: Context = LocalContext.current
    val deviceId: String? = remember { Settings.Secure.getString(context.contentResolver, "android_id") }
    val supportUrl: String = "http://app.example/support?device_id=" + deviceId
    // Encoded synchronously during composition and cached per address; an exception yields null
    // and the QR box is omitted.
    val qrBitmap: Bitmap? = remember(supportUrl) {
      try {
        val writer: QRCodeWriter = QRCodeWriter()
        val bitMatrix: BitMatrix = writer.encode(supportUrl, BarcodeFormat.QR_CODE, 200, 200)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0..width - 1) {
          for (y in 0..height - 1) {
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE)
          }
        }
        bitmap
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
    Column(
      modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = 48.dp, vertical = 16.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        Icon(
          imageVector = Icons.Rounded.SupportAgent,
          contentDescription = null,
          modifier = Modifier.size(32.dp),
          tint = AccentColor)
        Text(
          text = "Get Support", 
          color = Color.White,
          fontSize = 22.sp,
          fontWeight = FontWeight.SemiBold,)
      }
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = "Scan the QR code to access our support portal",
        color = Color(4290289055),
        fontSize = 13.sp,
        textAlign = TextAlign.Center,)
      // As on the about panel, the support code is shown only when it is non-null and non-empty.
      if (!supportCode.isNullOrEmpty()) {
        Spacer(modifier = Modifier.height(10.dp))
        Row(
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
            text = "Support Code:",
            color = Color(4290289055),
            fontSize = 12.sp,)
          Text(
            text = supportCode, 
            color = AccentColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 3.sp,)
        }
      }
      Spacer(modifier = Modifier.height(12.dp))
      if (qrBitmap != null) {
        Box(
          modifier = Modifier.size(140.dp).background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .border(width = 2.dp, color = AccentColor, shape = RoundedCornerShape(10.dp)).padding(6.dp),
          contentAlignment = Alignment.Center
        ) {
          Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = "Support QR Code", modifier = Modifier.matchParentSize())
        }
      }
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = "Scan with your phone camera",
        color = Color(4287264375),
        fontSize = 11.sp,)
      Spacer(modifier = Modifier.height(16.dp))
      Box(
        modifier = Modifier.fillMaxWidth().background(color = Color(4279900698), shape = RoundedCornerShape(10.dp))
          .border(width = 1.dp, color = Color(4280953386), shape = RoundedCornerShape(10.dp))
          .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
      ) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
          Text(
            text = "Device Information",
            modifier = Modifier.padding(bottom = 2.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,)
          // The app version is a fixed string here as well, not the package's versionName.
          showLabeledValue("App Version", "1.1.0 (13)")
          showLabeledValue("Device ID", deviceId ?: "Unknown")
          showLabeledValue("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
          showLabeledValue("Device", Build.MANUFACTURER + " " + Build.MODEL)
        }
      }
    }
  }

  /**
   * One label and value row for the about panel; the caller's modifier is applied first and then
   * widened to full width with a 12 dp top gap, so rows stack with even spacing.
   */
  @Composable
  @JvmStatic
  public fun showInfoItem(
    label: String,
    `value`: String,
    modifier: Modifier = Modifier,
  ) {
    Row(
      modifier = modifier.fillMaxWidth().padding(top = 12.dp),
      horizontalArrangement = Arrangement.SpaceBetween
    ) {
      Text(
        text = label, 
        modifier = Modifier.graphicsLayer { alpha = 0.8f },
        style = MaterialTheme.typography.labelMedium,)
      // SpaceBetween pushes the value to the far edge, and this fixed spacer keeps at least 16 dp
      // between label and value when both are long.
      Spacer(modifier = Modifier.width(16.dp))
      Text(
        text = value,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.labelMedium,)
    }
  }

  /**
   * Clickable outline button: transparent with a thin grey border at rest, filled and scaled to
   * 105 percent with a 2 dp white border when focused.
   */
  @Composable
  @JvmStatic
  public fun showClickableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    Surface(
      onClick = onClick,
      modifier = modifier,
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(4.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = Color.Transparent,
        focusedContainerColor = Color(4281545523),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
      border = ClickableSurfaceDefaults.border(
        border = Border(BorderStroke(1.dp, Color(4286611584)), shape = RoundedCornerShape(4.dp)),
        focusedBorder = Border(BorderStroke(2.dp, Color.White), shape = RoundedCornerShape(4.dp)),
      ),
      content = manageProfilesButtonContent,
    )
  }

  /**
   * Profile management list: a card per profile, then Add Profile and Back buttons, with a
   * confirmation dialog gating every deletion.
   */
  @Composable
  @JvmStatic
  public fun showProfileSelector(
    viewModel: ProfileViewModel,
    onBack: () -> Unit,
    onProfileClick: (Profile) -> Unit,
    onAddProfile: () -> Unit,
  ) {
    val padding = rememberChildPadding()
    // Not bound to the section's lifecycle: once the profile editor has covered the settings, the
    // section's back stack entry stays CREATED, and a deletion would not show.
    val profiles = viewModel.profiles.collectAsState()
    val context: Context = LocalContext.current
    // The card last focused shows its delete button; the profile to delete waits for the dialog.
    val focusedProfileId = remember { mutableStateOf<Int?>(null) }
    val profileToDelete = remember { mutableStateOf<Profile?>(null) }
    // The dialog is composed only while a profile is pending; both confirm and dismiss clear the
    // state, which removes the dialog on the next recomposition.
    val pendingDelete = profileToDelete.value
    if (pendingDelete != null) {
      // A single remaining profile gets the stronger warning.
      val message: String = if (profiles.value.size == 1) {
        "This is your last profile. Deleting it will also remove all playlists and reset the app. Are you sure?"
      } else {
        "Are you sure you want to delete \"" + pendingDelete.name + "\"? This action cannot be undone."
      }
      ConfirmDialog(
        "Delete Profile?",
        message,
        "Delete",
        "Cancel",
        onConfirm = {
          viewModel.deleteProfile(pendingDelete)
          profileToDelete.value = null
        },
        onDismiss = { profileToDelete.value = null },
      )
    }
    // A snapshot of the current list feeds the count, the key and content-type factories and the
    // item content, so all four see the same list.
    val items = profiles.value
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(start = padding.start, top = 16.dp, bottom = 32.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      items(
        count = items.size,
        key = ProfileManagementSectionKey({ it.id }, items),
        contentType = ProfileManagementSectionContentType(ProfileManagementSectionNullContentType, items),
      ) { index ->
        ProfileManagementSectionItemContent(items, context, onProfileClick, focusedProfileId, profileToDelete)(this, index)
      }
      // The Add and Back buttons are the two items after the profiles, so they stay at the end of
      // the list however many profiles exist.
      item {
        ActionButton(icon = Icons.Rounded.Add, text = "Add Profile", onClick = onAddProfile, modifier = Modifier.fillMaxWidth())
      }
      item {
        ActionButton(icon = Icons.AutoMirrored.Rounded.ArrowBack, text = "Back", onClick = onBack, modifier = Modifier.fillMaxWidth())
      }
    }
  }

  /**
   * Full-screen profile picker: a title, a horizontal row of profile cards ending in an add card,
   * and a manage button below; onManage defaults to a no-op.
   */
  @Composable
  @JvmStatic
  public fun showProfileGrid(
    profiles: List<Profile>,
    onProfileClick: (Profile) -> Unit,
    onAddProfile: () -> Unit,
    onManage: () -> Unit = {},
    modifier: Modifier = Modifier,
  ) {
    val context: Context = LocalContext.current
    Box(
      modifier = modifier.fillMaxSize().padding(48.dp),
      contentAlignment = Alignment.Center
    ) {
      Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {
        Text(
          text = "Who's watching?", 
          color = Color.White,
          fontSize = 42.sp,
          fontWeight = FontWeight.SemiBold,
          style = MaterialTheme.typography.headlineLarge,)
        Spacer(modifier = Modifier.height(48.dp))
        LazyRow(
          contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
          horizontalArrangement = Arrangement.spacedBy(24.dp),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          items(
            count = profiles.size,
            key = ProfileSelectorScreenKey({ it.id }, profiles),
            contentType = ProfileSelectorScreenContentType(ProfileSelectorScreenNullContentType, profiles),
          ) { index ->
            ProfileSelectorScreenItemContent(profiles, context, onProfileClick)(this, index)
          }
          // The add card is a single item after all profile cards, so it is always the row's last
          // entry.
          item { showSelectableCard(onAddProfile) }
        }
        Spacer(modifier = Modifier.height(48.dp))
        showClickableCard(onManage)
      }
    }
  }

  /**
   * Compact clickable profile card; the size comes entirely from the caller's modifier.
   */
  @Composable
  @JvmStatic
  public fun showProfileAvatar(
    profile: Profile,
    context: Context,
    onClick: () -> Unit,
    modifier: Modifier,
  ) {
    // Negative ids mean colour avatars; the value is remembered per avatarId so it is recomputed
    // only when the id changes.
    val isColorAvatar: Boolean = remember(profile.avatarId) { profile.avatarId < 0 }
    // Negative avatar ids are plain colours; the others map to bundled drawables
    val avatarResId: Int = remember(profile.avatarId) {
      // Stays 0 for colour avatars; that is harmless because showAvatarContent reads the resource
      // id only when isColorAvatar is false.
      var resId = 0
      if (!isColorAvatar) {
        val avatarId: Int = profile.avatarId
        if (avatarId >= 0) {
          // The id wraps modulo 30, e.g. avatarId 47 looks up avatar_17 and 30 looks up avatar_0.
          val avatarName: String = "avatar_" + (avatarId % 30)
          val identifier: Int = context.resources.getIdentifier(avatarName, "drawable", context.packageName)
          // getIdentifier returns 0 for a name with no drawable, in which case avatar_0 is used.
          resId = if (identifier != 0) identifier else R.drawable.avatar_0
        }
      }
      resId
    }
    val avatarColor: Color = remember(profile.avatarId) {
      if (isColorAvatar) {
        // Ids from -8 to -2 each have their own colour; -1 and anything below -8 fall through to
        // the else colour, so -1 and -9 render alike.
        Color(
          when (profile.avatarId) {
            -8 -> 4294947584
            -7 -> 4292352864
            -6 -> 4278234305
            -5 -> 4294675456
            -4 -> 4287505578
            -3 -> 4282622023
            -2 -> 4280191205
            else -> 4293212469
          }
        )
      } else {
        // Non-colour avatars use a transparent colour, which is never drawn because the image
        // branch is taken.
        Color.Transparent
      }
    }
    Surface(
      onClick = onClick,
      modifier = modifier,
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(4280028943),
        focusedContainerColor = Color(4280948246),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
      border = ClickableSurfaceDefaults.border(
        border = Border(BorderStroke(1.dp, Color(4281539612)), shape = RoundedCornerShape(12.dp)),
        focusedBorder = Border(BorderStroke(2.dp, AccentColor), shape = RoundedCornerShape(12.dp)),
      ),
      content = { showAvatarContent(isColorAvatar, avatarColor, avatarResId, profile, large = false) },
    )
  }

  /**
   * Large picker card with the same avatar mapping as showProfileAvatar, fixed at 200 by 240 dp,
   * with a stronger focus scale and a 3 dp accent border.
   */
  @Composable
  @JvmStatic
  public fun showProfileAvatarLarge(
    profile: Profile,
    context: Context,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    val isColorAvatar: Boolean = remember(profile.avatarId) { profile.avatarId < 0 }
    // Negative avatar ids are plain colours; the others map to bundled drawables
    val avatarResId: Int = remember(profile.avatarId) {
      var resId = 0
      if (!isColorAvatar) {
        val avatarId: Int = profile.avatarId
        if (avatarId >= 0) {
          val avatarName: String = "avatar_" + (avatarId % 30)
          val identifier: Int = context.resources.getIdentifier(avatarName, "drawable", context.packageName)
          resId = if (identifier != 0) identifier else R.drawable.avatar_0
        }
      }
      resId
    }
    val avatarColor: Color = remember(profile.avatarId) {
      if (isColorAvatar) {
        Color(
          when (profile.avatarId) {
            -8 -> 4294947584
            -7 -> 4292352864
            -6 -> 4278234305
            -5 -> 4294675456
            -4 -> 4287505578
            -3 -> 4282622023
            -2 -> 4280191205
            else -> 4293212469
          }
        )
      } else {
        Color.Transparent
      }
    }
    Surface(
      onClick = onClick,
      modifier = modifier.size(200.dp, 240.dp),
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(4280028943),
        focusedContainerColor = Color(4280948246),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
      border = ClickableSurfaceDefaults.border(
        border = Border(BorderStroke(1.dp, Color(4281539612)), shape = RoundedCornerShape(16.dp)),
        focusedBorder = Border(BorderStroke(3.dp, AccentColor), shape = RoundedCornerShape(16.dp)),
      ),
      content = { showAvatarContent(isColorAvatar, avatarColor, avatarResId, profile, large = true) },
    )
  }

  /**
   * The avatar (a colour circle or the avatar drawable) with the profile's name: in a row for the
   * list card, above the name for the large selector card.
   */
  @Composable
  private fun showAvatarContent(
    isColorAvatar: Boolean,
    avatarColor: Color,
    avatarResId: Int,
    profile: Profile,
    large: Boolean,
  ) {
    val avatarSize = if (large) 120.dp else 48.dp
    // The avatar and the name are captured as lambdas so the row and column layouts below reuse
    // the same content.
    val avatar: @Composable () -> Unit = {
      if (isColorAvatar) {
        Box(modifier = Modifier.size(avatarSize).background(avatarColor, CircleShape))
      } else {
        Image(painter = painterResource(avatarResId), contentDescription = null, modifier = Modifier.size(avatarSize))
      }
    }
    val name: @Composable () -> Unit = {
      Text(
        text = profile.name,
        color = Color.White,
        fontSize = if (large) 18.sp else 16.sp,
        fontWeight = FontWeight.Medium,
      )
    }
    if (large) {
      Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
      ) {
        avatar()
        Spacer(Modifier.height(16.dp))
        name()
      }
    } else {
      Row(
        modifier = Modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        avatar()
        name()
      }
    }
  }

  /**
   * Add-profile card sized 200 by 240 dp like showProfileAvatarLarge, so it lines up with the
   * profile cards in the grid row; when focused it fills with a translucent accent colour.
   */
  @Composable
  @JvmStatic
  public fun showSelectableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    Surface(
      onClick = onClick,
      modifier = modifier.size(200.dp, 240.dp),
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(16.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(4280028943),
        focusedContainerColor = AccentColor.copy(alpha = 0.3f),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
      border = ClickableSurfaceDefaults.border(
        border = Border(BorderStroke(1.dp, Color(4281539612)), shape = RoundedCornerShape(16.dp)),
        focusedBorder = Border(BorderStroke(3.dp, AccentColor), shape = RoundedCornerShape(16.dp)),
      ),
      content = addProfileCardContent,
    )
  }
}
