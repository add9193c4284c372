/*
 * Shows an error icon when the link state carries a linkingFailure and a pending icon otherwise.
 * Both icons have empty content descriptions.
 */
package app.banking.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.ephone.banking.core.state.BankStatus
import app.icons.errorIcon
import app.icons.pendingIcon

@Composable
fun LinkingStatusLabelAction(status: BankStatus.LinkState) {
    if (status.linkingFailure != null) {
        Icon(imageVector = errorIcon(), contentDescription = "")
    } else {
        Icon(imageVector = pendingIcon(), contentDescription = "")
    }
}
