/*
 * Places a Text and ArrangeServicesDialog.ArrangeDialog, given ServiceArrangementSetter, inside
 * one Box that carries the caller's modifier.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.services.ui.ArrangeServicesDialog

object ResetIconButtonLambda {
    @Composable
    operator fun invoke(modifier: Modifier) {
        Box(modifier) {
            Text("")
            ArrangeServicesDialog.ArrangeDialog(ServiceArrangementSetter)
        }
    }
}
