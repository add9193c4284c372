/*
 * Immutable balance-request state: whether a request is in progress, the latest result (Empty by
 * default), and whether it is shown.
 */
package app.balance.processor

import app.ephone.telecom.balance.state.BalanceRequestResult as BalanceResult
import optional.Empty
import optional.Optional
import redux.State

data class BalanceRequestState(
    val isRequesting: Boolean = false,
    val latestResult: Optional<BalanceResult?> = Empty,
    val isShowingResult: Boolean = false
):State
