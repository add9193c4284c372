package dalnovan.ui

import app.ui.common.ShowErrorToastEffect
import app.ephone.ussd.device_runner.state.DalnoVanEvents

internal object RefreshFailedHandler : (DalnoVanEvents.HomeEvents.RefreshFailed) -> Unit {
    override fun invoke(value: DalnoVanEvents.HomeEvents.RefreshFailed) {
        // The failure event's contents are ignored; only a fixed message appears.
        ShowErrorToastEffect("Refresh Failed", true, true).show()
    }
}
