package lockstore

/**
 * The redux store of the lock status per account.
 */
typealias LockStore = lock3.LockStore
