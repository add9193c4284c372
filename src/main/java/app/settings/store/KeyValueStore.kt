package app.settings.store

/**
 * The lock module binds its stored values under this name; LockRepositoryImpl is the one in use.
 */
typealias KeyValueStore = lockapi.LockRepository
