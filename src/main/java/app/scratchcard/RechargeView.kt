package app.scratchcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.analytics.recharge.RechargeStore
import optional.Empty
import optional.Loaded
import app.ephone.features.telecom.recharge_airtime.application.rechargeStore.RechargeEvent
import recharge.airtime.RechargeError
import app.ephone.features.telecom.recharge_airtime.domain.usecases.RechargeResult
import app.ephone.sim_management.core.state.GarlaDorStore
import app.redux.flow.DisposableEntityEffect
import app.redux.flow.observeState
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RechargeView {
    @Composable
    fun Wired() {
        val store = koinActivityViewModel<RechargeStore>()
        val state by store.observeState()

        // Only completion and failure events produce a toast; every other event yields null and
        // shows nothing.
        DisposableEntityEffect(store = store) { event ->
            val message = when (event) {
                is RechargeEvent.RechargeCompleted -> {
                    when (val result = event.result) {
                        is RechargeResult.Response -> result.text
                        RechargeResult.NoResponse -> "Unknown Response"
                    }
                }

                is RechargeEvent.RechargeFailed -> {
                    when (val failure = event.failure) {
                        is RechargeError.ServiceFailure -> failure.error.describe()
                        RechargeError.RechargeForOthersNotSupported -> "Recharge for others is not supported by operator!"
                        is RechargeError.OperatorFailure -> failure.response.asText()
                        is RechargeError.Failed -> failure.describe()
                        RechargeError.Other -> failure.describe()
                    }
                }
                else -> null
            }
            message?.let {
                // Messages under 20 characters use a short toast, e.g. "Unknown Response" (16
                // characters) is short.
                val isShortToast = it.length < 20
                GlobalScope.launch(Dispatchers.Main) { DoToastEffect(it, isShortToast) }
            }
        }
        val garlaDorStore = koinActivityViewModel<GarlaDorStore>()
        // Nothing is rendered while the recharge screen is closed, and the SIM state is observed
        // only while it is open.
        if (state.isOpened) {
            val simState by garlaDorStore.observeState()
            // Recharge configuration of the operator behind the currently selected subscription
            val selectedOperator = remember(state, simState.selectedSubscription) {
                derivedStateOf {
                    val currentSubscription = garlaDorStore.getCurrentSubscription()
                    val operatorId = when (currentSubscription) {
                        is Loaded -> currentSubscription.value.operatorId
                        is Empty -> ""
                    }
                    state.rechargeConfigurations[operatorId]
                }
            }
            // Only a Response opens the success screen; NoResponse and an empty result keep the
            // form visible.
            if (state.rechargeResult.isPresent() && state.rechargeResult.get() is RechargeResult.Response) {
                RechargeSuccess(
                    text = (state.rechargeResult.get() as RechargeResult.Response).text,
                    onRetry = { store.dispatch(RechargeEvent.RechargeClosed) }
                )
            } else {
                // Recharge is enabled only when the PIN length exactly matches the operator's
                // configured pinLength; an unsupported operator keeps it disabled.
                RechargeContent(
                    ScratchCard(
                        operatorSupported = selectedOperator.value != null,
                        pin = state.pin,
                        rechargeFor = state.rechargeFor,
                        isRechargeEnabled = selectedOperator.value?.let { config ->
                            config.pinLength == state.pin.length
                        } == true,
                        showCamera = state.isCameraShowing,
                        detectedResult = selectedOperator.value?.ocrMatches?.isNotEmpty() == true,
                        imageAnalyzer = state.imageAnalyzer.get(),
                        executor = state.executor.get(),
                        isRecharging = state.isRecharging,
                        onPinChange = { store.dispatch(RechargeEvent.PinInputChanged(it)) },
                        onRecharge = {
                            if (selectedOperator.value != null) {
                                // The subscription is read again at tap time, so the request
                                // carries whatever is current then.
                                store.dispatch(
                                    RechargeEvent.RechargeRequested(
                                        garlaDorStore.getCurrentSubscription()
                                    )
                                )
                            } else {
                                // An unsupported operator gets a long toast instead of a
                                // dispatched request, matching the operatorSupported flag shown in
                                // the card.
                                val isShortToast = false
                                GlobalScope.launch(Dispatchers.Main) {
                                    DoToastEffect("Operator not supported!", isShortToast)
                                }
                            }
                        },
                        onCameraToggle = { lifecycleOwner, surfaceProvider ->
                            if (selectedOperator.value != null) {
                                store.dispatch(
                                    RechargeEvent.RechargeWithCameraToggle(
                                        lifecycleOwner = lifecycleOwner,
                                        surfaceProvider = surfaceProvider
                                    )
                                )
                            } else {
                                // Same guard as recharge: the camera is not started for an
                                // unsupported operator.
                                val isShortToast = false
                                GlobalScope.launch(Dispatchers.Main) {
                                    DoToastEffect("Operator not supported!", isShortToast)
                                }
                            }
                        },
                        onDismiss = {
                            store.dispatch(RechargeEvent.RechargeClosed)
                        }
                    )
                )
            }
        }
    }
}
