/*
 * Reads and refreshes wallet configs kept in a local store. observeConfigs maps the store's live
 * entities to domain configs. fetchConfigs seeds an empty store from the cached remote source,
 * then syncs the store to the live remote list and returns the active entries. Any failure other
 * than cancellation seeds an empty store from the cache and yields UnknownFailure.
 */
package app.wallet.setting

import android.content.Context
import result.Result
import result.Result.Failure
import result.Result.Success
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.toTree
import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel
import app.ephone.wallet.infrastructure.models.api.toWalletConfig
import app.wallet.entity.WalletConfigEntity
import app.wallet.result.WalletConfigRepository
import app.wallet.result.WalletFailure
import app.wallet.result.WalletFailure.UnknownFailure
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletConfigSource
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.cancellation.CancellationException

class WalletConfigRepositoryImpl(
    context: Context,
    val liveRemoteRepository: WalletConfigSource,
    val cacheRemoteRepository: WalletConfigSource,
    val walletConfigDao: AccountConfigStore,
) : WalletConfigRepository {

    override fun observeConfigs(): Flow<List<WalletConfig>> {
        return WalletConfigFlow(walletConfigDao.observeConfig(), this)
    }

    override suspend fun fetchConfigs(): Result<WalletFailure, List<WalletConfig>> {
        // runCatching catches every throwable from the steps below; cancellation is rethrown in
        // onFailure so the coroutine still stops.
        return runCatching {
            // Ids stored before this fetch, used below to tell whether the store is empty.
            val keys = walletConfigDao.getSnapshot().map(WalletConfigEntity::id)

            // Seeding happens only when the store held no ids at the start; the live sync below
            // then overwrites or deletes those seeded entries.
            if (keys.isEmpty()) {
                cacheRemoteRepository.getWalletConfig()
                    .map(WalletConfigAPIModel::toWalletConfig)
                    .toTypedArray()
                    .let { walletConfigDao.saveEntries(*it.map(WalletConfig::toConfigEntity).toTypedArray()) }
            }

            val walletConfig = liveRemoteRepository.getWalletConfig()
                .map(WalletConfigAPIModel::toWalletConfig)

            // Stored ids missing from the live list are deleted before saving; for example, stored
            // a, b, c and live b, d delete a and c, then save b and d.
            walletConfig.toTypedArray().let { entries ->
                val oldKeys = walletConfigDao.getSnapshot().map(WalletConfigEntity::id)
                    .filter { it !in entries.map { it.id } }.toTypedArray()
                walletConfigDao.deleteByKeys(*oldKeys)
                val entities = entries.map(WalletConfig::toConfigEntity)
                walletConfigDao.saveEntries(*entities.toTypedArray())
            }

            walletConfig.map {
                // Only actions is rebuilt as a tree, and inactive live entries are still stored
                // before this filter drops them from the result.
                it.copy(actions = it.actions.toList().toTree())
            }.filter {
                it.active == true
            }
        }.onFailure { error ->
            if (error is CancellationException) throw error
            // If nothing is stored yet, fill the store from the cached remote configs
            if (walletConfigDao.getSnapshot().isEmpty()) {
                // If this cache read throws, the exception escapes onFailure, so fetchConfigs
                // throws instead of returning Failure.
                val cacheConfig = cacheRemoteRepository.getWalletConfig()
                    .map(WalletConfigAPIModel::toWalletConfig)

                walletConfigDao.saveEntries(*cacheConfig.map(WalletConfig::toConfigEntity)
                    .toTypedArray())
            }
        }.map { Success(it) }
            .getOrElse { Failure(UnknownFailure) }
    }
}
