/*
 * Runs the side effects of the airtime home page after the reducer has handled each event. A
 * submit moves from Requested to Started or RechargeValidationFailed, and then to
 * RechargeSucceeded or RechargeFailed. Each step is dispatched back through the store. On success
 * it pushes the remaining balance into the shared AirtimePageStore and shows a toast, and a refill
 * call opens the phone dialer.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ephone.features.services.airtime.presentation.state.airtimeHomePageStore.AirtimeHomePageEvent.*
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageEvents
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ephone.libs.activity_manager.ActivityManagerStore
import airtime.flow.AirtimeHomePageState
import airtime.flow.RechargeRecipient
import airtime.services.RechargeGateway
import result.Result.Success
import result.Result.Failure
import app.topup.amount.EthioTelePhoneNumber
import app.topup.amount.RechargeAmount
import util.resultOf as binding
import redux.EventDispatchFunction
import redux.Middleware
import toast.showToast

class AirtimeHomePageEffects(
    private val airtimePageStore: AirtimePageStore,
    private val activityManagerStore: ActivityManagerStore,
    private val rechargeAirtimePort: RechargeGateway
) : Middleware<AirtimeHomePageState, AirtimeHomePageEvent> {

    override suspend fun onEvent(
        dispatchEvent: (AirtimeHomePageEvent) -> Unit,
        action: AirtimeHomePageEvent,
        oldState: AirtimeHomePageState,
        newState: AirtimeHomePageState
    ) {
        // Only the post-reducer state is passed on, so handlers read fields already updated by
        // this event; for example, hasSubmittedBefore is already true when a Requested event
        // arrives here.
        handleEvent(dispatchEvent, action, newState)
    }

    suspend fun handleEvent(
        dispatchEvent: (AirtimeHomePageEvent) -> Unit,
        event: AirtimeHomePageEvent,
        state: AirtimeHomePageState
    ) {
        when (event) {
            is RechargeOtherRequested -> {
                // A request whose kind does not match the selected recipient is ignored, so
                // nothing is dispatched and no recharge starts.
                if (state.rechargeFor != RechargeRecipient.OTHER) return
                // Both the number and the amount are parsed from state, and the block yields a
                // ready RechargeOtherStarted only when both bind. Otherwise the Failure branch
                // dispatches RechargeValidationFailed without naming the bad field.
                val validationResult = binding {
                    RechargeOtherStarted(
                        phoneNumber = EthioTelePhoneNumber.parse(state.phoneNumber).bind(),
                        amount = RechargeAmount.parseAmount(state.amount).bind()
                    )
                }
                when (validationResult) {
                    is Success -> dispatchEvent(validationResult.value)
                    is Failure -> dispatchEvent(RechargeValidationFailed)
                }
            }

            is RechargeMeRequested -> {
                if (state.rechargeFor != RechargeRecipient.SELF) return
                val validationResult = binding {
                    RechargeMeStarted(amount = RechargeAmount.parseAmount(state.amount).bind())
                }
                when (validationResult) {
                    is Success -> dispatchEvent(validationResult.value)
                    is Failure -> dispatchEvent(RechargeValidationFailed)
                }
            }

            is RechargeMeStarted -> {
                // The gateway result picks RechargeSucceeded or RechargeFailed, and the reducer
                // clears isRecharging for either one.
                val account = airtimePageStore.requireAccount()
                when (val rechargeResult = rechargeAirtimePort.rechargeForUser(account, event.amount.value)) {
                    is Success -> dispatchEvent(RechargeSucceeded(rechargeResult.value))
                    is Failure -> dispatchEvent(RechargeFailed(rechargeResult.error))
                }
            }

            is RechargeOtherStarted -> {
                val account = airtimePageStore.requireAccount()
                // The argument order differs from rechargeForUser: amount first, then account,
                // then the raw value of the target number.
                when (val rechargeResult = rechargeAirtimePort.recharge(event.amount.value, account, event.phoneNumber.value)) {
                    is Success -> dispatchEvent(RechargeSucceeded(rechargeResult.value))
                    is Failure -> dispatchEvent(RechargeFailed(rechargeResult.error))
                }
            }

            is RechargeSucceeded -> {
                // Only success touches the balance, because RechargeFailed has no branch here and
                // falls to the else.
                airtimePageStore.dispatch(AirtimePageEvents.BalanceUpdated(event.result.remainingBalance))
                showToast("Recharge Successful!")
            }

            is RefillCalled -> {
                val callIntent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL only opens the dialer with this number filled in; the user still has
                // to place the call.
                callIntent.data = Uri.parse("tel:0911000000")
                // If no activity record is active, the intent is dropped without any message.
                activityManagerStore.getFirstActiveRecord()?.activity?.also { activity ->
                    if (activity.packageManager != null) {
                        try {
                            activity.startActivity(callIntent)
                        } catch (e: ActivityNotFoundException) {
                            // No app on this device can open the dialer, so nothing happens.
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
