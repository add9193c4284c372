/*
 * Lists the events the credit store handles. Request events come from the page or the user, and
 * the *Completed events carry results such as GetCreditResult or CheckEligibilityResult.
 * CreditStoreHandler launches work for the request events. Each case is internal, so only this
 * module can create one.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import app.ephone.core.valueObjects.Id
import com.jalvelio.ephone.modules.telecom.credit.domain.entities.Credit
import app.credit.usecase.CheckDebtBalanceResult
import app.credit.usecase.CheckEligibilityResult
import app.credit.usecase.GetCreditResult
import optional.Optional
import redux.Event
import app.input.SilentModeOption
import app.telecom.sim.SimSubscription

sealed class CreditStoreEvents: Event {

    /**
     * When CreditStoreHandler sees PageOpened, it dispatches LoadCreditsRequested.
     */
    internal object PageOpened: CreditStoreEvents()
    internal object PageCloseRequested: CreditStoreEvents()
    internal object PageClosed: CreditStoreEvents()
    internal data class CategorySelected(
        val categoryId: Id,
    ): CreditStoreEvents()
    internal data class GetCreditRequested(
        val credit: Credit,
    ): CreditStoreEvents() {
    }
    internal object CheckEligibilityRequested: CreditStoreEvents()
    internal data class CreditSelected(
        val creditId: Id,
    ): CreditStoreEvents()
    /**
     * Carries the silent-mode option and an optional SIM subscription. CheckDebtHandler receives
     * this whole event.
     */
    internal data class CheckDebtRequested(
        val silentMode: SilentModeOption,
        val withSimSubscription: Optional<SimSubscription>
    ): CreditStoreEvents()
    internal object PayDebtRequested: CreditStoreEvents()
    internal object CheckEligibilityResultDismissed: CreditStoreEvents()
    internal object DismissedSelectedCredit: CreditStoreEvents()
    internal object LoadCreditsRequested: CreditStoreEvents()

    internal data class GetCreditCompleted(
        val result: GetCreditResult,
    ): CreditStoreEvents()
    /**
     * Holds the loaded credits; the list may be empty.
     */
    internal data class LoadCreditsCompleted(
        val result: List<Credit>,
    ): CreditStoreEvents()
    internal data class CheckEligibilityCompleted(
        val result: CheckEligibilityResult,
    ): CreditStoreEvents()

    /**
     * Pairs the debt-balance result with whether the request was silent, so anything reacting to
     * it can tell the two cases apart.
     */
    internal data class CheckDebtCompleted(
        val wasRequestedSilently: Boolean,
        val result: CheckDebtBalanceResult,
    ): CreditStoreEvents()

}
