/*
 * Events handled by both the airtime page reducer and its effects middleware; some are dispatched
 * by the effects themselves to report cache and remote loads.
 */
package app.ephone.features.services.airtime.presentation.state.airtimeStore

import account.SignedInAccount as Account
import app.ephone.features.services.airtime.domain.models.AirtimeUser
import redux.Event

sealed interface AirtimePageEvents : Event {

    data class AirtimeUserLoadFromRemoteFailed(val failure: AirtimeFailure) : AirtimePageEvents

    data class Opened(val account: Account) : AirtimePageEvents

    data class AirtimeUserLoadedFromCache(val user: AirtimeUser) : AirtimePageEvents

    data class AirtimeUserLoadedFromRemote(val user: AirtimeUser) : AirtimePageEvents

    /**
     * The effects answer this by sending Opened again with the current Opened state's account; the
     * reducer leaves the state unchanged.
     */
    object ReloadRequested : AirtimePageEvents

    object DismissedPromoReward : AirtimePageEvents

    class OpenedPromoReward(val rewardAmount: Double) : AirtimePageEvents

    class BalanceUpdated(val balance: Double) : AirtimePageEvents

    object Closed : AirtimePageEvents
}
