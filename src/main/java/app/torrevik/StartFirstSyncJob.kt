package app.torrevik

/**
 * Subscribes the SMS message sync manager and then the SMS thread sync manager to platform changes.
 */
class StartFirstSyncJob(val manager: AppPlatformSyncManager) : suspend () -> Unit {

    /**
     * Runs in order: thread sync starts only after message subscription returns, and a throw skips
     * it.
     */
    override suspend fun invoke() {
        // Subscribe SMS messages to platform changes
        manager.smsMessageSyncManager.subscribeToPlatformChangesAndSync()

        // Subscribe SMS threads to platform changes
        manager.smsThreadSyncManager.subscribeToPlatformChangesAndSync()
    }
}
