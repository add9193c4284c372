package callstore

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.telecom.TelecomManager
import androidx.core.content.ContextCompat
import app.ephone.call.core.state.makeCallStore.MakeCallEvents
import callsettings.CallSettingsStore
import makecall.MakeCallState
import optional.Loaded
import telephony.FailureReason

/**
 * Places each requested call through TelecomManager. A chosen SIM goes along as the phone account
 * whose id is its ICC id or subscription id (as the in-call helpers match them); with none, the
 * system's default account is used. Without the CALL_PHONE permission the request fails.
 */
class CallSessionStore(
    private val context: Context,
    private val telecomManager: TelecomManager,
) : CallSettingsStore {

    override suspend fun onEvent(
        dispatch: (MakeCallEvents) -> Unit,
        event: MakeCallEvents,
        oldState: MakeCallState,
        newState: MakeCallState,
    ) {
        if (event !is MakeCallEvents.Requested) return

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            dispatch(MakeCallEvents.Failed(FailureReason.PermissionDenied))
            return
        }

        val extras = Bundle()
        val subscription = event.withSimSubscription
        if (subscription is Loaded) {
            val sim = subscription.value
            telecomManager.callCapablePhoneAccounts
                .find { it.id == sim.iccId || it.id == sim.subscriptionId.toString() }
                ?.let { extras.putParcelable(TelecomManager.EXTRA_PHONE_ACCOUNT_HANDLE, it) }
        }

        try {
            telecomManager.placeCall(Uri.fromParts("tel", event.phoneNumber.value, null), extras)
            dispatch(MakeCallEvents.Succeeded)
        } catch (e: SecurityException) {
            dispatch(MakeCallEvents.Failed(FailureReason.PermissionDenied))
        }
    }
}
