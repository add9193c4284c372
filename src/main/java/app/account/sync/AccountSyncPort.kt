package app.account.sync

typealias AccountSyncPort = accountsync.AccountSyncPort
