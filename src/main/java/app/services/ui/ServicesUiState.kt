/*
 * Either loading with nothing to show, or ready rows.
 */
package app.services.ui

sealed class ServicesUiState {
    object Empty : ServicesUiState()
    data class Loaded(val items: List<ServiceRowItemViewModel>) : ServicesUiState()
}
