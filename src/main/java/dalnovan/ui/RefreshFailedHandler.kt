/*
 * Handles a refresh-failed event by showing an error toast reading Refresh Failed; the event's own
 * fields are not read.
 */
package dalnovan.ui

import app.ui.common.ShowErrorToastEffect
import app.ephone.ussd.device_runner.state.UssdManagerEvents

internal object RefreshFailedHandler : (UssdManagerEvents.HomeEvents.RefreshFailed) -> Unit {
    override fun invoke(value: UssdManagerEvents.HomeEvents.RefreshFailed) {
        ShowErrorToastEffect("Refresh Failed", true, true).show()
    }
}
