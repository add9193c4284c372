package app.torrevik

import calllog2.CallLogTorreVikManager

/**
 * Bound reference to [CallLogTorreVikManager.subscribeToPlatformChangesAndSync].
 */
class SubscribeToPlatformChangesFunction(private val receiver: CallLogTorreVikManager) :
    suspend () -> Unit
{

    // Suspends until the call log manager's subscribe-and-sync call returns.
    override suspend operator fun invoke() { receiver.subscribeToPlatformChangesAndSync() }
}
