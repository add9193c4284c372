package app.wallet.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.icons2.ViewOffOutlined
import app.icons2.ViewOutlined

/**
 * Reads visible during composition, so the shown icon switches whenever the state changes. Both
 * icons have empty descriptions.
 */
internal class VisibilityIconContent(private val visible: MutableState<Boolean>) {
    @Composable
    operator fun invoke() {
        if (visible.value)
            Icon(imageVector = ViewOutlined(), contentDescription = "")
        else
            Icon(imageVector = ViewOffOutlined(), contentDescription = "")
    }
}
