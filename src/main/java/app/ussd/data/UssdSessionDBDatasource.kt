/*
 * Declares the storage operations for USSD sessions and their interactions, including a Flow that
 * observers collect to follow session changes. The helpers call the datasource in a set order.
 * insertAll writes the session rows first and then the flattened interactions of every session.
 * clearSessionsAndInteractionsBy deletes interactions for the given ids before it deletes the
 * sessions.
 */
package app.ussd.data

import app.ussd.persistence.UssdInteractionDBModel
import app.ussd.persistence.UssdSessionDBModel
import app.ussd.persistence.UssdSessionWithRelationsDBModel
import kotlinx.coroutines.flow.Flow

interface UssdSessionDatasource {
    fun observeSessions(): Flow<List<UssdSessionWithRelationsDBModel>>
    suspend fun insertInteractions(interactions: ArrayList<UssdInteractionDBModel>)
    suspend fun deleteSessionsAndInteractions(sessionIds: List<String>)
    suspend fun deleteSessions(ids: List<String>)
    suspend fun insertSessions(sessions: List<UssdSessionWithRelationsDBModel>)
    fun get(): ArrayList<UssdSessionWithRelationsDBModel>
    suspend fun insertSessionEntities(sessions: ArrayList<UssdSessionDBModel>)
    suspend fun deleteInteractionsByIds(sessionIds: List<String>)

    object SessionDefaults {
        suspend fun clearSessionsAndInteractionsBy(dao: UssdSessionDatasource, sessionIds: List<String>) {
            // Both calls receive the same id list unchanged.
            dao.deleteInteractionsByIds(sessionIds)
            dao.deleteSessionsAndInteractions(sessionIds)
        }

        suspend fun insertAll(dao: UssdSessionDatasource, items: List<UssdSessionWithRelationsDBModel>) {
            dao.insertSessionEntities(
                items.map { it.session } as ArrayList
                                   )
            dao.insertInteractions(
                items.flatMap { it.interactions } as ArrayList
                                  )
        }
    }

}
