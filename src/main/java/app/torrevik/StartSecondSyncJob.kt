package app.torrevik

/**
 * Subscribes the contact sync managers to platform changes, one after the other.
 */
class StartSecondSyncJob(val manager: AppPlatformSyncManager) : suspend () -> Unit {
    /**
     * Each subscription waits for the previous one. An exception from any manager stops the rest,
     * so later contact parts stay unsubscribed.
     */
    override suspend fun invoke() {

        // Contacts
        manager.contactSyncManager.subscribeToPlatformChangesAndSync()

        // Contact phones
        manager.contactPhoneSyncManager.subscribeToPlatformChangesAndSync()

        // Contact emails
        manager.contactEmailSyncManager.subscribeToPlatformChangesAndSync()

        // Contact addresses
        manager.contactAddressSyncManager.subscribeToPlatformChangesAndSync()

        // Contact IM platforms
        manager.contactImSyncManager.subscribeToPlatformChangesAndSync()

    }
}
