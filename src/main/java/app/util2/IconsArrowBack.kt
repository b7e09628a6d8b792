/*
 * Gathers unrelated helpers for a TV app. There are Compose screens for search and device status,
 * with the list, image, grid and shimmer pieces they draw; text-selection anchor math; HTTP
 * status-line parsing; reflection erasure; lazily cached vector icons; binary serialization of
 * androidx.work Data; and ASCII case, index and path-data helpers. The search screen sends each
 * query change to SearchViewModel.search. It then picks the empty hint, the too-short hint,
 * ShimmerPlaceholder, ParametersList (which fills one TitledItemList per group) or a no-results
 * message, in that order. writeValue and readValue share one numeric tag scheme, so changing a tag
 * in one needs the same change in the other. The file-level suppression lets this code call
 * internal members of Compose, okio and kotlin-reflect.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.fonts.Font
import android.net.Uri
import android.os.StrictMode
import android.speech.RecognizerIntent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGrid
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridSlotCache
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.findParagraphEnd
import androidx.compose.foundation.text.findParagraphStart
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.node.Nodes
import androidx.compose.ui.node.requireCoordinator
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Border
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.work.Data
import androidx.work.Logger
import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.util.toPx
import com.m3u.tv.R
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.Serializable
import java.net.ProtocolException
import java.util.concurrent.Callable
import keyboard.OnScreenKeyboard
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.km.ClassKind
import kotlinx.coroutines.DefaultDelay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch
import navigation.Destination
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import okio.SegmentedByteString
import qrcode.QrCodeImage
import search.SearchResultCard
import app.search.SearchViewModel
import theme.AppColors

/**
 * Each icon function returns its cache variable once it is set and fills it on the first build, so
 * later calls reuse the same ImageVector; this one backs arrowForwardIcon.
 */
@JvmField
var arrowForwardCache: ImageVector? = null

@JvmField
var spareIconCache: ImageVector? = null

@JvmField
var reserveIconCache: ImageVector? = null

@JvmField
var warningCache: ImageVector? = null

@JvmField
var feedbackCache: ImageVector? = null

@JvmField
var scheduleCache: ImageVector? = null

/**
 * Identity text comes from the runtime class. typeId is fixed at 17, so both overrides take their
 * first branch: toString is the simple class name, and hashCode hashes that name. All instances of
 * one subclass therefore share a hash code, while equals stays reference equality.
 */
abstract class NamedBase {
    @JvmField
    val typeId: Int = 17

    override fun hashCode(): Int = when (typeId) {
        17 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (typeId) {
        // simpleName is null for anonymous classes, so the non-null assertion throws there instead
        // of falling back to the default text.
        17 -> this::class.simpleName!!
        else -> super.toString()
    }
}

/**
 * Forwards straight to Canvas.drawGlyphs with the same arguments; glyphCount glyphs are read from
 * glyphIds starting at startIndex, and their x/y pairs from positions starting at
 * startPositionIndex.
 */
fun Canvas.drawTextGlyphs(
    glyphIds: IntArray,
    startIndex: Int,
    positions: FloatArray,
    startPositionIndex: Int,
    glyphCount: Int,
    font: Font,
    paint: Paint
) {
    drawGlyphs(glyphIds, startIndex, positions, startPositionIndex, glyphCount, font, paint)
}

/**
 * Integer-rectangle overload of drawPatch; a null paint draws with default settings.
 */
fun Canvas.drawNinePatch(
    patch: NinePatch,
    dst: Rect,
    paint: Paint?
) {
    drawPatch(patch, dst, paint)
}

/**
 * Same as drawNinePatch but takes a RectF, so fractional destination edges are kept.
 */
fun Canvas.drawNinePatchF(
    patch: NinePatch,
    dstF: RectF,
    paint: Paint?
) {
    drawPatch(patch, dstF, paint)
}

/**
 * Turns a drawable into a bitmap sized for size and scale. An existing BitmapDrawable bitmap is
 * reused when its config already matches; otherwise the drawable is drawn into a new bitmap whose
 * dimensions come from coil's size multiplier.
 */
fun Drawable.toBitmap(
    config: Bitmap.Config?,
    size: Size,
    scale: Scale,
    allowInexactSize: Boolean
): Bitmap {
    if (this is BitmapDrawable) {
        val currentConfig = bitmap.config
        // A null or HARDWARE request is mapped to ARGB_8888, because a hardware bitmap cannot be
        // the target of a software Canvas, so the comparison is made against the config that would
        // actually be produced.
        val targetConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888

        if (currentConfig == targetConfig) {
            // When inexact sizes are allowed, a config match alone is enough and the original
            // bitmap object is returned without any scaling.
            if (allowInexactSize) {
                return bitmap
            }
            val width = if (size == Size.ORIGINAL) bitmap.width else size.width.toPx(scale)
            val height = if (size == Size.ORIGINAL) bitmap.height else size.height.toPx(scale)
            // A multiplier of exactly 1.0 means the existing bitmap already has the requested size
            // under this scale mode, so no copy is made.
            if (DecodeUtils.computeSizeMultiplier(bitmap.width, bitmap.height, width, height, scale) == 1.0) {
                return bitmap
            }
        }
    }

    // mutate() separates this drawable's state from others loaded from the same resource before it
    // is resized and drawn.
    val drawable = mutate()
    // Drawables without an intrinsic size are rendered at 512px
    val widthPx = ((drawable as? BitmapDrawable)?.bitmap?.width ?: drawable.intrinsicWidth)
        .let { if (it > 0) it else 512 }
    // The height uses the same fallback as the width, so a drawable reporting -1 for both is
    // rendered as 512 by 512.
    val heightPx = ((drawable as? BitmapDrawable)?.bitmap?.height ?: drawable.intrinsicHeight)
        .let { if (it > 0) it else 512 }
    val width = if (size == Size.ORIGINAL) widthPx else size.width.toPx(scale)
    val height = if (size == Size.ORIGINAL) heightPx else size.height.toPx(scale)
    // Example: a 100x50 source with a multiplier of 2.0 yields outWidth 200 and outHeight 100
    // after rounding.
    val multiplier = DecodeUtils.computeSizeMultiplier(widthPx, heightPx, width, height, scale)
    val outWidth = (widthPx * multiplier).roundToInt()
    val outHeight = (multiplier * heightPx).roundToInt()
    val bitmap = Bitmap.createBitmap(
        outWidth,
        outHeight,
        when {
            config == null -> Bitmap.Config.ARGB_8888
            config == Bitmap.Config.HARDWARE -> Bitmap.Config.ARGB_8888
            else -> config
        }
    )
    // The caller's bounds are saved as four ints because setBounds may update the same Rect object
    // that bounds returned.
    val oldBounds = drawable.bounds
    val oldLeft = oldBounds.left
    val oldTop = oldBounds.top
    val oldRight = oldBounds.right
    val oldBottom = oldBounds.bottom
    // Bounds are stretched to the new bitmap so draw() fills it completely, then put back so the
    // drawable still renders where it did before.
    drawable.setBounds(0, 0, outWidth, outHeight)
    drawable.draw(Canvas(bitmap))
    drawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)

