/*
 * Shows a loading indicator while ContactActionsModel reports a balance transfer, otherwise a
 * refresh icon with no content description.
 */
package app.contact.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import app.prinevik.LoadingIndicator

@Composable
fun ContactRefreshIndicator(state: ContactActionsModel) {
    if (state.isBalanceTransferring) LoadingIndicator()
    else Icon(Icons.Filled.Refresh, contentDescription = null)
}
