/*
 * Shows a loading indicator while a call-me-back request is in progress, and the call-me-back icon
 * otherwise.
 */
package app.contact.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import icons.CallMeBackIcon
import app.prinevik.LoadingIndicator

@Composable
internal fun LoadingIndicatorContent(state: ContactActionsModel) {
    if (state.isCallMeBackRequesting) {
        LoadingIndicator()
    } else {
        // A null content description leaves this icon unlabeled for accessibility services.
        Icon(CallMeBackIcon.get(), null)
    }
}
