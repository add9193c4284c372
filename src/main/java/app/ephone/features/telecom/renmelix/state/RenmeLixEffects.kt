package app.ephone.features.telecom.renmelix.state

import android.content.Context
import app.ephone.features.telecom.domain.configs.RenmeLixRequestConfig
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import renmelix.RenmeLixStoreState
import app.renmelix.RenmeLixResult
import app.renmelix.RenmeLixRequest
import app.renmelix.RenmeLixRequestResult
import app.renmelix.RenmeLixSource
import app.ephone.core.valueObjects.Id
import kotlinx.datetime.Clock
import result.Result
import usecases.MakeRenmeLixRequest
import usecases.RequestStore
import concurrency.CoroutineScopes
import optional.None
import optional.Optional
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
import app.telecom.sim.SimSubscription

/** The name the effect classes beside it (OnEventSendEffect, SendRequestEffect ...) give these effects. */
typealias RenmeLixStoreEffects = RenmeLixEffects

class RenmeLixEffects(
  private val previousRequestsRepository: EventHandler,
  internal val requester: MakeRenmeLixRequest,
) : Middleware<RenmeLixStoreState, RenmeLixStoreEvents>, KoinComponent {

  private val requestStore = lazy {
    RequestStore()
  }

  internal val scope by lazy {
    CoroutineScopes.ioScope(Dispatchers.Main, Dispatchers.Main)
  }

  internal val notifier = lazy {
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
          OnEventSendEffect(
            store = this@RenmeLixEffects,
            event = event,
            state = nextState,
            callback = dispatch,
          )()
        }
      }

      is RenmeLixStoreEvents.SendEvents.DailyQuotaWarnConfirmed -> scope.launch {
        RestoreStartedEffect(
          state = nextState,
          callback = dispatch,
        )()
      }

      is RenmeLixStoreEvents.SendEvents.Started -> {
        scope.launch {
          SendRequestEffect(
            store = this@RenmeLixEffects,
            event = event,
            callback = dispatch,
          )()
        }
      }

      is RenmeLixStoreEvents.RenmeLixReceived -> {
        scope.launch {
          RenmeLixNotificationEffect(
            event = event,
            store = this@RenmeLixEffects,
          )()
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

  /** Records the request and its outcome, as the previous requests of the quota count. */
  internal suspend fun saveRequest(
    source: RenmeLixSource,
    forNumber: String,
    result: Result<RenmeLixResult, RenmeLixRequestResult>,
  ) {
    previousRequestsRepository.process(
      RenmeLixRequest(Id.generate(), Clock.System.now(), source, forNumber, result)
    )
  }

  internal suspend fun sendRequest(
    dispatcher: (RenmeLixStoreEvents) -> Unit,
    requester: suspend (Pair<Optional<SimSubscription>, RenmeLixRequestConfig>) -> Unit,
  ) {
    // When no SIM can be used or selected, the request ends here without dispatching any event.
    val selectedSim =
      get<SimSubscriptionSelectionStore>()
        .useOrSelect(None, SimSubscriptionSelectionRequestOption(useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false)).getOrNull() ?: run {
          return
        }

    // The same applies when the SIM's operator cannot be resolved: nothing is dispatched.
    val operatorId = configLoader.operatorIdLoader.load(selectedSim).getOrNull() ?: run {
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
              failure = RenmeLixResult.ConfigurationFailure(
                value = OperatorLoadError.OperatorNotSupported(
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
