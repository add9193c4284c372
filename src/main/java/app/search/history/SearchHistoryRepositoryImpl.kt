/*
 * Persists search history by converting between SearchItem variants and SearchHistoryEntity rows
 * kept in an item store taken from the application's database provider. Loading maps each stored
 * row back by its type tag, while saving builds one row from a variant and hands it to the store;
 * both run on the IO dispatcher. Dates are stored as epoch milliseconds.
 */
package app.search.history

import app.search.repository.SearchHistoryRepository
import app.search.results.SearchItem
import app.search.storage.SearchHistoryEntity
import com.jalvelio.ephone.EPhoneApplication
import com.jalvelio.ephone.external.database.EPhoneDatabase
import delegates.LazyDelegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Instant
import optional.toOptional
import store.items.ItemStore

class SearchHistoryRepositoryImpl: SearchHistoryRepository {
    /**
     * Obtained through SearchDaoProvider, so the repository needs no constructor arguments.
     */
    private val historyDao by LazyDelegates.lazyValue(SearchDaoProvider)

    override suspend fun loadHistory(): List<SearchItem> = withContext(Dispatchers.IO) {
        return@withContext historyDao.getItems().map {
            when(it.type) {
                // Call-log rows keep the call log id in detail; a null detail makes the !! throw
                // and fails the whole load.
                MessageTypeIdentifier.CALL_LOG -> SearchItem.CallLog(
                    id = it.id,
                    query = it.query,
                    date = Instant.fromEpochMilliseconds(it.createdAt),
                    actionType = it.targetId,
                    callLogId = it.detail!!
                )
                // Contact rows use targetId as the contact id; detail and messageId are not read.
                MessageTypeIdentifier.CONTACT -> SearchItem.Contact(
                    id = it.id,
                    query = it.query,
                    date = Instant.fromEpochMilliseconds(it.createdAt),
                    contactId = it.targetId
                )
                // For SMS, targetId holds the thread id and a null messageId becomes an empty
                // optional.
                MessageTypeIdentifier.SMS -> SearchItem.Sms(
                    id = it.id,
                    query = it.query,
                    date = Instant.fromEpochMilliseconds(it.createdAt),
                    threadId = it.targetId,
                    messageId = it.messageId.toOptional()
                )

            }
        }
    }

    /**
     * Mirrors loadHistory: each variant's ids go into targetId, detail or messageId exactly where
     * loading reads them back.
     */
    override suspend fun saveHistory(domainModel: SearchItem) = withContext(Dispatchers.IO) {
        when(domainModel) {
            is SearchItem.CallLog -> SearchHistoryEntity(
                id = domainModel.id,
                type = MessageTypeIdentifier.CALL_LOG,
                query = domainModel.query,
                detail = domainModel.callLogId,
                messageId = null,
                targetId = domainModel.actionType,
                createdAt = domainModel.date.toEpochMilliseconds()
            )
            is SearchItem.Contact -> SearchHistoryEntity(
                id = domainModel.id,
                type = MessageTypeIdentifier.CONTACT,
                query = domainModel.query,
                targetId = domainModel.contactId,
                messageId = null,
                createdAt = domainModel.date.toEpochMilliseconds()
            )
            is SearchItem.Sms -> SearchHistoryEntity(
                id = domainModel.id,
                type = MessageTypeIdentifier.SMS,
                query = domainModel.query,
                targetId = domainModel.threadId,
                messageId = domainModel.messageId.orNull(),
                createdAt = domainModel.date.toEpochMilliseconds()
            )
        }.let {
            // The one built row is passed to replaceItems as a single-element list.
            historyDao.replaceItems(listOf(it))
        }
    }

    override suspend fun deleteHistory(domainModel: SearchItem) = withContext(Dispatchers.IO) {
        historyDao.addItem(domainModel.id)
    }

    /**
     * Supplies the item store by reading EPhoneApplication.databaseProvider each time it is
     * invoked.
     */
    private object SearchDaoProvider: () -> ItemStore<SearchHistoryEntity> {
        override fun invoke(): ItemStore<SearchHistoryEntity> {
            val database = EPhoneApplication.databaseProvider
            return database.itemStore()
        }
    }
}
