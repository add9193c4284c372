package ej

import app.telecom.sim.ServiceKind
import app.telecom.sim.SimSubscription
import kotlinx.coroutines.flow.Flow
import optional.Optional
import result.Result

/**
 * Package, balance and subscription access; suspend members must be called from a coroutine.
 */
interface TelePackageRepository {
    fun clearCache(): Unit

    suspend fun fetchRecommendations(): Result<PackageTarget, List<SimSubscription>>

    fun getBalance(): Result<PackageTarget, Flow<List<SimSubscription>>>

    suspend fun fetchPackages(): Unit

    suspend fun purchasePackage(selectorForType: ServiceKind): Optional<SimSubscription>

    suspend fun loadActivePackages(): Optional<SimSubscription>

    fun observePackages(): Flow<Optional<SimSubscription>>

    suspend fun updatePackage(simSubscription: SimSubscription): Unit
}
