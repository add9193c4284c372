package dalnovan.ui

import androidx.datastore.preferences.protobuf.h1_2
import app.ephone.ussd.device_runner.state.DalnoVanEvents

internal object RefreshFailedHandler : (DalnoVanEvents.HomeEvents.RefreshFailed) -> Unit {
    override fun invoke(value: DalnoVanEvents.HomeEvents.RefreshFailed) {
        // The failure event's contents are ignored; only a fixed message appears.
        h1_2.k0("Refresh Failed")
    }
}
