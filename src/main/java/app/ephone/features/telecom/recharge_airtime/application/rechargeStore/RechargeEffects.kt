/*
 * Runs the recharge store's side effects as a middleware that reacts to each event and sends its
 * outcomes back into the store through dispatch. Opening fetches the recharge configuration and
 * reports RechargeOpened or RechargeOpenFailed. A recharge request picks the configuration keyed
 * by the current SIM subscription's operator, runs the use case on the IO dispatcher and reports
 * RechargeCompleted or RechargeFailed. Camera requests create a single-thread executor for image
 * analysis, match the recognised text against the configuration's patterns and dispatch the result
 * as the new pin. The executor is kept in a field so a later camera request or disable event can
 * shut it down.
 */
package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import androidx.camera.core.ImageAnalysis
import concurrency.CoroutineScopes
import app.ephone.features.telecom.domain.configs.RechargeConfig
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import app.analytics.recharge.RechargeState
import camera.CameraBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import recharge.airtime.RechargeAirtimeUseCase
import recharge.airtime.RechargeError.RechargeConfigFailure
import recharge.airtime.RechargeError.RechargeForOtherNotSupported
import optional.Empty
import optional.Loaded
import result.Result.Failure
import org.koin.core.component.KoinComponent
import telecom.domain.TelecomOperatorUseCase
import redux.Event
import redux.Middleware
import redux.State
import app.telecom.error.OperatorLoadError.OperatorNotSupported

