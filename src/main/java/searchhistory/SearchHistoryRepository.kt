package searchhistory

import app.search.results.SearchItem

/**
 * Keeps the global search's history: the items the user opened from results, newest kept by the
 * store behind it.
 */
interface SearchHistoryRepository {
    suspend fun loadHistory(): List<SearchItem>

    suspend fun saveHistory(domainModel: SearchItem)

    suspend fun deleteHistory(domainModel: SearchItem)
}
