package dalnovan.ui

import androidx.datastore.preferences.protobuf.h1_2
import app.ephone.ussd.device_runner.state.DalnoVanEvents

internal object RefreshSucceededHandler : (DalnoVanEvents.HomeEvents.RefreshSucceeded) -> Unit {
    override fun invoke(value: DalnoVanEvents.HomeEvents.RefreshSucceeded) {
        // The success event's payload is never read; the message is fixed.
        h1_2.l0("Refreshed")
    }
}
