package app.categories

import actions.ProfileDeletion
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
import app.SettingsNavGraph
import app.currentContentPadding
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.m3u.data.database.model.Profile
import com.m3u.tv.M3UApplication
import com.m3u.tv.R
import core.GraphicsLayerBlock
import dialogs.ConfirmationDialog
import input.FocusMover
import input.SectionFocusHandler
import rows.ProfileRowContent
import session.SessionViewModel
import strings.title
import theme.AccentBorderColor
import theme.AccentColor
import app.epg.CallbackDispatcher
import widgets.SlotContent
import widgets.StateTransfer

public object AboutScreenComponents {
  public const val ZERO_INDEX: Int = 0

  public const val ZERO_OFFSET: Int = 0

  /**
   * Each of these lambdas is created once with the object and shared by every call site. The
   * integer identifies its composition group, so keep each one distinct.
   */
  @JvmField
  public val `LAMBDA_A$ppp_release`: ComposableLambda =
      composableLambdaInstance(1663064041, false, SlotContent(24))

  @JvmField
  public val `LAMBDA_B$ppp_release`: ComposableLambda =
      composableLambdaInstance(90910818, false, ForyouInput(2))

  @JvmField
  public val `LAMBDA_C$ppp_release`: ComposableLambda =
      composableLambdaInstance(-612952157, false, ForyouInput(3))

  @JvmField
  public val `LAMBDA_D$ppp_release`: ComposableLambda =
      composableLambdaInstance(-2090233596, false, ForyouInput(4))

