/*
 * Carries out the side effects of SIM selection events. A Requested event is answered by trying an
 * automatic choice, based on the repository's recommendations and then its active or
 * system-default packages. The middleware then dispatches either RequestCompleted or
 * UserSelectionInitiated. Later events clear the cache, save a user's lasting choice, or reload or
 * set the preferred package through the repository.
 */
package app.ephone.sim_management.core.state.simSubscriptionSelectionStore

import optional.Empty
import optional.Loaded
import optional.Optional
import optional.toOptional
import result.Result
import app.koin.KoinAccess
import app.sim.selection.SimSelectionResult
import app.sim.selection.SimSelectionType
import app.sim.selection.SimSubscriptionSelectionRequestOption
import ej.TelePackageRepository
import redux.Middleware
import tordatro.SimSubscriptionSelectionState

class SimSubscriptionSelectionStoreEffect(
    private val simSubscriptionService: TelePackageRepository,
) : Middleware<SimSubscriptionSelectionState, SimSubscriptionSelectionEvent>, KoinAccess {

    /**
     * Only the event picks the action; neither state is read here.
     */
    override suspend fun onEvent(
        dispatch: (SimSubscriptionSelectionEvent) -> Unit,
        event: SimSubscriptionSelectionEvent,
        oldState: SimSubscriptionSelectionState,
        newState: SimSubscriptionSelectionState,
    ) {
        if (event is SimSubscriptionSelectionEvent.Requested) {
            dispatch(
                when (val result = onSelectSimRequested(option = event.option)) {
                    is Empty -> when {
                        // When no automatic choice exists, a request that wants a selector moves
                        // to user selection, which leaves any waiting caller pending. Any other
                        // request finishes at once with SimSelectionNone.
                        event.option.shouldShowSelectorForUser -> SimSubscriptionSelectionEvent.UserSelectionInitiated
                        else -> SimSubscriptionSelectionEvent.RequestCompleted(
                            result = Result.Failure(
                                error = SimSelectionType.SimSelectionNone,
                            ),
                        )
                    }
                    is Loaded -> SimSubscriptionSelectionEvent.RequestCompleted(result = result.value)
                },
            )
        } else if (event == SimSubscriptionSelectionEvent.UserSelectionInitiated) {
            simSubscriptionService.clearCache()
        } else if (event is SimSubscriptionSelectionEvent.RequestCompleted) {
            if (event.result.isSuccess()) {
                val selection = event.result.getOrNull()
                // A choice is saved only when the user picked it and marked it always.
                // HasOnlyOneSimSubscription and system-default results are not stored, and
                // failures are skipped by the isSuccess check.
                if (selection is SimSelectionResult.SelectedByUser && selection.always) {
                    simSubscriptionService.updatePackage(simSubscription = selection.simSubscription)
                }
            }
        } else if (event == SimSubscriptionSelectionEvent.ClearUserPreferredSimSubscription) {
            // The reducer leaves state unchanged for this event, so this repository call is its
            // whole effect.
            simSubscriptionService.fetchPackages()
        } else if (event is SimSubscriptionSelectionEvent.SetUserPreferredSimSubscription) {
            // Saves the given subscription directly, with no selection request and no completion
            // event.
            simSubscriptionService.updatePackage(simSubscription = event.simSubscription)
        }
    }

    /**
     * Returns Loaded with a finished result when a choice needs no user, or Empty when it does.
     * For example, with two recommendations, useSystemSettings false and loadActivePackages giving
     * Loaded(a), the result is Loaded(Success(DefaultSelectedFromSystemSetting(a))).
     */
    suspend fun onSelectSimRequested(option: SimSubscriptionSelectionRequestOption): Optional<Result<SimSelectionType, SimSelectionResult>> {
        // A failed fetch ends with SimSelectionManual and an empty list ends with
        // SimSelectionAutomatic. Both come back as Loaded failures, so onEvent completes the
        // request instead of asking the user.
        val singleActive = when (val recommendations = simSubscriptionService.fetchRecommendations()) {
            is Result.Failure -> return Loaded(
                value = Result.Failure(
                    error = SimSelectionType.SimSelectionManual,
                ),
            )

            is Result.Success -> when {
                recommendations.value.isEmpty() -> return Loaded(
                    value = Result.Failure(
                        error = SimSelectionType.SimSelectionAutomatic,
                    ),
                )
                // A single recommendation is chosen outright. With two or more, the active
                // packages are loaded and the option's flags decide.
                recommendations.value.size == 1 ->
                    return Loaded(
                        value = Result.Success(
                            value = SimSelectionResult.HasOnlyOneSimSubscription(simSubscription = recommendations.value.first()),
                        ),
                    )
                else -> simSubscriptionService.loadActivePackages()
            }
        }

        // Without system settings, a present active package is taken as the default. With none,
        // the method returns Empty so that onEvent may open the selector.
        val optional = if (!option.useSystemSettings) {
            if (singleActive.isPresent()) when (singleActive) {
                is Empty -> singleActive
                is Loaded -> Loaded(
                    value = Result.Success(
                        value = SimSelectionResult.DefaultSelectedFromSystemSetting(
                            simSubscription = singleActive.value,
                        ),
                    ),
                )
            } else return Empty
        } else {
            // With system settings, the repository's pick for option.selectionForType is used, and
            // an absent pick passes through as Empty.
            when (
                val result = simSubscriptionService.purchasePackage(
                    selectorForType = option.selectionForType,
                )
            ) {
                is Empty -> result
                is Loaded -> Loaded(
                    value = Result.Success(
                        value = SimSelectionResult.DefaultSelectedFromSystemSetting(
                            simSubscription = result.value,
                        ),
                    ),
                )
            }
        }
        // Unwraps the chosen Optional to a nullable result and builds a new Optional from it.
        // onEvent treats an Empty here as no automatic choice.
        return optional.getOrNull().toOptional()
    }
}
