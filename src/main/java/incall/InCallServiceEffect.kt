/*
 * Turns call-store request events into actions on the Android InCallService and its Call objects:
 * audio routing, mute, hold, answer, reject, end, swap, merge, split and DTMF tones. As a
 * middleware it gets each event along with the state after it. It reads the in-call state to find
 * the held call and, when an end request matches no call, to report the mismatch. Bluetooth
 * routing is a chain of re-dispatched events: a route request with no known device becomes a
 * new-route request. That request checks the adapter, may ask for the connect permission and for
 * Bluetooth to be enabled, and once Bluetooth is on may open a device picker. Store call ids are
 * matched to Calls by comparing them with extractNumber().
 */
package incall

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.InCallService
import android.telecom.VideoProfile
import androidx.core.app.ActivityCompat
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.activity_manager.ActivityRecord
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import appstore.AppStore
import app.call.helpers.extractNumber
import app.call.state.AudioRoute
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordEvents
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordState
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordStore
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.CallNotFoundException
import org.koin.core.context.GlobalContext
import permission2.BluetoothConnect
import permission2.PermissionResult
import reporting.ErrorReporter
import redux.Middleware
import app.ui.common.showToast as toast

@SuppressLint("MissingPermission")
internal class InCallServiceEffect(
    private val inCallService: InCallService,
) : Middleware<CallStoreState, CallStoreEvents> {
    /**
     * Null when the system gives no BluetoothManager or adapter, in which case a new Bluetooth
     * route request dispatches NotSupported.
     */
    private val bluetoothAdapter: BluetoothAdapter? =
        AppStore.context.getSystemService(BluetoothManager::class.java)?.adapter
    /**
     * Resolved from the Koin global context on first use, so that context must be started before a
     * Bluetooth request needs the call screen.
     */
    private val activityManager: ActivityManagerStore by lazy {
        GlobalContext.get().get<ActivityManagerStore>()
    }

    @Suppress("CyclomaticComplexMethod")
    override suspend fun onEvent(
        dispatch: (CallStoreEvents) -> Unit,
        event: CallStoreEvents,
        previousState: CallStoreState,
        nextState: CallStoreState,
    ) {
        // Null unless the state after the event is InCall, so accept and reject requests then do
        // nothing.
        val call = nextState as? CallStoreState.InCall
        when (event) {
            is CallStoreEvents.Requests.CallAudioRouteChangeRequested -> {
                // On API 28+, a Bluetooth request when the call audio state has neither an active
                // nor a supported Bluetooth device starts the Bluetooth setup chain instead of
                // setting the route; below P the device fields are not read and the route is set
                // as asked.
                if (event.route == AudioRoute.BLUETOOTH && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    inCallService.callAudioState.activeBluetoothDevice == null &&
                    inCallService.callAudioState.supportedBluetoothDevices.isEmpty()
                ) {
                    dispatch(CallStoreEvents.Requests.Bluetooth.NewAudioRouteRequested)
                } else {
                    // Exhaustive mapping from the store's route to the CallAudioState constant, so
                    // a new AudioRoute value needs a branch here.
                    val route = when (event.route) {
                        AudioRoute.EARPIECE -> CallAudioState.ROUTE_EARPIECE
                        AudioRoute.SPEAKER -> CallAudioState.ROUTE_SPEAKER
                        AudioRoute.BLUETOOTH -> CallAudioState.ROUTE_BLUETOOTH
                        AudioRoute.WIRED_HEADSET -> CallAudioState.ROUTE_WIRED_HEADSET
                        AudioRoute.WIRED_OR_EARPIECE -> CallAudioState.ROUTE_WIRED_OR_EARPIECE
                    }
                    inCallService.setAudioRoute(route)
                }
            }
            is CallStoreEvents.Requests.Bluetooth.NewAudioRouteRequested -> {
                if (bluetoothAdapter == null) {
                    dispatch(CallStoreEvents.Requests.Bluetooth.NotSupported)
                } else if (bluetoothAdapter.isEnabled) {
                    dispatch(CallStoreEvents.Requests.Bluetooth.BluetoothEnabled)
                } else {
                    val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    // Everything below needs an activity labelled "CallActivity" in the activity
                    // manager's list; without it nothing happens and no event is dispatched.
                    val callActivity = this.activityRecordWithLabel("CallActivity")?.activity
                    callActivity?.let { activity ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            // On API 31+ the connect permission is requested first, announced
                            // through the store and then collected per permission under request
                            // code 9008.
                            val permissions = listOf(BluetoothConnect)
                            val code = 9008
                            PermissionStore.dispatch(
                                PermissionEvents.MakeRequest.Requested(
                                    permissions,
                                    activity::class,
                                    code,
                                ),
                            )
                            val result = PermissionStore.requestAndGetResult(
                                permissions,
                                code,
                                activity::class,
                            )
                            // An empty result is not treated as refusal and falls through to the
                            // isGranted check; one non-Granted value shows the toast and ends
                            // handling.
                            val permissionsNotGranted = result.isNotEmpty() &&
                                result.values.any { it != PermissionResult.Granted }
                            if (permissionsNotGranted) {
                                toast("EPhone needs bluetooth permissions to function correctly!")
                                return
                            }
                        }
                        // Checked on every API level, so the enable-Bluetooth dialog (request code
                        // 9009) opens only if the store reports the permission granted.
                        if (PermissionStore.isGranted(BluetoothConnect)) {
                            ActivityCompat.startActivityForResult(activity, enableBluetoothIntent, 9009, null)
                        }
                    }
                }
            }
            is CallStoreEvents.Requests.Bluetooth.BluetoothEnabled -> {
                // Repeats the no-device test, so the device picker opens on the call screen
                // (request code 15009) only while the audio state still lists no Bluetooth device;
                // otherwise nothing happens.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                    inCallService.callAudioState.activeBluetoothDevice == null &&
                    inCallService.callAudioState.supportedBluetoothDevices.isEmpty()
                ) {
                    val bluetoothDevicesIntent = Intent("android.bluetooth.devicepicker.action.LAUNCH")
                    val callActivity = this.activityRecordWithLabel("CallActivity")?.activity
                    callActivity?.let { activity ->
                        ActivityCompat.startActivityForResult(activity, bluetoothDevicesIntent, 15009, null)
                    }
                }
            }
            is CallStoreEvents.Requests.MuteToggleRequested ->
                inCallService.setMuted(event.mute)
            is CallStoreEvents.Requests.HoldToggleRequested -> {
                // A call id that matches no call is ignored without error.
                inCallService.calls.find { it.extractNumber() == event.callId }?.apply {
                    if (event.hold) hold() else unhold()
                }
            }
            is CallStoreEvents.Requests.CallAcceptRequested -> {
                // Answers, audio only, the Call whose extracted number equals the id of the
                // store's held call; with no held call or no match nothing happens.
                call?.findHeldCall()?.apply {
                    inCallService.calls.find { event -> event.extractNumber() == id }?.apply {
                        answer(VideoProfile.STATE_AUDIO_ONLY)
                    }
                }
            }
            is CallStoreEvents.Requests.CallRejectRequested -> {
                call?.findHeldCall()?.apply {
                    inCallService.calls.find { event -> event.extractNumber() == id }?.apply {
                        reject(false, null)
                    }
                }
            }
            is CallStoreEvents.Requests.CallRejectWithSmsRequested -> {
                call?.findHeldCall()?.apply {
                    inCallService.calls.find { event -> event.extractNumber() == id }?.apply {
                        // Here event is the outer reject-with-SMS request again, because the
                        // lambda parameter of the same name is only in scope inside find, so its
                        // message becomes the reply text.
                        reject(true, event.message)
                    }
                }
            }
            is CallStoreEvents.Requests.CallEndRequested -> {
                // A running recording is stopped before the call is disconnected.
                CallRecordStore.run {
                    if (currentState is CallRecordState.Recording) {
                        this.dispatch(CallRecordEvents.RecordStopRequested)
                    }
                }

                // If no call matches but calls remain, the mismatch is reported with both call
                // lists and every call is disconnected; with no calls at all the request is
                // dropped.
                val callToDisconnect = inCallService.calls.find { it.extractNumber() == event.callId }
                when {
                    callToDisconnect != null -> callToDisconnect.disconnect()
                    inCallService.calls.isNotEmpty() -> {
                        ErrorReporter.getInstance().report(
                            CallNotFoundException(
                                event.callId ?: "NULL??",
                                inCallService.calls,
                                call?.callList ?: emptyList(),
                            ),
                        )
                        inCallService.calls.forEach { it.disconnect() }
                    }
                    else -> Unit // Skip
                }
            }
            is CallStoreEvents.Requests.CallSwapRequested -> {
                inCallService.calls.apply {
                    // Only holds the active call, and only when one call is holding and another
                    // active; the held call is not unheld here.
                    val inactiveCall = find { it.state == Call.STATE_HOLDING }
                    val activeCall = find { it.state == Call.STATE_ACTIVE }
                    if (inactiveCall != null && activeCall != null) {
                        activeCall.hold()
                    }
                }
            }
            is CallStoreEvents.Requests.CallMergeRequested -> {
                inCallService.calls.apply {
                    val activeCall = find { it.state == Call.STATE_ACTIVE }
                    activeCall?.apply {
                        // Conferences the active call with its first conferenceable call when
                        // there is one, then calls mergeConference in either case.
                        val otherCall = conferenceableCalls.getOrNull(0)
                        otherCall?.also { conference(it) }
                        mergeConference()
                    }
                }
            }
            is CallStoreEvents.Requests.CallSplitRequested -> {
                inCallService.calls.find { it.extractNumber() == event.callId }
                    ?.apply {
                        // Only a call that belongs to a conference is split out; any other call is
                        // left alone.
                        if (parent != null) splitFromConference()
                    }
                // TODO: What should happen if the call is the only call route there is?
            }
            is CallStoreEvents.DialerPad.KeyPressed -> {
                // The tone is stopped 200 ms later on the main looper, giving each key press a
                // short fixed-length beep.
                inCallService.calls.find { it.extractNumber() == event.callId }?.let {
                    it.playDtmfTone(event.digit)
                    // Stop the tone shortly after starting it
                    Handler(Looper.getMainLooper()).postDelayed({ it.stopDtmfTone() }, 200L)
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns the first tracked activity whose label matches exactly, or null when none does.
     */
    private fun activityRecordWithLabel(label: String): ActivityRecord? =
        activityManager.currentState.activities.firstOrNull { it.activity.label == label }
}
