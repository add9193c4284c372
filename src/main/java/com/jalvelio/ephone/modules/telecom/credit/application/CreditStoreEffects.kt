package com.jalvelio.ephone.modules.telecom.credit.application

import app.credit.usecase.CheckDebtBalance
import app.credit.usecase.CheckEligibility
import app.credit.usecase.GetCredit
import app.credit.usecase.LoadCredits
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * What the credit store's handlers run: the four use cases, each built on first use, and the SIM
 * switcher whose current subscription a credit is requested on.
 */
object CreditStoreEffects : KoinComponent {
    val checkEligibilityUseCase: Lazy<CheckEligibility> = lazy { CheckEligibility() }
    val checkDebtUseCase: Lazy<CheckDebtBalance> = lazy { CheckDebtBalance() }
    val getCreditUseCase: Lazy<GetCredit> = lazy { GetCredit() }
    val loadCreditsUseCase: Lazy<LoadCredits> = lazy { LoadCredits() }
    val simSubscriptionStore: Lazy<SimSubscriptionSwitcherStore> = inject()
}
