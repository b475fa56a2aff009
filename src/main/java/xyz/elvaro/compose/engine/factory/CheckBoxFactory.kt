/*
 * Wraps a Material Checkbox as a ComposableFactory: settings live in mutable properties, and
 * compose returns a composable lambda that reads them whenever it runs.
 */
package xyz.elvaro.compose.engine.factory

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CheckBoxFactory(
    var checked: Boolean,
    var onCheckedChange: ((Boolean) -> Unit)?,
    var modifier: Modifier = Modifier,
    var enabled: Boolean = true,
    var interactionSource: MutableInteractionSource? = null,
    var colors: CheckboxColors? = null,
) : ComposableFactory {
    @Composable
    override fun compose(): @Composable () -> Unit {
        // Properties are read when the lambda executes, not when compose is called, so later
        // assignments take effect.
        return {
            // A null colors property falls back to defaults; this composable call must run inside
            // the lambda.
            val checkboxColors = colors ?: CheckboxDefaults.colors()
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = modifier,
                enabled = enabled,
                interactionSource = interactionSource,
                colors = checkboxColors
            )
        }
    }
}
