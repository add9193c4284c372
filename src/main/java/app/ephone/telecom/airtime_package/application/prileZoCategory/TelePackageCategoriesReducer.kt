package app.ephone.telecom.airtime_package.application.prileZoCategory

import optional.toOptional

import app.data.CacheStateReducer
import optional.Empty
import optional.Loaded
import redux.Event
import redux.Reducer
import redux.State
import state.TelePackageCategoriesState

object TelePackageCategoriesReducer : Reducer<State, Event> {
    override fun reduce(state: State, event: Event): State {
        val s = state as TelePackageCategoriesState
        val e = event as TelePackageCategoriesEvents

        val dataState = s.dataState

        // Only dataState changes here; the cache transitions are delegated to CacheStateReducer.
        return when (e) {
            is TelePackageCategoriesEvents.DataEvents -> s.copy(
                dataState = CacheStateReducer(dataState, e.value)
            )

            is TelePackageCategoriesEvents.CategorySelected -> {
                // With nothing loaded, the selection stays Empty; otherwise the find result goes
                // to u2_2.u0, null when no categoryId matches.
                val selectedCategory = when (val data = dataState.data) {
                    is Empty -> data
                    is Loaded -> (data.value.find { it.id == e.categoryId }).toOptional()
                }
                // dataState is kept, so selecting never reloads or clears the list.
                s.copy(selectedCategory = selectedCategory)
            }
        }
    }
}
