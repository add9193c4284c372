/*
 * Provides CybeNoModel values built from two sources: the CybeNo effects processor state and the
 * permission state. getModelFlow combines both state flows and rebuilds the model whenever either
 * emits. getModel applies the same map to the current values for a one-off read. Both paths
 * therefore always agree on the mapping.
 */
package vl

import permission.state.PermissionsState
import app.ephone.libs.permission.state.PermissionStore
import app.ephone.uber.state.PageState
import app.ephone.uber.state.CybeNoState
import app.ui.common.ModelPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import permission2.LocationFine
import permission2.PermissionResult
import app.ephone.location.Destination
import app.ephone.location.LocationServiceStatusViewModel
import app.ephone.location.CybeNoModel
import cybeno.CybeNoEffectsProcessor

internal class CybeNoFlowProvider(
    private val cybeNoStore: CybeNoEffectsProcessor,
    private val permissionStore: PermissionStore
) : ModelPresenter.ModelSource<CybeNoModel> {

    /**
     * combine emits nothing until each flow has produced at least one value.
     */
    override fun getModelFlow(): Flow<CybeNoModel> = combine(
        cybeNoStore.mutableState,
        permissionStore.mutableState, ::map)

    override fun getModel(): CybeNoModel =
        map(cybeNoStore.currentState, permissionStore.currentState)

    fun map(state: CybeNoState, permissions: PermissionsState): CybeNoModel {
        val locationPermission = permissions.statusOf(LocationFine)
        val location = state.locationServiceStatus

        // Location counts as available when either GPS or network location is enabled. Permission
        // counts only when fine location is Granted. A Failed page maps to Destination.Loading,
        // and a LoggedIn page passes its user profile on to Destination.Home.
        return CybeNoModel(
            locationServiceStatusViewModel = LocationServiceStatusViewModel(
                isLocationServiceAvailable = location.isGpsEnabled || location.isNetworkEnabled,
                hasLocationPermission = locationPermission is PermissionResult.Granted
            ),
            currentPageModel = when (val page = state.currentPageState) {
                is PageState.Failed -> Destination.Loading
                is PageState.Idle -> Destination.Welcome
                is PageState.LoggedIn -> Destination.Home(page.userProfile)
                is PageState.Login -> Destination.Login(page.isLoggingIn)
            }
        )
    }
}
