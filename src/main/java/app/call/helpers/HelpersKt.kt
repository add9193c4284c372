/*
 * Converts Android telecom calls and audio state into the app's own call-store models. toCallList
 * and toCall turn calls into PhoneCall values, folding a conference host and its children into one
 * ConferenceCall. Both rely on toSingleCall, which looks up the contact and the SIM subscription
 * and maps the telecom state to a CallStatus. toAudioState maps the supported-route bitmask and
 * the current route through toAudioRoute, and reads the active Bluetooth device name, asking for
 * the Bluetooth connect permission when that read is refused.
 */
package app.call.helpers

import android.os.Build
import android.telecom.Call
import android.telecom.CallAudioState
import app.call.state.AudioRoute
import app.call.state.PhoneCall
import app.call.state.CallStoreAudioState
import app.call.state.CallProfile
import app.call.state.CallStatus
import app.call.state.CallStatus.ActiveStatus
import app.call.state.CallStatus.ConnectingStatus
import app.call.state.CallStatus.DialingStatus
import app.call.state.CallStatus.DisconnectedStatus
import app.call.state.CallStatus.DisconnectingStatus
import app.call.state.CallStatus.OnHoldStatus
import app.call.state.CallStatus.PendingStatus
import app.call.state.CallStatus.RingingStatus
import app.call.state.ConferenceCall
import app.call.state.SingleCall
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.libs.permission.state.PermissionEvents
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import optional.Empty
import optional.Loaded
import optional.Optional
import optional.Snapshot
import optional.toOptional
import org.koin.core.context.GlobalContext
import permission2.BluetoothConnect
import reporting.ErrorReporter

/**
 * Builds the call identifier from the call's handle, falling back to the account handle, or an
 * empty string when both are null; the whole URI string is kept, scheme included.
 */
fun Call.extractNumber(): String {
    val handler = details.handle ?: details.accountHandle
    var str = (handler ?: "").toString()

    // These replace calls drop encoded space and plus sequences, so "tel:%2B4412%2034" becomes
    // "tel:%2B441234" and then "tel:441234".
    str = str.replace("%20", "")
    str = str.replace("%2B", "")
    str = str.replace("^[0-9]", "")

    return str
}

/**
 * Returns a plain SingleCall when the call has no children; otherwise the call's own fields become
 * the conference header and each child is converted separately into childCalls.
 */
suspend fun Call.toCall(store: SimSubscriptionsStore): PhoneCall {
    if (children.isEmpty()) {
        return toSingleCall(store)
    }

    val parentCall = toSingleCall(store)

    val childCalls = children.map { child -> child.toSingleCall(store) }
    return ConferenceCall(
        id = parentCall.id,
        statusHistory = parentCall.statusHistory,
        profile = parentCall.profile,
        cannedTextResponses = parentCall.cannedTextResponses,
        withSimSubscription = parentCall.withSimSubscription,
        childCalls = childCalls
    )
}

fun CallAudioState.toAudioState(): CallStoreAudioState {
    fun makeRouteList(): List<AudioRoute> {
        return buildList {
            for (route in listOf(
                CallAudioState.ROUTE_BLUETOOTH,
                CallAudioState.ROUTE_EARPIECE,
                CallAudioState.ROUTE_SPEAKER,
                CallAudioState.ROUTE_WIRED_HEADSET,
                CallAudioState.ROUTE_WIRED_OR_EARPIECE
            )) {
                // A route is kept only when all of its bits are set in the mask: with EARPIECE and
                // SPEAKER supported (1 or 8 = 9), both pass, but WIRED_OR_EARPIECE (5) gives 5 and
                // 9 = 1 and is dropped.
                if (route and supportedRouteMask == route) {
                    add(route)
                }
            }
        }.map(Int::toAudioRoute)
    }

    fun makeBluetoothName(): String? {
        var onlyBluetoothName: String? = null

        try {
            try {
                onlyBluetoothName = activeBluetoothDevice?.name
            } catch (e: Exception) {
                // Reading a Bluetooth device name can throw SecurityException without the
                // Bluetooth connect permission; that case dispatches a permission request tied to
                // MainActivity, other failures are reported, and the name stays null for this
                // update.
                if (e is SecurityException) {
                    PermissionStore.dispatch(PermissionEvents.MakeRequest.Requested(
                        types = listOf(BluetoothConnect),
                        activityClass = MainActivity::class
                    ))
                } else {
                    ErrorReporter.instance.report(e)
                }
            }
        } catch (ignored: SecurityException) {
            // A missing permission while handling the failure leaves the name unknown
        }

        return onlyBluetoothName
    }

    // activeBluetoothDevice only exists from Android P, so older versions always report no device
    // name.
    return CallStoreAudioState(
        supportedRoutes = makeRouteList(),
        route = route.toAudioRoute(),
        isMuted = isMuted,
        connectedBluetoothDeviceName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) makeBluetoothName() else null
    )
}

