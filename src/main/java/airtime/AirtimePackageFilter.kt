/*
 * Narrows a package list to what the SIM's current balance can pay for, then sorts it. The balance
 * store is fetched from the global Koin holder on every call, so Koin must be started first or the
 * call throws.
 */
package airtime

import app.ephone.telecom.balance.state.BalanceRequestStore
import bq.KoinHolder
import prilezo.TelePackage
import kotlin.time.Duration.Companion.minutes
import balance.BalanceResult
import optional.Optional
import app.telecom.sim.SimSubscription
import result.Result

class AirtimePackageFilter {
    suspend fun filterPackages(simCard: Optional<SimSubscription>, packages: List<TelePackage>): List<TelePackage> {
        val balanceRequester = (KoinHolder.koin ?: error("KoinApplication has not been started")).get<BalanceRequestStore>()
        // Any failure, or a NoBalance result, yields an empty list rather than an error.
        val balanceResult = balanceRequester.requestBalance(5.minutes, simCard, manual = true)

        return when (balanceResult) {
            is Result.Failure -> emptyList()
            is Result.Success -> {
                when (val stateValue = balanceResult.value) {
                    BalanceResult.NoBalance -> emptyList()
                    is BalanceResult.Success -> {
                        // A price equal to the balance still counts: with 10 available, packages
                        // priced 5, 10 and 12 keep 5 and 10.
                        packages.filter { it.price <= stateValue.amount }
                            .sortedWith(PackageScoreComparator(stateValue))
                    }
                    is BalanceResult.SuccessPostpaid -> {
                        // Postpaid lines are capped by available credit instead of a balance
                        // amount.
                        packages.filter { it.price <= stateValue.availableCreditAmount }
                            .sortedWith(PackageCostComparator(stateValue))

                    }
                }
            }
        }
    }

}
