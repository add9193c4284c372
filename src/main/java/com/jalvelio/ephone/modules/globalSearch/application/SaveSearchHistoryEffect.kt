/*
 * Stores the item from a SearchHistorySaveRequested event; any other event type fails the cast.
 */
package com.jalvelio.ephone.modules.globalSearch.application

internal suspend fun GlobalSearchEffects.saveSearchHistoryEffect(event: GlobalSearchEvents) {
    val e = event as GlobalSearchEvents.SearchHistorySaveRequested
    this.searchHistoryRepository.save(e.searchHistory)
}
