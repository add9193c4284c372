package app.ephone.wallet.core.state.selector

import app.ephone.wallet.core.domain.models.WalletConfig
import optional.Empty
import optional.Optional
import result.Result
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import redux.Store
import torsato.WalletSelectorState
import app.telecom.sim.SimSubscription

class WalletSelectorStore(
    effects: WalletSelectorEffectHandler,
) : Store<WalletSelectorState, WalletSelectorEvents>(
    initialState = WalletSelectorState(false),
  reducer = WalletSelectorReducer,
    middleware = effects,
),
    KoinComponent {
  companion object {
    /**
     * Suspends until the next RequestCompleted. Without a preferred wallet, this lasts until the
     * user's selection completes the request.
     */
    @Suppress("LocalVariableName")
    suspend fun withWalletSelector(
        /**
         * The sim whose preferred wallet is used. If it is empty, the active sim
         * is used; if there is none, onWalletSelectionRequestFailed is invoked.
         * Without a preferred wallet, the user is asked to select one.
         */
        simSubscription: Optional<SimSubscription> = Empty,
        onWalletSelectionRequestFailed: (WalletSelectionState) -> Unit =
          { /*no op*/
          },
        onWalletSelected: (WalletConfig, Boolean) -> Unit,
    ) {
      // Resolved from Koin's global context, so a WalletSelectorStore must be registered before
      // this is called.
      val durableState = GlobalContext.get().get<WalletSelectorStore>()
      // Wait for the completion event, listening before the request is dispatched so that an
      // answer that comes at once is not lost.
      val result = coroutineScope {
        val answer = async(start = CoroutineStart.UNDISPATCHED) {
          durableState.eventFlow.first { event -> event is WalletSelectorEvents.RequestCompleted }
        }
        // attemptRefresh is always false from this entry point.
        durableState.dispatch(WalletSelectorEvents.Requested(false, simSubscription))
        answer.await()
      }
      // first only returns RequestCompleted events, so this cast always succeeds and the
      // UnknownState branch below is a fallback.
      val completed = result as? WalletSelectorEvents.RequestCompleted

      if (completed != null) {
        // Success passes the config and whether an account exists; Failure passes the reason.
        when (val choosentResult = completed.result) {
          is Result.Success -> {
            onWalletSelected(
                choosentResult.value.config,
                choosentResult.value.hasAccount,
            )
          }

          is Result.Failure -> {
            onWalletSelectionRequestFailed(choosentResult.error)
          }
        }
      } else {
        onWalletSelectionRequestFailed(WalletSelectionState.UnknownState)
      }
    }

    /**
     * withWalletSelector for the active sim, where a failed or cancelled selection does nothing: the
     * callback gets the selected wallet and whether it has an account on the sim.
     */
    suspend fun withDefaultSelector(navigateToBuyAirtime: (WalletConfig, Boolean) -> Unit) {
      withWalletSelector(onWalletSelected = navigateToBuyAirtime)
    }
  }
}
