/*
 * Maps each preference snapshot from the upstream flow to the signed-in account's contacts backup
 * flag and forwards that Boolean to the downstream collector.
 */
package calderel

import account.SignedInAccount
import app.state.PreferenceKeys
import datastore.PreferenceStore

class ContactBackupEnabledCollector<T>(
    private val upstream: kotlinx.coroutines.flow.FlowCollector<kotlin.Boolean>,
    private val user: SignedInAccount,
) : kotlinx.coroutines.flow.FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a PreferenceStore fails this cast with a ClassCastException.
        val preferences = value as PreferenceStore
        // Per-account contacts backup flag, off when not stored
        val isContacts: kotlin.Boolean =
            preferences[PreferenceKeys.booleanKey(user.accountId + "_" + "CONTACTS")] ?: false
        upstream.emit(isContacts)
    }

}
