/*
 * Assembles the local bank-account repository from three DAOs resolved out of the scope and
 * ignores the factory parameters. Each call constructs a new repository.
 */
package zenlalor

import app.bankconfig.BankAccountDao
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactWithRelationDao
import app.ephone.banking.infrastructure.adapters.LocalBankAccountRepositoryImpl as LocalBankAccountRepository
import scope.KoinScope
import scopeevent.KoinParameters

object BankOnBoardingDefinition : (KoinScope, KoinParameters) -> LocalBankAccountRepository {
    override fun invoke(scope: KoinScope, params: KoinParameters): LocalBankAccountRepository {
        val bankAccountDao: BankAccountDao = scope.get()
        val contactWithRelationDao: ContactWithRelationDao = scope.get()
        val contactBankAccountDao: ContactBankAccountDao = scope.get()
        // The arguments are positional, so their order must match the constructor of
        // LocalBankAccountRepositoryImpl, imported here under a shorter alias.
        return LocalBankAccountRepository(
            bankAccountDao,
            contactWithRelationDao,
            contactBankAccountDao
        )
    }
}
