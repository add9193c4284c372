package lock.core

typealias LockStore = lock2.LockStore
