package app.settings.storage

typealias LockDataStore = AppDataStores
