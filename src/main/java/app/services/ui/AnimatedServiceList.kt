/*
 * Shows the services held in ServiceManagerStore as a horizontally scrolling row that animates in
 * and out. AnimatedServiceList reads store state and picks either a loading model or a loaded one.
 * For the loaded model it turns each service into a row item whose click dispatches an open
 * request back to the store. ServiceList then renders whichever model it receives.
 */
package app.services.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.prinevik.LoadingIndicator
import app.ephone.services.application.ServiceManagerEvents
import app.redux.flow.observeState
import services.store.ServiceAction
import services.store.ServiceManagerStore
import ui.ServiceDefinition

@Composable
fun AnimatedServiceList(alwaysVisible: Boolean = false) {
    // Reading state through a delegated property makes this composable recompose whenever the
    // store emits new state.
    val state by ServiceManagerStore.observeState()

    // alwaysVisible overrides the store's collapsed flag: with isExpanded false and alwaysVisible
    // true, the list still shows.
    AnimatedVisibility(
        visible = state.isExpanded || alwaysVisible,
    ) {
        ServiceList(
            model = if (state.isLoading) {
                ServicesUiState.Empty
            } else {
                ServicesUiState.Loaded(
                    items = state.services.map { service ->
                        toRowItem(service) {
                            ServiceManagerStore.dispatch(
                                ServiceManagerEvents.OpenRequested(
                                    serviceId = service.id,
                                    source = ServiceAction.IdleAction
                                )
                            )
                        }
                    }
                )

            }
        )
    }
}

@Composable
fun ServiceList(model: ServicesUiState) {

    Box(
        modifier = Modifier
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Empty shows a loading indicator rather than an empty row.
        when (model) {
            ServicesUiState.Empty -> LoadingIndicator()

            is ServicesUiState.Loaded -> {

                LazyRow {

                    items(model.items) { item ->
                        ServiceRow(item, modifier = Modifier.clickable {
                            item.onClick()
                        })
                    }
                }
            }
        }
    }
}


/**
 * Copies the service's name and icon into a row model and wraps its stored color values in Compose
 * Color. The click action comes from the caller and is not built here.
 */
fun toRowItem(service: ServiceDefinition, onClick: () -> Unit): ServiceRowItemViewModel {
    return ServiceRowItemViewModel(
        name = service.name,
        backgroundColor = Color(service.uiInfo.backgroundColor),
        iconColor = Color(service.uiInfo.iconColor),
        icon = service.uiInfo.icon,
        onClick = onClick
    )
}