class RechargeEffects(
    private val rechargePinCameraService: CameraBinder,
    private val selfRecharge: RechargeAirtimeUseCase,
    private val getRechargeConfiguration: TelecomOperatorUseCase,
    private val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
) : Middleware<State, Event>, KoinComponent {

    /**
     * Unset until the first RechargeWithCameraRequested, and replaced by each later one; that is
     * why the camera branch checks isInitialized before shutting the previous instance down.
     */
    private lateinit var imageAnalyzerExecutor: ExecutorService
    /**
     * Created on first use; both dispatchers handed to CoroutineScopes.create are Main, and the
     * recharge branch moves its use-case call onto IO itself with withContext.
     */
    private val scope by lazy { CoroutineScopes.create(Dispatchers.Main, Dispatchers.Main) }

    override suspend fun onEvent(
        dispatch: (Event) -> Unit,
        event: Event,
        prevState: State,
        newState: State
    ) {
        // These unchecked casts require the middleware to be installed only on a store whose
        // events are RechargeEvent and whose state is RechargeState; anything else throws
        // ClassCastException.
        val rechargeEvent = event as RechargeEvent
        val prevRechargeState = prevState as RechargeState
        val newRechargeState = newState as RechargeState

        // Five event types trigger effects here; every other event, such as PinInputChanged or
        // RechargeCompleted, falls through to the empty else branch.
        when (rechargeEvent) {
            is RechargeEvent.RechargeOpenRequested -> {
                // Launched so onEvent returns at once; the outcome arrives later through dispatch
                // from the callback.
                scope.launch {
                    // Only a Loaded result yields RechargeOpened with its configuration; any other
                    // value becomes RechargeOpenFailed carrying OperatorNotSupported with an empty
                    // operator id.
                    getRechargeConfiguration.getRechargeConfiguration { result ->
                        when (result) {
                            is Loaded -> dispatch(
                                RechargeEvent.RechargeOpened(
                                    rechargeConfiguration = result.value
                                )
                            )

                            else -> dispatch(RechargeEvent.RechargeOpenFailed(OperatorNotSupported(operatorId = "")))
                        }
                    }
                }
            }

            is RechargeEvent.RechargeRequested -> {
                // With an Empty subscription, operatorId is an empty string, used only inside
                // error values, and rechargeConfig is null, so the request ends in
                // RechargeConfigFailure without calling the use case.
                scope.launch {
                    // Get sim subscription to use for recharge
                    val simSubscription = simSubscriptionSwitcherStore.getCurrentSubscription()

                    // Get the operatorId which is the Id of current subscription operator
                    val operatorId = when (simSubscription) {
                        is Empty -> ""
                        is Loaded -> simSubscription.value.operatorId ?: ""
                    }

                    // Get the recharge config which might use the operatorId for matching operator
                    val rechargeConfig = when (simSubscription) {
                        is Empty -> null
                        is Loaded -> newRechargeState.rechargeConfigurations[simSubscription.value.operatorId]
                    }

                    // Each missing piece becomes a Failure value rather than an exception: no
                    // configuration, no graph goal for the chosen target, or a null return from
                    // the use case.
                    val result = withContext(Dispatchers.IO) {
                        rechargeConfig?.let { config ->
                            when (newRechargeState.rechargeFor) { // check number being recharged
                                // A null rechargeFor means recharging the own line; this needs
                                // graphGoalForSelf, and only its presence is checked, never its
                                // value. Its absence is reported as the operator being
                                // unsupported.
                                null -> {
                                    config.graphGoalForSelf?.let { _ ->
                                        selfRecharge.recharge(
                                            pin = newRechargeState.pin,
                                            phoneNumber = newRechargeState.rechargeFor,
                                            secretPin = newRechargeState.secretPin,
                                            amount = newRechargeState.amount,
                                            rechargeConfig = config,
                                            withSimSubscription = rechargeEvent.withSimSubscription
                                        ) ?: Failure(
                                            RechargeConfigFailure(
                                                OperatorNotSupported(
                                                    operatorId = operatorId,
                                                )
                                            )
                                        )
                                    } ?: Failure(
                                        RechargeConfigFailure(
                                            OperatorNotSupported(
                                                operatorId = operatorId,
                                            )
                                        )
                                    )
                                }

                                else -> {
                                    // Recharging another number needs graphGoalForOthers; without
                                    // it the failure is RechargeForOtherNotSupported instead of an
                                    // operator error. Both branches call the same use case, and
                                    // only the graph goal they require differs.
                                    config.graphGoalForOthers?.let { _ ->
                                        selfRecharge.recharge(
                                            pin = newRechargeState.pin,
                                            phoneNumber = newRechargeState.rechargeFor,
                                            secretPin = newRechargeState.secretPin,
                                            amount = newRechargeState.amount,
                                            rechargeConfig = config,
                                            withSimSubscription = rechargeEvent.withSimSubscription
                                        ) ?: Failure(
                                            RechargeConfigFailure(
                                                OperatorNotSupported(
                                                    operatorId = operatorId,
                                                )
                                            )
                                        )
                                    } ?: Failure(
                                        RechargeForOtherNotSupported
                                    )
                                }
                            }
                        } ?: Failure(
                            RechargeConfigFailure(
                                OperatorNotSupported(
                                    operatorId = operatorId,
                                )
                            )
                        )
                    }
                    // As the events built here show, the first lambda receives the success value
                    // and the second the failure, so each request ends in exactly one of the two
                    // events.
                    result.fold({
                        dispatch(RechargeEvent.RechargeCompleted(result = it))
                    }, {
                        dispatch(RechargeEvent.RechargeFailed(failure = it))
                    })
                }
            }

            is RechargeEvent.RechargeWithCameraRequested -> {

                // A repeated camera request would otherwise leave the previous executor's thread
                // alive; it is shut down before a fresh one replaces it.
                if (::imageAnalyzerExecutor.isInitialized) {
                    imageAnalyzerExecutor.shutdown()
                }

                imageAnalyzerExecutor = Executors.newSingleThreadExecutor()

                // get plugin configuration which has text matches specified
                fun getPluginConfig(): RechargeConfig? {
                    // Get sim subscription to use for recharge
                    val simSubscription = simSubscriptionSwitcherStore.getCurrentSubscription()

                    // Get the recharge config which might use the operatorId for matching operator
                    val rechargeConfig = when (simSubscription) {
                        is Empty -> newRechargeState.rechargeConfigurations.values.firstOrNull()
                        is Loaded -> newRechargeState.rechargeConfigurations[simSubscription.value.operatorId]
                    }

                    // Resolved again on every analysed frame, so a subscription switch or a newly
                    // stored configuration applies while the camera is open. Unlike the recharge
                    // branch, an Empty subscription falls back to the first stored configuration.
                    return rechargeConfig
                }

                val localImageAnalyzer =
                    rechargePinCameraService.createController { imageString ->
                        getPluginConfig()?.let {
                            // Patterns are tried in order, and each match dispatches the first
                            // capture group with spaces removed. For example, (\d[\d ]+) on "PIN
                            // 1234 5678" yields "12345678". A pattern without a capture group
                            // dispatches nothing, and several matching patterns each dispatch, so
                            // the last one wins in state.
                            it.ocrMatches?.let { matches ->
                                for (matchString in matches) {
                                    // Patterns that fail to compile are skipped
                                    val rx = runCatching { matchString.toRegex() }.getOrNull()
                                    if (rx != null && imageString.contains(rx)) {
                                        rx.find(input = imageString)?.groupValues?.getOrNull(1)
                                            ?.let { value ->
                                                dispatch(
                                                    RechargeEvent.RechargeWithCameraTextChanged(
                                                        value.replace(" ", "")
                                                    )
                                                )
                                            }
                                    }
                                }
                            }
                        }
                    }

                // Create temporary image analysis controller which will be used to analyse image being show from camera for pin
                val analysis = ImageAnalysis.Builder()
                    .apply { setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST) }
                    .build()
                    .apply {
                        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so
                        // the single analysis thread never builds a backlog.
                        setAnalyzer(imageAnalyzerExecutor, localImageAnalyzer)
                    }

                // The analysis and executor go to the store before binding; the reducer keeps both
                // as Loaded values in state.
                dispatch(
                    RechargeEvent.RechargeWithCameraSetup(
                        analysis = analysis,
                        executor = imageAnalyzerExecutor
                    )
                )

                rechargePinCameraService.bindUseCases(
                    executor = imageAnalyzerExecutor,
                    analysis = analysis,
                    lifecycleOwner = rechargeEvent.lifecycleOwner,
                    previewSurface = rechargeEvent.surfaceProvider
                )
            }

            is RechargeEvent.RechargeWithCameraToggle -> {
                // Only RechargeWithCameraRequested sets isCameraShowing to true and only
                // RechargeWithCameraDisabled sets it to false, so the toggle re-dispatches
                // whichever one flips the current flag.
                if (newRechargeState.isCameraShowing) { // Currently showing
                    dispatch(RechargeEvent.RechargeWithCameraDisabled)
                } else { // Currently not showing
                    dispatch(
                        RechargeEvent.RechargeWithCameraRequested(
                            lifecycleOwner = rechargeEvent.lifecycleOwner,
                            surfaceProvider = rechargeEvent.surfaceProvider
                        )
                    )
                }
            }

            is RechargeEvent.RechargeWithCameraDisabled -> {
                // Stops the current analysis executor; the field keeps the stopped instance until
                // the next camera request replaces it.
                imageAnalyzerExecutor.shutdown()
            }

            else -> {}
        }
    }
}
