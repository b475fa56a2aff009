/*
 * Extension functions on fuel that each replace its stored composable function with one that draws
 * the previous content inside an extra layer, and return the same receiver so calls can be
 * chained. Each layer is a box whose modifier is set in a divAssign block, or a tooltip area.
 * Every call wraps whatever was stored before it, so the wrapper applied last ends up outermost.
 */
package xyz.elvaro.compose.engine.fuel

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.TooltipArea
import androidx.compose.foundation.TooltipPlacement
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import xyz.elvaro.compose.engine.factory.BoxFactory
import xyz.elvaro.compose.engine.factory.divAssign

/**
 * Centers the fuel content within a box.
 */
@Composable
fun fuel.center(mod: Modifier = Modifier): fuel =
    apply {
        // The current content must be captured before reassigning, because a lambda that read
        // function at draw time would call itself forever.
        val originalFunction = function
        function = @Composable {
            BoxFactory { originalFunction() }.divAssign {
                // mod's own elements come first, then centering, which only has an effect when the
                // box is larger than its content.
                modifier = mod.wrapContentSize(Alignment.Center)
            }
        }
    }

/**
 * Adds a tooltip to the fuel content.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun fuel.tooltip(
    modifier: Modifier = Modifier,
    delayMillis: Int = 500,
    tooltipPlacement: TooltipPlacement = TooltipPlacement.CursorPoint(offset = DpOffset(0.dp, 16.dp)),
    tooltip: @Composable () -> Unit,
): fuel =
    apply {
        val originalFunction = function
        function = @Composable {
            // The tooltip appears after the pointer hovers for delayMillis; by default that is 500
            // ms, 16 dp below the cursor.
            TooltipArea(
                tooltip = tooltip,
                modifier = modifier,
                delayMillis = delayMillis,
                tooltipPlacement = tooltipPlacement,
                content = { originalFunction() },
            )
        }
    }

/**
 * Applies the given background [color] to the fuel content.
 */
@Composable
fun fuel.background(
    color: Color = MaterialTheme.colors.background,
    mod: Modifier = Modifier,
): fuel =
    apply {
        val originalFunction = function
        // The default color is read from MaterialTheme in the caller's composition, which is why
        // these builders are themselves composable.
        function = @Composable {
            BoxFactory { originalFunction() }.divAssign {
                modifier = mod.background(color)
            }
        }
    }

/**
 * Draws a border of the given [width] and [color] around the content.
 */
@Composable
fun fuel.outline(
    color: Color = MaterialTheme.colors.onBackground,
    width: Dp = 1.dp,
    mod: Modifier = Modifier,
): fuel =
    apply {
        val originalFunction = function
        function = @Composable {
            BoxFactory { originalFunction() }.divAssign {
                // The border is appended after mod's elements, so any padding in mod falls outside
                // the border.
                modifier = mod.border(width, color)
            }
        }
    }

/**
 * Adds padding around the fuel content.
 */
@Composable
fun fuel.padding(
    all: Dp = 0.dp,
    mod: Modifier = Modifier,
): fuel =
    apply {
        val originalFunction = function
        function = @Composable {
            BoxFactory { originalFunction() }.divAssign {
                modifier = mod.padding(all)
            }
        }
    }

/** Adds horizontal and vertical padding around the fuel content. */
@Composable
fun fuel.padding(
    horizontal: Dp = 0.dp,
    vertical: Dp = 0.dp,
    mod: Modifier = Modifier,
): fuel =
    apply {
        val originalFunction = function
        function = @Composable {
            BoxFactory { originalFunction() }.divAssign {
                // For example, horizontal = 8.dp adds 8 dp on the left and 8 dp on the right, so
                // the layout grows 16 dp wider.
                modifier = mod.padding(horizontal = horizontal, vertical = vertical)
            }
        }
    }