/**
 * Every value not matched, including ROUTE_EARPIECE itself and unlisted bitmasks, maps to
 * EARPIECE.
 */
fun Int.toAudioRoute(): AudioRoute {
    return when (this) {
        CallAudioState.ROUTE_BLUETOOTH -> AudioRoute.BLUETOOTH
        CallAudioState.ROUTE_SPEAKER -> AudioRoute.SPEAKER
        CallAudioState.ROUTE_WIRED_HEADSET -> AudioRoute.WIRED_HEADSET
        CallAudioState.ROUTE_WIRED_OR_EARPIECE -> AudioRoute.WIRED_OR_EARPIECE
        else -> AudioRoute.EARPIECE
    }
}

/**
 * An empty result becomes Empty.IdleState rather than an empty snapshot; any conference entry
 * comes before the standalone calls.
 */
suspend fun List<Call>.toCallList(): Optional<Snapshot<PhoneCall>> {
    val store = GlobalContext.get().get<SimSubscriptionsStore>()

    val calls = mutableListOf<PhoneCall>()

    // Only the first call with children becomes a ConferenceCall; any further host would be
    // missing, since the filter below also skips calls with children.
    val hostCall = find { it.children.isNotEmpty() }
    if (hostCall != null) {
        val nameCalls = hostCall.toSingleCall(store)
        val childrenCalls = hostCall.children.toList().map { child -> child.toSingleCall(store) }
        calls.add(
            ConferenceCall(
                id = nameCalls.id,
                statusHistory = nameCalls.statusHistory,
                profile = nameCalls.profile,
                cannedTextResponses = nameCalls.cannedTextResponses,
                withSimSubscription = nameCalls.withSimSubscription,
                childCalls = childrenCalls
            )
        )
    }

    // Children are left out here because their parent is non-null, so each call appears once,
    // either inside the conference or in this flat part.
    val basicCalls = filter { it.children.isEmpty() && it.parent == null }.map { it.toSingleCall(store) }

    calls.addAll(basicCalls)

    return if (calls.isEmpty()) Empty.IdleState else Loaded(Snapshot(calls))
}

suspend fun Call.toSingleCall(store: SimSubscriptionsStore): SingleCall {
    // The scheme-specific part is the number without its scheme; when the handle is null the
    // placeholder text is both shown and used for the contact lookup.
    val remoteUri = details.handle?.schemeSpecificPart ?: "Unknown Number"

    val contact = GlobalContext.get().get<ContactEntityStore>().getContact(remoteUri)

    // A subscription matches when the account handle id equals its ICC id exactly or equals its
    // subscription id as text; a null list or no match gives an empty Optional.
    val matchingSubscription = store.getSubscriptions()?.firstOrNull { sub ->
        val iccIdMatches = sub.iccId?.let { iccId ->
            details.accountHandle?.id?.equals(iccId, ignoreCase = false)
        } ?: false
        iccIdMatches || sub.subscriptionId.toString() == details?.accountHandle?.id
    }

    val simSubscription = matchingSubscription.toOptional()

    // Only active and held calls carry the connect time; any state not listed throws, which also
    // aborts toCallList for every call.
    val callStatus = when (state) {
        Call.STATE_NEW, Call.STATE_SELECT_PHONE_ACCOUNT, Call.STATE_PULLING_CALL, Call.STATE_AUDIO_PROCESSING -> PendingStatus
        Call.STATE_DIALING -> DialingStatus
        Call.STATE_ACTIVE -> ActiveStatus(details.connectTimeMillis)
        Call.STATE_HOLDING -> OnHoldStatus(details.connectTimeMillis)
        Call.STATE_RINGING, Call.STATE_SIMULATED_RINGING -> RingingStatus
        Call.STATE_CONNECTING -> ConnectingStatus
        Call.STATE_DISCONNECTED -> DisconnectedStatus()
        Call.STATE_DISCONNECTING -> DisconnectingStatus
        else -> throw Exception("Unsupported Call State")
    }

    // The id comes from extractNumber, so it keeps the scheme and can differ from the profile
    // number; the history starts with only the current status, and a default canned reply is used
    // when the platform gives none.
    return SingleCall(
        id = extractNumber(),
        statusHistory = Snapshot<CallStatus>(listOf(callStatus)),
        profile = CallProfile(phoneNumber = remoteUri, contact = contact),
        cannedTextResponses = cannedTextResponses ?: listOf("I'll call you later."),
        withSimSubscription = simSubscription
    )
}
