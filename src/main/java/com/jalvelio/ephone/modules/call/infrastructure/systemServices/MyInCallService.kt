/*
 * Turns Android telecom InCallService callbacks into CallStore2 events. For each added call it
 * registers a shared state callback. On the main-thread scope, a call that already has a phone
 * account gets NewCallAdded once its audio state is available. Otherwise a SIM is resolved first,
 * from the stored selection or by asking the user, and the matching account is then selected for
 * the call. Removal, audio route, can-add and ringer events become store dispatches. The store
 * effect is attached only between onBind and onUnbind, and `instance` is set only between onCreate
 * and onDestroy.
 */
package com.jalvelio.ephone.modules.call.infrastructure.systemServices

import android.content.Intent
import android.os.IBinder
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.DisconnectCause
import android.telecom.InCallService
import android.telecom.TelecomManager
import android.util.Log
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionEvent
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.startup.AppStoreContext
import app.call.state.AudioRoute
import app.call.state.CallStoreAudioState
import app.call.helpers.extractNumber
import app.call.helpers.toAudioState
import app.call.helpers.toCall
import app.call.helpers.toCallList
import app.call.state2.CallStateChangedCallback
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import result.Result
import incall.InCallServiceEffect
import reporting.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfigLoader
import retry.repeatWhileTrue
import concurrency.CoroutineScopes
import app.sim.selection.SimSelectionResult
import app.sim.selection.SimSelectionType
import app.sim.selection.SimSubscriptionSelectionRequestOption

class MyInCallService : InCallService(), KoinComponent {
    /**
     * Resolved on first use from the application context held by AppStoreContext, not from this
     * service.
     */
    private val telecomManager: TelecomManager by lazy {
        AppStoreContext.context.getSystemService(TELECOM_SERVICE) as TelecomManager
    }

    private val simSubscriptionSelectionStore: SimSubscriptionSelectionStore = get()

    /**
     * Cancelled in onDestroy, which stops any pending audio-state wait or SIM selection still
     * running in onCallAdded.
     */
    internal val coroutineScope: CoroutineScope by lazy {
        CoroutineScopes.create(Dispatchers.Main, Dispatchers.Main)
    }

    companion object {
        /**
         * Null before onCreate and after onDestroy, so readers must handle null.
         */
        var instance: MyInCallService? = null
            private set
    }

    /**
     * Lazy so that the object added to the store in onBind is the same one removed in onUnbind.
     */
    private val callbacks by lazy { InCallServiceEffect(this) }

    override fun onBind(intent: Intent?): IBinder? {
        CallStore2.instance.addEffect(callbacks)
        return super.onBind(intent)
    }

