package telecom.domain

import app.ephone.features.telecom.domain.configs.TelecomConfig
import app.telecom.storage.TelecomConfigDao
import app.telecom.storage.TelecomConfigSource

import mapping.TelecomConfigMapper
import d9.UssdSessionGateway

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class TelecomRepository(
    private val localDao: TelecomConfigDao,
    private val cache: TelecomConfigSource,
    private val remote: TelecomConfigSource
) : KoinComponent {

    private val scope = CoroutineScope(Dispatchers.IO)

    // Replaces the stored configs with the remote ones; any failure is returned, not thrown
    private suspend fun syncConfigs(): Result<Unit> = runCatching {
        // The gateway is resolved on every sync. A failing session check stops the sync before the
        // remote fetch.
        val ussdSession: UssdSessionGateway = get()
        ussdSession.checkSessionState()
        remote.getTelecomConfigs()
            .map { TelecomConfigMapper.toDbModel(it) }
            .toTypedArray()
            .also { localDao.insertConfigs(it) }
    }

    /**
     * Returns the active configs without waiting for the network. It reads the local store first
     * and falls back to the cache, writing the cached configs locally. A background sync always
     * runs and its Result is ignored, so this call never sees that sync's data.
     */
    suspend fun getActiveConfigs(): List<TelecomConfig> {
        localDao.getTelecomConfigs()
            .takeIf { it.isNotEmpty() }
            ?.let { existingConfigs ->
                scope.launch {
                    syncConfigs()
                }
                // This returns from getActiveConfigs itself, so the cache path below is skipped.
                return existingConfigs.filter { it.active == true }
            }

        val cachedConfigs = cache.getTelecomConfigs()
        localDao.insertConfigs(
            cachedConfigs.map { TelecomConfigMapper.toDbModel(it) }.toTypedArray()
        )
        scope.launch {
            syncConfigs()
        }
        return cachedConfigs.filter { it.active == true }
    }

    // The names TelecomOperatorUseCase and the load steps call these by.
    suspend fun loadAllConfigs(): List<TelecomConfig> = getActiveConfigs()

    // MainActivity refreshes the configs after start; a failed sync is ignored, as getActiveConfigs ignores it.
    suspend fun refresh() {
        syncConfigs()
    }

    suspend fun fetchRemoteAndInsert() {
        syncConfigs().getOrThrow()
    }
}
