/*
 * Lazily adapts a preference-snapshot flow into a Boolean flow: each collection subscribes
 * upstream and routes every value through ContactPhoneBackupEnabledCollector for the given
 * account.
 */
package calderel

import account.SignedInAccount

class ContactPhoneBackupEnabledFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<Any>,
    private val user: SignedInAccount
) : kotlinx.coroutines.flow.Flow<Boolean> {
    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Boolean>) {
        upstream.collect(
            ContactPhoneBackupEnabledCollector(
                upstream = collector,
                user = user
            )
        )
    }

}
