/*
 * Returns the stored lock-SMS setting from the repository, with no caching between calls.
 */
package com.jalvelio.ephone.modules._main.presentation

import kotlinx.coroutines.CoroutineScope
import app.sms.ports.LockSmsRepository

class SmsCompletelyLockedCoroutine(private val repository: LockSmsRepository) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return repository.getLockSmsSetting()
    } 
}
