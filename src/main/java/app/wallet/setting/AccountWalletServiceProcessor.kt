/*
 * Links stored wallet accounts to an account-sync port in both directions. getProcessedServices
 * exports them: getWalletService reads one snapshot of the repository's accounts and turns it into
 * a single service. process imports them: for each "wallet_service" entry it decodes the data
 * through Gson, matches accounts by configId and simId, and dispatches add-account and
 * add-transactions events to the WalletEntityStore fetched from Koin.
 */
package app.wallet.setting

import app.ephone.feature.account.domain.entities.Service
import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.ChildWalletAccountType
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.state.WalletEntityEvent
import app.ephone.wallet.core.state.WalletEntityStore
import app.ephone.wallet.infrastructure.adapters.AccountWalletService
import app.ephone.wallet.infrastructure.adapters.WalletServiceChildAccount
import app.ephone.wallet.infrastructure.adapters.WalletServiceData

import app.wallet.result.WalletAccountStore

import java.util.Currency
import java.util.UUID

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import accountsync.AccountSyncPort

class AccountWalletServiceProcessor(
    private val walletAccountRepository: WalletAccountStore,
) : AccountSyncPort, KoinComponent {

    /**
     * Always returns exactly one service. If no accounts are stored, that service holds an empty
     * list.
     */
    override suspend fun getProcessedServices(): List<Service> {
        val services = ArrayList<Service>()
        services.add(getWalletService())
        return services
    }

    override suspend fun process(services: Array<Service>) {
        services.forEach {
            // Any service with another id is skipped.
            if (it.serviceId == "wallet_service") {

                // The data is first encoded to JSON text with kotlinx serialization and then
                // parsed by Gson. The type token keeps the list's element type. Any failure prints
                // the stack trace and gives null, so that service is skipped.
                val walletAccountsServiceData = try {
                    val gson = KoinServiceHolder.koinService.value
                    gson.fromJson<List<WalletServiceData>>(
                        Json.encodeToString(it.data),
                        WalletServiceDataListTypeToken().type
                    )
                } catch (th: Throwable) {
                    th.printStackTrace()
                    null
                }

                walletAccountsServiceData?.forEach {

                    // Takes only the first emission of the account flow, a current snapshot, which
                    // is read again for each decoded entry.
                    val currentAccount = walletAccountRepository.observeAccounts().first().find { acc ->
                        acc.configId == it.configId && acc.simId == it.simId
                    }

                    // An account is created only when no stored account has the same configId and
                    // simId pair. A matching account is not changed here. A new account gets a
                    // random UUID as its id.
                    if (currentAccount == null) {
                        val account = WalletAccount(
                            UUID.randomUUID().toString(),
                            it.configId,
                            it.simId,
                            null,
                            it.childAccounts.map {
                                // Every imported child is typed MAIN. Currency.getInstance throws
                                // for a code it doesn't know. This runs outside the try above, so
                                // such an error leaves process.
                                ChildWalletAccount(
                                    it.accountName,
                                    it.accountNumber,
                                    Currency.getInstance(it.currency),
                                    null,
                                    ChildWalletAccountType.MAIN,
                                    it.lastUpdatedOn,
                                    it.indexInUssd,
                                    it.transactions
                                )
                            }.associateBy { it.phoneNumber },
                        )
                        get<WalletEntityStore>()
                            .dispatch(
                                WalletEntityEvent.AddAccount(
                                    account,
                                    false
                                )
                            )
                    }

                    // The transactions of all children are joined into one list. They are
                    // dispatched whether or not the account already existed.
                    val transactions = it.childAccounts.map { it.transactions }.flatten()

                    get<WalletEntityStore>()
                        .dispatch(
                            WalletEntityEvent.AddTransactions(
                                transactions,
                                false
                            )
                        )

                }
            }
        }
    }

    suspend fun getWalletService(): Service {

        // Uses a single snapshot from the account flow, not a live subscription.
        val walletAccountsList = walletAccountRepository.observeAccounts().first()

        if (walletAccountsList.isEmpty())
            return AccountWalletService(emptyList())

        return AccountWalletService(
            walletAccountsList.map {
                WalletServiceData(
                    configId = it.configId,
                    simId = it.simId,
                    childAccounts = it.children.values.map {
                        // The child's phoneNumber is written as accountNumber, and the currency as
                        // its code. The import side maps both back.
                        WalletServiceChildAccount(
                            accountName = it.accountName,
                            accountNumber = it.phoneNumber,
                            currency = it.currency.currencyCode,
                            lastUpdatedOn = it.lastUpdatedOn,
                            indexInUssd = it.indexInUssd,
                            transactions = it.transactions
                        )
                    }
                )
            }
        )

    }

}
