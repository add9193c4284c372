/*
 * Finds a thread by the key address_id, for example "abc_42", and returns null when findThread
 * gives null.
 */
package com.jalvelio.ephone.modules._main.presentation

import app.sms.dao.ThreadRepository
import app.sms.model.ThreadDbModel
import kotlinx.coroutines.CoroutineScope

class ThreadLookupCoroutine(
    private val repository: ThreadRepository,
    private val address: String,
    private val id: Long
) : suspend (CoroutineScope) -> ThreadDbModel? {
    override suspend fun invoke(scope: CoroutineScope): ThreadDbModel? {
        return repository.findThread(address + "_" + id)
    } 
}
