/*
 * Operator extensions on ComposableFactory: div operators run a block on the receiver, and times
 * operators run it on the imported fuel; the Assign forms invoke the result instead of returning
 * it.
 */
package xyz.elvaro.compose.engine.factory

import androidx.compose.runtime.Composable
import xyz.elvaro.compose.engine.fuel.fuel

// div

@Composable
infix operator fun <T : ComposableFactory> T.div(block: @Composable T.() -> Unit): T {
    block(this)
    // Returning the receiver lets f / {…} / {…} apply blocks in order.
    return this
}

@Composable
infix operator fun <T : ComposableFactory> T.divAssign(block: @Composable T.() -> Unit) {
    block(this)
    this()
}

// times

@Composable
infix operator fun <T : ComposableFactory> T.times(block: @Composable fuel.() -> Unit): fuel {
    // Wraps the receiver in a new fuel, which block configures.
    val fuel = fuel
    // The block sees only fuel, never the receiver.
    block(fuel)
    return fuel
}

@Composable
infix operator fun <T : ComposableFactory> T.timesAssign(block: @Composable fuel.() -> Unit) {
    val fuel = fuel
    block(fuel)
    fuel()
}
