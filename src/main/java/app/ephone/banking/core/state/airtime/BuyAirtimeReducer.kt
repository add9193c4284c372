/*
 * Turns each buy-airtime event into the next state by copying it, without side effects. It pairs
 * with BuyAirtimeEffects: a buy request sets isBuying, and the success or failure event that
 * follows clears it. A failure is kept in the self or the others slot depending on forSelf.
 * Editing an amount or a phone number clears the stale error for that side.
 */
package app.ephone.banking.core.state.airtime

import app.airtime.flow.BankBuyAirtimeState
import optional.Loaded
import redux.Event
import redux.Reducer

object BuyAirtimeReducer : Reducer<BankBuyAirtimeState, Event> {

    override fun reduce(state: BankBuyAirtimeState, event: Event): BankBuyAirtimeState {
        var state = state
        // As in the effects, any non-BankBuyAirtimeEvents event makes this cast throw
        // ClassCastException.
        when (val e = event as BankBuyAirtimeEvents) {
            is BankBuyAirtimeEvents.AirtimeBoughtSuccessfully -> {
                state = state.copy(
                    isBuying = false,
                    selfSendFailure = null,
                    otherSendFailure = null,
                )
            }
            is BankBuyAirtimeEvents.AirtimeRechargeConfigChanged -> {
                state = state.copy(selectedAirtimeConfig = Loaded(e.config))
            }
            is BankBuyAirtimeEvents.AmountChanged -> {
                state = state.copy(
                    amount = e.amount,
                    selfSendFailure = null,
                    otherSendFailure = null,
                )
            }
            is BankBuyAirtimeEvents.BuyAirtimeFailed -> {
                // With forSelf true, selfSendFailure receives the failure and otherSendFailure is
                // set to null, so a new failure always clears the error from the other side.
                state = state.copy(
                    isBuying = false,
                    selfSendFailure = if (e.forSelf) e.failure else null,
                    otherSendFailure = if (!e.forSelf) e.failure else null,
                )
            }
            is BankBuyAirtimeEvents.BuyForOthersRequested -> {
                state = state.copy(isBuying = true, otherSendFailure = null)
            }
            is BankBuyAirtimeEvents.BuyForSelfRequested -> {
                state = state.copy(isBuying = true, selfSendFailure = null)
            }
            is BankBuyAirtimeEvents.ChangeCurrentPage -> {
                state = state.copy(page = e.page)
            }
            BankBuyAirtimeEvents.ClearError -> {
                state = state.copy(
                    otherSendFailure = null,
                    selfSendFailure = null,
                )
            }
            BankBuyAirtimeEvents.ClosePhoneSelectorRequested -> {
                state = state.copy(inPhoneSelectionMode = false)
            }
            is BankBuyAirtimeEvents.ConfigChanged -> {
                // Preselect the first airtime recharge config when none is selected yet
                var selectedAirtimeConfig = state.selectedAirtimeConfig
                // The first recharge config is picked only when nothing is selected yet. If the
                // config's list is null or empty, the selection stays empty. An existing selection
                // is kept even if the new config does not list it.
                if (selectedAirtimeConfig.isEmpty()) {
                    val airtimeRechargeConfigs = e.config.airtimeRechargeConfigs
                    if (!airtimeRechargeConfigs.isNullOrEmpty()) {
                        selectedAirtimeConfig = Loaded(airtimeRechargeConfigs.first())
                    }
                }
                state = state.copy(
                    config = Loaded(e.config),
                    selectedAirtimeConfig = selectedAirtimeConfig,
                )
            }
            is BankBuyAirtimeEvents.AccountChanged -> {
                state = state.copy(account = Loaded(e.account))
            }
            // Neither of these events changes state; the lookups for LoadConfigRequested happen in
            // the effects.
            BankBuyAirtimeEvents.LoadFailed -> {
            }
            is BankBuyAirtimeEvents.LoadConfigRequested -> {
            }
            BankBuyAirtimeEvents.OpenPhoneSelectorRequested -> {
                state = state.copy(inPhoneSelectionMode = true)
            }
            is BankBuyAirtimeEvents.OthersPhoneNumberChanged -> {
                // Trimming removes surrounding spaces, so " 024 " is stored as "024". A number
                // made only of spaces becomes "", and BuyAirtimeEffects rejects that as blank.
                state = state.copy(
                    otherPhoneNumber = e.phoneNumber.trim(),
                    otherSendFailure = null,
                )
            }
            is BankBuyAirtimeEvents.SelfPhoneNumberChanged -> {
                state = state.copy(
                    selfPhoneNumber = e.phoneNumber.trim(),
                    selfSendFailure = null,
                )
            }
            is BankBuyAirtimeEvents.Reset -> {
                // Only config survives a reset. Every other field goes back to the constructor
                // default, including account, page, amount and the selected recharge config.
                state = BankBuyAirtimeState(config = state.config)
            }
        }
        return state
    }
}
