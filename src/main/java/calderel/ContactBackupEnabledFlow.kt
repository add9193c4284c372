/*
 * Wraps a flow of preference snapshots so that collecting it yields the account's contacts backup
 * flag for each snapshot, via ContactBackupEnabledCollector.
 */
package calderel

import account.SignedInAccount

class ContactBackupEnabledFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Any>,
    private val user: SignedInAccount
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(
            ContactBackupEnabledCollector(
                upstream = collector,
                user = user
            )
        )
    }

}
