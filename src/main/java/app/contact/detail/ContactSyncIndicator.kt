/*
 * Shows a loading indicator while ContactActionsModel reports a call-me-back request, otherwise a
 * sync icon without content description.
 */
package app.contact.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sync
import androidx.compose.runtime.Composable
import app.prinevik.LoadingIndicator

@Composable
fun ContactSyncIndicator(state: ContactActionsModel) {
    if (state.isCallMeBackRequesting) LoadingIndicator()
    else Icon(Icons.Filled.Sync, contentDescription = null)
}
