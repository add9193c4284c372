/*
 * Redux middleware that drives a wallet action from request to result, reacting after each event
 * has been reduced. PerformActionRequested resolves the account and its configuration, walks the
 * USSD graph for the action's subgraph, and then dispatches either PerformActionStarted straight
 * away or InputStarted to collect inputs. InputSubmitted later turns the chosen account and the
 * inputs into PerformActionStarted. PerformActionStarted checks the configuration, the child
 * accounts and the pending action, orders the inputs and runs PerformActionEffect through
 * runUnlockedBlock. PerformActionSuccessful records a transaction when needed and navigates to the
 * result, while each early failure dispatches PerformActionFailed and stops handling that event.
 */
package app.ephone.wallet.core.state.action

import walletaction.WalletActionState
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.domain.models.SentTo
import app.ephone.wallet.core.domain.models.TransactionDirection
import app.ephone.wallet.core.domain.models.TransactionStatus
import app.ephone.wallet.core.domain.models.WalletTransaction
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.wallet.ui3.UssdResultHandler
import navigation.runUnlockedBlock
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import app.ussd.UssdInputs
import app.ussd.empty
import app.ussd.UssdNodeState
import d9.UssdSessionGateway
import app.ussd.model.InputType
import app.wallet.result.NoWalletAction
import app.wallet.result.WalletError
import app.wallet.result.WalletRemoteApi

/**
 * simSubscriptionSwitcherStore and walletService are public, unlike the other dependencies, so
 * code holding this processor, such as the PerformActionEffect call below, can reach them.
 */
