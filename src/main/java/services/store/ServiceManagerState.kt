/*
 * Service manager store state. Its defaults give the initial state: collapsed, not loading, no
 * failure, no services and the arrangement dialog hidden.
 */
package services.store

import optional.Empty
import optional.Optional
import redux.State
import ui.ServiceDefinition
import vi.ServiceLoadError

data class ServiceManagerState(
    val isExpanded: Boolean = false,
    val isLoading: Boolean = false,
    val loadFailure: Optional<ServiceLoadError> = Empty,
    val services: List<ServiceDefinition> = emptyList(),
    val arrangementDialogShown: Boolean = false,
) : State
