/*
 * Carries out the side effects of wallet selector events, reading and writing the preferred wallet
 * for each operator in WalletPreferences. A Requested event resolves a sim, then either dispatches
 * RequestCompleted with the stored wallet or dispatches UserSelectionInitiated so the user picks
 * one. A successful RequestCompleted marked always stores that choice, so later requests for the
 * operator can complete without asking.
 */
package app.ephone.wallet.core.state.selector

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.wallet.core.state.WalletEntityStore
import optional.Empty
import optional.Loaded
import result.Result
import redux.Middleware
import torsato.WalletSelectionResult
import torsato.WalletSelectorState
import app.wallet.result.WalletPreferences

class WalletSelectorEffectHandler(
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
    private val walletEntityStore: WalletEntityStore,
    private val walletSettingService: WalletPreferences,
) : Middleware<WalletSelectorState, WalletSelectorEvents> {

  @Suppress("LocalVariableName")
  override suspend fun onEvent(
      dispatch: (WalletSelectorEvents) -> Unit,
      event: WalletSelectorEvents,
      currentState: WalletSelectorState,
      resultingState: WalletSelectorState,
  ) {
    when (event) {
      is WalletSelectorEvents.SetUserPreferredWallet -> {
        walletSettingService.saveValue(event.simSubscription.operatorId, event.config.id)
      }

      WalletSelectorEvents.UserSelectionInitiated -> {
        walletSettingService.clearSession()
      }

      is WalletSelectorEvents.Requested -> {
        // The event's own sim wins, then the switcher's current sim; with neither, a
        // NoActiveSimState failure is dispatched and the handler returns early.
        val simSubscription = event.simSubscription.value ?: simSubscriptionSwitcherStore.currentSubscription
          .value ?: dispatch(
            WalletSelectorEvents.RequestCompleted(
              Result.Failure(WalletSelectionState.NoActiveSimState),
            ),
          ).let { return }
        when (val lookup = walletSettingService.lookupValue(simSubscription.operatorId)) {
          is Loaded -> {
            // first throws if no configuration has the stored id; hasAccount is true only when an
            // account matches both this config and the sim's iccId.
            val selection = walletEntityStore.configurations
              .first { it.id == lookup.value }
              .let {
                WalletSelectionResult(
                  it,
                  hasAccount = walletEntityStore.currentState.accounts
                    .any { accounts ->
                      accounts.configId == it.id &&
                          accounts.simId == simSubscription.iccId
                    },
                )
              }

            dispatch(WalletSelectorEvents.RequestCompleted(Result.Success(selection)))
          }

          Empty -> {
            // No preference is stored for this operator, so the user is asked to choose instead of
            // completing now.
            dispatch(WalletSelectorEvents.UserSelectionInitiated)
          }
        }
      }

      is WalletSelectorEvents.RequestCompleted -> {
        when (val result = event.result) {
          is Result.Failure -> {
            // do nothing
          }

          is Result.Success -> {
            val value = result.value
            // Only a choice marked always is remembered, keyed by the config's operatorId.
            if (value.always) {
              walletSettingService.saveValue(value.config.operatorId, value.config.id)
            }
          }
        }
        Unit
      }

      is WalletSelectorEvents.ClearUserPreferredWallet -> {
        walletSettingService.removeValue(event.simSubscription.operatorId)
      }
    }
  }
}
