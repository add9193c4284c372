/*
 * Declares the app's Room database as a list of abstract accessors, one per DAO, repository,
 * store, sink or processor. They cover contacts and their details, SMS and threads, translations
 * and localization, telecom packages, USSD, wallet and bank configuration, accounts, news and
 * search history. The class holds no state and runs no queries itself. Callers get a concrete
 * instance and reach each group of tables only through these accessors.
 */
package com.jalvelio.ephone.external.database

import account2.AccountDao
import account2.AccountSyncer
import androidx.room.RoomDatabase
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
import app.search.storage.SearchHistoryEntity
import app.transfer.db.ListProcessor
import app.translation.db.LanguageDao
import app.translation.db.LocalizationDao
import app.translation.db.TranslationDao
import app.translation.db.TranslationVariantDao
import app.ussd.data.UssdGraphDatasource
import app.ussd.data.UssdSessionDatasource
import app.wallet.store.AccountConfigStore
import app.wallet.store.WalletAccountRepository
import events.TranslationSink
import store.items.ItemStore

/**
 * Kept abstract because no accessor has a body, so a concrete subclass must supply every one
 * before an instance can exist.
 */
abstract class EPhoneDatabase() : RoomDatabase() {
    /**
     * Accessors from here to contactDao cover a contact and its child records: bank, email, IM,
     * phone, wallet and related rows.
     */
    abstract fun contactBankAccountDao(): ContactBankAccountDao
    abstract fun contactEmailDao(): ContactEmailDao
    abstract fun contactImDao(): ContactImDao
    abstract fun contactPhoneDao(): ContactPhoneDao
    abstract fun contactWalletAccountDao(): ContactWalletAccountDao
    abstract fun contactWithRelationDao(): ContactWithRelationDao
    abstract fun contactDao(): ContactDao
    abstract fun translationSink(): TranslationSink
    abstract fun languageDao(): LanguageDao
    abstract fun eventListener(): EventListener
    /**
     * The only generic accessor: search history rows are reached through an ItemStore typed to
     * SearchHistoryEntity rather than through a dedicated DAO.
     */
    abstract fun itemStore(): ItemStore<SearchHistoryEntity>
    abstract fun telecomConfigDao(): TelecomConfigDao
    abstract fun accountSyncer(): AccountSyncer
    abstract fun smsRepository(): SmsRepository
    abstract fun smsStore(): SmsStore
    abstract fun threadRepository(): ThreadRepository
    /**
     * The three tele package accessors split packages, their categories and their durations into
     * separate DAOs.
     */
    abstract fun telePackageCategoryDao(): TelePackageCategoryDao
    abstract fun telePackageDao(): TelePackageDao
    abstract fun telePackageDurationDao(): TelePackageDurationDao
    abstract fun newsDao(): NewsDao
    abstract fun localizationDao(): LocalizationDao
    abstract fun translationDao(): TranslationDao
    abstract fun translationVariantDao(): TranslationVariantDao
    /**
     * USSD data is split in two: one accessor for the graph and one for sessions.
     */
    abstract fun ussdGraphDatasource(): UssdGraphDatasource
    abstract fun ussdSessionDatasource(): UssdSessionDatasource
    abstract fun walletAccountRepository(): WalletAccountRepository
    abstract fun accountConfigStore(): AccountConfigStore
    abstract fun accountDao(): AccountDao
    abstract fun itemRepository(): ItemRepository
    abstract fun contactDataSource(): ContactDataSource
    abstract fun listProcessor(): ListProcessor
    /**
     * Bank account and bank configuration DAOs are distinct from the contact-level
     * ContactBankAccountDao above.
     */
    abstract fun bankAccountDao(): BankAccountDao
    abstract fun bankConfigDao(): BankConfigDao
    abstract fun syncSink(): SyncSink
    abstract fun contactProcessor(): ContactProcessor
    abstract fun translationRepository(): TranslationRepository
    abstract fun contactAddressDao(): ContactAddressDao
}
