/*
 * Defines the "bank_action" app action. It dispatches a PerformActionRequested event to the
 * BankActionStore, then suspends until the store's event flow yields a PerformActionSuccessful or
 * PerformActionFailed. Two hand-written Flow wrappers form that wait: PerformActionEventFlow drops
 * every other event, and SuccessFlow maps what remains to true for success and false otherwise.
 * The Boolean becomes Success(Done) or Failure(Failed).
 */
package app.ephone.actions

import org.koin.core.context.GlobalContext
import app.action.AppActionType as ActionError
import app.action.BoxedContent as ActionOutcome
import app.action.AppAction
import result.Result
import app.ephone.banking.core.state.action.BankActionEvents
import bankaction.BankActionStore
import com.jalvelio.ephone.bank_actionPerformActionRequestedActionParam
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onSubscription

object BankActions {
    val performActionRequestedAction: AppAction<bank_actionPerformActionRequestedActionParam>
    init {
        performActionRequestedAction =
            AppAction(
                "bank_action",
                "/action/bank_action",
                bank_actionPerformActionRequestedActionParam::class,
                { p ->
                    val event = BankActionEvents.PerformActionRequested(
                        action = p.action,
                        bankAccount = p.bankAccount,
                    )
                    val store = GlobalContext.get().get<BankActionStore>()
                    // Dispatched once the wait below listens (the store's events keep no past values)
                    val eventFlow = store.eventFlow.onSubscription { store.dispatch(event) }
                    // Waits for the first success or failure event that follows the request
                    val isSuccess = SuccessFlow(eventFlow = PerformActionEventFlow(eventFlow = eventFlow)).first()
                    // If the store never emits either result event, first() keeps the handler
                    // suspended.
                    val result = if(isSuccess) {
                        Result.Success(ActionOutcome.Done)
                    } else {
                        Result.Failure(ActionError.Failed)
                    }
                    return@AppAction result
                }
            )
    }

    /**
     * Each collect subscribes anew to the wrapped flow, and first() cancels that upstream after
     * the first Boolean.
     */
    class SuccessFlow(val eventFlow: Flow<BankActionEvents>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            eventFlow.collect(
                collector = SuccessFlowCollector(collector = collector)
            )
        }

        /**
         * Emits true only for PerformActionSuccessful; any other event, including
         * PerformActionFailed, becomes false.
         */
        class SuccessFlowCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<BankActionEvents> {
            override suspend fun emit(value: BankActionEvents) {
                collector.emit(value = value is BankActionEvents.PerformActionSuccessful)
            }
        }
    }

    /**
     * Passes on only the two result events, so an unrelated store event cannot reach SuccessFlow
     * and be read as a failure.
     */
    class PerformActionEventFlow(val eventFlow: Flow<BankActionEvents>) : Flow<BankActionEvents> {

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
                // valueToEmit serves only as the filter check; the received value is forwarded
                // unchanged.
                if(valueToEmit != null) {
                    collector.emit(value = value)
                }
            }
        }
    }
}
