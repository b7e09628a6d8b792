package androidx.tv.material3

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.unit.dp
import com.m3u.tv.componentActivityChain
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClickableSurfaceTest {
    private val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = componentActivityChain(rule)

    @OptIn(ExperimentalTestApi::class)
    @Test
    fun focusedSurfaceDrawsItsFocusedStateAndEnterClicksIt() {
        var clicks = 0
        rule.setContent {
            Surface(
                onClick = { clicks++ },
                modifier = Modifier.testTag("surface").size(60.dp),
                shape = ClickableSurfaceDefaults.shape(RectangleShape),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Black, contentColor = Color.Gray,
                    focusedContainerColor = Color.Red, focusedContentColor = Color.Yellow
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(BorderStroke(6.dp, Color.Blue), shape = RectangleShape)
                )
            ) {
                Text(if (LocalContentColor.current == Color.Yellow) "focused" else "idle")
            }
        }
        val surface = rule.onNodeWithTag("surface")
        rule.onNodeWithText("idle").assertExists()

        surface.requestFocus()
        surface.assertIsFocused()
        rule.onNodeWithText("focused").assertExists()
        // Drawn by hand: captureToImage waits for a frame that never comes here.
        val bounds = surface.fetchSemanticsNode().boundsInRoot
        val view = rule.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
        val image = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(image)) }
        val y = (bounds.top + bounds.height * 2 / 3).toInt()
        assertEquals(Color.Red.toArgb(), image.getPixel(bounds.center.x.toInt(), y))
        assertEquals(Color.Blue.toArgb(), image.getPixel(bounds.left.toInt() + 2, y))

        surface.performKeyInput { pressKey(Key.Enter) }
        assertEquals(1, clicks)
    }
}
