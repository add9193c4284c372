/*
 * Turns each upstream PreferenceStore into the string stored under the invite_referral_code key
 * and emits it downstream.
 */
package app.account.state

import app.state.PreferenceKeys
import store.PreferenceStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class InviteReferralCodeFlow(
    private val upstream: Flow<Any>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(InviteReferralCodeCollector(collector))
    }

    private class InviteReferralCodeCollector(
        private val upstream: FlowCollector<String>
    ): FlowCollector<Any> {
        override suspend fun emit(value: Any) {
            // A value that is not a PreferenceStore throws ClassCastException here.
            val preferenceStore = value as PreferenceStore
            val referralCodeKey = "invite_referral_code"
            // The store is read afresh on every upstream value, so the same code can be emitted
            // repeatedly.
            val referralCode = preferenceStore.read(
                key = PreferenceKeys.stringKey(referralCodeKey)
            )
            upstream.emit(referralCode)
        }
    }
}