    return bitmap
}

/**
 * Shows each map entry as one lazy item, in the map's iteration order; every item is a titled
 * horizontal row, and clicks pass the tapped value to onParameterClick.
 */
@Composable
fun ParametersList(
    parameters: Map<String, List<Any>>,
    onParameterClick: (Any) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        // One item per group keeps the groups lazily composed, while each group's cards are laid
        // out by the nested LazyRow.
        parameters.forEach { (title, items) ->
            item {
                TitledItemList(title, items, onParameterClick)
            }
        }
    }
}

/**
 * Draws a heading over a horizontally scrolling row of SearchResultCard, one card per element of
 * items.
 */
@Composable
fun TitledItemList(
    title: String,
    items: List<Any>,
    onItemClick: (Any) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = AppColors.TextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.sp
        )
        LazyRow(
            contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // No key is given, so cards are identified by position; reordering items recomposes
            // the cards by index.
            items(items) { item ->
                SearchResultCard(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}

/**
 * Paints a painter as a leaf layout, with optional image semantics.
 */
@Composable
fun ImageWithDescription(
    painter: Painter,
    description: String?,
    modifier: Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = 1.0f
) {
    // Semantics are added only for a non-null description, so a null description leaves the image
    // without a content description or Image role.
    val semantics = if (description != null) {
        Modifier.semantics {
            contentDescription = description
            role = Role.Image
        }
    } else {
        Modifier
    }
    // The layout has no children and takes the minimum constraints. paint() with its default
    // sizing passes the painter's intrinsic size down as those constraints, and clipToBounds keeps
    // drawing inside the result.
    Layout(
        modifier = modifier
            .then(semantics)
            .clipToBounds()
            .paint(
                painter,
                alignment = alignment,
                contentScale = contentScale,
                alpha = alpha,
                colorFilter = null
            )
    ) { _, constraints ->
        layout(constraints.minWidth, constraints.minHeight) {}
    }
}

/**
 * Wraps an ImageBitmap in a BitmapPainter and draws it through ImageWithDescription, centered and
 * fully opaque.
 */
@Composable
fun ImageFromBitmap(
    bitmap: ImageBitmap,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // The painter is rebuilt only when a different bitmap instance arrives; Low filter quality is
    // used when the bitmap is scaled.
    val painter = remember(bitmap) { BitmapPainter(bitmap, filterQuality = FilterQuality.Low) }
    ImageWithDescription(painter, contentDescription, modifier, Alignment.Center, contentScale, 1.0f)
}

/**
 * Builds a vertical, non-reversed lazy grid directly on the internal LazyGrid, with column slots
 * computed from columns and horizontalArrangement.
 */
@Composable
fun TextWithIcon(
    columns: GridCells,
    modifier: Modifier = Modifier,
    state: LazyGridState = rememberLazyGridState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical,
    horizontalArrangement: Arrangement.Horizontal,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    userScrollEnabled: Boolean = true,
    overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
    content: LazyGridScope.() -> Unit
) {
    // The slot cache is remembered per columns value, so slot computation reruns only for new
    // constraints or a new columns value.
    val slots = remember(columns) {
        LazyGridSlotCache { constraints ->
            calculateColumnSlots(columns, horizontalArrangement, constraints)
        }
    }
    LazyGrid(
        modifier = modifier,
        state = state,
        slots = slots,
        contentPadding = contentPadding,
        reverseLayout = false,
        isVertical = true,
        flingBehavior = flingBehavior,
        userScrollEnabled = userScrollEnabled,
        overscrollEffect = overscrollEffect,
        verticalArrangement = verticalArrangement,
        horizontalArrangement = horizontalArrangement,
        content = content
    )
}

/**
 * The search screen: an on-screen keyboard on the left and a search bar with result states on the
 * right. Typed or spoken text is written to query, and each change triggers a new search.
 */
@Composable
fun SearchScreen(
    onSubmit: (Any) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // uiState supplies isLoading, results and groupedResults; the screen reads them only after the
    // query passes the empty and length checks.
    val uiState by viewModel.uiState.collectAsState()
    var query by remember { mutableStateOf("") }
    // Starts true so the keyboard is shown on first composition even before focus has been
    // reported.
    var isKeyboardFocused by remember { mutableStateOf(true) }
    val context = LocalContext.current
    // Only the first recognized phrase is used; a cancelled or empty recognition leaves query
    // unchanged.
    val speechLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val spoken = result.data
            ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            ?.firstOrNull()
        if (spoken != null) {
            query = spoken
        }
    }
    // Keyed on query, so every change cancels the previous effect and calls search again,
    // including for empty and one-character queries that the UI does not display results for.
    LaunchedEffect(query) {
        viewModel.search(query)
    }
    // The keyboard stays visible while nothing is typed, or while focus is anywhere inside it.
    val showKeyboard = query.isEmpty() || isKeyboardFocused
    val keyboardAlpha by animateFloatAsState(if (showKeyboard) 1.0f else 0.0f, label = "keyboard_alpha")
    val keyboardOffset by animateFloatAsState(if (showKeyboard) 0.0f else -240.0f, label = "keyboard_offset")
    // 264 dp leaves the 240 dp keyboard plus a 24 dp gap; once the keyboard hides, the content
    // slides back to a 24 dp margin.
    val contentPadding by animateDpAsState(if (showKeyboard) 264.dp else 24.dp, label = "content_padding")

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.Background)
    ) {
        OnScreenKeyboard(
            text = query,
            onTextChange = { query = it },
            onVoiceSearch = {
                speechLauncher.launch(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
                        RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                    )
                )
            },
            modifier = Modifier
                .width(240.dp)
                .fillMaxHeight()
                .graphicsLayer {
                    // Alpha and translation are applied in the graphics layer, so the keyboard
                    // fades and moves 240 pixels left without changing the layout of the row.
                    alpha = keyboardAlpha
                    translationX = keyboardOffset
                }
                .onFocusChanged { isKeyboardFocused = it.hasFocus }
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = contentPadding, top = 40.dp, end = 58.dp, bottom = 40.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .background(Color(0xFF1A1A1A), RoundedCornerShape(16.dp))
                    .padding(horizontal = 24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Rounded.Search,
                    contentDescription = "Search",
                    modifier = Modifier.size(32.dp),
                    tint = AppColors.TextPrimary
                )
                Spacer(Modifier.width(16.dp))
                Text(
                    text = if (query.isEmpty()) "Search movies, series, live TV..." else query,
                    color = if (query.isEmpty()) AppColors.TextSecondary else AppColors.TextPrimary,
                    fontSize = 24.sp,
                    fontWeight = if (query.isEmpty()) FontWeight.Light else FontWeight.Normal
                )
            }
            Spacer(Modifier.height(32.dp))
            // Branch order matters: the empty and short-query hints win over any loading or result
            // state still held in uiState.
            when {
                query.isEmpty() -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(
                                imageVector = Icons.Rounded.Search,
                                contentDescription = null,
                                modifier = Modifier.size(120.dp),
                                tint = AppColors.TextSecondary.copy(alpha = 0.5f)
                            )
                            Text(
                                text = "Start typing to search",
                                color = AppColors.TextPrimary,
                                fontSize = 28.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Text(
                                text = "Use the keyboard on the left or press voice search",
                                color = AppColors.TextSecondary,
                                fontSize = 18.sp,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }

                // Example: "a" shows this hint, while "ab" falls through to loading, results or
                // the no-results message.
                query.length < 2 -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = "Type at least 2 characters to search",
                            color = AppColors.TextSecondary,
                            fontSize = 18.sp
                        )
                    }
                }

                uiState.isLoading -> ShimmerPlaceholder()

                // Results are checked via results but drawn from groupedResults; tapping a card
                // calls onSubmit with that card's item.
                uiState.results.isNotEmpty() -> ParametersList(uiState.groupedResults, onSubmit)

                else -> {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Column(
                            verticalArrangement = Arrangement.spacedBy(12.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "No results found",
                                color = AppColors.TextPrimary,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.SemiBold
                            )
                            Text(
                                text = "Try a different search term",
                                color = AppColors.TextSecondary,
                                fontSize = 16.sp
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Full-screen notice with a QR code on the left and a status-check button on the right; back
 * presses are swallowed so the screen cannot be dismissed from here.
 */
@Composable
fun DeviceStatusScreen(
    connectionStatusText: String,
    deviceName: String?,
    onRequestReconnect: suspend () -> Unit,
    modifier: Modifier = Modifier
) {
    // An enabled handler with an empty body consumes every back press while this screen is
    // composed.
    BackHandler(enabled = true) {}
    val scope = rememberCoroutineScope()
    var isChecking by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // The device name is appended as a query parameter only when it is non-null and not blank;
    // otherwise the QR code encodes the bare address.
    val url = if (deviceName != null && !deviceName.isBlank()) {
        "https://portal.example/manage-device-smart.html?device_id=$deviceName"
    } else {
        "https://portal.example"
    }
    Row(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F))
            .padding(48.dp),
        horizontalArrangement = Arrangement.spacedBy(64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color.White)
                    .padding(12.dp)
            ) {
                QrCodeImage(content = url, modifier = Modifier.size(200.dp))
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Scan with your phone",
                color = Color(0xFF888888),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "Your Free Trial Is Over",
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = "Scan the QR code to check your device status and activate your subscription.",
                color = Color(0xFFBBBBBB),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 24.sp
            )
            Spacer(Modifier.height(8.dp))
            if (deviceName != null && !deviceName.isBlank()) {
                // Shows at most the first 8 characters followed by an ellipsis, even when the name
                // is shorter than 8.
                Text(
                    text = "Device ID: " + deviceName.take(8) + "...",
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(Modifier.height(40.dp))
            // Each click launches onRequestReconnect in the composition's scope; the button is
            // disabled while a check runs, so repeated clicks cannot overlap.
            Button(
                onClick = {
                    scope.launch {
                        isChecking = true
                        errorMessage = null
                        // Any Exception from the callback is caught and its message is shown below
                        // the button. isChecking is reset on both paths, so a failing check
                        // re-enables the button.
                        try {
                            onRequestReconnect()
                        } catch (e: Exception) {
                            errorMessage = e.message
                        }
                        isChecking = false
                    }
                },
                modifier = Modifier.width(220.dp),
                enabled = !isChecking,
                colors = ButtonDefaults.colors(
                    containerColor = AppColors.Accent,
                    focusedContainerColor = AppColors.Accent.copy(alpha = 0.8f),
                    pressedContainerColor = AppColors.Accent.copy(alpha = 0.6f),
                    disabledContainerColor = Color(0xFF444444)
                )
            ) {
                Text(if (isChecking) "Checking..." else "Check Status")
            }
            // The state is copied to a local so the null check smart-casts for the Text below.
            val error = errorMessage
            if (error != null) {
                Spacer(Modifier.height(16.dp))
                Text(
                    text = error,
                    color = Color(0xFFFF6B6B),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/**
 * Loading placeholder: a single rounded bar filled with a gradient band that sweeps left to right.
 */
@Composable
fun ShimmerPlaceholder() {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs from 0 to 1000 in 1200 ms at constant speed, then jumps back to 0, so the band restarts
    // from the left edge.
    val translate by transition.animateFloat(
        initialValue = 0.0f,
        targetValue = 1000.0f,
        animationSpec = infiniteRepeatable(
            animation = tween(1200, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ),
        label = "shimmer"
    )
    val colors = listOf(
        AppColors.ShimmerBase,
        AppColors.ShimmerBase.copy(alpha = 0.5f),
        AppColors.ShimmerBase
    )
    // The gradient spans 200 pixels ending at translate, for example from 300 to 500 at translate
    // 500; outside that span the end colors repeat as ShimmerBase.
    val brush = Brush.linearGradient(
        colors = colors,
        start = Offset(translate - 200.0f, 0.0f),
        end = Offset(translate, 0.0f)
    )
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(bottom = 48.dp),
        verticalArrangement = Arrangement.spacedBy(32.dp)
    ) {
        item {
            GradientBox(width = 200.dp, height = 24.dp, brush = brush)
        }
    }
}

@Composable
fun GradientBox(
    width: Dp,
    height: Dp,
    brush: Brush,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(8.dp))
            .background(brush)
    )
}

/**
 * Builds a Selection whose start and end are both snapped by computeItemOffset, using one crossed
 * flag taken from layout's cross status for both anchors.
 */
fun randomCrossedClampBounds(layout: d.n_2, boundaryFunction: m0.n_2): Selection {
    val info = layout.d as androidx.recyclerview.widget.p_2
    val crossed = layout.c() == CrossStatus.CROSSED
    return Selection(
        computeItemOffset(info, crossed, true, boundaryFunction),
        computeItemOffset(info, crossed, false, boundaryFunction),
        crossed
    )
}

/**
 * Chooses the anchor for the handle being dragged. A new line, a changed selectable or an
 * expanding drag snaps to a word boundary. A shrinking drag, or an anchor that did not sit on a
 * word edge, keeps the raw character offset.
 */
fun willComputeTargetItem(
    layout: d.n_2,
    info: androidx.recyclerview.widget.p_2,
    previousAnchor: Selection.AnchorInfo
): Selection.AnchorInfo {
    val rawEnd = info.c
    val rawStart = info.b
    val isStartHandle = layout.b
    // layout.b picks which handle moved; the other raw offset is passed to the word snap.
    val currentOffset = if (isStartHandle) rawStart else rawEnd
    val textLayout = info.e as TextLayoutResult
    val previousOffset = info.d
    // Both lazies use NONE because they are read on one thread, and they avoid line lookup and
    // word snapping on the paths that return early.
    val currentLine = lazy(LazyThreadSafetyMode.NONE) { textLayout.getLineForOffset(currentOffset) }
    val otherOffset = if (isStartHandle) rawEnd else rawStart
    val snappedAnchor = lazy(LazyThreadSafetyMode.NONE) {
        snapToWordBoundary(info, currentOffset, otherOffset, layout, currentLine)
    }
    // A previous anchor from a different selectable id cannot be compared by offset, so the
    // word-snapped anchor is used directly.
    if (previousAnchor.selectableId != 1L) {
        return snappedAnchor.value
    }
    // No movement since the last update keeps the previous anchor unchanged.
    if (currentOffset == previousOffset) {
        return previousAnchor
    }
    val previousLine = textLayout.multiParagraph.getLineForOffset(previousOffset)
    // Crossing onto another line always snaps, even when the drag shrinks the selection.
    if (currentLine.value != previousLine) {
        return snappedAnchor.value
    }
    val anchorOffset = previousAnchor.offset
    val previousWordBoundary = textLayout.getWordBoundary(anchorOffset)
    if (previousOffset != -1) {
        if (currentOffset == previousOffset) {
            return info.c(currentOffset)
        }
        val crossStatus = when {
            rawStart < rawEnd -> CrossStatus.NOT_CROSSED
            rawStart > rawEnd -> CrossStatus.CROSSED
            else -> CrossStatus.COLLAPSED
        }
        // Example without crossing: the start handle moving from 5 to 7 gives false xor true,
        // which tests 7 >= 5, so the raw offset is used; the end handle uses the opposite test.
        // Moving inward keeps character precision.
        val useRawOffset = if ((crossStatus == CrossStatus.CROSSED) xor isStartHandle) {
            currentOffset >= previousOffset
        } else {
            currentOffset <= previousOffset
        }
        if (useRawOffset) {
            return info.c(currentOffset)
        }
    }
    // If the earlier anchor was already mid-word, the selection is following characters, so it
    // continues with the raw offset.
    if (anchorOffset != previousWordBoundary.start && anchorOffset != previousWordBoundary.end) {
        return info.c(currentOffset)
    }
    return snappedAnchor.value
}

/**
 * Snaps a selection edge to a paragraph boundary when boundaryFunction.a is 0, and to a word
 * boundary otherwise, then builds the anchor from the chosen offset.
 */
fun computeItemOffset(
    info: androidx.recyclerview.widget.p_2,
    isCrossed: Boolean,
    isStart: Boolean,
    boundaryFunction: m0.n_2
): Selection.AnchorInfo {
    val offset = if (isStart) info.b else info.c
    val boundary = when (boundaryFunction.a) {
        0 -> {
            val text = (info.e as TextLayoutResult).layoutInput.text.text
            TextRange(text.findParagraphStart(offset), text.findParagraphEnd(offset))
        }

        else -> (info.e as TextLayoutResult).getWordBoundary(offset)
    }
    // Without crossing, the start anchor takes boundary.start and the end anchor takes
    // boundary.end; a crossed selection swaps them so each handle still moves outward.
    val position = if (isCrossed xor isStart) boundary.start else boundary.end
    return info.c(position)
}

/**
 * Returns a copy of anchor at offset, keeping its selectable id and taking the bidi run direction
 * found at that offset in the text layout.
 */
fun withItemPositionOf(
    anchor: Selection.AnchorInfo,
    info: androidx.recyclerview.widget.p_2,
    offset: Int
): Selection.AnchorInfo {
    val direction = (info.e as TextLayoutResult).getBidiRunDirection(offset)
    return Selection.AnchorInfo(direction, offset, anchor.selectableId)
}

/**
 * Hands block to the default delay implementation, which runs it once after timeMillis in context;
 * disposing the returned handle cancels a pending run.
 */
fun scheduleAtFixedRate(
    timeMillis: Long,
    block: Runnable,
    context: CoroutineContext
): DisposableHandle = DefaultDelay.invokeOnTimeout(timeMillis, block, context)

/**
 * Parses an HTTP status line like "HTTP/1.1 200 OK" or "ICY 200 OK".
 */
@Throws(ProtocolException::class)
fun readMessage(statusLine: String): StatusLine {
    // HTTP/1.0 is kept when the minor version digit is 0; ICY lines also keep this value.
    var protocol = Protocol.HTTP_1_0
    val codeStart: Int
    if (statusLine.startsWith("HTTP/1.")) {
        codeStart = 9
        // "HTTP/1.x" is 8 characters, so index 8 must be the space before the code.
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Only the digit after "HTTP/1." is checked; 0 and 1 are accepted and any other character
        // is rejected.
        when (statusLine[7] - '0') {
            0 -> {}
            1 -> protocol = Protocol.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
    } else {
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 4
    }
    // The code always occupies exactly three characters; "HTTP/1.1 20" fails here before any
    // parsing.
    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code = try {
        // toInt accepts a sign, so a three-character field such as "+20" is parsed rather than
        // rejected.
        statusLine.substring(codeStart, codeEnd).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    // Example: "HTTP/1.1 200 OK" has codeEnd 12, a space at index 12 and message "OK"; "ICY 200
    // OK" has codeEnd 7 and the same message; "HTTP/1.1 200" gives an empty message.
    val message = if (statusLine.length > codeEnd) {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    } else {
        ""
    }
    return StatusLine(protocol, code, message)
}

/**
 * Erases a classifier to a KClass: a class is returned as is, and a type parameter is replaced by
 * the erasure of one of its upper bounds.
 */
fun KClassifier.getClassDescriptor(): KClass<*> {
    if (this is KClass<*>) {
        return this
    }
    if (this is KTypeParameter) {
        val bounds = upperBounds
        // Prefer the first bound that is a real class rather than an interface or annotation
        val bound = bounds.firstOrNull {
            // Bounds whose classifier is not a KClassImpl, such as another type parameter, fail
            // the check here and are considered only through the first-bound fallback.
            val klass = it.classifier as? KClassImpl<*>
            klass != null && klass.classKind != ClassKind.INTERFACE && klass.classKind != ClassKind.ANNOTATION_CLASS
        } ?: bounds.firstOrNull()
        // Example: for T bounded only by Comparable, no bound qualifies, so the first bound is
        // erased to Comparable::class. An empty bound list yields Any::class, and erasure recurses
        // through bounds that are type parameters.
        return if (bound != null) typeErasure(bound) else Any::class
    }
    throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}

/**
 * Erases a type by its classifier; a type with no classifier, such as an intersection, raises the
 * reflection error.
 */
fun typeErasure(type: KType): KClass<*> {
    val classifier = type.classifier
    if (classifier != null) {
        return classifier.getClassDescriptor()
    }
    throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
}

fun arrowForwardIcon(): ImageVector {
    arrowForwardCache?.let { return it }
    // autoMirror makes the arrow flip horizontally in right-to-left layouts.
    return ImageVector.Builder(
        name = "AutoMirrored.Filled.ArrowForward",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = true
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(12.0f, 4.0f)
            lineToRelative(-1.41f, 1.41f)
            lineTo(16.17f, 11.0f)
            horizontalLineTo(4.0f)
            verticalLineToRelative(2.0f)
            horizontalLineToRelative(12.17f)
            lineToRelative(-5.58f, 5.59f)
            lineTo(12.0f, 20.0f)
            lineToRelative(8.0f, -8.0f)
            close()
        }
    }.build().also { arrowForwardCache = it }
}

/**
 * Reads the "_data" column of the first row that uri returns for the given selection. It returns
 * null when there is no cursor, no row, or any exception, including a missing column.
 */
fun getDataColumn(
    context: Context,
    uri: Uri,
    selection: String?,
    selectionArgs: Array<String>?
): String? {
    val projection = arrayOf("_data")
    try {
        // use closes the cursor on both returns and when an exception is thrown.
        context.contentResolver.query(uri, projection, selection, selectionArgs, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"))
            }
            return null
        }
    } catch (e: Exception) {
    }
    return null
}

/**
 * Builds the speech-bubble icon once: an outer bubble path plus two cut-out subpaths, then caches
 * it.
 */
fun feedbackIcon(): ImageVector {
    feedbackCache?.let { return it }
    return ImageVector.Builder(
        name = "Rounded.Feedback",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(20.0f, 2.0f)
            lineTo(4.01f, 2.0f)
            curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            verticalLineToRelative(18.0f)
            lineTo(6.0f, 18.0f)
            horizontalLineToRelative(14.0f)
            curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            lineTo(22.0f, 4.0f)
            curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            close()
            moveTo(13.0f, 14.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(2.0f)
            close()
            moveTo(13.0f, 9.0f)
            curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f)
            reflectiveCurveToRelative(-1.0f, -0.45f, -1.0f, -1.0f)
            lineTo(11.0f, 7.0f)
            curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f)
            reflectiveCurveToRelative(1.0f, 0.45f, 1.0f, 1.0f)
            verticalLineToRelative(2.0f)
            close()
        }
    }.build().also { feedbackCache = it }
}

/**
 * Returns the coordinator of the nearest pointer-input node for this node; requireCoordinator
 * fails if none is attached.
 */
fun requirePointerInputCoordinator(node: DelegatableNode): NodeCoordinator =
    node.requireCoordinator(Nodes.PointerInput)

/**
 * Builds the clock icon once: outer circle, inner ring, and hand, then caches it.
 */
fun scheduleIcon(): ImageVector {
    scheduleCache?.let { return it }
    return ImageVector.Builder(
        name = "Rounded.Schedule",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(11.99f, 2.0f)
            curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
            curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
            close()
            moveTo(12.0f, 20.0f)
            curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
            reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
            reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
            close()
            moveTo(11.78f, 7.0f)
            horizontalLineToRelative(-0.06f)
            curveToRelative(-0.4f, 0.0f, -0.72f, 0.32f, -0.72f, 0.72f)
            verticalLineToRelative(4.72f)
            curveToRelative(0.0f, 0.35f, 0.18f, 0.68f, 0.49f, 0.86f)
            lineToRelative(4.15f, 2.49f)
            curveToRelative(0.34f, 0.2f, 0.78f, 0.1f, 0.98f, -0.24f)
            curveToRelative(0.21f, -0.34f, 0.1f, -0.79f, -0.25f, -0.99f)
            lineToRelative(-3.87f, -2.3f)
            lineTo(12.5f, 7.72f)
            curveToRelative(0.0f, -0.4f, -0.32f, -0.72f, -0.72f, -0.72f)
            close()
        }
    }.build().also { scheduleCache = it }
}

/**
 * Builds the triangle icon with two marks inside it once, then caches it.
 */
fun warningIcon(): ImageVector {
    warningCache?.let { return it }
    return ImageVector.Builder(
        name = "Filled.Warning",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            moveTo(1.0f, 21.0f)
            horizontalLineToRelative(22.0f)
            lineTo(12.0f, 2.0f)
            lineTo(1.0f, 21.0f)
            close()
            moveTo(13.0f, 18.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(2.0f)
            close()
            moveTo(13.0f, 14.0f)
            horizontalLineToRelative(-2.0f)
            verticalLineToRelative(-4.0f)
            horizontalLineToRelative(2.0f)
            verticalLineToRelative(4.0f)
            close()
        }
    }.build().also { warningCache = it }
}

/**
 * Finds which segment holds byte pos by binary search in the directory over the first
 * segments.size entries. Searching pos + 1 makes a position that ends one segment's range fall
 * into the next segment. A miss is inverted to its insertion point.
 */
fun segmentIndex(byteString: SegmentedByteString, pos: Int): Int {
    // Example: if the directory began 3, 7, pos 2 finds 3 at index 0, and pos 3 misses 4 and
    // inverts to index 1.
    val index = byteString.directory.binarySearch(pos + 1, 0, byteString.segments.size)
    return if (index >= 0) index else index.inv()
}

/**
 * Serializes every entry with writeValue after a header of two shorts and the entry count. The
 * result is kept under a fixed size limit, and an IOException is logged and turns into an empty
 * array.
 */
fun toByteArray(data: Data): ByteArray {
    val values = data.values
    return try {
        val outputStream = ByteArrayOutputStream()
        DataOutputStream(outputStream).use { stream ->
            stream.writeShort(-21521)
            stream.writeShort(1)
            stream.writeInt(values.size)
            for ((key, value) in values) {
                writeValue(stream, key, value)
            }
            stream.flush()
            // The size is checked after all writes; this IllegalStateException is not an
            // IOException, so it escapes to the caller instead of being logged.
            if (stream.size() > 10240) {
                throw IllegalStateException("Data cannot occupy more than 10240 bytes when serialized")
            }
            outputStream.toByteArray()
        }
    } catch (e: IOException) {
        // An empty array, rather than null, signals the failure to callers.
        Logger.get().error(i6.l_2.a, "Error in Data#toByteArray: ", e)
        ByteArray(0)
    }
}

/**
 * Writes one entry as a tag byte, the payload and then the key; readValue handles the tag and
 * payload, so a reader must read the key after the value.
 */
@Throws(IOException::class)
fun writeValue(stream: DataOutputStream, key: String, value: Any?) {
    when (value) {
        // Tag 0 carries no payload; only the key follows.
        null -> stream.writeByte(0)
        is Boolean -> {
            stream.writeByte(1)
            stream.writeBoolean(value)
        }

        is Byte -> {
            stream.writeByte(2)
            stream.writeByte(value.toInt())
        }

        is Int -> {
            stream.writeByte(3)
            stream.writeInt(value)
        }

        is Long -> {
            stream.writeByte(4)
            stream.writeLong(value)
        }

        is Float -> {
            stream.writeByte(5)
            stream.writeFloat(value)
        }

        is Double -> {
            stream.writeByte(6)
            stream.writeDouble(value)
        }

        is String -> {
            stream.writeByte(7)
            stream.writeUTF(value)
        }

        is Array<*> -> {
            // Matching is on the exact array class, so a primitive IntArray is not an Array<*> and
            // falls through to the unsupported-type branch.
            val arrayClass = value::class
            val type = when (arrayClass) {
                Array<Boolean>::class -> 8
                Array<Byte>::class -> 9
                Array<Int>::class -> 10
                Array<Long>::class -> 11
                Array<Float>::class -> 12
                Array<Double>::class -> 13
                Array<String>::class -> 14
                else -> throw IllegalArgumentException(
                    "Unsupported value type " + value::class.qualifiedName
                )
            }
            stream.writeByte(type)
            stream.writeInt(value.size)
            // Null elements are written as a default for their type, so boolean and number arrays
            // come back with false or zero where nulls were.
            for (element in value) {
                when (type) {
                    8 -> stream.writeBoolean((element as? Boolean) ?: false)
                    9 -> stream.writeByte(((element as? Byte) ?: 0).toInt())
                    10 -> stream.writeInt((element as? Int) ?: 0)
                    11 -> stream.writeLong((element as? Long) ?: 0L)
                    12 -> stream.writeFloat((element as? Float) ?: 0.0f)
                    13 -> stream.writeDouble((element as? Double) ?: 0.0)
                    // Null strings are written as a fixed sentinel, which readValue turns back
                    // into null.
                    14 -> stream.writeUTF(
                        (element as? String) ?: "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d"
                    )
                }
            }
        }

        else -> throw IllegalArgumentException("Unsupported value type " + value::class.simpleName)
    }
    // writeUTF limits the key, like each string value, to 65535 encoded bytes and otherwise throws
    // UTFDataFormatException.
    stream.writeUTF(key)
}

/**
 * Lowercases ASCII letters only, returning the same String instance when there is no uppercase
 * ASCII letter.
 */
fun toLowerCase(text: String): String {
    val length = text.length
    var i = 0
    while (i < length) {
        // Copying starts at the first uppercase letter found; characters before it are copied
        // unchanged.
        if (text[i] in 'A'..'Z') {
            val chars = text.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'A'..'Z') {
                    // Flipping bit 0x20 maps 'A' (0x41) to 'a' (0x61); only A to Z are touched, so
                    // other letters such as 'É' stay as they are.
                    chars[i] = (c.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return text
}

/**
 * Mirror of toLowerCase: uppercases ASCII a to z by clearing bit 0x20 and returns the input itself
 * when nothing changes.
 */
fun toUpperCase(text: String): String {
    val length = text.length
    var i = 0
    while (i < length) {
        if (text[i] in 'a'..'z') {
            val chars = text.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'a'..'z') {
                    chars[i] = (c.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return text
}

/**
 * Runs callable under the LAX thread policy and restores the previous policy in finally, even when
 * call() throws.
 */
@Throws(Exception::class)
fun withLaxThreadPolicy(callable: Callable<*>): Any? {
    val threadPolicy = StrictMode.getThreadPolicy()
    try {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
        return callable.call()
    } finally {
        StrictMode.setThreadPolicy(threadPolicy)
    }
}

/**
 * Accepts 0 <= index < size. Otherwise a negative index is reported first, a negative size with a
 * valid-looking index throws IllegalArgumentException, and the remaining cases report index >=
 * size.
 */
fun checkElementIndex(index: Int, size: Int) {
    if (index >= 0 && index < size) {
        return
    }
    val message = if (index >= 0) {
        if (size < 0) {
            throw IllegalArgumentException("negative size: $size")
        }
        "index ($index) must be less than size ($size)"
    } else {
        "index ($index) must not be negative"
    }
    throw IndexOutOfBoundsException(message)
}

/**
 * Like checkElementIndex, but index == size is allowed, for example index 3 in a list of 3 as an
 * insertion point.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index >= 0 && index <= size) {
        return
    }
    throw IndexOutOfBoundsException(badPositionIndex(index, size, "index"))
}

/**
 * Validates 0 <= start <= end <= size and describes the first broken rule. A bad start is reported
 * before a bad end, and the ordering message appears only when both lie in range.
 */
fun checkPositionIndexes(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
            if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    "end index ($end) must not be less than start index ($start)"
                } else {
                    badPositionIndex(end, size, "end index")
                }
            } else {
                badPositionIndex(start, size, "start index")
            }
        )
    }
}

/**
 * Builds the message for a position index that is negative or above size; a negative size means
 * the caller's input itself is invalid, so it throws instead.
 */
fun badPositionIndex(index: Int, size: Int, desc: String): String {
    if (index < 0) {
        return "$desc ($index) must not be negative"
    }
    if (size >= 0) {
        return "$desc ($index) must not be greater than size ($size)"
    }
    throw IllegalArgumentException("negative size: $size")
}

/**
 * Returns a new array of length end holding the first min(end, size) floats, so a shorter source
 * is padded with zeros.
 */
fun copyFloats(original: FloatArray, end: Int): FloatArray {
    if (end < 0) {
        throw IllegalArgumentException()
    }
    val length = original.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }
    // Example: a 5-element array with end 3 yields its first three values, and with end 7 those
    // five plus two zeros.
    val count = minOf(end, length)
    val result = FloatArray(end)
    System.arraycopy(original, 0, result, 0, count)
    return result
}

/**
 * Splits path data into one node per command letter, each with the numbers that follow it.
 * Example: "M10,20L30,40Z" gives M [10, 20], L [30, 40] and Z with no numbers.
 */
fun createNodesFromPathData(pathData: String): Array<t3.e_2> {
    val list = ArrayList<t3.e_2>()
    var start = 0
    var end = 1
    while (end < pathData.length) {
        // Advance to the next command letter; 'e'/'E' belong to exponents
        while (end < pathData.length) {
            val c = pathData[end]
            // (c - 'Z') * (c - 'A') <= 0 holds exactly when c lies between 'A' and 'Z'; the same
            // product test covers lowercase.
            if (((c - 'Z') * (c - 'A') <= 0 || (c - 'z') * (c - 'a') <= 0) && c != 'e' && c != 'E') {
                break
            }
            end++
        }
        // Trimming removes separators left before the next letter, so "M10 20 " still yields two
        // numbers.
        val command = pathData.substring(start, end).trim()
        if (command.isNotEmpty()) {
            val floats: FloatArray
            // z and Z close the path and take no numbers, so their text is not parsed.
            if (command[0] != 'z' && command[0] != 'Z') {
                try {
                    // The command length is an upper bound on the number of floats, since each
                    // number needs at least one character.
                    val results = FloatArray(command.length)
                    val totalLength = command.length
                    var count = 0
                    var startPosition = 1
                    while (startPosition < totalLength) {
                        var isExponential = false
                        var secondDot = false
                        var foundSeparator = false
                        var endWithNegOrDot = false
                        var endPosition = startPosition
                        while (endPosition < command.length) {
                            val isPrevExponential = isExponential
                            isExponential = false
                            // A '-' starts a new number unless it opens the token or follows an
                            // exponent, so "5-3" splits into 5 and -3 while "1e-3" stays one
                            // number. A second '.' also splits, so ".5.5" gives 0.5 and 0.5.
                            when (command[endPosition]) {
                                ' ', ',' -> foundSeparator = true
                                '-' -> if (endPosition != startPosition && !isPrevExponential) {
                                    foundSeparator = true
                                    endWithNegOrDot = true
                                }

                                '.' -> if (!secondDot) {
                                    secondDot = true
                                } else {
                                    foundSeparator = true
                                    endWithNegOrDot = true
                                }

                                'e', 'E' -> isExponential = true
                            }
                            if (foundSeparator) {
                                break
                            }
                            endPosition++
                        }
                        // Empty tokens from runs of separators, such as ", ", add no value.
                        if (startPosition < endPosition) {
                            results[count] = command.substring(startPosition, endPosition).toFloat()
                            count++
                        }
                        // At a '-' or '.' split, the next token starts on that character because
                        // it belongs to the new number; a space or comma is skipped.
                        startPosition = if (endWithNegOrDot) endPosition else endPosition + 1
                    }
                    // Trims the scratch buffer down to the count of numbers actually parsed.
                    floats = copyFloats(results, count)
                } catch (e: NumberFormatException) {
                    throw RuntimeException("error in parsing \"$command\"", e)
                }
            } else {
                floats = FloatArray(0)
            }
            // The node is keyed by the command letter; letters are not validated, so any ASCII
            // letter becomes a node.
            list.add(t3.e_2(command[0], floats))
        }
        // The next command starts at the letter that ended this one, and scanning resumes one past
        // it.
        start = end
        end++
    }
    // A single trailing letter, such as the final Z, is never reached by the loop because end
    // already equals the length, so it is added here.
    if (end - start == 1 && start < pathData.length) {
        list.add(t3.e_2(pathData[start], FloatArray(0)))
    }
    return list.toTypedArray()
}

fun valueEquals(first: Int, second: Int): Boolean = first == second

fun codeEquals(first: Int, second: Int): Boolean = first == second

/**
 * Compares two strings ignoring ASCII case only; letters outside A to Z must match exactly.
 */
fun equalsIgnoreCase(first: String, second: String): Boolean {
    val length = first.length
    if (first === second) {
        return true
    }
    if (length != second.length) {
        return false
    }
    for (i in 0 until length) {
        val c1 = first[i]
        val c2 = second[i]
        if (c1 != c2) {
            // Setting bit 0x20 folds ASCII case, and subtracting 'a' maps letters to 0 through 25.
            // Because Char is unsigned, anything below 'a' wraps to a large value.
            val alphaIndex = ((c1.code or 0x20) - 'a'.code).toChar()
            // Example: 'A' and 'a' both give 0 and match, while '[' and '{' both give 26 and are
            // rejected, since only letters may differ in case.
            if (alphaIndex >= '\u001a' || alphaIndex != ((c2.code or 0x20) - 'a'.code).toChar()) {
                return false
            }
        }
    }
    return true
}

/**
 * Reads a payload for a tag written by writeValue. Arrays come back as boxed Array values with
 * their length read first, and the key that follows must be read separately.
 */
@Throws(IOException::class)
fun readValue(type: Byte, stream: DataInputStream): Serializable? = when (type.toInt()) {
    0 -> null
    1 -> stream.readBoolean()
    2 -> stream.readByte()
    3 -> stream.readInt()
    4 -> stream.readLong()
    5 -> stream.readFloat()
    6 -> stream.readDouble()
    7 -> stream.readUTF()
    8 -> Array(stream.readInt()) { stream.readBoolean() }
    9 -> Array(stream.readInt()) { stream.readByte() }
    10 -> Array(stream.readInt()) { stream.readInt() }
    11 -> Array(stream.readInt()) { stream.readLong() }
    12 -> Array(stream.readInt()) { stream.readFloat() }
    13 -> Array(stream.readInt()) { stream.readDouble() }
    // The string sentinel written for null elements is turned back into null here; any other
    // string is kept.
    14 -> Array(stream.readInt()) {
        stream.readUTF().takeIf { it != "androidx.work.Data-95ed6082-b8e9-46e8-a73f-ff56f00f5d9d" }
    }

    else -> throw IllegalStateException("Unsupported type $type")
}