    override fun onCallAdded(call: Call) {
        super.onCallAdded(call)

        // The same shared callback object is unregistered in onCallRemoved.
        call.registerCallback(CallStateChangedCallback)

        coroutineScope.launch {
            // Converts the whole `calls` list, not just the new call. If conversion fails, nothing
            // is dispatched and no account is selected.
            val callList = calls.toCallList().getOrNull()
            Log.d("CALL DEBUG", "onCallAdded, Platform Calls:${calls.size}\tConverted:${callList?.size ?: 0}")
            if (callList == null) return@launch

            // The call already has a phone account, so no SIM choice is needed, only the audio
            // state.
            if (call.details.accountHandle != null) {
                // Wait until the system reports an audio state for the call
                repeatWhileTrue(
                    RemoteConfigLoader.getInstance().getLong("callAudioStateRetryValue"),
                    { callAudioState == null }
                )

                // A missing audio state is only reported. The dispatch below still runs with a
                // fallback state.
                if (callAudioState == null) {
                    ErrorReporter.getInstance().report(IllegalStateException("Call audio state is null after 1 second"))
                }

                // Fallback when no audio state exists: route EARPIECE with EARPIECE as the only
                // supported route.
                CallStore2.instance.dispatch(
                    CallStoreEvents.NewCallAdded(
                        callList,
                        canAddCall(),
                        callAudioState?.toAudioState() ?: CallStoreAudioState(
                            AudioRoute.EARPIECE,
                            listOf(AudioRoute.EARPIECE),
                            false,
                            null
                        )
                    )
                )
                return@launch
            }

            // No phone account on the call yet: use the default SIM or ask for one
            val simSubscription = simSubscriptionSelectionStore
                .service.observePackages().first()

            // A stored subscription is matched to a call-capable account by iccId and not saved as
            // default. If no account matches, `find` gives null and null is passed. No
            // NewCallAdded is dispatched on this path.
            if (simSubscription.isPresent()) {
                call.phoneAccountSelected(telecomManager.callCapablePhoneAccounts.find { it.id == simSubscription.getOrNull()?.iccId }, false)
                return@launch
            }

            // Shows the selector to the user without consulting system settings or asking for
            // permission, and waits only for the first result.
            val result = simSubscriptionSelectionStore.dispatchAndAwaitResult(
                SimSubscriptionSelectionEvent.Requested(SimSubscriptionSelectionRequestOption(useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false))
            ).first()

            when (result) {
                is Result.Failure -> {
                    // A SimSelectionPrompt error is logged as a user cancel. Every failure then
                    // requests that the call end, using the call's number.
                    if (result.error is SimSelectionType.SimSelectionPrompt)
                        AppLogger.log("Calling cancelled!")
                    else
                        AppLogger.log("Calling Failed!")
                    CallStore2.instance.dispatch(CallStoreEvents.Requests.CallEndRequested(call.extractNumber()))
                }
                is Result.Success -> {
                    // On this path the store learns of the call before its account is selected.
                    CallStore2.instance.dispatch(
                        CallStoreEvents.NewCallAdded(
                            callList,
                            canAddCall(),
                            callAudioState?.toAudioState() ?: CallStoreAudioState(
                                AudioRoute.EARPIECE,
                                listOf(AudioRoute.EARPIECE),
                                false,
                                null
                            )
                        )
                    )

                    // The second argument is the "set as default" flag. It takes the user's
                    // `always` choice, and is true when the SIM came from system settings or is
                    // the only one.
                    call.phoneAccountSelected(
                        telecomManager.callCapablePhoneAccounts.find { it.id == result.value.simSubscription.iccId },
                        when (val selection = result.value) {
                            is SimSelectionResult.SelectedByUser -> selection.always
                            is SimSelectionResult.DefaultSelectedFromSystemSetting,
                            is SimSelectionResult.HasOnlyOneSimSubscription -> true
                        }
                    )
                }
            }
        }
    }

    override fun onCallAudioStateChanged(audioState: CallAudioState) {
        super.onCallAudioStateChanged(audioState)

        // Every platform audio change is mapped and forwarded with no filtering.
        CallStore2.instance.dispatch(CallStoreEvents.CallAudioStateChanged(audioState.toAudioState()))
    }

    override fun onCallRemoved(call: Call) {
        super.onCallRemoved(call)

        // Matches the registration made in onCallAdded.
        call.unregisterCallback(CallStateChangedCallback)
        coroutineScope.launch {
            // Sends the remaining calls with the removed call, converted using the
            // SimSubscriptionsStore from Koin. A MISSED disconnect also requests a missed-call
            // entry for the handle's number (empty if none) with count 1 and the account id, which
            // may be null.
            CallStore2.instance.dispatch(
                CallStoreEvents.CallListChanged(calls.toCallList(), call.toCall(get<SimSubscriptionsStore>()))
            )
            // A ringing call that ended unanswered: the missed-call notification.
            if (call.details.disconnectCause?.code == DisconnectCause.MISSED) CallStore2.instance.dispatch(
                CallStoreEvents.Requests.MissedCallRequested(call.details.handle?.schemeSpecificPart.orEmpty(), 1, call.details.accountHandle?.id)
            )
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        // Undoes the addEffect made in onBind.
        CallStore2.instance.removeEffect(callbacks)

        return super.onUnbind(intent)
    }

    override fun onCanAddCallChanged(canAddCall: Boolean) {
        super.onCanAddCallChanged(canAddCall)

        CallStore2.instance.dispatch(CallStoreEvents.CanAddCallChanged(canAddCall))
    }

    override fun onCreate() {
        super.onCreate()

        instance = this
    }

    override fun onDestroy() {
        // Cleared before the scope is cancelled, so no other code reaches a service that is
        // shutting down.
        instance = null
        coroutineScope.cancel()

        super.onDestroy()
    }

    override fun onSilenceRinger() {
        super.onSilenceRinger()

        CallStore2.instance.dispatch(CallStoreEvents.RingerSilenced)
    }
}
