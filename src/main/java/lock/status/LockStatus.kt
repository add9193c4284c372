package lock.status

/**
 * Whether an account has a passcode set up is answered by the lock store.
 */
typealias LockStatus = lock3.LockStore
