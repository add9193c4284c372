/*
 * Turns each upstream preference snapshot into the account's contacts backup flag and emits it
 * downstream, reading the same key as ContactBackupEnabledCollector.
 */
package calderel

import account.SignedInAccount
import app.state.PreferenceKeys
import datastore.PreferenceStore

class ContactPhoneBackupEnabledCollector<T>(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>,
    private val user: SignedInAccount
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        val preferences = value as PreferenceStore
        // Per-account contacts backup flag, off when not stored
        val isContacts =
            preferences[PreferenceKeys.booleanKey(user.accountId + "_" + "CONTACTS")] ?: false
        upstream.emit(isContacts)
    }

}
