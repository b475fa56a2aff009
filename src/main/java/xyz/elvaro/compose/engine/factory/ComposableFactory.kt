/*
 * Every factory supplies compose; invoking a factory builds that lambda and draws it at once in
 * the current composition.
 */
package xyz.elvaro.compose.engine.factory

import androidx.compose.runtime.Composable

/**
 * Builds a composable; invoking the factory draws what [compose] returns.
 */
interface ComposableFactory {
    @Composable
    fun compose(): @Composable () -> Unit

    @Composable
    operator fun invoke() {
        compose()()
    }
}
