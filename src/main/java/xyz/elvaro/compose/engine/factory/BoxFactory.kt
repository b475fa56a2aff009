/*
 * Adapts Compose's Box to ComposableFactory, so a box with a chosen modifier and content can be
 * invoked directly or wrapped in fuel layers like a checkbox.
 */
package xyz.elvaro.compose.engine.factory

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Properties are read when the returned lambda runs, as in [CheckBoxFactory].
 */
class BoxFactory(
    var modifier: Modifier = Modifier,
    var content: @Composable BoxScope.() -> Unit,
) : ComposableFactory {
    @Composable
    override fun compose(): @Composable () -> Unit {
        return {
            Box(modifier = modifier, content = content)
        }
    }
}
