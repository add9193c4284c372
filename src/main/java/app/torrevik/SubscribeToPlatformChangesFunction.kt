/*
 * Turns one call-log sync manager into a parameterless suspend function, so it can run wherever a
 * suspend () -> Unit job is expected.
 */
package app.torrevik

import calllog2.CallLogPlatformSyncManager

/**
 * Bound reference to [CallLogPlatformSyncManager.subscribeToPlatformChangesAndSync].
 */
class SubscribeToPlatformChangesFunction(private val receiver: CallLogPlatformSyncManager) :
    suspend () -> Unit
{

    override suspend operator fun invoke() { receiver.subscribeToPlatformChangesAndSync() }
}
