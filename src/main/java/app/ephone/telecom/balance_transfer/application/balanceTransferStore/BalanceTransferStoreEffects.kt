/*
 * Carries out the side effects of the balance transfer store as a middleware. A transfer request
 * is checked against the next state and becomes either a started event or a validation-failed
 * event. A started event launches the executor in a coroutine, records the outcome as a
 * BalanceTransferRequest in the repository, and then dispatches a failed or completed event. Those
 * results reach the store only through dispatch, after onEvent has already returned.
 */
package app.ephone.telecom.balance_transfer.application.balanceTransferStore

import concurrency.CoroutineScopes
import app.ephone.core.valueObjects.Id
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result
import app.balance_transfer.store.BalanceTransferStoreState
import sk.BalanceTransferRequest
import app.ephone.balance_transfer.BalanceTransferRequestRepository as RequestRepository
import usecases2.BalanceTransferExecutor
import redux.Middleware

class BalanceTransferStoreEffects(
    private val balanceTransferRequestRepository: RequestRepository,
    private val balanceTransferExecutor: BalanceTransferExecutor,
) : Middleware<BalanceTransferStoreState, BalanceTransferStoreEvents> {

    /**
     * Created on first use, so constructing the middleware does not build a scope. Transfers
     * launched in it are not tied to the onEvent call and keep running after it returns.
     */
    private val scope by lazy { CoroutineScopes.createOf(Dispatchers.Main, Dispatchers.Main) }

    /**
     * Only event and nextState are read; state is not used.
     */
    override suspend fun onEvent(
        dispatch: (BalanceTransferStoreEvents) -> Unit,
        event: BalanceTransferStoreEvents,
        state: BalanceTransferStoreState,
        nextState: BalanceTransferStoreState
    ) {
        when (event) {
            is BalanceTransferStoreEvents.TransferRequested -> {
                // Reads the state after the reducer has applied TransferRequested and acts only
                // when that state is Initial, so a request arriving in any other state dispatches
                // nothing.
                nextState.transferringState.doWhen {
                    if (it is TransferState.Initial) {
                        // The amount is held as text in state. toFloatOrNull turns "12.5" into
                        // 12.5f, but returns null for text such as "12,5" or "abc", which leads to
                        // TransferRequestValidationFailed.
                        val amount = it.amount.toFloatOrNull()
                        if (amount != null) {
                            dispatch(
                                BalanceTransferStoreEvents.TransferStarted(
                                    forNumber = it.forNumber,
                                    source = it.source,
                                    amount = amount,
                                    withSimSubscription = event.withSimSubscription,
                                )
                            )
                        } else {
                            dispatch(BalanceTransferStoreEvents.TransferRequestValidationFailed)
                        }
                    } else {
                        Unit
                    }
                    Unit
                }
            }

            is BalanceTransferStoreEvents.TransferStarted -> {

                // The executor's result picks the branch. Both branches build the record the same
                // way apart from its result, and the timestamp is taken after execution has
                // finished.
                scope.launch {

                    when (
                        val executionResult = balanceTransferExecutor.execute(
                            forNumber = event.forNumber,
                            amount = event.amount,
                            withSimSubscription = event.withSimSubscription,
                        )) {
                        is Result.Failure -> {
                            // operatorId stays null when the subscription holds no value.
                            val requestSucceed = withContext(Dispatchers.Main) {
                                BalanceTransferRequest(
                                    id = Id.generate(),
                                    initiatedOn = System.currentTimeMillis(),
                                    source = event.source,
                                    forNumber = event.forNumber,
                                    amount = event.amount,
                                    operatorId = event.withSimSubscription.getOrNull()?.operatorId,
                                    result = Result.Failure(executionResult.error),
                                )
                            }

                            // Saving runs on the IO dispatcher and finishes before TransferFailed
                            // is dispatched, so the stored record exists by the time the store
                            // sees the failure.
                            withContext(Dispatchers.IO) {
                                balanceTransferRequestRepository.save(requestSucceed)
                            }

                            dispatch(BalanceTransferStoreEvents.TransferFailed(executionResult.error))
                        }

                        is Result.Success -> {

                            val requestSucceed = withContext(Dispatchers.Main) {
                                BalanceTransferRequest(
                                    id = Id.generate(),
                                    initiatedOn = System.currentTimeMillis(),
                                    source = event.source,
                                    forNumber = event.forNumber,
                                    amount = event.amount,
                                    operatorId = event.withSimSubscription.getOrNull()?.operatorId,
                                    result = Result.Success(executionResult.value),
                                )
                            }

                            withContext(Dispatchers.IO) {
                                balanceTransferRequestRepository.save(requestSucceed)
                            }

                            // The completed event carries the same record that was saved,
                            // including its generated id.
                            dispatch(
                                BalanceTransferStoreEvents.TransferCompleted(
                                    balanceTransferRequest = requestSucceed
                                )
                            )
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
