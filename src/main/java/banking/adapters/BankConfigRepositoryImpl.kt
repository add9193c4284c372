/*
 * Keeps bank configurations in a local store and exposes them as BankConfig values, pulling them
 * from a live source and falling back to a cached source. observeConfigs wraps the store's stream
 * in MappedConfigFlow. Its collector turns each emitted list into active BankConfig values with
 * rebuilt action trees and the per-id validation pattern, and it uses the cached source when
 * nothing active is stored. fetchConfigs seeds the store, replaces its contents from the live
 * source and returns the live configs. Every config it returns passes through applyIdPattern.
 */
package banking.adapters

import android.content.Context
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.toTree
import app.ephone.banking.infrastructure.models.api.toBankConfig
import app.bankconfig.BankConfigDao
import app.bankconfig.BankConfigSource
import app.bank.config.BankConfigDBModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.KoinComponent
import app.bank.ussd.BankConfigRepository
import app.bank.ussd.BankFailure
import result.Result

class BankConfigRepositoryImpl(
    context: Context,
  liveRemoteRepository: BankConfigSource,
  cacheRemoteRepository: BankConfigSource,
    bankConfigDao: BankConfigDao,
) : BankConfigRepository, KoinComponent {

  /**
   * Does no collecting of its own: each collect call subscribes to upstream with a fresh
   * MappedConfigCollector, so every emission is mapped in the collecting coroutine.
   */
  class MappedConfigFlow(
    private val upstream: Flow<List<BankConfigDBModel>>,
    private val repository: BankConfigRepositoryImpl,
  ) : Flow<List<BankConfig>> {
    override suspend fun collect(collector: FlowCollector<List<BankConfig>>) {
      upstream.collect(MappedConfigCollector(collector, repository))
    }

    class MappedConfigCollector(
      private val downstream: FlowCollector<List<BankConfig>>,
      private val repository: BankConfigRepositoryImpl,
    ) : FlowCollector<List<BankConfigDBModel>> {
      override suspend fun emit(value: List<BankConfigDBModel>) {
        // Inactive rows are dropped before mapping, and the three action lists are rebuilt into
        // trees with toTree.
        val configs =
          value.filter { it.active }.map {
            repository.applyIdPattern(
              BankConfig(
                id = it.id,
                name = it.name,
                theme = it.theme,
                checkBalanceConfig = it.balanceCheckConfig,
                registrationConfig = it.registrationConfig,
                operatorId = it.operatorId,
                pinConfig = it.pinConfig,
                sendMoneyConfigs = it.sendMoneyConfigs,
                actions = it.actions.toTree(),
                payBillActions = it.payBillActions.toTree(),
                depositToWalletActions = it.depositToWalletActions.toTree(),
                historyConfig = it.historyConfig,
                airtimeRechargeConfigs = it.airtimeRechargeConfigs,
                childAccountValidation = it.childAccountValidation,
                active = it.active,
              ),
            )
          }
        // The fallback is chosen for each emission. For example, an emission of three rows that
        // are all inactive yields an empty list, so the cached source is queried and its active
        // configs are emitted instead.
        val finalConfigs =
          if (configs.isEmpty()) repository.cacheRemoteRepository.getBankConfig().map {
            repository.applyIdPattern(it.toBankConfig())
          }
            // The cached configs get the same active filter and tree rebuild as stored ones.
            .filter { it.active == true }
            .map { it.copy(actions = it.actions.filterNotNull().toTree(), payBillActions = it.payBillActions?.filterNotNull()?.toTree(), depositToWalletActions = it.depositToWalletActions?.filterNotNull()?.toTree()) }
          else configs
        downstream.emit(finalConfigs)
      }
    }
  }

  private val liveRemoteRepository: BankConfigSource = liveRemoteRepository
  private val cacheRemoteRepository: BankConfigSource = cacheRemoteRepository
  private val bankConfigDao: BankConfigDao = bankConfigDao

  override fun observeConfigs(): Flow<List<BankConfig>> =
    MappedConfigFlow(bankConfigDao.observeAll(), this)

  override suspend fun fetchConfigs(): Result<BankFailure, List<BankConfig>> =
    try {
      // Ids stored before this fetch, used below to tell whether the store is empty.
      val remoteIds = bankConfigDao.getAll().map { it.id }
      // Seeding from the cached source happens only when the store holds nothing, so later fetches
      // never reinsert cached defaults over live data.
      if (remoteIds.isEmpty()) {
        val defaultBanks = cacheRemoteRepository.getBankConfig()

        bankConfigDao.insert(
          *defaultBanks
            .map { it.toBankConfig() }
            .map { with(BankModelMappers) { it.toBankConfigData() } }
            .toTypedArray(),
        )
      }

      // If the live call throws here, the seeded rows already exist, so the catch branch returns
      // NetworkFailure without seeding again.
      val liveBanks = liveRemoteRepository.getBankConfig()
      val banks = liveBanks.map { it.toBankConfig() }

      // For example, with stored ids A, B and C and live ids B, C and D, A is deactivated and then
      // B, C and D are inserted.
      val banksIds = banks.map { it.id }

      // Delete configs which are no longer returned by the live source
      bankConfigDao.deactivateByIds(
        *bankConfigDao.getAll().map { it.id }.filter { it !in banksIds }.toTypedArray(),
      )

      bankConfigDao.insert(*banks.map { with(BankModelMappers) { it.toBankConfigData() } }.toTypedArray())

      // The returned list is built from the live response rather than read back from the store;
      // inactive live configs are inserted above but left out of the result.
      val configs =
        banks
          .map { applyIdPattern(it.copy(actions = it.actions.filterNotNull().toTree())) }
          .filter { it.active == true }

      Result.Success(configs)
    } catch (cancellation: CancellationException) {
      // Rethrowing keeps coroutine cancellation from being reported as a NetworkFailure or from
      // triggering seeding.
      throw cancellation
    } catch (throwable: Throwable) {
      // Any other error yields NetworkFailure. When the store is empty, it is seeded from the
      // cached source first, so the next fetch's emptiness check finds rows.
      if (bankConfigDao.getAll().isNotEmpty()) {
        Result.Failure(BankFailure.NetworkFailure)
      } else {
        val defaultBanks = cacheRemoteRepository.getBankConfig()

        bankConfigDao.insert(
          *defaultBanks
            .map { it.toBankConfig() }
            .map { with(BankModelMappers) { it.toBankConfigData() } }
            .toTypedArray(),
        )
        Result.Failure(BankFailure.NetworkFailure)
      }
    }

  /**
   * Matches on the exact id string; every other config is returned unchanged as the same instance.
   */
  private fun applyIdPattern(config: BankConfig): BankConfig {
    // This bank id gets its own account validation pattern
    return when (config.id) {
      "63c1812a6593ba9f9ee0bd57" -> {
        config.copy(childAccountValidation = """1000[0-9]{8,10}""".trimMargin())
      }
      else -> {
        config
      }
    }
  }
}
