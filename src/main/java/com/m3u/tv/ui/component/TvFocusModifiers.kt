/*
 * Gives TV focus feedback: the node scales up, shows a border, gains a shadow, or gets a soft glow
 * while it holds focus. Each extension uses `composed`, so every call site remembers its own
 * `isFocused` flag. `onFocusChanged` sets that flag, and the animations or conditional drawing
 * read it. The flag only changes if a focus target follows these modifiers in the chain or sits
 * inside the content. The chain order decides what gets scaled and drawn on top.
 */
package com.m3u.tv.ui.component

import android.graphics.BlurMaskFilter
import android.os.Build
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * TV 焦点效果修饰符
 * 提供不同风格的焦点视觉反馈
 */

/**
 * 缩放焦点效果 - 焦点时轻微放大
 */
@Composable
fun Modifier.tvFocusScale(
    focusedScale: Float = 1.1f,
    unfocusedScale: Float = 1f,
    durationMillis: Int = 150,
): Modifier = composed {
    // Starts false, so the node is drawn unfocused until the first focus callback arrives.
    var isFocused by remember { mutableStateOf(false) }
    // With the defaults, the scale eases from 1 to 1.1 over 150 ms, and eases back when focus is
    // lost.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) focusedScale else unfocusedScale,
        animationSpec = tween(durationMillis),
        label = "tvFocusScale",
    )
    
    // `scale` changes only how the node is drawn, not its layout, so neighbouring items do not
    // move when this one grows.
    this
        .scale(scale)
        .onFocusChanged { isFocused = it.isFocused }
}

/**
 * 发光焦点效果 - 焦点时显示发光边框
 */
@Composable
fun Modifier.tvFocusGlow(
    color: Color = Color.White,
    backgroundColor: Color = Color.Transparent,
    borderWidth: Dp = 3.dp,
    shape: Shape = RectangleShape,
    durationMillis: Int = 150,
): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    // The animated value is an alpha fraction from 0 to 1, not a colour; it is applied to `color`
    // below.
    val borderColor by animateFloatAsState(
        targetValue = if (isFocused) 1f else 0f,
        animationSpec = tween(durationMillis),
        label = "tvFocusGlowAlpha",
    )
    
    // The border is always in the chain and is simply invisible at alpha 0, so gaining focus never
    // changes the modifier structure.
    this
        .onFocusChanged { isFocused = it.isFocused }
        .border(
            width = borderWidth,
            color = color.copy(alpha = borderColor),
            shape = shape,
        )
}

/**
 * 综合焦点效果 - 结合缩放和发光
 */
@Composable
fun Modifier.tvFocusEffect(
    focusedScale: Float = 1.1f,
    glowColor: Color = Color.White,
    borderWidth: Dp = 3.dp,
    shape: Shape = RectangleShape,
    elevation: Dp = 8.dp,
): Modifier = composed {
    var isFocused by remember { mutableStateOf(false) }
    
    val scale by animateFloatAsState(
        targetValue = if (isFocused) focusedScale else 1f,
        animationSpec = tween(150),
        label = "tvFocusEffectScale",
    )
    
    // `elevation.value` takes the Dp's bare number, so the default 8.dp animates `shadowElevation`
    // between 0 and 8.
    val elevationAnim by animateFloatAsState(
        targetValue = if (isFocused) elevation.value else 0f,
        animationSpec = tween(150),
        label = "tvFocusEffectElevation",
    )
    
    val borderAlpha by animateFloatAsState(
        targetValue = if (isFocused) 1f else 0f,
        animationSpec = tween(150),
        label = "tvFocusEffectBorderAlpha",
    )
    
    // `scale` comes before `graphicsLayer` and `border`, so at 1.1 the shadow and border are
    // enlarged along with the content.
    this
        .onFocusChanged { isFocused = it.isFocused }
        .scale(scale)
        .graphicsLayer {
            shadowElevation = elevationAnim
        }
        .border(
            width = borderWidth,
            color = glowColor.copy(alpha = borderAlpha),
            shape = shape,
        )
}

/**
 * 模糊发光效果 - 使用模糊实现柔和发光
 */
@Composable
fun Modifier.tvFocusBlurGlow(
    glowColor: Color = Color.White,
    blurRadius: Dp = 16.dp,
    borderWidth: Dp = 2.dp,
): Modifier = composed {
    // There is no animation here; the glow appears and disappears on the same frame the flag
    // flips.
    var isFocused by remember { mutableStateOf(false) }
    
    // When unfocused, the empty `Modifier` adds nothing, so no blur drawing code runs.
    this
        .onFocusChanged { isFocused = it.isFocused }
        .then(
            if (isFocused) {
                // Only the glow stroke drawn behind is blurred; the node's own content stays sharp.
                Modifier.drawBehind {
                    // 使用 BlurMaskFilter 模糊发光描边（API 31+）
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // A framework paint is needed because `maskFilter` is not exposed on the
                        // Compose paint; it is rebuilt on every draw pass.
                        val paint = Paint().asFrameworkPaint().apply {
                            isAntiAlias = true
                            color = glowColor.copy(alpha = 0.3f).toArgb()
                            style = android.graphics.Paint.Style.STROKE
                            strokeWidth = borderWidth.toPx()
                            maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
                        }
                        drawIntoCanvas {
                            // The stroke is centred on the node's bounds, so half the stroke width
                            // and the blur spread fall outside the node.
                            it.nativeCanvas.drawRect(0f, 0f, size.width, size.height, paint)
                        }
                    }
                }
            } else {
                Modifier
            }
        )
        .drawBehind {
            // This pass runs on every API level: below 31 it is the only glow, and on 31+ it adds
            // a sharp 0.3-alpha stroke over the blurred one.
            if (isFocused) {
                drawRect(
                    color = glowColor.copy(alpha = 0.3f),
                    style = Stroke(width = borderWidth.toPx()),
                )
            }
        }
}
