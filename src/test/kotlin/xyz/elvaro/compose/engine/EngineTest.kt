/*
 * Checks the factory and fuel engine through a Compose test rule. It covers checkbox clicks, late
 * property reads, and when the division and multiplication operators draw. It also covers the
 * sizes and placement from padding and center, the order colours are layered in, and the tooltip's
 * hover delay. Nodes are found by test tags, and sizes are compared in dp from unclipped bounds in
 * the root.
 */
package xyz.elvaro.compose.engine

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import xyz.elvaro.compose.engine.factory.*
import xyz.elvaro.compose.engine.fuel.*

class EngineTest {
    @get:Rule
    val rule = createComposeRule()

    private fun tag(name: String) = Modifier.testTag(name)
    private fun bounds(name: String) = rule.onNodeWithTag(name).getUnclippedBoundsInRoot()
    // Shared unchecked box tagged cb with a no-op callback; tests find it by that tag, and one
    // sets checked to true before drawing it.
    private val checkBox = CheckBoxFactory(false, {}, tag("cb"))

    @Test
    fun checkBoxClickReportsNewValueUnlessDisabled() {
        val changes = mutableListOf<Boolean>()
        rule.setContent {
            Column {
                CheckBoxFactory(false, { changes += it }, tag("on"))()
                CheckBoxFactory(false, { changes += it }, tag("off"), enabled = false)()
            }
        }
        rule.onNodeWithTag("on").performClick()
        rule.onNodeWithTag("off").performClick()
        // Clicking the enabled unchecked box reports true once, and the disabled box reports
        // nothing, so the list holds a single entry.
        assertEquals(listOf(true), changes)
    }

    @Test
    fun checkBoxReadsPropertiesWhenDrawn() {
        rule.setContent {
            val content = checkBox.compose()
            // Set after compose has returned but before its lambda runs; the box shows as on only
            // because the lambda reads checked when it is drawn.
            checkBox.checked = true
            content()
        }
        rule.onNodeWithTag("cb").assertIsOn()
    }

    @Test
    fun divAndTimesDrawOnlyWhenAssignedOrInvoked() {
        var draw by mutableStateOf(false)
        rule.setContent {
            val configured = CheckBoxFactory(false, {}) / { modifier = tag("div") }
            val fuel = checkBox * { padding(all = 1.dp) }
            // The values from / and * draw nothing until they are invoked here, while /= and *=
            // below draw at once.
            if (draw) {
                configured()
                fuel()
            }
            CheckBoxFactory(true, {}) /= { modifier = tag("divAssign") }
            CheckBoxFactory(true, {}, tag("timesAssign")) *= { padding(all = 1.dp) }
        }
        rule.onNodeWithTag("div").assertDoesNotExist()
        rule.onNodeWithTag("cb").assertDoesNotExist()
        rule.onNodeWithTag("divAssign").assertIsOn()
        rule.onNodeWithTag("timesAssign").assertIsOn()
        // Changing this state recomposes the content, so the two held values now draw.
        draw = true
        rule.onNodeWithTag("div").assertExists()
        rule.onNodeWithTag("cb").assertExists()
    }

    @Test
    fun centerAndPaddingPlaceContent() {
        rule.setContent {
            checkBox *= {
                // The checkbox's own bounds leave out its touch target.
                background(mod = tag("inner"))
                padding(all = 7.dp, mod = tag("all"))
                padding(horizontal = 3.dp, vertical = 5.dp, mod = tag("sides"))
                center(tag("outer").size(200.dp))
            }
        }
        // Padding of 7dp on every side adds 14dp per axis; horizontal 3dp and vertical 5dp then
        // add 6dp to the width and 10dp to the height.
        assertEquals(bounds("inner").width + 14.dp, bounds("all").width)
        assertEquals(bounds("inner").height + 14.dp, bounds("all").height)
        assertEquals(bounds("all").width + 6.dp, bounds("sides").width)
        assertEquals(bounds("all").height + 10.dp, bounds("sides").height)
        // Centring in the 200dp box leaves equal margins, so the left gap equals 200dp minus the
        // right edge, and the same holds vertically.
        assertEquals(200.dp - bounds("sides").right, bounds("sides").left)
        assertEquals(200.dp - bounds("sides").bottom, bounds("sides").top)
    }

    @Test
    fun chainDrawsColoursWithLastCallOutermost() {
        rule.setContent {
            checkBox *= {
                background(Color.Red)
                padding(all = 10.dp)
                outline(Color.Blue, 2.dp, tag("outer"))
            }
        }
        val pixels = rule.onNodeWithTag("outer").captureToImage().toPixelMap()
        // Converts dp to whole pixels at the rule's density. The corner pixel is the 2dp blue
        // outline, 6dp in lies in the 10dp padding gap, and 13dp in reaches the red background.
        val px = { dp: Int -> (dp * rule.density.density).toInt() }
        assertEquals(Color.Blue, pixels[0, 0])
        assertNotEquals(Color.Red, pixels[px(6), px(6)])
        assertEquals(Color.Red, pixels[px(13), px(13)])
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Test
    fun tooltipShowsAfterHoverDelay() {
        rule.setContent { checkBox *= { tooltip(delayMillis = 300) { Text("tip") } } }
        // With auto-advance off, the clock moves only when the test advances it. The first 200ms
        // falls short of the 300ms delay, and the second 200ms passes it.
        rule.mainClock.autoAdvance = false
        rule.onNodeWithTag("cb").performMouseInput { moveTo(center) }
        rule.mainClock.advanceTimeBy(200)
        rule.onNodeWithText("tip").assertDoesNotExist()
        rule.mainClock.advanceTimeBy(200)
        rule.onNodeWithText("tip").assertExists()
    }
}
