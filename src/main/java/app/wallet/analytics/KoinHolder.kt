package app.wallet.analytics

import app.di3.ModuleRegistry
import app.koin.KoinAccess

private object KoinHolder : KoinAccess {
    override fun getKoin(): ModuleRegistry {
        // Looks up the global registry on every call instead of caching it.
        return KoinAccess.GlobalKoin.requireKoin()
    }
}
