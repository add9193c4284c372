/*
 * Turns each recharge event into a new RechargeState by copying the current state and changing
 * only the fields that event concerns. The when is an expression with no else branch, so the
 * compiler demands a branch for every RechargeEvent subtype, and adding one forces a case here.
 * Work such as loading configurations, recharging and camera setup happens in the middleware, and
 * its outcomes arrive here as events that this reducer records.
 */
package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import app.analytics.recharge.RechargeState
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State

object RechargeReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        // Unchecked casts, so any non-recharge event or state throws ClassCastException.
        val rechargeEvent = event as RechargeEvent
        val rechargeState = state as RechargeState
        return when (rechargeEvent) {
            is RechargeEvent.RechargeOpenRequested -> {
                rechargeState.copy(
                    rechargeFor = rechargeEvent.rechargeFor,
                )
            }

            is RechargeEvent.RechargeOpened -> {
                // Merged with +, so a configuration whose key is already present is replaced and
                // other entries are kept.
                rechargeState.copy(
                    isOpened = true,
                    rechargeConfigurations = rechargeState.rechargeConfigurations +
                        rechargeEvent.rechargeConfiguration,
                )
            }

            is RechargeEvent.RechargeOpenFailed -> {
                // A failed open leaves every field, including isOpened, as it was.
                rechargeState
            }

            is RechargeEvent.RechargeClosed -> {
                // Closing clears inputs and the result but keeps rechargeConfigurations,
                // isRecharging and all camera fields.
                rechargeState.copy(
                    isOpened = false,
                    pin = "",
                    secretPin = "",
                    amount = "",
                    rechargeFor = null,
                    rechargeResult = Empty,
                )
            }


            is RechargeEvent.PinInputChanged -> {
                rechargeState.copy(
                    pin = rechargeEvent.pin,
                )
            }

            is RechargeEvent.RechargeRequested -> {
                // Clearing the previous result marks the start of a new attempt.
                rechargeState.copy(
                    isRecharging = true,
                    rechargeResult = Empty
                )
            }

            is RechargeEvent.RechargeCompleted -> {
                rechargeState.copy(
                    isRecharging = false,
                    rechargeResult = Loaded(rechargeEvent.result)
                )
            }

            is RechargeEvent.RechargeFailed -> {
                // The failure itself is not stored; rechargeResult stays Empty as
                // RechargeRequested left it.
                rechargeState.copy(
                    isRecharging = false
                )
            }

            is RechargeEvent.AmountChanged -> {
                rechargeState.copy(
                    amount = rechargeEvent.amount,
                )
            }

            is RechargeEvent.SecretPinInputChanged -> {
                rechargeState.copy(
                    secretPin = rechargeEvent.secretPin,
                )
            }

            is RechargeEvent.RechargeWithCameraRequested -> {
                rechargeState.copy(
                    isCameraShowing = true
                )
            }

            is RechargeEvent.RechargeWithCameraToggle -> {
                // No state change; the middleware turns the toggle into
                // RechargeWithCameraRequested or RechargeWithCameraDisabled.
                rechargeState
            }

            is RechargeEvent.RechargeWithCameraSetup -> {
                rechargeState.copy(
                    imageAnalyzer = Loaded(rechargeEvent.analysis),
                    executor = Loaded(rechargeEvent.executor),
                )
            }

            is RechargeEvent.RechargeWithCameraTextChanged -> {
                // Text recognised by the camera overwrites pin, the same field PinInputChanged
                // writes, so whichever event arrives last wins.
                rechargeState.copy(
                    pin = rechargeEvent.text
                )
            }

            is RechargeEvent.RechargeWithCameraDisabled -> {
                // Only the flag changes; imageAnalyzer and executor remain Loaded with the last
                // setup's objects.
                rechargeState.copy(
                    isCameraShowing = false
                )
            }
        }
    }
}
