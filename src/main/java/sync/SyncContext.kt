package sync

/**
 * Handed to each PlatformSyncManager.syncEntry call of one sync run. The mappers take it but read
 * nothing from it yet.
 */
class SyncContext
