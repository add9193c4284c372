/*
 * Reads the stored search items from the repository and emits them as one SearchHistoryLoaded
 * event.
 */
package com.jalvelio.ephone.modules.globalSearch.application

internal suspend fun GlobalSearchEffects.loadSearchHistoryEffect(emit: (GlobalSearchEvents) -> Unit) {
    val searchHistory = searchHistoryRepository.loadSearchHistory()
    emit(
        GlobalSearchEvents.SearchHistoryLoaded(searchHistory)
    )
}
