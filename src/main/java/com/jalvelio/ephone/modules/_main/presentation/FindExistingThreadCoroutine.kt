/*
 * Looks up the repository entries for one address and returns the first entry that is not marked
 * deleted.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.sms.dao.ThreadRepository
import app.sms.model.ThreadDbModel
import kotlinx.coroutines.CoroutineScope

class FindExistingThreadCoroutine(
    private val repository: ThreadRepository,
    private val address: String
) : suspend (CoroutineScope) -> ThreadDbModel? {
    override suspend fun invoke(scope: CoroutineScope): ThreadDbModel? {
        // An empty result, or one where every entry is deleted, yields null.
        return repository.getMessagesForThread(address).firstOrNull { !it.isDeleted }
    } 
}
