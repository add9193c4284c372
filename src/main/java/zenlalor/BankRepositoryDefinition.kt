/*
 * Wires the bank-config repository from the Android context, two BankConfigSource bindings and the
 * config DAO, all taken from the scope.
 */
package zenlalor

import android.content.Context
import app.bankconfig.BankConfigDao
import app.bankconfig.BankConfigSource
import banking.adapters.BankConfigRepositoryImpl
import org.koin.core.qualifier.named
import scope.KoinScope
import scopeevent.KoinParameters

object BankRepositoryDefinition : (KoinScope, KoinParameters) -> BankConfigRepositoryImpl {
    override fun invoke(scope: KoinScope, params: KoinParameters): BankConfigRepositoryImpl {
        val context: Context = scope.get()
        // Both sources share one type, so only the qualifiers "remote" and "cache" select them,
        // and each must be registered under exactly that name.
        val remoteSource = scope.get<BankConfigSource>(named("remote"))
        val cacheSource = scope.get<BankConfigSource>(named("cache"))
        val dao: BankConfigDao = scope.get()
        return BankConfigRepositoryImpl(context, remoteSource, cacheSource, dao)
    }
}
