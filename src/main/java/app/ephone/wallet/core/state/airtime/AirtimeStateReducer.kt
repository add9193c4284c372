/*
 * Computes the next airtime purchase screen state from the current state and one event, without
 * side effects. Most branches copy the state and change a few fields. Editing a phone number or
 * amount, or requesting a purchase, clears both failure fields. A failed purchase sets exactly one
 * failure field. Reset goes back to defaults. LoadConfigRequested and LoadFailed leave the state
 * unchanged; the loading for LoadConfigRequested happens in BuyAirtimeEventHandler, whose
 * dispatched events come back through this reducer.
 */
package app.ephone.wallet.core.state.airtime

import optional.Optional
import viewmodel.WalletBuyAirtimeState
import redux.Event
import redux.Reducer
import redux.State

object AirtimeStateReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        // Both casts throw ClassCastException if the store hands this reducer some other State or
        // Event type.
        var currentState = state as WalletBuyAirtimeState

        // The when is used as a value with no else, so it must cover every WalletBuyAirtimeEvents
        // case; a new event type will not compile until it gets a branch here.
        return when (val event = event as WalletBuyAirtimeEvents) {
            is WalletBuyAirtimeEvents.ConfigChanged -> {
                val config = Optional.Loaded(event.config)
                var selectedAirtimeRechargeConfig = currentState.selectedAirtimeConfig

                // A recharge config is picked only while none is selected. With configs [A, B] and
                // nothing selected, A is chosen. A later ConfigChanged keeps the earlier choice,
                // even if the new list no longer holds it.
                if (selectedAirtimeRechargeConfig.isEmpty() &&
                    !event.config.airtimeRechargeConfigs.isNullOrEmpty()) {
                    selectedAirtimeRechargeConfig = Optional.Loaded(
                        event.config.airtimeRechargeConfigs.first()
                    )
                }

                currentState = currentState.copy(
                    config = config,
                    selectedAirtimeConfig = selectedAirtimeRechargeConfig
                )
                currentState
            }

            is WalletBuyAirtimeEvents.AccountChanged -> {
                currentState = currentState.copy(
                    account = Optional.Loaded(event.account)
                )
                currentState
            }

            is WalletBuyAirtimeEvents.AirtimeRechargeConfigChanged -> {
                // An explicit choice overwrites whatever ConfigChanged picked by default.
                currentState = currentState.copy(
                    selectedAirtimeConfig = Optional.Loaded(event.config)
                )
                currentState
            }

            WalletBuyAirtimeEvents.ClosePhoneSelectorRequested -> {
                currentState = currentState.copy(
                    inPhoneSelectionMode = false
                )
                currentState
            }

            WalletBuyAirtimeEvents.OpenPhoneSelectorRequested -> {
                currentState = currentState.copy(
                    inPhoneSelectionMode = true
                )
                currentState
            }

            is WalletBuyAirtimeEvents.SelfPhoneNumberChanged -> {
                // Clearing both failures means an error from the last attempt goes away as soon as
                // a number is edited.
                currentState = currentState.copy(
                    selfPhoneNumber = event.phoneNumber.normalisePhoneNumber(),
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            is WalletBuyAirtimeEvents.OthersPhoneNumberChanged -> {
                currentState = currentState.copy(
                    otherPhoneNumber = event.phoneNumber.normalisePhoneNumber(),
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            is WalletBuyAirtimeEvents.AmountChanged -> {
                currentState = currentState.copy(
                    amount = event.amount,
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            is WalletBuyAirtimeEvents.BuyForSelfRequested -> {
                // isBuying stays true until BuyAirtimeFailed or AirtimeBoughtSuccessfully arrives,
                // or Reset restores the defaults.
                currentState = currentState.copy(
                    isBuying = true,
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            is WalletBuyAirtimeEvents.BuyForOthersRequested -> {
                currentState = currentState.copy(
                    isBuying = true,
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            is WalletBuyAirtimeEvents.BuyAirtimeFailed -> {
                // Exactly one failure field is set: forSelf true fills selfSendFailure and clears
                // othersSendFailure, and false does the reverse.
                currentState = currentState.copy(
                    isBuying = false,
                    selfSendFailure = if (event.forSelf) event.failure else null,
                    othersSendFailure = if (event.forSelf) null else event.failure
                )
                currentState
            }

            is WalletBuyAirtimeEvents.AirtimeBoughtSuccessfully -> {
                // successful stays true until ClearError or Reset sets it back.
                currentState = currentState.copy(
                    successful = true,
                    isBuying = false,
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            // Neither load event changes state here; BuyAirtimeEventHandler acts on
            // LoadConfigRequested by dispatching ConfigChanged and AccountChanged.
            WalletBuyAirtimeEvents.LoadFailed -> {
                currentState
            }

            is WalletBuyAirtimeEvents.LoadConfigRequested -> {
                currentState
            }

            is WalletBuyAirtimeEvents.Reset -> {
                // Every field takes its constructor default, including config, account and the
                // selected recharge config, not only the purchase result.
                currentState = WalletBuyAirtimeState()
                currentState
            }

            WalletBuyAirtimeEvents.ClearError -> {
                // ClearError also resets successful, so it ends both the error display and the
                // success display.
                currentState = currentState.copy(
                    successful = false,
                    selfSendFailure = null,
                    othersSendFailure = null
                )
                currentState
            }

            is WalletBuyAirtimeEvents.ChangeCurrentPage -> {
                currentState = currentState.copy(walletBuyAirtimePage = event.page)

                currentState
            }
        }
    }

    /**
     * Trims, then replaces every +251 or +250 with 0. For example, " +251911223344 " becomes
     * "0911223344". The replace works anywhere in the string, not only at the start.
     */
    private fun String.normalisePhoneNumber(): String = trim()
        .replace("+251", "0")
        .replace("+250", "0")
}
