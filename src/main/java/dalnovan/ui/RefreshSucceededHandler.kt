/*
 * Handles a refresh-succeeded event by showing a success toast reading Refreshed; the event's own
 * fields are not read.
 */
package dalnovan.ui

import app.ui.common.ShowSuccessToastEffect
import app.ephone.ussd.device_runner.state.UssdManagerEvents

internal object RefreshSucceededHandler : (UssdManagerEvents.HomeEvents.RefreshSucceeded) -> Unit {
    override fun invoke(value: UssdManagerEvents.HomeEvents.RefreshSucceeded) {
        ShowSuccessToastEffect("Refreshed", true, true).show()
    }
}
