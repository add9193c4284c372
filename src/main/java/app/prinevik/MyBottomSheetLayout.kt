/*
 * Shows a modal bottom sheet that follows the visible flag, and lets onStateChange approve or
 * block each change of the sheet's state.
 */
package app.prinevik

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Shape
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyBottomSheetLayout(
    visible: Boolean,
    onStateChange: (expand: Boolean) -> Boolean,
    shape: Shape = MaterialTheme.shapes.large,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable (() -> Unit),
) {
    // The sheet starts in the state that visible asks for. confirmValueChange passes true to
    // onStateChange only for Expanded, so both Hidden and HalfExpanded report false, and a false
    // return blocks that change.
    val sheetState = rememberModalBottomSheetState(
        initialValue = if (visible) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
        confirmValueChange = { expanding: ModalBottomSheetValue -> onStateChange(expanding == ModalBottomSheetValue.Expanded) }
    )
    // Keep the sheet in step with the requested visibility
    LaunchedEffect(visible) {
        if (visible && !sheetState.isVisible)
            sheetState.show()
        else if (!visible && sheetState.isVisible)
            sheetState.hide()
    }
    val coroutineScope = rememberCoroutineScope()
    // Back presses are handled only while visible is true. The hide runs in a coroutine, and the
    // result of onStateChange is ignored here.
    BackHandler(visible) {
        coroutineScope.launch { sheetState.hide() }
        onStateChange(false)
    }
    ModalBottomSheetLayout(
        sheetContent = {
            if (visible || sheetState.currentValue == ModalBottomSheetValue.Expanded) {
                sheetContent()
            } else {
                Text("")
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
        content = content,
    )
}