class WalletActionProcessor(
    private val graphRepository: UssdSessionGateway,
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    val walletService: WalletRemoteApi,
    private val walletEntityStore: WalletEntityStore,
    private val onNavigateToSuccess: UssdResultHandler,
) : Middleware<WalletActionState, WalletActionEvents>, KoinComponent {

    // Runs the perform-action block; the first block is the fallback, the second the action itself.
    private val actionRunner: suspend (suspend () -> Unit, suspend () -> Unit) -> Unit = ::runUnlockedBlock

    /**
     * currentState is the state before the reducer handled event and nextState the state after it;
     * events other than the four branches below are ignored.
     */
    override suspend fun onEvent(
        dispatch: (WalletActionEvents) -> Unit,
        event: WalletActionEvents,
        currentState: WalletActionState,
        nextState: WalletActionState
    ) {
        when (event) {
            is WalletActionEvents.PerformActionStarted -> {
                // The account's configId must match one of the store's configurations, otherwise
                // the action fails with NoActiveConfig before anything else is checked.
                val currentConfig = walletEntityStore
                    .configurations
                    .firstOrNull { it.id == event.currentInUseAccount.configId }
                    ?: run {
                        // Failed
                        dispatch(
                            WalletActionEvents.PerformActionFailed(
                                failure = WalletError.NoActiveConfig
                            )
                        )
                        // return inside the inline run block leaves onEvent itself, so no later
                        // step runs once a failure has been dispatched.
                        return
                    }

                // are there any active accounts?
                if (event.currentInUseAccount.children.values.firstOrNull() == null) {
                    // Failed
                    dispatch(
                        WalletActionEvents.PerformActionFailed(
                            failure = WalletError.NoActiveAccount
                        )
                    )
                    return
                }

                // Read from currentState, not nextState, because the reducer sets inputDialogState
                // to Empty for PerformActionStarted, so only the earlier state still holds the
                // action that PerformActionRequested or InputStarted stored.
                val walletAction = currentState
                    .inputDialogState
                    .getOrNull()?.walletAction
                    ?: run {
                        // Failed
                        dispatch(
                            WalletActionEvents.PerformActionFailed(
                                failure = NoWalletAction
                            )
                        )
                        return
                    }

                // Keeps the optional wrapper and rebuilds the submitted inputs in the order of the
                // dialog's inputNodes, dropping tags the user did not supply; with nodes a, b, c
                // and submitted {c=1, a=2}, the result is a=2 then c=1. When the action started
                // without asking for inputs, the dialog holds no nodes and the map is empty.
                val dataInputs = currentState
                    .inputDialogState
                    .map { inputState ->
                        // put in order of nodes
                        inputState
                            .inputNodes
                            .mapNotNull {
                                (it.tag to (event.inputNodes[it.tag] ?: return@mapNotNull null))
                            }
                            .toMap()
                    }

                // The fallback block reports NoActiveAccount, so that failure can come from the
                // runner as well as from the children check above.
                actionRunner(
                    {
                        dispatch(
                            WalletActionEvents.PerformActionFailed(
                                failure = WalletError.NoActiveAccount
                            )
                        )
                    },
                    {
                        // The effect receives the original event, dispatch, this processor and the
                        // values resolved above; dataInputs is still the optional taken from the
                        // dialog state.
                        PerformActionEffect(
                            event,
                            dispatch,
                            this,
                            currentConfig,
                            walletAction,
                            dataInputs
                        )
                    }
                )
            }

            is WalletActionEvents.PerformActionSuccessful -> {
                // Only transaction actions add a history entry; every successful action still
                // navigates below.
                if (event.action.isTransaction) {
                    // The store is fetched from Koin here, while the other branches use the
                    // injected walletEntityStore. The entry is a WITHDRAW with SUCCESSFUL status,
                    // stamped with the current wall-clock time in milliseconds, and keeps the
                    // session id and the USSD response.
                    get<WalletEntityStore>()
                        .dispatch(
                            WalletEntityEvent.AddTransactions(
                                listOf(
                                    WalletTransaction(
                                        event.amount,
                                        event.currencyCode,
                                        System.currentTimeMillis(),
                                        TransactionDirection.WITHDRAW,
                                        SentTo.Action(
                                            event.action.name,
                                            event.walletName,
                                            TransactionStatus.SUCCESSFUL
                                        ),
                                        event.walletAccountNumber,
                                        event.walletAccountId,
                                        event.result.sessionId,
                                        event.result.ussdResponse
                                    )
                                ),
                                true
                            )
                        )
                }
                // Called for every successful action, after any transaction has been dispatched,
                // with the USSD response and the result's map.
                onNavigateToSuccess(
                    event.result.ussdResponse,
                    event.result.map,
                )

            }

            is WalletActionEvents.PerformActionRequested -> {
                // The requested account is looked up by id among the entity store's current
                // accounts before the graph is touched.
                val account = walletEntityStore.currentState.accounts.find { it.id == event.walletAccount }
                    ?: run {
                        // Failed
                        dispatch(
                            WalletActionEvents.PerformActionFailed(
                                failure = WalletError.NoActiveAccount
                            )
                        )
                        return
                    }


                // The account's configId selects the configuration whose id keys the USSD graph
                // request below.
                val config = walletEntityStore.configurations.find { it.id == account.configId }
                    ?: run {
                        // Failed
                        dispatch(
                            WalletActionEvents.PerformActionFailed(
                                failure = WalletError.NoActiveConfig
                            )
                        )
                        return
                    }


                // actionTag must contain "::", and its second segment names the subgraph, so a tag
                // such as "x::pay" selects subgraph "pay". The map lambda returns Unit, so
                // getOrNull yields null only when the graph request itself failed, and that case
                // is reported as NoActiveConfig.
                val action = event.action

                // Get the required inputs from the graph
                graphRepository.requestUssdResponse(config.id).map { cachedtemplate ->

                    // Get the graph, then find the specific product
                    val productGraph = cachedtemplate.subGraphs
                        .find { item -> item.id == action.actionTag.split("::")[1] }!!

                    // Gathers the node of every input point along all complete paths through the
                    // product subgraph; pin inputs are left out, so the dialog never asks for
                    // them.
                    val nodesRequired = cachedtemplate.getCompletePaths(productGraph)
                        .flatMap { it.points }
                        .filterIsInstance<UssdNodeState.InputState>()
                        .map { it.node }
                        .filter { it.inputType != InputType.pin } // Don't ask for pin


                    // With nothing to ask, the action starts at once with no inputs; the reducer
                    // already stored the action in the dialog state on PerformActionRequested, and
                    // the PerformActionStarted branch reads it from there.
                    if (nodesRequired.isEmpty()) {
                        dispatch(
                            WalletActionEvents.PerformActionStarted(
                                currentInUseAccount = account,
                                inputNodes = UssdInputs.empty()
                            )
                        )
                    } else {
                        // Ask the user for the inputs
                        dispatch(
                            WalletActionEvents.InputStarted(
                                walletAction = action,
                                inputNodes = nodesRequired
                            )
                        )
                    }
                }.getOrNull() ?: dispatch(
                    WalletActionEvents.PerformActionFailed(
                        failure = WalletError.NoActiveConfig
                    )
                )
            }

            is WalletActionEvents.InputSubmitted -> {

                // grab the CHOSEN account to perform the action on

                val currentAccount = nextState.currentAccountInUse.getOrNull() ?: run {
                    // Failed
                    dispatch(
                        WalletActionEvents.PerformActionFailed(
                            failure = WalletError.NoActiveAccount
                        )
                    )
                    return
                }

                // nextState equals currentState here because the reducer returns the state
                // unchanged for InputSubmitted; the account was set earlier by
                // SetCurrentlyUsedAccount or a previous PerformActionStarted.
                dispatch(
                    WalletActionEvents.PerformActionStarted(
                        currentAccount,
                        event.inputs
                    )
                )
            }

            else -> Unit
        }
    }

}
