/*
 * Computes the next credit screen state from the current one and one event, always through copy
 * and never by mutation. Most branches set a loading or checking flag when a request event arrives
 * and clear it when the matching completion event, dispatched by the handlers, arrives. Page open
 * and close events reset the per-visit parts of the state.
 */
package com.jalvelio.ephone.modules.telecom.credit.application

import optional.Empty
import optional.Loaded
import optional.Optional
import redux.Reducer
import app.credit.usecase.CheckDebtBalanceResult
import app.credit.usecase.CheckEligibilityResult

/**
 * The when covers each event case with no else, so a new event type must get a branch here before
 * this compiles.
 */
object CreditStoreReducer : Reducer<CreditStoreState, CreditStoreEvents> {
    override fun reduce(state: CreditStoreState, event: CreditStoreEvents): CreditStoreState {
        return when (event) {
            is CreditStoreEvents.PageOpened -> {
                // Debt state, loaded credits and the loading flag survive a page open, so the last
                // known debt can still be shown.
                state.copy(
                    getCreditState = Empty,
                    eligibilityCheckingState = Empty,
                    selectedCategoryId = Empty,
                    showingSelectedCredit = false
                )
            }

            // Leaves state unchanged, so only the event flow pipelines react to this event.
            CreditStoreEvents.PageCloseRequested -> {
                state
            }

            is CreditStoreEvents.PageClosed -> {
                // Unlike PageOpened, this keeps selectedCategoryId, so the category stays chosen
                // until the next open.
                state.copy(
                    getCreditState = Empty,
                    eligibilityCheckingState = Empty,
                    showingSelectedCredit = false
                )
            }

            // Leaves state unchanged, so only the event flow pipelines react to this event.
            CreditStoreEvents.PayDebtRequested -> {
                state
            }

            is CreditStoreEvents.CheckEligibilityResultDismissed -> {
                state.copy(
                    eligibilityCheckingState = Empty
                )
            }

            is CreditStoreEvents.CategorySelected -> {
                // A second selection simply replaces the first.
                state.copy(selectedCategoryId = Loaded(event.categoryId))
            }

            is CreditStoreEvents.CheckDebtRequested -> {
                // Keeps any last known debt visible while the check runs; Loaded(isChecking=false,
                // debt=Loaded(50)) becomes Loaded(isChecking=true, debt=Loaded(50)).
                var debtState = state.debtCheckingState.map { it.copy(isChecking = true) }
                // Without a previous check, start a fresh one with no known debt
                if (debtState.isEmpty()) {
                    // Example: from Empty the state becomes Loaded(isChecking=true, debt=Empty).
                    debtState = Loaded(CreditStoreState.DebtCheckingState(isChecking = true, debt = Empty))
                }

                state.copy(debtCheckingState = debtState)
            }

            is CreditStoreEvents.CheckDebtCompleted -> {
                // Only Success keeps a state. Every failure empties it entirely, dropping both the
                // earlier debt and the checking flag.
                val debtState: Optional<CreditStoreState.DebtCheckingState> = when (event.result) {
                    is CheckDebtBalanceResult.Success ->
                        Loaded(CreditStoreState.DebtCheckingState(isChecking = false, debt = Loaded(event.result.debt)))

                    is CheckDebtBalanceResult.USSDFailure ->
                        Empty

                    // Since this when has no else, a new result kind must get a branch here.
                    CheckDebtBalanceResult.Unavailable,
                    is CheckDebtBalanceResult.UnknownResponse ->
                        Empty
                }
                state.copy(debtCheckingState = debtState)
            }

            is CreditStoreEvents.CheckEligibilityCompleted -> {
                // The else maps every non-Success result, including any added later, to Empty
                // without a compile error.
                val eligibilityState = when (event.result) {
                    is CheckEligibilityResult.Success -> {
                        Loaded(
                            CreditStoreState.EligibilityCheckingState(
                                isChecking = false,
                                showingEligibility = Loaded(event.result.eligibleFor)
                            )
                        )
                    }

                    else -> {
                        Empty
                    }
                }
                state.copy(eligibilityCheckingState = eligibilityState)
            }

            is CreditStoreEvents.CheckEligibilityRequested -> {
                // A new request discards any eligibility shown earlier.
                val eligibilityState = Loaded(
                    CreditStoreState.EligibilityCheckingState(
                        isChecking = true,
                        showingEligibility = Empty
                    )
                )
                state.copy(eligibilityCheckingState = eligibilityState)
            }

            is CreditStoreEvents.LoadCreditsRequested -> {
                state.copy(isLoadingCredits = true)
            }

            is CreditStoreEvents.LoadCreditsCompleted -> {
                // The credits are replaced as a whole by the result, whatever it holds.
                state.copy(
                    isLoadingCredits = false,
                    credits = event.result
                )
            }

            is CreditStoreEvents.CreditSelected -> {
                // Overwrites any earlier selection and resets isGetting, even if a get for the
                // previous credit is still running.
                val getCreditState = Loaded(
                    CreditStoreState.CreditGettingState(
                        creditId = event.creditId,
                        isGetting = false
                    )
                )
                state.copy(
                    getCreditState = getCreditState,
                    showingSelectedCredit = true
                )
            }

            is CreditStoreEvents.DismissedSelectedCredit -> {
                // Only hides the credit. getCreditState is kept, so a later GetCreditCompleted
                // still clears isGetting on it.
                state.copy(showingSelectedCredit = false)
            }

            is CreditStoreEvents.GetCreditRequested -> {
                // map does nothing on Empty, so with no selected credit this event leaves state as
                // it is.
                state.copy(
                    getCreditState = state.getCreditState.map { it.copy(isGetting = true) }
                )
            }

            is CreditStoreEvents.GetCreditCompleted -> {
                // Only the flag changes. The use case result is not stored in state.
                state.copy(
                    getCreditState = state.getCreditState.map { it.copy(isGetting = false) }
                )
            }
        }
    }
}
