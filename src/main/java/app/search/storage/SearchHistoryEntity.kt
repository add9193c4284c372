package app.search.storage

import app.search.history.MessageTypeIdentifier

/**
 * One row of SearchHistoryDBModel. type tells which kind of search result the row stands for.
 */
data class SearchHistoryEntity(
    val id: String,
    val type: MessageTypeIdentifier,
    val query: String,
    val targetId: String,
    val messageId: String?,
    val detail: String? = null,
    val createdAt: Long,
)
