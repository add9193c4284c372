/*
 * Binds a Material modal bottom sheet to an outside expanded flag and reports sheet changes back
 * through onStateChange. The sheet state starts from expanded, and a LaunchedEffect keyed on
 * expanded reconciles it each time the flag changes. A block handed to e_2.a launches a state call
 * and reports false. The caller's sheetContent is composed only while expanded is true or the
 * state reads Expanded.
 */
package app.balance.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Shape
import app.prinevik.e_2
import kotlinx.coroutines.launch

@Composable
fun BottomSheetLayout(
    expanded: Boolean,
    onStateChange: (Boolean) -> Boolean,
    sheetSlot: Shape = MaterialTheme.shapes.large,
    sheetContent: @Composable ColumnScope.() -> Unit,
    content: @Composable () -> Unit
) {
    // confirmStateChange returns onStateChange's result, so the callback can refuse a move; it
    // receives true only when the target value is Expanded.
    val state = rememberModalBottomSheetState(
        initialValue = if (expanded) ModalBottomSheetValue.Expanded else ModalBottomSheetValue.Hidden,
        confirmStateChange = { onStateChange(it == ModalBottomSheetValue.Expanded) }
    )

    LaunchedEffect(expanded) {
        if (expanded && !state.d()) {
            state.e()
        } else if (!expanded && state.d()) {
            state.c()
        }
    }

    val scope = rememberCoroutineScope()
    e_2.a(expanded) {
        scope.launch {
            state.c()
        }
        // Called straight after launching, and the Boolean it returns is ignored here.
        onStateChange(false)
    }

    ModalBottomSheetLayout(
        sheetContent = {
            if (!expanded && state.c.c() != ModalBottomSheetValue.Expanded) {
                // A bare Text stands in for sheetContent while the sheet is neither requested nor
                // Expanded.
                Text("")
            } else {
                sheetContent()
            }
        },
        sheetState = state,
        sheetShape = sheetSlot,
        content = content
    )
}
