/*
 * Carries out the side effects of bank selection events once they reach the store, using the
 * subscription switcher, the bank entity store and the bank client. A Requested event picks a
 * subscription and asks the client for the bank stored for its operator. If no bank is stored, it
 * dispatches UserSelectionInitiated. Otherwise it dispatches RequestCompleted with the matching
 * config and whether an account exists. The other events pass config ids and operator ids on to
 * the client, and state changes are left to the reducer.
 */
package app.ephone.banking.core.state.selector

import app.ephone.banking.core.state.BankEntityStore
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.bank.ussd.BankClient
import redux.Middleware
import velnonix.BankSelectionResult
import selection.BankSelectorStoreState
import optional.Empty
import optional.Loaded
import result.Result

class BankSelectorEffects(
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val bankEntityStore: BankEntityStore,
    private val bankSettingService: BankClient,
) : Middleware<BankSelectorStoreState, BankSelectorEvents> {
    override suspend fun onEvent(
        dispatch: (BankSelectorEvents) -> Unit,
        event: BankSelectorEvents,
        state: BankSelectorStoreState,
        previousState: BankSelectorStoreState,
    ) {
        when (event) {
            is BankSelectorEvents.Requested -> {
                // Falls back to the currently active subscription when none was given
                val currentSub =
                    event.simSubscription.orNull() ?: simSubscriptionSwitcherStore.getCurrentSubscription().orNull()
                // When neither the event nor the switcher yields a subscription, the request ends
                // at once as a failure carrying NoActiveSimState, which withBankSelector passes to
                // its block.
                if (currentSub == null) {
                    dispatch(
                        BankSelectorEvents.RequestCompleted(
                            Result.Failure(
                                BankSelectorState.NoActiveSimState
                            )
                        )
                    )
                } else {
                    val preferredBank = bankSettingService.fetchAccountNumber(
                        simSubscription = currentSub.operatorId,
                    )
                    // Empty means no bank is stored for this operator, and Loaded holds the id of
                    // the stored config.
                    when (preferredBank) {
                        Empty -> {
                            // This path sends no RequestCompleted itself, so a caller waiting in
                            // withBankSelector stays suspended until one is dispatched from
                            // somewhere else.
                            dispatch(BankSelectorEvents.UserSelectionInitiated)
                        }

                        is Loaded -> {
                            // first throws NoSuchElementException when no config has the stored
                            // id, so bankConfigs must already hold that config when a request
                            // runs.
                            val config = bankEntityStore.bankConfigs.first {
                                it.id == preferredBank.value
                            }

                            // An account counts only when its simId equals the iccId of the
                            // subscription used for the request.
                            val hasAccount = bankEntityStore.bankAccounts.any {
                                // For example, with stored id A and subscription iccId X, an
                                // account with configId A and simId Y does not count, but one with
                                // A and X does.
                                it.configId == preferredBank.value
                                        && it.simId == currentSub.iccId
                            }
                            dispatch(
                                BankSelectorEvents.RequestCompleted(
                                    Result.Success(
                                        BankSelectionResult(config, hasAccount)
                                    )
                                )
                            )
                        }
                    }
                }
            }

            is BankSelectorEvents.ClearUserPreferredBank -> {
                bankSettingService.sendUssd(
                    simSubscription = event.simSubscription.operatorId,
                )
            }

            is BankSelectorEvents.SetUserPreferredBank -> {
                bankSettingService.sendUssdInSession(
                    userOption = event.config.id,
                    simSubscription = event.simSubscription.operatorId,
                )
            }

            BankSelectorEvents.UserSelectionInitiated -> {
                bankSettingService.reset()
            }

            is BankSelectorEvents.RequestCompleted -> {
                // A failure does nothing here, though the reducer still clears isFetching for it.
                if (event.result is Result.Success) {
                    val success = event.result.value

                    if (success.always) {
                        // The operator id comes from the chosen config, not from the subscription
                        // the request used.
                        bankSettingService.sendUssdInSession(
                            userOption = success.config.id,
                            simSubscription = success.config.operatorId,
                        )
                    }
                }
            }
        }
    }
}
