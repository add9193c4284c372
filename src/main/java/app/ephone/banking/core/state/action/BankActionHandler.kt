/*
 * Reacts to bank action events after the reducer has run, looking up accounts and configs in the
 * bank entity store and sending follow-up events back through send. A request resolves the account
 * and its config, then loads the USSD graph for the action's branch. It either starts the action
 * directly or opens an input dialog, and submitting that dialog starts the action with the entered
 * values. Starting checks the config, the child account and the dialog's action, then passes a
 * reset block and the action effect to effectRunner. A success records a withdrawal when the
 * action is transactional and then navigates to the success screen. Each failed lookup sends
 * PerformActionFailed with a specific error and stops.
 */
package app.ephone.banking.core.state.action

import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.SentTo
import app.ephone.banking.core.domain.models.TransactionDirection
import app.ephone.banking.core.domain.models.TransactionStatus
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.ussd.BankError
import app.bank.ussd.BankTransferService
import app.bank.ussd.NoBankAction
import bankaction.BankActionState
import zenlalor.runBlockIfUnlocked
import org.koin.core.component.KoinComponent
import redux.Event
import redux.Middleware
import redux.State
import app.ussd.UssdInputs
import app.ussd.empty
import app.ussd.UssdNodeState
import d9.UssdSessionGateway
import app.ussd.model.InputType

