/*
 * Moves bank accounts in both directions between a repository and account-sync service entries.
 * getBankService turns the repository's current accounts and owner caches into a single payload.
 * process reads such payloads back: it creates any account not already stored and sends owner
 * caches and transactions to the store as events. Both directions take the first value each
 * repository flow emits, so each call works on a snapshot. Incoming data is encoded as JSON with
 * kotlinx serialization, then decoded by the Gson instance from Koin.
 */
package banking.adapters

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ephone.banking.core.domain.models.ChildBankAccountType
import app.ephone.banking.core.state.BankEntityEvent
import app.ephone.banking.core.state.BankEntityStore
import app.ephone.banking.infrastructure.adapters.AccountBankService
import app.ephone.banking.infrastructure.adapters.BankServiceChildAccount
import app.ephone.banking.infrastructure.adapters.BankServiceData
import app.ephone.feature.account.domain.entities.Service
import kotlinx.coroutines.flow.first
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import accountsync.AccountSyncPort
import app.bank.ussd.BankAccountRepository
import java.util.Currency
import java.util.UUID
import com.google.gson.reflect.TypeToken

// The store passed in is not kept; each event goes to the store resolved through Koin
public class AccountBankServiceProcessorImpl(bankEntityStore: BankEntityStore, bankAccountRepository: BankAccountRepository) : AccountSyncPort, KoinComponent {
   private val bankAccountRepository: BankAccountRepository

   init {
      this.bankAccountRepository = bankAccountRepository
   }

   /**
    * Returns a one-element list holding the current bank snapshot; any exception from
    * getBankService propagates to the caller.
    */
   override suspend fun getProcessedServices(): List<Service> {
      val services = ArrayList<Service>()
      services.add(this.getBankService())
      return services
   }

   override suspend fun process(services: Array<Service>) {
      for (service in services) {
         // Only entries with id "bank_service" are handled; every other service is skipped.
         if (service.serviceId != "bank_service") {
            continue
         }
         // The data is sent through JSON so that Gson can rebuild it as typed BankServiceData; the
         // cast is unchecked because the generic type is erased.
         val result = runCatching {
            lazyDataService.value.fromJson(
               Json.encodeToString(service.data),
               object : TypeToken<List<BankServiceData>>() {}.type
            ) as List<BankServiceData>?
         }
         val serviceData = result.getOrNull()
         // A null here means either decoding threw or the JSON decoded to null; either way only
         // this service is skipped and the rest still run.
         if (serviceData == null) {
            result.exceptionOrNull()?.printStackTrace()
            continue
         }

         for (data in serviceData) {
            // Matching needs both configId and simId to be equal. The repository's current list is
            // read again for each entry.
            val bankAccount: BankAccount? = this.bankAccountRepository.observeAccounts().first()
               .firstOrNull { data.configId == it.configId && data.simId == it.simId }
            // An existing account is left unchanged. Only a missing one is created, with a random
            // UUID and child accounts built from the payload.
            if (bankAccount == null) {
               val newAccount = BankAccount(
                  UUID.randomUUID().toString(),
                  data.configId,
                  data.simId,
                  null,
                  this.createChildAccounts(data.childAccounts)
               )
               get<BankEntityStore>().dispatch(BankEntityEvent.AddAccount(newAccount, false))
            }

            // Owner caches and transactions are dispatched for every entry, whether or not the
            // account already existed. Transactions from all child accounts are flattened into one
            // event, so children with 3 and 2 transactions give one list of 5.
            get<BankEntityStore>().dispatch(BankEntityEvent.AddBankAccountOwnerCache(data.cachedAccounts, false))
            get<BankEntityStore>().dispatch(
               BankEntityEvent.AddTransactions(
                  data.childAccounts.map { it.transactions }.flatten(),
                  false
               )
            )
         }
      }
   }

   /**
    * Builds one BankServiceData per stored account. Each account gets the owner caches whose
    * bankConfigId equals its configId, so two accounts with the same configId both carry the same
    * caches. An empty repository gives a payload with an empty list.
    */
   public suspend fun getBankService(): Service {
      val ownerCaches = this.bankAccountRepository.getOwnerCaches().first().values.toList()
      val accounts: List<BankAccount> = this.bankAccountRepository.observeAccounts().first()
      if (accounts.isEmpty()) {
         return AccountBankService(emptyList())
      } else {
         val serviceData = ArrayList<BankServiceData>(accounts.size)

         for (account in accounts) {
            serviceData.add(
               BankServiceData(
                  account.configId,
                  account.simId,
                  ownerCaches.filter { it.bankConfigId == account.configId },
                  account.children.values.map {
                     // The currency is written as its ISO code string, and createChildAccounts
                     // reads it back with Currency.getInstance.
                     BankServiceChildAccount(
                        it.accountName,
                        it.accountNumber,
                        it.currency.currencyCode,
                        it.lastUpdatedOn,
                        it.accountType,
                        it.indexInUssd,
                        it.transactions
                     )
                  }
               )
            )
         }

         return AccountBankService(serviceData)
      }
   }

   // Child accounts keyed by account number
   private fun createChildAccounts(childAccounts: List<BankServiceChildAccount>): Map<String, ChildBankAccount> {
      // The type is always SAVING and the fourth field is always null, whatever the payload holds.
      // Currency.getInstance throws on an unknown code, and this sits outside process's
      // runCatching. If two children share an account number, the later one wins.
      return childAccounts.map {
         ChildBankAccount(
            it.accountName,
            it.accountNumber,
            Currency.getInstance(it.currency),
            null,
            ChildBankAccountType.SAVING,
            it.lastUpdatedOn,
            it.accountType,
            it.indexInUssd,
            it.transactions
         )
      }.associateBy { it.accountNumber }
   }
}
