/*
 * Holds a composable lambda in a mutable holder; the fuel extension gives any factory such a
 * holder, whose lambda invokes that factory when drawn.
 */
package xyz.elvaro.compose.engine.fuel

import androidx.compose.runtime.Composable
import xyz.elvaro.compose.engine.factory.ComposableFactory

/**
 * Holds the content that the wrappers in FuelWrappers.kt nest; invoking it draws [function].
 */
class fuel(var function: @Composable () -> Unit) {
    @Composable
    operator fun invoke() {
        function()
    }
}

/** A new fuel that draws this factory. */
val ComposableFactory.fuel: fuel
    get() = fuel { this() }
