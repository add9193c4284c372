package lockdata

/**
 * The lock pages keep passcodes, lock times and the enabled flag through lock2.LockStore.
 */
typealias LockStateRepository = lock2.LockStore
