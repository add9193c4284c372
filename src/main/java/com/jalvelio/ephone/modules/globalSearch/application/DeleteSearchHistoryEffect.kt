/*
 * Removes the item carried by a SearchHistoryDeleted event through the repository; any other event
 * type fails the cast.
 */
package com.jalvelio.ephone.modules.globalSearch.application

internal suspend fun GlobalSearchEffects.deleteSearchHistoryEffect(event: GlobalSearchEvents) {
    val e = event as GlobalSearchEvents.SearchHistoryDeleted
    this.searchHistoryRepository.delete(e.searchHistory)
}
