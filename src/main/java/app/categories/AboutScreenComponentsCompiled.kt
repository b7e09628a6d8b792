package app.categories

// Compiled-shape members of AboutScreenComponents that nothing calls: the settings overlay
// version of ProfileScreen (com/m3u/tv/screens/profile), whose NavHost, dialogs and section lambdas
// are named only by obfuscated classes, and the compiled lambda singletons of the object, whose
// bodies are not in the tree. Moved here from AboutScreenComponents.kt; this file stays out of the
// build.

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


public object AboutScreenComponentsCompiled {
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

}