class BankActionHandler(
    private val graphRepository: UssdSessionGateway,
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    val bankService: BankTransferService,
    private val bankEntityStore: BankEntityStore,
    private val onNavigateToSuccess: (String, Map<String, String>) -> Unit
) : Middleware<State, Event>, KoinComponent {
    /**
     * Held as a function value with the same shape as runBlockIfUnlocked; the start branch passes
     * the Reset sender as the first block and the action effect as the second.
     */
    private val effectRunner: suspend (suspend () -> Unit, suspend () -> Unit) -> Unit = ::runBlockIfUnlocked

    override suspend fun onEvent(
        send: (Event) -> Unit,
        event: Event,
        state: State,
        newState: State
    ) {
        // These casts are unchecked: the middleware must only be installed on a store whose events
        // are BankActionEvents and whose state is BankActionState, or they throw
        // ClassCastException.
        val events = event as BankActionEvents
        val currentState = state as BankActionState
        val newStateTyped = newState as BankActionState

        when (events) {
            is BankActionEvents.PerformActionStarted -> {
                // The event's account is matched to a config by configId; with no match the action
                // fails with NoActiveConfig before anything runs.
                val bankAccount =
                    bankEntityStore.bankConfigs.firstOrNull { it.id == events.currentInUseAccount.configId }
                if (bankAccount == null) {
                    send(BankActionEvents.PerformActionFailed(BankError.NoActiveConfig))
                    return
                }
                // Takes the first entry of the account's children map, and an account with no
                // children fails with NoActiveChildAccount.
                val currentInUseAccount =
                    events.currentInUseAccount.children.values.firstOrNull()
                if (currentInUseAccount == null) {
                    send(BankActionEvents.PerformActionFailed(BankError.NoActiveChildAccount))
                    return
                }
                // Reads state, not newState, because the reducer sets inputDialogState to Empty
                // for PerformActionStarted; PerformActionRequested stores the action as Loaded
                // even when no input nodes are needed, so it is still found here.
                val actionState = currentState.inputDialogState.valueOrNull()
                val bankAction = actionState?.bankAction
                if (bankAction == null) {
                    send(BankActionEvents.PerformActionFailed(NoBankAction))
                    return
                }
                // Only the dialog's nodes that got a value are passed on.
                val allInputs = currentState.inputDialogState.map {
                    // Example: dialog nodes tagged amount and phone, with event inputs
                    // {amount=50}, give {amount=50}; on the direct start path the dialog has no
                    // nodes, so the map is empty.
                    it.inputNodes.mapNotNull { node ->
                        val inputValue = events.inputNodes[node.tag]
                        inputValue?.let { value -> node.tag to value }
                    }.toMap()
                }
                effectRunner(
                    { send(BankActionEvents.Reset) },
                    {
                        performActionEffect(
                            events,
                            send,
                            this,
                            bankAccount,
                            currentInUseAccount,
                            bankAction,
                            allInputs
                        )
                    }
                )
            }

            is BankActionEvents.PerformActionSuccessful -> {
                // Only transactional actions are recorded, as a successful withdrawal stamped with
                // the current time and carrying the session id and the USSD reply.
                if (events.action.isTransaction) {
                    val transaction = BankTransaction(
                        amount = events.amount,
                        currency = events.currencyCode,
                        date = System.currentTimeMillis(),
                        type = TransactionDirection.WITHDRAW,
                        sentTo = SentTo.Action(
                            actionName = events.action.name,
                            bankName = events.bankName,
                            status = TransactionStatus.SUCCESSFUL
                        ),
                        accountNumber = events.accountNumber,
                        sessionId = events.result.sessionId,
                        ussdResponse = events.result.message
                    )
                    bankEntityStore.dispatch(BankEntityEvent.AddTransactions(listOf(transaction), true))
                }

                // Navigation happens for every success, transactional or not, and passes the reply
                // message and the values extracted from it.
                onNavigateToSuccess(events.result.message, events.result.extracted)
            }

            is BankActionEvents.PerformActionRequested -> {
                // The event carries only an account id, and both the account and its config must
                // exist in the entity store; otherwise the matching BankError is sent.
                val bankAccount = bankEntityStore.bankAccounts.firstOrNull { it.id == events.bankAccount }
                if (bankAccount == null) {
                    send(BankActionEvents.PerformActionFailed(BankError.NoBankAccount))
                    return
                }
                val bankConfig = bankEntityStore.bankConfigs.firstOrNull { it.id == bankAccount.configId }
                if (bankConfig == null) {
                    send(BankActionEvents.PerformActionFailed(BankError.NoActiveConfig))
                    return
                }

                val uussdGraphState = graphRepository.requestUssdResponse(bankConfig.id)
                uussdGraphState.map {
                    val currentGraph = it
                    // The segment after the first '::' in the action tag names the subgraph, so
                    // 'bank::transfer' selects 'transfer'. A tag without '::' throws here, and a
                    // tag that matches no subgraph throws at the !! below.
                    val branches = currentGraph.subGraphs.find { it.id == events.action.actionTag.split("::")[1] }
                    val actionBranch = currentGraph.getCompletePaths(branches!!)
                    // Collects the input nodes from every complete path through the selected
                    // branch.
                    val list = buildList<UssdNodeState.InputState> {
                        actionBranch.forEach {
                            this += it.points.filterIsInstance<UssdNodeState.InputState>()
                        }
                    }
                    // PIN inputs are dropped, so they never reach the dialog. An action whose only
                    // inputs are PINs starts at once with empty inputs; otherwise InputStarted
                    // opens the dialog with the remaining nodes.
                    val inputNodes = list.map {
                        it.node
                    }.filter { it.inputType != InputType.pin }

                    if (inputNodes.isEmpty()) send(
                        BankActionEvents.PerformActionStarted(
                            currentInUseAccount = bankAccount,
                            inputNodes = UssdInputs.empty()
                        )
                    )
                    else {
                        send(
                            BankActionEvents.InputStarted(
                                bankAction = events.action,
                                inputNodes = inputNodes
                            )
                        )
                    }
                }
            }

            is BankActionEvents.InputSubmitted -> {
                // The reducer changes nothing for InputSubmitted, so this reads the account stored
                // earlier by SetCurrentlyUsedAccount or PerformActionStarted;
                // PerformActionRequested does not set it.
                val currentInUseAccount = newStateTyped.currentAccountInUse.valueOrNull()
                if (currentInUseAccount == null) {
                    send(BankActionEvents.PerformActionFailed(BankError.NoBankAccount))
                    return
                }
                send(
                    BankActionEvents.PerformActionStarted(
                        currentInUseAccount = currentInUseAccount,
                        inputNodes = events.inputs
                    )
                )
            }

            else -> Unit
        }
    }
}
