package app.ephone.features.telecom.renmelix.state

import android.content.Context
import app.ephone.features.telecom.domain.configs.RenmeLixRequestConfig
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import renmelix.RenmeLixStoreState
import app.renmelix.RenmeLixResult
import usecases.MakeRenmeLixRequest
import usecases.RequestStore
import concurrency.CoroutineScopes
import optional.None
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications.RenmeLixNotificationBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import redux.Middleware
import app.sim.selection.SimSubscriptionSelectionRequestOption
import telecom.domain.TelecomOperatorUseCase
import app.telecom.error.OperatorLoadError
import app.tracking.EventHandler

class RenmeLixEffects(
  private val previousRequestsRepository: EventHandler,
  private val requester: MakeRenmeLixRequest,
) : Middleware<RenmeLixStoreEvents, RenmeLixStoreState>, KoinComponent {

  private val requestStore = lazy {
    RequestStore()
  }

  private val scope by lazy {
    CoroutineScopes.ioScope(Dispatchers.Main, Dispatchers.Main)
  }

  private val notifier = lazy {
    RenmeLixNotificationBuilder(
      context = get<Context>()
    )
  }

  private val configLoader: TelecomOperatorUseCase by inject()

  override suspend fun onEvent(
    dispatch: (RenmeLixStoreEvents) -> Unit,
    event: RenmeLixStoreEvents,
    state: RenmeLixStoreState,
    nextState: RenmeLixStoreState,
  ) {
    when (event) {
      is RenmeLixStoreEvents.SendEvents.Requested -> {
        // Effects are launched in the scope, so onEvent returns before they finish. They are given
        // nextState rather than state.
        scope.launch {
          sendRequest(dispatcher = dispatch) { request ->
            OnEventSendEffect(
              event = event,
              nextState = nextState,
              request = request,
              dispatch = dispatch,
              requester = requester
            )
          }
        }
      }

      is RenmeLixStoreEvents.SendEvents.DailyQuotaWarnConfirmed -> scope.launch {
        RestoreStartedEffect(
          state = nextState,
          dispatch = dispatch,
        )
      }

      is RenmeLixStoreEvents.SendEvents.Started -> {
        scope.launch {
          SendRequestEffect(
            event = event,
            requester = requester,
            dispatch = dispatch,
          )
        }
      }

      is RenmeLixStoreEvents.RenmeLixReceived -> {
        scope.launch {
          RenmeLixNotificationEffect(
            event = event,
            notifier = notifier,
          )
        }
      }

      is RenmeLixStoreEvents.ReceivedRenmeLixDismissed -> {
        // Dismissal runs inline, not in the scope. The first access builds the notifier, which
        // needs a Context from Koin.
        notifier.value.dismiss()
      }

      else -> Unit
    }
  }

  private suspend fun sendRequest(
    dispatcher: (RenmeLixStoreEvents) -> Unit,
    requester: suspend (Pair<Any, RenmeLixRequestConfig>) -> Unit,
  ) {
    // When no SIM can be used or selected, the request ends here without dispatching any event.
    val selectedSim =
      get<SimSubscriptionSelectionStore>()
        .useOrSelect(None, SimSubscriptionSelectionRequestOption(false)).getOrElse {
          return
        }

    // The same applies when the SIM's operator cannot be resolved: nothing is dispatched.
    val operatorId = configLoader.operatorResolver.getOperatorForSim(selectedSim).getOrElse {
      return
    }
    // Find settings for this operator ID
    val configs = configLoader.loadAllConfigs()
    // When no config has this operator id, the request also ends silently. Only a matching config
    // that lacks the call-me-back section reports Failed.
    configs
      .find { it.operatorId == operatorId }
      ?.let {
        val withdraw = it.sendRenmeLix
        if (withdraw == null) {
          dispatcher(
            RenmeLixStoreEvents.SendEvents.Failed(
              error = RenmeLixResult.ConfigurationFailure(
                error = OperatorLoadError.OperatorNotSupported(
                  operatorId = it.operatorId
                )
              )
            )
          )
        } else {
          requester(
            selectedSim to withdraw
          )
        }
      }
  }
}