  @JvmField
  public val `LAMBDA_E$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1316815132, false, ForyouInput(5))

  @JvmField
  public val `LAMBDA_F$ppp_release`: ComposableLambda =
      composableLambdaInstance(-2020678107, false, ForyouInput(6))

  @JvmField
  public val `LAMBDA_G$ppp_release`: ComposableLambda =
      composableLambdaInstance(944410301, false, SlotContent(25))

  @JvmField
  public val `LAMBDA_H$ppp_release`: ComposableLambda =
      composableLambdaInstance(8015734, false, SlotContent(26))

  @JvmField
  public val `LAMBDA_I$ppp_release`: ComposableLambda =
      composableLambdaInstance(620078234, false, SlotContent(27))

  @JvmField
  public val `LAMBDA_J$ppp_release`: ComposableLambda =
      composableLambdaInstance(1225028256, false, CallbackDispatcher(13))

  @JvmField
  public val `LAMBDA_K$ppp_release`: ComposableLambda =
      composableLambdaInstance(1862005670, false, SlotContent(28))

  @JvmField
  public val `LAMBDA_L$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1843057547, false, SlotContent(29))

  @JvmField
  public val `LAMBDA_M$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1174849790, false, ForyouInput(0))

  @JvmField
  public val `LAMBDA_N$ppp_release`: ComposableLambda =
      composableLambdaInstance(340584811, false, ForyouInput(1))

  @JvmField
  public val `LAMBDA_O$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1079546052, false, ForyouInput(7))

  @JvmField
  public val `LAMBDA_P$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1455513193, false, ForyouInput(12))

  @JvmField
  public val `LAMBDA_Q$ppp_release`: ComposableLambda =
      composableLambdaInstance(-98741004, false, ForyouInput(13))

  @JvmField
  public val `LAMBDA_R$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1107685069, false, ForyouInput(14))

  @JvmField
  public val `LAMBDA_S$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1898508836, false, ForyouInput(15))

  @JvmField
  public val `LAMBDA_T$ppp_release`: ComposableLambda =
      composableLambdaInstance(-861447378, false, ForyouInput(16))

  @JvmField
  public val `LAMBDA_U$ppp_release`: ComposableLambda =
      composableLambdaInstance(-518430132, false, ForyouInput(17))

  @JvmField
  public val `LAMBDA_V$ppp_release`: ComposableLambda =
      composableLambdaInstance(661319167, false, ForyouInput(18))

  @JvmField
  public val `LAMBDA_W$ppp_release`: ComposableLambda =
      composableLambdaInstance(-855637293, false, ForyouInput(8))

  @JvmField
  public val `LAMBDA_X$ppp_release`: ComposableLambda =
      composableLambdaInstance(1556722165, false, ForyouInput(9))

  @JvmField
  public val `LAMBDA_Y$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1742846484, false, ForyouInput(10))

  @JvmField
  public val `LAMBDA_Z$ppp_release`: ComposableLambda =
      composableLambdaInstance(-411813931, false, ForyouInput(11))

  @JvmField
  public val `LAMBDA_b$ppp_release`: ComposableLambda =
      composableLambdaInstance(1642889419, false, ForyouInput(19))

  @JvmField
  public val `LAMBDA_c$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1064192196, false, ForyouInput(20))

  @JvmField
  public val `LAMBDA_d$ppp_release`: ComposableLambda =
      composableLambdaInstance(1693815022, false, UnseenFavoritesQuery(0))

  @JvmField
  public val `LAMBDA_e$ppp_release`: ComposableLambda =
      composableLambdaInstance(628847791, false, UnseenFavoritesQuery(1))

  @JvmField
  public val `LAMBDA_f$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1387334249, false, ForyouInput(21))

  @JvmField
  public val `LAMBDA_g$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1904218577, false, ForyouInput(22))

  @JvmField
  public val `LAMBDA_h$ppp_release`: ComposableLambda =
      composableLambdaInstance(-91583567, false, ForyouInput(23))

  @JvmField
  public val `LAMBDA_i$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1371536517, false, ForyouInput(28))

  @JvmField
  public val `LAMBDA_j$ppp_release`: ComposableLambda =
      composableLambdaInstance(1670336530, false, ForyouInput(29))

  @JvmField
  public val `LAMBDA_k$ppp_release`: ComposableLambda =
      composableLambdaInstance(-810496555, false, CoroutineUtil(0))

  @JvmField
  public val `LAMBDA_l$ppp_release`: ComposableLambda =
      composableLambdaInstance(1871662513, false, CoroutineUtil(1))

  @JvmField
  public val `LAMBDA_m$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1002676845, false, CoroutineUtil(2))

  @JvmField
  public val `LAMBDA_n$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1582121699, false, CoroutineUtil(3))

  @JvmField
  public val `LAMBDA_o$ppp_release`: ComposableLambda =
      composableLambdaInstance(807801853, false, CoroutineUtil(4))

  @JvmField
  public val `LAMBDA_p$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1073208605, false, ForyouInput(24))

  @JvmField
  public val `LAMBDA_q$ppp_release`: ComposableLambda =
      composableLambdaInstance(1715172767, false, ForyouInput(25))

  @JvmField
  public val `LAMBDA_r$ppp_release`: ComposableLambda =
      composableLambdaInstance(-872841717, false, ForyouInput(26))

  @JvmField
  public val `LAMBDA_s$ppp_release`: ComposableLambda =
      composableLambdaInstance(-1424462546, false, ForyouInput(27))

  @Composable
  @JvmStatic
  public fun showAboutScreen(supportCode: String?) {
    val context: Context = LocalContext.current
    // The version name is read once per context and kept across recompositions.
    val versionName: String = remember(context) {
      context.packageManager.getPackageInfo(context.packageName, 128).versionName
    }
    // Read once when the screen enters composition. A null result is shown as "Unknown" below.
    val deviceId: String? = remember { Settings.Secure.getString(context.contentResolver, "android_id") }
    Column(
      modifier = Modifier.padding(horizontal = 72.dp)
    ) {
      Text(
        text = stringResource(R.string.feat_about_title).title(),
        style = MaterialTheme.typography.headlineSmall,)
      // The graphics-layer block is remembered, so every recomposition passes the same instance.
      Text(
        text = "Your personal streaming player. Android 8.0 and above supported.", 
        modifier = Modifier.graphicsLayer(remember { GraphicsLayerBlock(1) }).padding(top = 16.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,)
      Spacer(modifier = Modifier.height(24.dp))
      Text(
        text = "App Information", 
        modifier = Modifier.graphicsLayer(remember { GraphicsLayerBlock(2) }),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,)
      // A 1 dp divider under the section title, drawn with the theme border colour at 60% alpha.
      Box(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp)
          .background(color = MaterialTheme.colorScheme.border.copy(alpha = 0.6f), shape = RectangleShape))
      showInfoItem("App Version", versionName)
      showInfoItem("Build Type", "Release")
      Spacer(modifier = Modifier.height(24.dp))
      Text(
        text = "Device Information", 
        modifier = Modifier.graphicsLayer(remember { GraphicsLayerBlock(3) }),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.labelLarge,)
      Box(
        modifier = Modifier.padding(top = 8.dp).fillMaxWidth().height(1.dp)
          .background(color = MaterialTheme.colorScheme.border.copy(alpha = 0.6f), shape = RectangleShape))
      // This row is shown only when a non-empty support code was passed. Null and "" both skip it.
      if (!supportCode.isNullOrEmpty()) {
        Row(
          modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.CenterVertically
        ) {
          Text(
            text = "Support Code",
            modifier = Modifier.graphicsLayer(remember { GraphicsLayerBlock(4) }),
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
      // For example, release "14" and SDK 34 give "Android 14 (API 34)".
      showInfoItem("Android Version", "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
      showInfoItem("Device ID", deviceId ?: "Unknown")
      showInfoItem("Manufacturer", Build.MANUFACTURER)
    }
  }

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
      // With weight and fill = false, the value takes at most the width left after the label and
      // shrinks to its own size. A long value wraps at the end instead of pushing the label out.
      Text(
        text = value, 
        modifier = Modifier.weight(1f, fill = false),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.End,)
    }
  }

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

  @Composable
  @JvmStatic
  public fun showFeedbackScreen() {
    val context: Context = LocalContext.current
    val deviceId: String? = remember { Settings.Secure.getString(context.contentResolver, "android_id") }
    val feedbackUrl: String = "http://app.example/feedback?device_id=" + deviceId
    // The code is encoded during composition and kept until the URL changes. The device id is read
    // once per composition, so in practice this runs once per screen.
    val qrBitmap: Bitmap? = remember(feedbackUrl) {
      try {
        val writer: QRCodeWriter = QRCodeWriter()
        // 200×200 is a minimum. The loops below use the matrix's own width and height, so a larger
        // matrix is still copied in full.
        val bitMatrix: BitMatrix = writer.encode(feedbackUrl, BarcodeFormat.QR_CODE, 200, 200)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        // RGB_565 has no alpha channel and uses 2 bytes per pixel, so a 200×200 code takes 80,000
        // bytes.
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0..width - 1) {
          for (y in 0..height - 1) {
            // Set modules get the first colour and unset modules get the second, one pixel per
            // module.
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) -16777216 else -1)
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
      // A null bitmap leaves out the QR box, and the caption below is still shown.
      if (qrBitmap != null) {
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
          showKeyValueRow("Version", "1.1.0 (13)")
          showKeyValueRow("Device ID", deviceId ?: "Unknown")
          showKeyValueRow("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
          showKeyValueRow("Device", Build.MANUFACTURER + " " + Build.MODEL)
        }
      }
    }
  }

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
      // The same weight rule as showLabeledValue: the label keeps its width, and the value is
      // capped by the remaining space.
      Text(
        text = value, 
        modifier = Modifier.weight(1f, fill = false),
        color = Color.White,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.End,)
    }
  }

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

  @Composable
  @JvmStatic
  public fun showSupportScreen() {
    // This is held in mutable state so the effect's result triggers a recomposition.
    val qrBitmap = remember { mutableStateOf<Bitmap?>(null) }
    // The QR code is built in an effect that starts after the first composition. The screen first
    // shows no code, and the box appears on the recomposition that follows the state write.
    LaunchedEffect(Unit) {
      qrBitmap.value = try {
        val bitMatrix: BitMatrix = QRCodeWriter().encode("https://donate.example/app", BarcodeFormat.QR_CODE, 200, 200)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0..width - 1) {
          for (y in 0..height - 1) {
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) -16777216 else -1)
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
      // If encoding failed, the value stays null and the box and image are left out, while the
      // caption below still shows.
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

  @Composable
  @JvmStatic
  public fun showSupportPage(supportCode: String?) {
    val context: Context = LocalContext.current
    val deviceId: String? = remember { Settings.Secure.getString(context.contentResolver, "android_id") }
    val supportUrl: String = "http://app.example/support?device_id=" + deviceId
    // Same encoding as the feedback screen. It is built during composition, kept until the URL
    // changes, and becomes null on any error.
    val qrBitmap: Bitmap? = remember(supportUrl) {
      try {
        val writer: QRCodeWriter = QRCodeWriter()
        val bitMatrix: BitMatrix = writer.encode(supportUrl, BarcodeFormat.QR_CODE, 200, 200)
        val width: Int = bitMatrix.width
        val height: Int = bitMatrix.height
        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        for (x in 0..width - 1) {
          for (y in 0..height - 1) {
            bitmap.setPixel(x, y, if (bitMatrix.get(x, y)) -16777216 else -1)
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
      // The code row appears only for a non-null, non-empty code.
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
          showLabeledValue("App Version", "1.1.0 (13)")
          showLabeledValue("Device ID", deviceId ?: "Unknown")
          showLabeledValue("Android", Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")")
          showLabeledValue("Device", Build.MANUFACTURER + " " + Build.MODEL)
        }
      }
    }
  }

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
        modifier = Modifier.graphicsLayer(remember { GraphicsLayerBlock(5) }),
        style = MaterialTheme.typography.labelMedium,)
      // The spacer keeps at least 16 dp between label and value even when SpaceBetween leaves no
      // slack.
      Spacer(modifier = Modifier.width(16.dp))
      Text(
        text = value,
        fontWeight = FontWeight.Normal,
        style = MaterialTheme.typography.labelMedium,)
    }
  }

  @Composable
  @JvmStatic
  public fun showClickableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    // The content is a fixed shared lambda and does not depend on the parameters. Only the click
    // and the modifier vary per call.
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
      content = { `LAMBDA_g$ppp_release`(this, currentComposer, 0) },
    )
  }

  @Composable
  @JvmStatic
  public fun showProfileSelector(
    viewModel: ProfileViewModel,
    onBack: () -> Unit,
    onProfileClick: (Profile) -> Unit,
    onAddProfile: () -> Unit,
  ) {
    val padding = currentContentPadding()
    val profiles = viewModel.profiles.collectAsStateWithLifecycle()
    val context: Context = LocalContext.current
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      contentPadding = PaddingValues(start = padding.horizontal, top = 16.dp, bottom = 32.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      content = remember(profiles, onBack, context) {
        io.ktor.server.application.a_2(profiles, onAddProfile, onBack, context, onProfileClick, 2)
      },
    )
  }

  @Composable
  @JvmStatic
  public fun showProfileManager(
    listWidthFraction: Float = 0.32f,
    onBack: () -> Unit,
    onDone: () -> Unit,
    openEditor: Boolean,
    onOverlayChange: (Boolean) -> Unit,
    sessionViewModel: SessionViewModel = hiltViewModel(),
    profileViewModel: ProfileViewModel = hiltViewModel(),
  ) {
    val padding = currentContentPadding()
    // The nav controller is remembered before the dialog branches, so the selected section
    // survives opening and closing overlays.
    val navController = rememberNavController()
    val context: Context = LocalContext.current
    val bearCoreRepository = remember { (context.applicationContext as M3UApplication).bearCoreRepository }
    val coreState = bearCoreRepository.state.collectAsState(null)
    val editingProfile = remember { mutableStateOf<Profile?>(null) }
    val profilePendingDelete = remember { mutableStateOf<Profile?>(null) }
    val showAvatarPicker = remember { mutableStateOf(false) }
    val isFullscreen = remember { mutableStateOf(false) }
    val currentProfileId = sessionViewModel.currentProfileId.collectAsStateWithLifecycle()
    val profiles = profileViewModel.profiles.collectAsStateWithLifecycle()

    val pendingDelete = profilePendingDelete.value
    // The delete dialog does not return early. It is composed on top of whatever follows, and it
    // stays up until profilePendingDelete goes back to null, either from the dismiss handler or
    // from the deletion handler.
    if (pendingDelete != null) {
      // A single remaining profile gets the stronger warning. An empty list, or more than one
      // profile, gets the named message.
      val message: String = if (profiles.value.size == 1) {
        "This is your last profile. Deleting it will also remove all playlists and reset the app. Are you sure?"
      } else {
        "Are you sure you want to delete \"" + pendingDelete.name + "\"? This action cannot be undone."
      }
      // onConfirm is remembered per view model and per pending profile, so a different pending
      // profile gets a fresh handler.
      ConfirmationDialog(
        "Delete Profile?",
        message,
        "Delete",
        "Cancel",
        onConfirm = remember(profileViewModel, pendingDelete) {
          ProfileDeletion(profileViewModel, pendingDelete, profilePendingDelete, editingProfile, 6)
        },
        onDismiss = { profilePendingDelete.value = null },
      )
    }

    val profileList = profiles.value
    val currentId = currentProfileId.value
    // This looks up the current id in the collected list and gives null when the id matches no
    // profile, which keeps the editor from opening. It is re-keyed on both inputs, so it follows
    // list and session changes.
    val currentProfile: Profile? = remember(profileList, currentId) {
      profiles.value.firstOrNull { it.id == currentProfileId.value }
    }
    // The editor opens for the current profile only once that profile resolves from the list. It
    // is also reassigned whenever currentProfile changes while openEditor is true.
    LaunchedEffect(openEditor, currentProfile) {
      if (openEditor && currentProfile != null) {
        editingProfile.value = currentProfile
      }
    }
    // Keep this effect above the early returns below. While the avatar picker or the editor is
    // open, the rest of the body is not composed, so an effect placed further down would not run.
    // It is re-keyed on all three flags, so the caller hears about each change. It also reports
    // false on the first composition when nothing is open.
    LaunchedEffect(editingProfile.value, showAvatarPicker.value, isFullscreen.value) {
      onOverlayChange(editingProfile.value != null || showAvatarPicker.value || isFullscreen.value)
    }

    // The avatar picker wins over the editor and the settings pane. While it is open, nothing
    // below this block is composed.
    if (showAvatarPicker.value) {
      AvatarPickerDialog(
        profileViewModel.profiles.value.size,
        remember(profileViewModel) { AvatarSelection(profileViewModel, showAvatarPicker) },
        { showAvatarPicker.value = false },
      )
      // Returning here drops everything remembered further down, such as the focus requester and
      // the list-focus flag. Those are created afresh when the picker closes. The state remembered
      // above, including the nav controller, survives.
      return
    }

    val editing = editingProfile.value
    // The editor replaces the settings pane in the same way. Closing it clears editingProfile, and
    // the next composition falls through to the pane again.
    if (editing != null) {
      ProfileEditDialog(
        editing,
        profileViewModel.libraryRepository,
        profileViewModel.streamRepository,
        profileViewModel.guideRepository,
        profileViewModel.libraryPreferences,
        openEditor,
        remember(editing, profileViewModel) { ProfileEditSave(editing, profileViewModel, editingProfile) },
        { editingProfile.value = null },
        remember { StateTransfer(editingProfile, profilePendingDelete, 4) },
      )
      // As with the picker, the pane's focus state is rebuilt after this return, so the first
      // section item asks for focus again once the editor closes.
      return
    }

    val backStackEntry = navController.currentBackStackEntryAsState()
    val currentRoute: String? = remember(backStackEntry.value?.destination?.route) {
      backStackEntry.value?.destination?.route
    }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val listHasFocus = remember { mutableStateOf(false) }
    // This runs when the pane enters composition, which includes every return from the picker or
    // editor. The requester is attached only to the first section item.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // In fullscreen the padding and the section list are dropped, and the NavHost takes the whole
    // row.
    Row(
      modifier = Modifier.fillMaxSize().then(
        if (isFullscreen.value) Modifier else Modifier.padding(horizontal = padding.horizontal, vertical = padding.vertical)
      )
    ) {
      if (!isFullscreen.value) {
        // focusRestorer sends focus back to the last focused item when focus re-enters the list.
        // onFocusChanged records whether any item holds focus, and the key handler on the NavHost
        // reads that flag.
        Column(
          modifier = Modifier.fillMaxWidth(listWidthFraction).verticalScroll(rememberScrollState()).fillMaxHeight()
            .onFocusChanged { listHasFocus.value = it.hasFocus }
            .focusRestorer()
            .focusGroup(),
          verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
          SettingsSection.entries.forEachIndexed { index, section ->
            key(index) {
              // Routes are section enum names, so a section counts as selected when its name
              // equals the current destination's route.
              val selected = currentRoute == section.name
              val headline = rememberComposableLambda(1249260141, true, SectionItemContent(section, 0))
              val trailing = rememberComposableLambda(-865969658, true, SectionItemContent(section, 1))
              // Only index 0 carries the focus requester. A focused item keeps its size (scale 1),
              // and the route change on focus is left to SectionFocusHandler.
              ListItem(
                selected = selected,
                onClick = remember(focusManager) { FocusMover(focusManager, 27) },
                headlineContent = { headline(currentComposer, 0) },
                modifier = Modifier.fillMaxWidth()
                  .then(if (index == 0) Modifier.focusRequester(focusRequester) else Modifier)
                  .onFocusChanged(remember(currentRoute, section, navController) {
                    SectionFocusHandler(9, currentRoute, section, navController)
                  }),
                trailingContent = { trailing(currentComposer, 0) },
                shape = ListItemDefaults.shape(shape = MaterialTheme.shapes.extraSmall),
                colors = ListItemDefaults.colors(
                  focusedContainerColor = MaterialTheme.colorScheme.inverseSurface,
                  selectedContainerColor = MaterialTheme.colorScheme.inverseSurface.copy(alpha = 0.4f),
                  selectedContentColor = MaterialTheme.colorScheme.surface,
                ),
                scale = ListItemDefaults.scale(focusedScale = 1f),
              )
            }
          }
        }
      }
      // The start route is the Profiles section's name, so the list shows Profiles as selected
      // before any navigation happens.
      NavHost(
        navController = navController,
        startDestination = SettingsSection.Profiles.name,
        modifier = Modifier.fillMaxSize().focusGroup()
          .onKeyEvent(remember(focusManager) { SettingsKeyHandler(0, focusManager, isFullscreen, listHasFocus) }),
        builder = remember(profileViewModel, onBack, sessionViewModel, currentProfileId, onDone, coreState) {
          SettingsNavGraph(
            profileViewModel,
            onBack,
            editingProfile,
            showAvatarPicker,
            sessionViewModel,
            onDone,
            currentProfileId,
            isFullscreen,
            coreState,
          )
        },
      )
    }
  }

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
          content = remember(context, profiles, onProfileClick, onAddProfile) {
            // The row content is rebuilt whenever the context, the list or either callback
            // changes.
            ProfileRowContent(profiles, context, onProfileClick, onAddProfile, 8)
          },
        )
        Spacer(modifier = Modifier.height(48.dp))
        // onManage defaults to a no-op, so the card is still shown and focusable when no handler
        // is given.
        showClickableCard(onManage)
      }
    }
  }

  @Composable
  @JvmStatic
  public fun showProfileAvatar(
    profile: Profile,
    context: Context,
    onClick: () -> Unit,
    modifier: Modifier,
  ) {
    // Every avatar value here is remembered by avatarId alone, so a changed context does not
    // refresh them.
    val isColorAvatar: Boolean = remember(profile.avatarId) { profile.avatarId < 0 }
    // Negative avatar ids are plain colours; the others map to bundled drawables
    val avatarResId: Int = remember(profile.avatarId) {
      // Colour avatars keep 0 here, because they draw no drawable.
      var resId = 0
      if (!isColorAvatar) {
        val avatarId: Int = profile.avatarId
        if (avatarId >= 0) {
          // The id is wrapped into 30 slots, so 31 loads "avatar_1" and 29 loads "avatar_29".
          val avatarName: String = "avatar_" + (avatarId % 30)
          // getIdentifier returns 0 when no drawable has that name, and avatar_0 stands in for it
          // then.
          val identifier: Int = context.resources.getIdentifier(avatarName, "drawable", context.packageName)
          resId = if (identifier != 0) identifier else R.drawable.avatar_0
        }
      }
      resId
    }
    val avatarColor: Color = remember(profile.avatarId) {
      if (isColorAvatar) {
        // Ids -2 to -8 each have their own colour. Every other negative id, including -1 and
        // anything below -8, shares the else colour.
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
    val avatarContent = rememberComposableLambda(
      -348030482, true, ProfileAvatarContent(isColorAvatar, avatarColor, avatarResId, profile, 0)
    )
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
      content = { avatarContent(this, currentComposer, 0) },
    )
  }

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
      // The mapping matches showProfileAvatar: the id wraps modulo 30, a missing drawable falls
      // back to avatar_0, and colour avatars keep 0.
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
        // Same colour table as showProfileAvatar; -2 to -8 are distinct, all other negatives share
        // the else colour.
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
    val avatarContent = rememberComposableLambda(
      -520054700, true, ProfileAvatarContent(isColorAvatar, avatarColor, avatarResId, profile, 1)
    )
    // The fixed 200×240 size is applied after the caller's modifier.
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
      content = { avatarContent(this, currentComposer, 0) },
    )
  }

  @Composable
  @JvmStatic
  public fun showHighlightCard(
    onClick: () -> Unit,
    modifier: Modifier,
  ) {
    Surface(
      onClick = onClick,
      modifier = modifier,
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = Color(4280948246).copy(alpha = 0.3f),
        focusedContainerColor = Color(4280948246).copy(alpha = 0.6f),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
      border = ClickableSurfaceDefaults.border(
        border = Border(BorderStroke(1.dp, Color(4281539612)), shape = RoundedCornerShape(12.dp)),
        focusedBorder = Border(BorderStroke(2.dp, AccentColor), shape = RoundedCornerShape(12.dp)),
      ),
      content = { `LAMBDA_b$ppp_release`(this, currentComposer, 0) },
    )
  }

  @Composable
  @JvmStatic
  public fun showOutlinedCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
  ) {
    Surface(
      onClick = onClick,
      modifier = modifier.fillMaxWidth(),
      shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(12.dp)),
      colors = ClickableSurfaceDefaults.colors(
        containerColor = AccentColor,
        focusedContainerColor = AccentColor.copy(alpha = 0.8f),
      ),
      scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
      border = ClickableSurfaceDefaults.border(
        focusedBorder = Border(BorderStroke(2.dp, AccentBorderColor), shape = RoundedCornerShape(12.dp)),
      ),
      content = { `LAMBDA_c$ppp_release`(this, currentComposer, 0) },
    )
  }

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
      content = { `LAMBDA_f$ppp_release`(this, currentComposer, 0) },
    )
  }
}
