package security

/**
 * Answers whether an account has a lock set up; the same store as lock2.LockStore.
 */
typealias LockService = lock2.LockStore
