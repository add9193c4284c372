package app.ephone.actions

import actions.ActionError
import actions.ActionOutcome
import app.action.AppAction
import app.ephone.banking.core.state.action.BankActionEvents
import bankaction.BankActionStore
import com.jalvelio.ephone.bank_actionPerformActionRequestedActionParam
import kotlinx.coroutines.L
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.l0_2

object BankActions {
    val performActionRequestedAction: AppAction<bank_actionPerformActionRequestedActionParam>
    init {
        // Unlike the other actions, this handler suspends until the store reports an outcome: Done
        // on PerformActionSuccessful, Failed on PerformActionFailed.
        performActionRequestedAction =
            AppAction(
                id = "bank_action",
                path = "/action/bank_action",
                param = bank_actionPerformActionRequestedActionParam::class,
                handler = { p ->
                    val event = BankActionEvents.PerformActionRequested(
                        action = p.action,
                        bankAccount = p.bankAccount,
                    )
                    val store = (bq.u_2.o ?: error("KoinApplication has not been started")).a.b.a(null, BankActionStore::class, null) as BankActionStore
                    store.dispatch(event)
                    val eventFlow = store.eventChannel
                    // Waits for the first success or failure event that follows the request
                    val isSuccess = SuccessFlow(eventFlow = PerformActionEventFlow(eventFlow = eventFlow)).L()
                    val result = if(isSuccess) {
                        results.Result.Success(ActionOutcome.Done)
                    } else {
                        results.Result.Failure(ActionError.Failed)
                    }
                    return@AppAction result
                }
            )
    }

    /**
     * Maps each event to whether it is PerformActionSuccessful. It relies on its input being
     * already filtered to success or failure events, so a false here means the action failed.
     */
    class SuccessFlow(val eventFlow: Flow<BankActionEvents>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            eventFlow.collect(
                collector = SuccessFlowCollector(collector = collector)
            )
        }

        class SuccessFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<BankActionEvents> {
            override suspend fun emit(value: BankActionEvents) {
                collector.emit(value = value is BankActionEvents.PerformActionSuccessful)
            }
        }
    }

    /**
     * Passes through only PerformActionSuccessful and PerformActionFailed and drops every other
     * event, so unrelated store events cannot end the wait as a failure.
     */
    class PerformActionEventFlow(val eventFlow: l0_2<BankActionEvents>) : Flow<BankActionEvents> {

        override suspend fun collect(collector: FlowCollector<BankActionEvents>) {
            eventFlow.collect(
                collector = PerformActionEventFlowCollector(collector = collector)
            )
        }

        class PerformActionEventFlowCollector(private val collector: FlowCollector<BankActionEvents>) : FlowCollector<BankActionEvents> {
            override suspend fun emit(value: BankActionEvents) {
                val valueToEmit = when(value) {
                    is BankActionEvents.PerformActionSuccessful -> value
                    is BankActionEvents.PerformActionFailed -> value
                    else -> null
                }
                // The original value is emitted; valueToEmit only decides whether it is forwarded.
                if(valueToEmit != null) {
                    collector.emit(value = value)
                }
            }
        }
    }
}
