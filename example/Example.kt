/*
 * Opens a desktop window with two checkboxes bound to one boolean state. The first is drawn with
 * an empty configuration block. The second is wrapped in padding, background, outline, tooltip and
 * centring layers.
 */
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import xyz.elvaro.compose.engine.factory.CheckBoxFactory
import xyz.elvaro.compose.engine.factory.divAssign
import xyz.elvaro.compose.engine.factory.timesAssign
import xyz.elvaro.compose.engine.fuel.background
import xyz.elvaro.compose.engine.fuel.center
import xyz.elvaro.compose.engine.fuel.outline
import xyz.elvaro.compose.engine.fuel.padding
import xyz.elvaro.compose.engine.fuel.tooltip

@OptIn(ExperimentalFoundationApi::class)
fun main() = application {
    // Closing the window ends the whole application through exitApplication.
    Window(onCloseRequest = ::exitApplication, title = "compose-engine example") {
        // Both checkboxes read and write this one state, so clicking either one toggles both.
        var checked by remember { mutableStateOf(false) }
        Column {
            // The empty block leaves the factory as constructed, so this checkbox is drawn with no
            // extra modifier or wrappers.
            CheckBoxFactory(checked, { checked = it }) /= { }
            // Every wrapper; the last call is the outermost layer.
            CheckBoxFactory(checked, { checked = it }) *= {
                padding(all = 4.dp)
                background(Color.Yellow)
                outline(Color.Red, 2.dp)
                padding(horizontal = 16.dp, vertical = 8.dp)
                tooltip { Text("Toggles both checkboxes") }
                center()
            }
        }
    }
}
