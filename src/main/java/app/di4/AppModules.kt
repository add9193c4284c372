/*
 * Turns an already-built EPhoneDatabase into a Koin module, so other code can ask for each
 * data-access object by its interface type instead of reaching into the database. The factory
 * lambda captures the database instance. Each single definition calls one of its accessors only
 * when Koin first resolves that type, then reuses the result for the container's lifetime. The
 * caller must build the database before invoking factory, and must load the returned module into
 * Koin before any of these types is requested.
 */
package app.di4

import com.jalvelio.ephone.external.database.EPhoneDatabase
import app.airtime.db.ItemRepository
import app.backup.dao.ContactDataSource
import app.bankconfig.BankAccountDao
import app.bankconfig.BankConfigDao
import app.calllog2.SyncSink
import app.callrecording.db.TranslationRepository
import app.contacts.db.ContactAddressDao
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactDao
import app.contacts.db.ContactEmailDao
import app.contacts.db.ContactImDao
import app.contacts.db.ContactPhoneDao
import app.contacts.db.ContactWalletAccountDao
import app.contacts.db.ContactWithRelationDao
import app.contacts2.ContactProcessor
import app.events.EventListener
import app.news.data.NewsDao
import app.sms.dao.SmsRepository
import app.sms.dao.SmsStore
import app.sms.dao.ThreadRepository
import app.telecom.storage.TelecomConfigDao
import app.prilezo.cache.TelePackageCategoryDao
import app.prilezo.cache.TelePackageDao
import app.prilezo.cache.TelePackageDurationDao
import app.transfer.db.ListProcessor
import app.translation.db.LanguageDao
import app.translation.db.LocalizationDao
import app.translation.db.TranslationDao
import app.translation.db.TranslationVariantDao
import app.ussd.data.UssdGraphDatasource
import app.ussd.data.UssdSessionDatasource
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletAccountRepository
import account2.AccountDao
import account2.AccountSyncer
import events.TranslationSink
import org.koin.core.module.Module
import org.koin.dsl.module
import store.items.ItemStore
import app.search.storage.SearchHistoryEntity

// Builds the Koin module that exposes every DAO of the given database as a singleton.
val factory: (EPhoneDatabase) -> Module = { database ->
    module {
        // The explicit type argument binds the accessor's result to that interface, so injection
        // sites must ask for TranslationRepository exactly; asking for the concrete class or a
        // supertype would not resolve to this definition.
        single<TranslationRepository> { database.translationRepository() }
        single<SyncSink> { database.syncSink() }
        single<ContactDao> { database.contactDao() }
        single<ContactPhoneDao> { database.contactPhoneDao() }
        single<ContactEmailDao> { database.contactEmailDao() }
        single<ContactAddressDao> { database.contactAddressDao() }
        single<ContactWithRelationDao> { database.contactWithRelationDao() }
        single<ThreadRepository> { database.threadRepository() }
        single<SmsStore> { database.smsStore() }
        single<SmsRepository> { database.smsRepository() }
        single<TelePackageCategoryDao> { database.telePackageCategoryDao() }
        single<TelePackageDurationDao> { database.telePackageDurationDao() }
        single<TelePackageDao> { database.telePackageDao() }
        // Koin keys definitions by class without type arguments, so this binding takes the
        // ItemStore slot as a whole; another ItemStore binding with a different element type would
        // collide with it unless given a qualifier.
        single<ItemStore<SearchHistoryEntity>> { database.itemStore() }
        single<ContactProcessor> { database.contactProcessor() }
        single<ListProcessor> { database.listProcessor() }
        single<TranslationVariantDao> { database.translationVariantDao() }
        single<LocalizationDao> { database.localizationDao() }
        single<TranslationDao> { database.translationDao() }
        single<LanguageDao> { database.languageDao() }
        // Like the DAOs above, these sinks, syncers and listeners are handed out as one shared
        // instance to every consumer, so any state they hold is seen by all of them.
        single<TranslationSink> { database.translationSink() }
        single<AccountSyncer> { database.accountSyncer() }
        single<AccountDao> { database.accountDao() }
        single<ContactDataSource> { database.contactDataSource() }
        single<ItemRepository> { database.itemRepository() }
        single<ContactImDao> { database.contactImDao() }
        single<EventListener> { database.eventListener() }
        single<UssdGraphDatasource> { database.ussdGraphDatasource() }
        single<UssdSessionDatasource> { database.ussdSessionDatasource() }
        single<NewsDao> { database.newsDao() }
        single<BankAccountDao> { database.bankAccountDao() }
        single<BankConfigDao> { database.bankConfigDao() }
        single<WalletAccountRepository> { database.walletAccountRepository() }
        single<AccountConfigStore> { database.accountConfigStore() }
        single<ContactBankAccountDao> { database.contactBankAccountDao() }
        single<ContactWalletAccountDao> { database.contactWalletAccountDao() }
        // Because every definition here is lazy, an accessor that throws fails only when its type
        // is first injected, not when the module is loaded.
        single<TelecomConfigDao> { database.telecomConfigDao() }
    }
}
