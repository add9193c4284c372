/*
 * Defines the concrete Room database behind EPhoneDatabase. It creates, drops, validates and
 * empties a fixed schema of 45 tables, and it hands out one lazily created DAO instance per
 * accessor. RoomOpenHelper drives the delegate built in createOpenHelper: createAllTables builds a
 * fresh file, dropAllTables runs on a destructive migration, onValidateSchema checks an existing
 * schema against the entity definitions, and onOpen stores the connection and starts invalidation
 * tracking. The table list appears in five places that must stay in step: creation, drop,
 * validation, the invalidation tracker and clearAllTables. Each accessor caches its DAO in a
 * volatile field, using double-checked locking on this.
 */
package com.jalvelio.ephone.external.database;

import androidx.annotation.NonNull;

import app.prilezo.cache.TelePackageCategoryDao;
import app.prilezo.cache.TelePackageCategoryDaoImpl;
import app.prilezo.cache.TelePackageDao;
import app.prilezo.cache.TelePackageDaoImpl;
import app.prilezo.cache.TelePackageDurationDao;
import app.prilezo.cache.TelePackageDurationDaoImpl;

import app.ussd.data.UssdDaoImpl;
import app.ussd.data.UssdGraphDao;
import app.ussd.data.UssdGraphDatasource;
import app.ussd.data.UssdSessionDatasource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.contacts.db.ContactPhoneDaoImpl;
import app.contacts.db.ContactWalletAccountDao;
import app.contacts.db.ContactWalletAccountDaoImpl;
import app.contacts.db.ContactWithRelationDao;
import app.contacts.db.BankAccountDao;
import app.contacts.db.ContactEmailDao;
import app.contacts.db.ContactEmailDaoImpl;
import app.contacts.db.ContactImDao;
import app.contacts.db.ContactImDaoImpl;
import app.contacts.db.ContactPhoneDao;
import app.contacts.db.ContactAddressDao;
import app.contacts.db.ContactAddressDaoImpl;
import app.contacts.db.ContactBankAccountDao;
import app.contacts.db.ContactDao;
import app.contacts.db.ContactDao_Impl;
import app.contacts.db.ContactDaoImpl;

import app.translation.db.LanguageDao;
import app.translation.db.LocalizationDao;
import app.translation.db.TranslationDao;
import app.translation.db.TranslationDao_Impl;
import app.translation.db.TranslationVariantDao;
import app.translation.db.LanguageDao_Impl;
import app.translation.db.TranslationVariantDao_Impl;
import app.translation.db.TranslationContextDaoImpl;

import app.news.data.NewsDao;
import app.news.data.NewsDaoImpl;

import app.contacts2.ContactProcessor;
import app.contacts2.ContactProcessorImpl;

import app.sms.dao.SmsRepository;
import app.sms.dao.SmsMessageDao;
import app.sms.dao.SmsStore;
import app.sms.dao.SmsThreadDao;
import app.sms.dao.CategoryDao;
import app.sms.dao.ThreadRepository;

import account2.AccountDaoImpl;
import account2.AccountSyncer;

import app.wallet.store.AccountConfigStore;
import app.wallet.store.WalletAccountRepository;
import app.wallet.store.WalletConfigDaoImpl;
import app.wallet.store.WalletDao;

import app.bankconfig.BankConfigDao;
import app.bankconfig.BankConfigDaoImpl;
import app.bankconfig.BankDaoImpl;

import app.callrecording.db.CallRecordingDaoImpl;
import app.callrecording.db.TranslationRepository;

import app.calllog2.CallLogDaoImpl;
import app.calllog2.SyncSink;

import app.transfer.db.BalanceTransferRequestDaoImpl;
import app.transfer.db.ListProcessor;

import app.events.EventListener;
import app.otp.EventListenerImpl;

import events.EventDao;
import events.TranslationSink;

import app.backup.dao.BackupDaoImpl;
import app.backup.dao.ContactDataSource;

import app.airtime.db.AirtimeDaoImpl;
import app.airtime.db.ItemRepository;

import app.telecom.storage.TelecomConfigDao;
import app.telecom.storage.TelecomConfigDaoImpl;

import store.items.ItemStore;
import app.search.ItemStoreImpl;
import app.search.storage.SearchHistoryEntity;

import app.di4.AppMigration;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.InvalidationTracker;

/**
 * Final implementation of the abstract accessors and Room hooks declared by EPhoneDatabase. Each
 * public volatile field below caches the DAO of exactly one accessor. To pair them, look at the
 * method that assigns the field: notificationDao is filled by contactProcessor() and ussdGraphDao
 * by accountSyncer(), for example. A field stays null until its accessor is first called. After
 * that it keeps the same instance for the life of this database object. No other method in this
 * class writes these fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EPhoneDatabase_Impl extends EPhoneDatabase {
  // Backs contactProcessor(). It is null until that call, then holds the single
  // ContactProcessorImpl built there. volatile lets the accessor's unlocked fast path see a fully
  // constructed object once another thread has stored it.
  public volatile ContactProcessorImpl notificationDao;

  // Backs listProcessor(), which stores a BalanceTransferRequestDaoImpl here and returns it typed
  // as ListProcessor.
  public volatile BalanceTransferRequestDaoImpl callRecordingDao;

  // Backs eventListener(). It holds the EventListenerImpl created on first use and returned
  // unchanged afterwards.
  public volatile EventListenerImpl analyticsDao;

  // Backs localizationDao(), which stores a TranslationContextDaoImpl here and hands it out as
  // LocalizationDao.
  public volatile TranslationContextDaoImpl accountDao;

  // Backs translationVariantDao() with a TranslationVariantDao_Impl. The translationDao() accessor
  // keeps its instance in balanceTransferDao, not here.
  public volatile TranslationVariantDao_Impl translationDao;

  // Backs translationDao(), which keeps its TranslationDao_Impl in this field rather than in the
  // field named translationDao.
  public volatile TranslationDao_Impl balanceTransferDao;

  // Backs languageDao() with a LanguageDao_Impl. The field named languageDao belongs to
  // contactEmailDao() instead.
  public volatile LanguageDao_Impl callMeBackDao;

  // Backs translationSink(). It holds an EventDao instance that is returned typed as
  // TranslationSink.
  public volatile EventDao searchHistoryDao;

  // Backs accountSyncer() with an AccountDaoImpl. accountDao() keeps a second, separate
  // AccountDaoImpl in servicesDao, so the two accessors never return the same object.
  public volatile AccountDaoImpl ussdGraphDao;

  // Holds the AccountDaoImpl returned as AccountDao by getOtpDao. Null until first call.
  public volatile AccountDaoImpl servicesDao;

  // Backs contactDataSource(), which stores a BackupDaoImpl here and returns it as
  // ContactDataSource.
  public volatile BackupDaoImpl walletDao;

  // Backs itemRepository(), which fills it with an AirtimeDaoImpl. contactDao() uses
  // ussdSessionDao, not this field.
  public volatile AirtimeDaoImpl contactDao;

  // Backs contactImDao() with a ContactImDaoImpl. itemStore() uses the field named contactImDao
  // instead.
  public volatile ContactImDaoImpl otpDao;

  // Backs ussdGraphDatasource(). It holds a UssdGraphDao that is returned typed as
  // UssdGraphDatasource.
  public volatile UssdGraphDao pricingDao;

  // Backs ussdSessionDatasource() with a UssdDaoImpl, returned as UssdSessionDatasource.
  public volatile UssdDaoImpl bankDao;

  // Holds the NewsDaoImpl returned as NewsDao by getServicesDao. Null until first call.
  public volatile NewsDaoImpl telePackageDao;

  // Backs bankAccountDao(), which stores a BankDaoImpl here and returns it as
  // app.bankconfig.BankAccountDao.
  public volatile BankDaoImpl airtimeDao;

  // Backs bankConfigDao() with a BankConfigDaoImpl. The field named bankConfigDao is used by
  // telePackageDurationDao() instead.
  public volatile BankConfigDaoImpl bankConfigDaoImpl;

  // Backs walletAccountRepository(). It holds the WalletDao that accessor constructs on its first
  // call.
  public volatile WalletDao contactEmailDao;

  // Backs accountConfigStore() with a WalletConfigDaoImpl, returned as AccountConfigStore.
  public volatile WalletConfigDaoImpl contactAddressDao;

  // Backs contactBankAccountDao(). Its declared type BankAccountDao is the imported
  // app.contacts.db class. It is not the app.bankconfig interface that bankAccountDao() returns.
  public volatile BankAccountDao smsMessageDao;

  // Holds the ContactWalletAccountDaoImpl returned as ContactWalletAccountDao by getTranslationDao.
  // Null until first call.
  public volatile ContactWalletAccountDaoImpl smsThreadDao;

  // Backs telecomConfigDao() with a TelecomConfigDaoImpl.
  public volatile TelecomConfigDaoImpl smsCategoryDao;

  // Backs translationRepository(), which fills it with a CallRecordingDaoImpl and returns it as
  // TranslationRepository.
  public volatile CallRecordingDaoImpl settingsDao;

  // Holds the CallLogDaoImpl returned as SyncSink by getCallLogSyncSink. Null until first
  // call.
  public volatile CallLogDaoImpl backupDao;

  // Holds the ContactDao_Impl returned as ContactDao by getCallMeBackDao. Null until first call.
  public volatile ContactDao_Impl ussdSessionDao;

  // Backs contactPhoneDao() with a ContactPhoneDaoImpl.
  public volatile ContactPhoneDaoImpl ussdNodeDao;

  // Backs contactEmailDao() with a ContactEmailDaoImpl.
  public volatile ContactEmailDaoImpl languageDao;

  // Backs contactAddressDao() with a ContactAddressDaoImpl.
  public volatile ContactAddressDaoImpl ussdLinkDao;

  // Backs contactWithRelationDao(), which stores a ContactDaoImpl here. contactDao() uses a
  // different class, ContactDao_Impl, held in ussdSessionDao.
  public volatile ContactDaoImpl ussdInteractionDao;

  // Backs threadRepository(). It holds an SmsThreadDao returned as ThreadRepository.
  public volatile SmsThreadDao walletAccountDao;

  // Backs smsStore(), which stores a CategoryDao here. newsDao() keeps its NewsDaoImpl in
  // telePackageDao instead.
  public volatile CategoryDao newsDao;

  // Backs smsRepository(). It holds an SmsMessageDao returned as SmsRepository.
  public volatile SmsMessageDao bankAccountDao;

  // Backs telePackageCategoryDao() with a TelePackageCategoryDaoImpl.
  public volatile TelePackageCategoryDaoImpl bankTransactionDao;

  // Holds the TelePackageDurationDaoImpl returned as TelePackageDurationDao by getContactEmailDao.
  // Null until first call.
  public volatile TelePackageDurationDaoImpl bankConfigDao;

  // Holds the TelePackageDaoImpl returned as TelePackageDao by getTelePackageItemDao. Null until
  // first call.
  public volatile TelePackageDaoImpl walletConfigDao;

  // Backs itemStore(). It holds the ItemStoreImpl returned as ItemStore<SearchHistoryEntity>.
  public volatile ItemStoreImpl contactImDao;

  // Room calls this while initialising the database to obtain the SQLite helper. The method wraps
  // the schema delegate below in a RoomOpenHelper, passing the identity hashes that follow the
  // delegate body. It then builds a helper configuration from the Room configuration and lets the
  // configured factory create the actual helper. The database file is not opened here; that
  // happens when the helper's database is first requested.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The int passed to the delegate is the schema version, 117. RoomOpenHelper also receives the
    // identity hash and legacy hash given after the delegate body. The identity hash must equal
    // the value that createAllTables writes into room_master_table. Otherwise, opening an existing
    // file fails the identity check unless the legacy hash matches.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(117) {
      // Runs when RoomOpenHelper creates a fresh database, and again after dropAllTables during a
      // destructive migration. It issues one CREATE TABLE per entity, 45 in all, then writes the
      // master-table row. IF NOT EXISTS keeps a repeated run from failing on tables that are
      // already present. It also means an existing table with a different shape is left untouched;
      // onValidateSchema is what detects such a mismatch.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Types, NOT NULL flags and DEFAULT clauses here must agree with the TableInfo built for
        // CallRecordings in onValidateSchema. deleted defaults to 0, so an insert that omits it
        // stores 0 instead of failing the NOT NULL check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallRecordings` (`id` TEXT NOT NULL, `contactPhoneNumber` TEXT NOT NULL, `contactName` TEXT, `contactPhotoURI` TEXT, `durationMillis` INTEGER NOT NULL, `callDirection` TEXT NOT NULL, `dateISO` TEXT NOT NULL, `filePath` TEXT NOT NULL, `deleted` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // platformId, durationMillis and simId are the only nullable columns. Every other column
        // is NOT NULL without a default, so an insert must supply each of them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `CallLogDBModel2` (`id` TEXT NOT NULL, `platformId` INTEGER, `updatedAt` INTEGER NOT NULL, `type` TEXT NOT NULL, `date` INTEGER NOT NULL, `formattedDate` TEXT NOT NULL, `groupFormattedDate` TEXT NOT NULL, `durationMillis` INTEGER, `number` TEXT NOT NULL, `sanitizedNumber` TEXT NOT NULL, `simId` TEXT, `isDeleted` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `groupingKey` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // lookup is NOT NULL DEFAULT ''. lookupUri has the same default but allows NULL, so an
        // omitted lookupUri becomes an empty string and only an explicit NULL leaves it null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `name` TEXT NOT NULL, `photoURI` TEXT, `isStarred` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `lookup` TEXT NOT NULL DEFAULT '', `lookupUri` TEXT DEFAULT '', `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactPhoneDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `isDeleted` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `contactId` TEXT NOT NULL, `number` TEXT NOT NULL, `sanitizedNumber` TEXT NOT NULL, `type` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isSuperPrimary` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactEmailDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `contactId` TEXT NOT NULL, `email` TEXT NOT NULL, `type` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isSuperPrimary` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Every address part from neighbourhood to longitude is nullable. type, the two primary
        // flags, isDeleted, deviceId and both timestamps are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactAddressDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `contactId` TEXT NOT NULL, `neighbourhood` TEXT, `street` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `latitude` INTEGER, `longitude` INTEGER, `type` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isSuperPrimary` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // isBlocked, composed, composedOn, draft and draftedOn carry defaults, so rows written
        // without them still satisfy NOT NULL. The defaults are spelled false, 0 and ''.
        // onValidateSchema records them with the same spelling, so keep the two in step when
        // editing either.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SmsThreadDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `isDeleted` INTEGER NOT NULL, `snippet` TEXT NOT NULL, `totalMessageCount` INTEGER NOT NULL, `date` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isMuted` INTEGER NOT NULL, `isBlocked` INTEGER NOT NULL DEFAULT false, `isLocked` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `recipientAddresses` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `composed` INTEGER NOT NULL DEFAULT false, `composedOn` INTEGER NOT NULL DEFAULT 0, `draft` TEXT NOT NULL DEFAULT '', `draftedOn` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
        // order is wrapped in backticks because ORDER is an SQL keyword; queries against this
        // table must quote it the same way. threadIds is a single TEXT column, so a row stores its
        // thread ids in one string.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SmsCategoryDBModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT, `order` INTEGER NOT NULL, `threadIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // These 23 columns match the HashMap sized 23 in onValidateSchema. platformId, subject,
        // person, errorCode, serviceCenter and protocol are the nullable ones.
        db.execSQL("CREATE TABLE IF NOT EXISTS `SmsMessageDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `isDeleted` INTEGER NOT NULL, `status` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `subscriptionId` INTEGER NOT NULL, `subject` TEXT, `dateReceived` INTEGER NOT NULL, `dateSent` INTEGER NOT NULL, `threadId` TEXT NOT NULL, `creator` TEXT NOT NULL, `person` TEXT, `type` TEXT NOT NULL, `body` TEXT NOT NULL, `address` TEXT NOT NULL, `errorCode` INTEGER, `isLocked` INTEGER NOT NULL, `serviceCenter` TEXT, `isReplyPathPresent` INTEGER NOT NULL, `protocol` INTEGER, `deviceId` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // operatorId and description are nullable here, whereas PrileZoDurationDBModel on the next
        // line requires description.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrileZoCategoryDBModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `operatorId` TEXT, `description` TEXT, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrileZoDurationDBModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `order` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // currency defaults to the literal 'Birr' and owngraphGoal to an empty string. The other
        // three goal columns share the empty-string default but allow NULL, so owngraphGoal is the
        // only goal column guaranteed non-null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `PrileZoDBModel` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `durationId` TEXT NOT NULL, `description` TEXT NOT NULL, `amounts` TEXT NOT NULL, `price` REAL NOT NULL, `currency` TEXT NOT NULL DEFAULT 'Birr', `order` INTEGER NOT NULL, `owngraphGoal` TEXT NOT NULL DEFAULT '', `ownrecurringUGraphGoal` TEXT DEFAULT '', `giftgraphGoal` TEXT DEFAULT '', `giftrecurringUGraphGoal` TEXT DEFAULT '', PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistoryDBModel` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `query` TEXT NOT NULL, `relationId` TEXT NOT NULL, `extraSmsMessageId` TEXT, `extraActionType` TEXT, `date` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // responseText, unsupportedNetworkOperatorId and failure are all nullable, so a row can
        // record a request before any outcome column is filled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `RenmeLixRequestDBModel` (`id` TEXT NOT NULL, `requestedOn` INTEGER NOT NULL, `source` TEXT NOT NULL, `forNumber` TEXT NOT NULL, `responseText` TEXT, `unsupportedNetworkOperatorId` TEXT, `failure` TEXT, PRIMARY KEY(`id`))");
        // amount is INTEGER NOT NULL. The three resultData columns are nullable, so a row can
        // carry a resultType without an operator id, response text or failure code.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BalanceTransferRequestDBModel` (`id` TEXT NOT NULL, `requestedOn` INTEGER NOT NULL, `source` TEXT NOT NULL, `forNumber` TEXT NOT NULL, `amount` INTEGER NOT NULL, `resultType` TEXT NOT NULL, `resultDataOperatorId` TEXT, `resultDataResponseText` TEXT, `resultDataUSSDFailureCode` INTEGER, PRIMARY KEY(`id`))");
        // receivedWithSimSubscriptionID is the only optional column; the code, sender, body and
        // receive time are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `OTPDBModel` (`id` TEXT NOT NULL, `otpCode` TEXT NOT NULL, `fromAddress` TEXT NOT NULL, `fullMessageBody` TEXT NOT NULL, `receivedOnMillis` INTEGER NOT NULL, `receivedWithSimSubscriptionID` TEXT, PRIMARY KEY(`id`))");
        // languageId, contextId and variantId are plain TEXT with no foreign key. Nothing in the
        // schema ties them to the Languages, TranslationContexts or TranslationVariants rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Translations` (`id` TEXT NOT NULL, `languageId` TEXT NOT NULL, `contextId` TEXT NOT NULL, `variantId` TEXT NOT NULL, `value` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Languages` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `order` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationVariants` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationContexts` (`id` TEXT NOT NULL, `key` TEXT NOT NULL, `updatedAtMillis` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // group and trigger are backticked because both are SQL keywords. supportedABIS is the
        // only column with a default, an empty string. accountId, the ad and app-set identifiers,
        // activityName, route and networkType may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `name` TEXT NOT NULL, `group` TEXT NOT NULL, `trigger` TEXT NOT NULL, `version` INTEGER NOT NULL, `tags` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `accountId` TEXT, `adId` TEXT, `adIdProvider` TEXT, `appSetId` TEXT, `appSetScope` TEXT, `activityName` TEXT, `route` TEXT, `appVersionCode` TEXT NOT NULL, `appVersionName` TEXT NOT NULL, `osVersion` TEXT NOT NULL, `device` TEXT NOT NULL, `brand` TEXT NOT NULL, `display` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `supportedABIS` TEXT NOT NULL DEFAULT '', `product` TEXT NOT NULL, `model` TEXT NOT NULL, `environment` TEXT NOT NULL, `connected` INTEGER NOT NULL, `networkType` TEXT, PRIMARY KEY(`id`))");
        // eventId is not declared as a foreign key to events, so deleting an event does not remove
        // its parameter rows at the database level.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_params` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // referralCode defaults to '' and services to the text '[]', so inserts that omit them
        // still pass NOT NULL. id, phone, token and deactivated have no default and must be
        // supplied.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` TEXT NOT NULL, `phone` TEXT NOT NULL, `referralCode` TEXT NOT NULL DEFAULT '', `name` TEXT, `birthday` INTEGER, `gender` TEXT, `profilePictureURL` TEXT, `address` TEXT, `token` TEXT NOT NULL, `deactivated` INTEGER NOT NULL, `services` TEXT NOT NULL DEFAULT '[]', PRIMARY KEY(`id`))");
        // Composite key (serviceId, accountId): the same serviceId may appear once per account,
        // and a second row with the same pair violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Service` (`serviceId` TEXT NOT NULL, `accountId` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `registeredOn` INTEGER NOT NULL, `lastUsed` INTEGER, `isActive` INTEGER NOT NULL, PRIMARY KEY(`serviceId`, `accountId`))");
        // The key lists itemId before accountId even though accountId is declared first.
        // onValidateSchema reflects this by giving itemId position 1 and accountId position 2.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BackupDBModel` (`accountId` TEXT NOT NULL, `itemId` TEXT NOT NULL, `type` TEXT NOT NULL, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`itemId`, `accountId`))");
        // One row per accountId, holding a REAL balance and an active flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `AirtimeDBModel` (`accountId` TEXT NOT NULL, `balance` REAL NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`accountId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactImDBModel` (`id` TEXT NOT NULL, `platformId` INTEGER, `contactId` TEXT NOT NULL, `data` TEXT NOT NULL, `type` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `protocol` INTEGER NOT NULL, `protocolName` TEXT NOT NULL, `isPrimary` INTEGER NOT NULL, `isSuperPrimary` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UssdGraphs` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `supportsDirectRun` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UssdLinks` (`id` TEXT NOT NULL, `graphId` TEXT NOT NULL, `separator` TEXT NOT NULL, `fromNodeId` TEXT NOT NULL, `toNodeId` TEXT NOT NULL, `sourceHandle` TEXT, PRIMARY KEY(`id`))");
        // description and dateFormat carry an explicit DEFAULT NULL, which onValidateSchema
        // records as the text NULL. The other nullable columns have no default clause. items is
        // the only required column besides id, graphId and type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `UssdNode` (`id` TEXT NOT NULL, `graphId` TEXT NOT NULL, `type` TEXT NOT NULL, `tag` TEXT, `code` TEXT, `matcherText` TEXT, `matcherType` TEXT, `status` TEXT, `retryOption` TEXT, `failureMessage` TEXT, `items` TEXT NOT NULL, `includeTags` TEXT, `completeToResult` INTEGER, `supportDirectRun` INTEGER, `inputType` TEXT, `validationRegex` TEXT, `defaultInput` TEXT, `isSensitive` INTEGER, `address` TEXT, `timeout` INTEGER, `startIndex` INTEGER, `description` TEXT DEFAULT NULL, `options` TEXT, `dateFormat` TEXT DEFAULT NULL, `canDirectRunAfter` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UssdSessions` (`id` TEXT NOT NULL, `graphId` TEXT NOT NULL, `goalId` TEXT NOT NULL, `graphVersion` INTEGER NOT NULL, `runMethod` TEXT, `resultAsJson` TEXT NOT NULL, `deviceId` TEXT, `accountId` TEXT, `analyticsSessionId` TEXT, `appVersion` TEXT, `osVersion` TEXT, `deviceModel` TEXT, `sessionStartTime` INTEGER NOT NULL, `sessionEndTime` INTEGER NOT NULL, `sessionDuration` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `UssdInteraction` (`id` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `type` TEXT NOT NULL, `time` INTEGER NOT NULL, `calledCode` TEXT, `responseText` TEXT, `responseType` TEXT, `inputValue` TEXT, PRIMARY KEY(`id`))");
        // id is required but not part of the key. Rows are unique by (configId, simId), so there
        // is at most one wallet account per config and SIM. lastOpened defaults to 0.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletAccount` (`id` TEXT NOT NULL, `configId` TEXT NOT NULL, `simId` TEXT NOT NULL, `pin` TEXT, `lastOpened` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`configId`, `simId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `News` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `actionText` TEXT, `cancelText` TEXT NOT NULL, `image` TEXT, `actionTree` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `style` TEXT NOT NULL, `condition` TEXT, `dismissStrategy` TEXT NOT NULL, `dismissed` INTEGER NOT NULL, `dismissCount` INTEGER NOT NULL, `lastDismissedOn` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same (configId, simId) key as WalletAccount, with no lastOpened column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BankAccount` (`id` TEXT NOT NULL, `configId` TEXT NOT NULL, `simId` TEXT NOT NULL, `pin` TEXT, PRIMARY KEY(`configId`, `simId`))");
        // Keyed by (accountNumber, bankAccount). balance defaults to NULL explicitly, and
        // accountName and accountType are also nullable.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChildBankAccount` (`accountName` TEXT, `accountNumber` TEXT NOT NULL, `bankAccount` TEXT NOT NULL, `currency` TEXT NOT NULL, `balance` REAL DEFAULT NULL, `type` TEXT NOT NULL, `accountType` TEXT, `lastUpdatedOn` INTEGER NOT NULL, PRIMARY KEY(`accountNumber`, `bankAccount`))");
        // The key column is uuid rather than id. sessionID and ussdResponse default to empty
        // strings.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BankTransaction` (`uuid` TEXT NOT NULL, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, `sentTo` TEXT NOT NULL, `accountNumber` TEXT NOT NULL, `sessionID` TEXT NOT NULL DEFAULT '', `ussdResponse` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`uuid`))");
        // Keyed by (accountNumber, bankConfigId), so one cached name is kept per account number
        // and bank config. updatedOn records when it was written.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BankAccountCache` (`accountNumber` TEXT NOT NULL, `accountName` TEXT NOT NULL, `bankConfigId` TEXT NOT NULL, `updatedOn` INTEGER NOT NULL, PRIMARY KEY(`accountNumber`, `bankConfigId`))");
        // historyConfig is NOT NULL here. childAccountValidation and airtimeRechargeConfigs are
        // the optional config columns besides balanceCheckConfig.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BankConfig` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `theme` TEXT NOT NULL, `balanceCheckConfig` TEXT, `registrationConfig` TEXT NOT NULL, `operatorId` TEXT NOT NULL, `pinConfig` TEXT NOT NULL, `sendMoneyConfigs` TEXT NOT NULL, `actions` TEXT NOT NULL, `payBillActions` TEXT NOT NULL, `depositToWalletActions` TEXT NOT NULL, `historyConfig` TEXT NOT NULL, `airtimeRechargeConfigs` TEXT, `childAccountValidation` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ChildWalletAccount` (`accountName` TEXT, `phoneNumber` TEXT NOT NULL, `walletAccount` TEXT NOT NULL, `currency` TEXT NOT NULL, `balance` REAL DEFAULT NULL, `type` TEXT NOT NULL, `lastUpdatedOn` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`, `walletAccount`))");
        // The only table whose key is an integer produced by SQLite. id is INTEGER PRIMARY KEY
        // AUTOINCREMENT and not declared NOT NULL, so inserting NULL or omitting it yields the
        // next id. AUTOINCREMENT prevents ids of deleted rows from being handed out again.
        // onValidateSchema accordingly expects id with notNull false.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletTransaction` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `amount` REAL NOT NULL, `currency` TEXT NOT NULL, `date` INTEGER NOT NULL, `type` TEXT NOT NULL, `sentTo` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `walletAccount` TEXT NOT NULL DEFAULT '', `sessionId` TEXT NOT NULL DEFAULT '', `ussdResponse` TEXT NOT NULL DEFAULT '')");
        // Same columns as BankConfig, except that historyConfig is nullable here and there is no
        // childAccountValidation column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WalletConfig` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `theme` TEXT NOT NULL, `balanceCheckConfig` TEXT, `registrationConfig` TEXT NOT NULL, `operatorId` TEXT NOT NULL, `pinConfig` TEXT NOT NULL, `sendMoneyConfigs` TEXT NOT NULL, `actions` TEXT NOT NULL, `payBillActions` TEXT NOT NULL, `depositToWalletActions` TEXT NOT NULL, `historyConfig` TEXT, `airtimeRechargeConfigs` TEXT, `active` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Three-column key (contactId, bankAccountNumber, configId). platformId and
        // bankAccountName are nullable and not part of it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactBankAccountDBModel` (`platformId` INTEGER, `contactId` TEXT NOT NULL, `bankAccountNumber` TEXT NOT NULL, `bankAccountName` TEXT, `configId` TEXT NOT NULL, `lastSentOn` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `bankAccountNumber`, `configId`))");
        // Three-column key (contactId, walletPhoneNumber, configId). Unlike the bank variant,
        // there is no account-name column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ContactWalletAccountDBModel` (`platformId` INTEGER, `contactId` TEXT NOT NULL, `walletPhoneNumber` TEXT NOT NULL, `configId` TEXT NOT NULL, `lastSentOn` INTEGER NOT NULL, `isPrimary` INTEGER NOT NULL, `deviceId` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`contactId`, `walletPhoneNumber`, `configId`))");
        // active defaults to true. onValidateSchema records that default as the text true, so both
        // must change together.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TelecomConfig` (`operatorId` TEXT NOT NULL, `operatorName` TEXT NOT NULL, `operatorLogo` TEXT, `rechargeAirtimeConfig` TEXT, `checkBalance` TEXT, `sendAirtimeConfig` TEXT, `sendRenmeLixConfig` TEXT, `fetchPhoneNumberConfig` TEXT, `active` INTEGER NOT NULL DEFAULT true, PRIMARY KEY(`operatorId`))");
        // room_master_table holds the identity hash that RoomOpenHelper checks on later opens; its
        // name and columns are fixed by Room.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id, so re-running creation
        // overwrites the hash instead of adding a row. The hash must match the identity hash
        // passed to RoomOpenHelper after the delegate body.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5b49649787e3d1e699a16215dd0449d')");
      }

      // RoomOpenHelper uses this for a destructive migration, when no migration path reaches the
      // new version and destructive fallback is allowed; createAllTables then rebuilds the schema.
      // Every table created there is dropped here. A table added to createAllTables must also be
      // added here, or its data and shape survive the rebuild. IF EXISTS lets the drop succeed for
      // tables a file does not contain.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `CallRecordings`");
        db.execSQL("DROP TABLE IF EXISTS `CallLogDBModel2`");
        db.execSQL("DROP TABLE IF EXISTS `ContactDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `ContactPhoneDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `ContactEmailDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `ContactAddressDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `SmsThreadDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `SmsCategoryDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `SmsMessageDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `PrileZoCategoryDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `PrileZoDurationDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `PrileZoDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `SearchHistoryDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `RenmeLixRequestDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `BalanceTransferRequestDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `OTPDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `Translations`");
        db.execSQL("DROP TABLE IF EXISTS `Languages`");
        db.execSQL("DROP TABLE IF EXISTS `TranslationVariants`");
        db.execSQL("DROP TABLE IF EXISTS `TranslationContexts`");
        db.execSQL("DROP TABLE IF EXISTS `events`");
        db.execSQL("DROP TABLE IF EXISTS `event_params`");
        db.execSQL("DROP TABLE IF EXISTS `Account`");
        db.execSQL("DROP TABLE IF EXISTS `Service`");
        db.execSQL("DROP TABLE IF EXISTS `BackupDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `AirtimeDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `ContactImDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `UssdGraphs`");
        db.execSQL("DROP TABLE IF EXISTS `UssdLinks`");
        db.execSQL("DROP TABLE IF EXISTS `UssdNode`");
        db.execSQL("DROP TABLE IF EXISTS `UssdSessions`");
        db.execSQL("DROP TABLE IF EXISTS `UssdInteraction`");
        db.execSQL("DROP TABLE IF EXISTS `WalletAccount`");
        db.execSQL("DROP TABLE IF EXISTS `News`");
        db.execSQL("DROP TABLE IF EXISTS `BankAccount`");
        db.execSQL("DROP TABLE IF EXISTS `ChildBankAccount`");
        db.execSQL("DROP TABLE IF EXISTS `BankTransaction`");
        db.execSQL("DROP TABLE IF EXISTS `BankAccountCache`");
        db.execSQL("DROP TABLE IF EXISTS `BankConfig`");
        db.execSQL("DROP TABLE IF EXISTS `ChildWalletAccount`");
        db.execSQL("DROP TABLE IF EXISTS `WalletTransaction`");
        db.execSQL("DROP TABLE IF EXISTS `WalletConfig`");
        db.execSQL("DROP TABLE IF EXISTS `ContactBankAccountDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `ContactWalletAccountDBModel`");
        db.execSQL("DROP TABLE IF EXISTS `TelecomConfig`");
        // mCallbacks is null when no RoomDatabase.Callback was registered. The size is read once
        // before the loop. Callbacks get onDestructiveMigration after all drops, so they see the
        // emptied database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Called after createAllTables on a new file. It only forwards onCreate to the registered
      // callbacks, in list order, so seeding code in a callback finds every table already created.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after any creation or migration has finished.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run. Code they trigger through this RoomDatabase then uses the connection just opened.
        mDatabase = db;
        // Prepares the tracker on this connection, so writes to the tables listed in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Runs before migrations are applied. DBUtil.dropFtsSyncTriggers removes Room's full-text
      // sync triggers so migrations can alter tables. This schema declares no FTS tables, as the
      // empty shadow-table map in createInvalidationTracker shows.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty: with no FTS tables, there are no sync triggers to recreate after migrating.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Compares the live schema with what the entities expect, table by table, in the same order
      // as createAllTables. For each table it builds a TableInfo from a column map plus empty
      // foreign-key and index sets, then reads the table's actual TableInfo from db. The first
      // mismatch returns a failing result naming the table, entity class, expected and found
      // shapes. Tables after that one are not checked. A valid result comes back only when all 45
      // compare equal.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The Column arguments are name, declared type, NOT NULL flag, position within the primary
        // key (0 when not part of it) and default value as SQL text, or null when there is none.
        // The map's initial capacity, 9, equals the number of columns put below.
        final HashMap<String, TableInfo.Column> _columnsCallRecordings = new HashMap<String, TableInfo.Column>(9);
        // Position 1 because id is the sole primary-key column of CallRecordings. A composite key
        // numbers its columns 1, 2, 3 in key order.
        _columnsCallRecordings.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("contactPhoneNumber", new TableInfo.Column("contactPhoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("contactName", new TableInfo.Column("contactName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("contactPhotoURI", new TableInfo.Column("contactPhotoURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("durationMillis", new TableInfo.Column("durationMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("callDirection", new TableInfo.Column("callDirection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("dateISO", new TableInfo.Column("dateISO", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallRecordings.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default text "0" mirrors DEFAULT 0 in the CREATE statement. Changing one without the
        // other can make the comparison below fail on a freshly created file.
        _columnsCallRecordings.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // None of the 45 tables declares foreign keys or indices, so these sets stay empty. The
        // live table must have none either for the two TableInfo objects to match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallRecordings = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallRecordings = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallRecordings = new TableInfo("CallRecordings", _columnsCallRecordings, _foreignKeysCallRecordings, _indicesCallRecordings);
        // TableInfo.read describes the table as it exists in db. A missing table yields no
        // columns, which cannot equal the expected description.
        final TableInfo _existingCallRecordings = TableInfo.read(db, "CallRecordings");
        // A false result ends validation here. RoomOpenHelper raises an error carrying this
        // message, which names the table, its entity class and both schema descriptions.
        if (!_infoCallRecordings.equals(_existingCallRecordings)) {
          return new RoomOpenHelper.ValidationResult(false, "CallRecordings(app.ephone.recording.infrastructure.model.dbModel.CallRecordingDTO).\n"
                  + " Expected:\n" + _infoCallRecordings + "\n"
                  + " Found:\n" + _existingCallRecordings);
        }
        // Same pattern for CallLogDBModel2: 15 columns, id as the only key column, and platformId,
        // durationMillis and simId marked nullable.
        final HashMap<String, TableInfo.Column> _columnsCallLogDBModel2 = new HashMap<String, TableInfo.Column>(15);
        _columnsCallLogDBModel2.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("formattedDate", new TableInfo.Column("formattedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("groupFormattedDate", new TableInfo.Column("groupFormattedDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("durationMillis", new TableInfo.Column("durationMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("sanitizedNumber", new TableInfo.Column("sanitizedNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("simId", new TableInfo.Column("simId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallLogDBModel2.put("groupingKey", new TableInfo.Column("groupingKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallLogDBModel2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallLogDBModel2 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallLogDBModel2 = new TableInfo("CallLogDBModel2", _columnsCallLogDBModel2, _foreignKeysCallLogDBModel2, _indicesCallLogDBModel2);
        final TableInfo _existingCallLogDBModel2 = TableInfo.read(db, "CallLogDBModel2");
        if (!_infoCallLogDBModel2.equals(_existingCallLogDBModel2)) {
          return new RoomOpenHelper.ValidationResult(false, "CallLogDBModel2(app.ephone.features.calllogs.core.infrastructure.models.db.CallLogDBModel).\n"
                  + " Expected:\n" + _infoCallLogDBModel2 + "\n"
                  + " Found:\n" + _existingCallLogDBModel2);
        }
        // ContactDBModel: lookup and lookupUri both expect the default text '', but only lookup is
        // NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsContactDBModel = new HashMap<String, TableInfo.Column>(11);
        _columnsContactDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("photoURI", new TableInfo.Column("photoURI", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("isStarred", new TableInfo.Column("isStarred", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("lookup", new TableInfo.Column("lookup", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("lookupUri", new TableInfo.Column("lookupUri", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactDBModel = new TableInfo("ContactDBModel", _columnsContactDBModel, _foreignKeysContactDBModel, _indicesContactDBModel);
        final TableInfo _existingContactDBModel = TableInfo.read(db, "ContactDBModel");
        if (!_infoContactDBModel.equals(_existingContactDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactDBModel).\n"
                  + " Expected:\n" + _infoContactDBModel + "\n"
                  + " Found:\n" + _existingContactDBModel);
        }
        // ContactPhoneDBModel: 12 columns, with platformId the only nullable one. Map insertion
        // order does not matter to the comparison.
        final HashMap<String, TableInfo.Column> _columnsContactPhoneDBModel = new HashMap<String, TableInfo.Column>(12);
        _columnsContactPhoneDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("sanitizedNumber", new TableInfo.Column("sanitizedNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("isSuperPrimary", new TableInfo.Column("isSuperPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactPhoneDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactPhoneDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactPhoneDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactPhoneDBModel = new TableInfo("ContactPhoneDBModel", _columnsContactPhoneDBModel, _foreignKeysContactPhoneDBModel, _indicesContactPhoneDBModel);
        final TableInfo _existingContactPhoneDBModel = TableInfo.read(db, "ContactPhoneDBModel");
        if (!_infoContactPhoneDBModel.equals(_existingContactPhoneDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactPhoneDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactPhoneDBModel).\n"
                  + " Expected:\n" + _infoContactPhoneDBModel + "\n"
                  + " Found:\n" + _existingContactPhoneDBModel);
        }
        // ContactEmailDBModel: 11 columns, platformId the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsContactEmailDBModel = new HashMap<String, TableInfo.Column>(11);
        _columnsContactEmailDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("isSuperPrimary", new TableInfo.Column("isSuperPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactEmailDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactEmailDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactEmailDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactEmailDBModel = new TableInfo("ContactEmailDBModel", _columnsContactEmailDBModel, _foreignKeysContactEmailDBModel, _indicesContactEmailDBModel);
        final TableInfo _existingContactEmailDBModel = TableInfo.read(db, "ContactEmailDBModel");
        if (!_infoContactEmailDBModel.equals(_existingContactEmailDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactEmailDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactEmailDBModel).\n"
                  + " Expected:\n" + _infoContactEmailDBModel + "\n"
                  + " Found:\n" + _existingContactEmailDBModel);
        }
        // ContactAddressDBModel: 17 columns. platformId and the seven address parts, from
        // neighbourhood to longitude, are nullable.
        final HashMap<String, TableInfo.Column> _columnsContactAddressDBModel = new HashMap<String, TableInfo.Column>(17);
        _columnsContactAddressDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("neighbourhood", new TableInfo.Column("neighbourhood", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("latitude", new TableInfo.Column("latitude", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("longitude", new TableInfo.Column("longitude", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("isSuperPrimary", new TableInfo.Column("isSuperPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactAddressDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactAddressDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactAddressDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactAddressDBModel = new TableInfo("ContactAddressDBModel", _columnsContactAddressDBModel, _foreignKeysContactAddressDBModel, _indicesContactAddressDBModel);
        final TableInfo _existingContactAddressDBModel = TableInfo.read(db, "ContactAddressDBModel");
        if (!_infoContactAddressDBModel.equals(_existingContactAddressDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactAddressDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactAddressDBModel).\n"
                  + " Expected:\n" + _infoContactAddressDBModel + "\n"
                  + " Found:\n" + _existingContactAddressDBModel);
        }
        // SmsThreadDBModel: 20 columns. The defaults false, 0 and '' must read exactly as the
        // DEFAULT clauses in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSmsThreadDBModel = new HashMap<String, TableInfo.Column>(20);
        _columnsSmsThreadDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("snippet", new TableInfo.Column("snippet", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("totalMessageCount", new TableInfo.Column("totalMessageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isPinned", new TableInfo.Column("isPinned", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isMuted", new TableInfo.Column("isMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isBlocked", new TableInfo.Column("isBlocked", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("recipientAddresses", new TableInfo.Column("recipientAddresses", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("composed", new TableInfo.Column("composed", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("composedOn", new TableInfo.Column("composedOn", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("draft", new TableInfo.Column("draft", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsThreadDBModel.put("draftedOn", new TableInfo.Column("draftedOn", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsThreadDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsThreadDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsThreadDBModel = new TableInfo("SmsThreadDBModel", _columnsSmsThreadDBModel, _foreignKeysSmsThreadDBModel, _indicesSmsThreadDBModel);
        final TableInfo _existingSmsThreadDBModel = TableInfo.read(db, "SmsThreadDBModel");
        if (!_infoSmsThreadDBModel.equals(_existingSmsThreadDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SmsThreadDBModel(app.ephone.defaultsms.infrastructure.models.db.SmsThreadDBModel).\n"
                  + " Expected:\n" + _infoSmsThreadDBModel + "\n"
                  + " Found:\n" + _existingSmsThreadDBModel);
        }
        // SmsCategoryDBModel: 5 columns, with icon the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsSmsCategoryDBModel = new HashMap<String, TableInfo.Column>(5);
        _columnsSmsCategoryDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsCategoryDBModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsCategoryDBModel.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsCategoryDBModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsCategoryDBModel.put("threadIds", new TableInfo.Column("threadIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsCategoryDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsCategoryDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsCategoryDBModel = new TableInfo("SmsCategoryDBModel", _columnsSmsCategoryDBModel, _foreignKeysSmsCategoryDBModel, _indicesSmsCategoryDBModel);
        final TableInfo _existingSmsCategoryDBModel = TableInfo.read(db, "SmsCategoryDBModel");
        if (!_infoSmsCategoryDBModel.equals(_existingSmsCategoryDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SmsCategoryDBModel(app.ephone.defaultsms.infrastructure.models.db.SmsCategoryDBModel).\n"
                  + " Expected:\n" + _infoSmsCategoryDBModel + "\n"
                  + " Found:\n" + _existingSmsCategoryDBModel);
        }
        // SmsMessageDBModel: 23 columns. Six are nullable: platformId, subject, person, errorCode,
        // serviceCenter and protocol.
        final HashMap<String, TableInfo.Column> _columnsSmsMessageDBModel = new HashMap<String, TableInfo.Column>(23);
        _columnsSmsMessageDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("subscriptionId", new TableInfo.Column("subscriptionId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("dateReceived", new TableInfo.Column("dateReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("dateSent", new TableInfo.Column("dateSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("threadId", new TableInfo.Column("threadId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("creator", new TableInfo.Column("creator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("person", new TableInfo.Column("person", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("body", new TableInfo.Column("body", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("serviceCenter", new TableInfo.Column("serviceCenter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("isReplyPathPresent", new TableInfo.Column("isReplyPathPresent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("protocol", new TableInfo.Column("protocol", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmsMessageDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmsMessageDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmsMessageDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmsMessageDBModel = new TableInfo("SmsMessageDBModel", _columnsSmsMessageDBModel, _foreignKeysSmsMessageDBModel, _indicesSmsMessageDBModel);
        final TableInfo _existingSmsMessageDBModel = TableInfo.read(db, "SmsMessageDBModel");
        if (!_infoSmsMessageDBModel.equals(_existingSmsMessageDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SmsMessageDBModel(app.ephone.defaultsms.infrastructure.models.db.SmsMessageDBModel).\n"
                  + " Expected:\n" + _infoSmsMessageDBModel + "\n"
                  + " Found:\n" + _existingSmsMessageDBModel);
        }
        // The local names say TelePackageCategory, but the table read and compared is
        // PrileZoCategoryDBModel. It has 5 columns, with operatorId and description nullable.
        final HashMap<String, TableInfo.Column> _columnsTelePackageCategoryDBModel = new HashMap<String, TableInfo.Column>(5);
        _columnsTelePackageCategoryDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageCategoryDBModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageCategoryDBModel.put("operatorId", new TableInfo.Column("operatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageCategoryDBModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageCategoryDBModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelePackageCategoryDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelePackageCategoryDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelePackageCategoryDBModel = new TableInfo("PrileZoCategoryDBModel", _columnsTelePackageCategoryDBModel, _foreignKeysTelePackageCategoryDBModel, _indicesTelePackageCategoryDBModel);
        final TableInfo _existingTelePackageCategoryDBModel = TableInfo.read(db, "PrileZoCategoryDBModel");
        if (!_infoTelePackageCategoryDBModel.equals(_existingTelePackageCategoryDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "PrileZoCategoryDBModel(app.ephone.telecom.airtime_package.infrastructure.models.databaseModels.PrileZoCategoryDBModel).\n"
                  + " Expected:\n" + _infoTelePackageCategoryDBModel + "\n"
                  + " Found:\n" + _existingTelePackageCategoryDBModel);
        }
        // PrileZoDurationDBModel: all 4 columns NOT NULL, id being the key.
        final HashMap<String, TableInfo.Column> _columnsTelePackageDurationDBModel = new HashMap<String, TableInfo.Column>(4);
        _columnsTelePackageDurationDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDurationDBModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDurationDBModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDurationDBModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelePackageDurationDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelePackageDurationDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelePackageDurationDBModel = new TableInfo("PrileZoDurationDBModel", _columnsTelePackageDurationDBModel, _foreignKeysTelePackageDurationDBModel, _indicesTelePackageDurationDBModel);
        final TableInfo _existingTelePackageDurationDBModel = TableInfo.read(db, "PrileZoDurationDBModel");
        if (!_infoTelePackageDurationDBModel.equals(_existingTelePackageDurationDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "PrileZoDurationDBModel(app.ephone.telecom.airtime_package.infrastructure.models.databaseModels.PrileZoDurationDBModel).\n"
                  + " Expected:\n" + _infoTelePackageDurationDBModel + "\n"
                  + " Found:\n" + _existingTelePackageDurationDBModel);
        }
        // PrileZoDBModel: 12 columns. currency expects the default 'Birr' and the four goal
        // columns ''. Among the goals, only owngraphGoal is NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTelePackageDBModel = new HashMap<String, TableInfo.Column>(12);
        _columnsTelePackageDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("categoryId", new TableInfo.Column("categoryId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("durationId", new TableInfo.Column("durationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("amounts", new TableInfo.Column("amounts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("price", new TableInfo.Column("price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, "'Birr'", TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("owngraphGoal", new TableInfo.Column("owngraphGoal", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("ownrecurringUGraphGoal", new TableInfo.Column("ownrecurringUGraphGoal", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("giftgraphGoal", new TableInfo.Column("giftgraphGoal", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsTelePackageDBModel.put("giftrecurringUGraphGoal", new TableInfo.Column("giftrecurringUGraphGoal", "TEXT", false, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelePackageDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelePackageDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelePackageDBModel = new TableInfo("PrileZoDBModel", _columnsTelePackageDBModel, _foreignKeysTelePackageDBModel, _indicesTelePackageDBModel);
        final TableInfo _existingTelePackageDBModel = TableInfo.read(db, "PrileZoDBModel");
        if (!_infoTelePackageDBModel.equals(_existingTelePackageDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "PrileZoDBModel(app.ephone.telecom.airtime_package.infrastructure.models.databaseModels.PrileZoDBModel).\n"
                  + " Expected:\n" + _infoTelePackageDBModel + "\n"
                  + " Found:\n" + _existingTelePackageDBModel);
        }
        // SearchHistoryDBModel: 7 columns. extraSmsMessageId and extraActionType are nullable.
        final HashMap<String, TableInfo.Column> _columnsSearchHistoryDBModel = new HashMap<String, TableInfo.Column>(7);
        _columnsSearchHistoryDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryDBModel.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryDBModel.put("relationId", new TableInfo.Column("relationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryDBModel.put("extraSmsMessageId", new TableInfo.Column("extraSmsMessageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryDBModel.put("extraActionType", new TableInfo.Column("extraActionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistoryDBModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistoryDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistoryDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistoryDBModel = new TableInfo("SearchHistoryDBModel", _columnsSearchHistoryDBModel, _foreignKeysSearchHistoryDBModel, _indicesSearchHistoryDBModel);
        final TableInfo _existingSearchHistoryDBModel = TableInfo.read(db, "SearchHistoryDBModel");
        if (!_infoSearchHistoryDBModel.equals(_existingSearchHistoryDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchHistoryDBModel(com.jalvelio.ephone.modules.globalSearch.infrastructure.models.dbModels.SearchHistoryDBModel).\n"
                  + " Expected:\n" + _infoSearchHistoryDBModel + "\n"
                  + " Found:\n" + _existingSearchHistoryDBModel);
        }
        // RenmeLixRequestDBModel: 7 columns. responseText, unsupportedNetworkOperatorId and
        // failure may be NULL.
        final HashMap<String, TableInfo.Column> _columnsRenmeLixRequestDBModel = new HashMap<String, TableInfo.Column>(7);
        _columnsRenmeLixRequestDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeLixRequestDBModel.put("requestedOn", new TableInfo.Column("requestedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeLixRequestDBModel.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeLixRequestDBModel.put("forNumber", new TableInfo.Column("forNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeLixRequestDBModel.put("responseText", new TableInfo.Column("responseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeLixRequestDBModel.put("unsupportedNetworkOperatorId", new TableInfo.Column("unsupportedNetworkOperatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRenmeLixRequestDBModel.put("failure", new TableInfo.Column("failure", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRenmeLixRequestDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRenmeLixRequestDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRenmeLixRequestDBModel = new TableInfo("RenmeLixRequestDBModel", _columnsRenmeLixRequestDBModel, _foreignKeysRenmeLixRequestDBModel, _indicesRenmeLixRequestDBModel);
        final TableInfo _existingRenmeLixRequestDBModel = TableInfo.read(db, "RenmeLixRequestDBModel");
        if (!_infoRenmeLixRequestDBModel.equals(_existingRenmeLixRequestDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "RenmeLixRequestDBModel(app.ephone.features.telecom.renmelix.infrastructure.models.RenmeLixRequestDBModel).\n"
                  + " Expected:\n" + _infoRenmeLixRequestDBModel + "\n"
                  + " Found:\n" + _existingRenmeLixRequestDBModel);
        }
        // BalanceTransferRequestDBModel: 9 columns. The three resultData fields are nullable;
        // resultType is not.
        final HashMap<String, TableInfo.Column> _columnsBalanceTransferRequestDBModel = new HashMap<String, TableInfo.Column>(9);
        _columnsBalanceTransferRequestDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("requestedOn", new TableInfo.Column("requestedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("forNumber", new TableInfo.Column("forNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("resultType", new TableInfo.Column("resultType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("resultDataOperatorId", new TableInfo.Column("resultDataOperatorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("resultDataResponseText", new TableInfo.Column("resultDataResponseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBalanceTransferRequestDBModel.put("resultDataUSSDFailureCode", new TableInfo.Column("resultDataUSSDFailureCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBalanceTransferRequestDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBalanceTransferRequestDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBalanceTransferRequestDBModel = new TableInfo("BalanceTransferRequestDBModel", _columnsBalanceTransferRequestDBModel, _foreignKeysBalanceTransferRequestDBModel, _indicesBalanceTransferRequestDBModel);
        final TableInfo _existingBalanceTransferRequestDBModel = TableInfo.read(db, "BalanceTransferRequestDBModel");
        if (!_infoBalanceTransferRequestDBModel.equals(_existingBalanceTransferRequestDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "BalanceTransferRequestDBModel(app.ephone.telecom.balance_transfer.infrastructure.models.BalanceTransferRequestDBModel).\n"
                  + " Expected:\n" + _infoBalanceTransferRequestDBModel + "\n"
                  + " Found:\n" + _existingBalanceTransferRequestDBModel);
        }
        // OTPDBModel: 6 columns, with receivedWithSimSubscriptionID the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsOTPDBModel = new HashMap<String, TableInfo.Column>(6);
        _columnsOTPDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTPDBModel.put("otpCode", new TableInfo.Column("otpCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTPDBModel.put("fromAddress", new TableInfo.Column("fromAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTPDBModel.put("fullMessageBody", new TableInfo.Column("fullMessageBody", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTPDBModel.put("receivedOnMillis", new TableInfo.Column("receivedOnMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOTPDBModel.put("receivedWithSimSubscriptionID", new TableInfo.Column("receivedWithSimSubscriptionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOTPDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOTPDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOTPDBModel = new TableInfo("OTPDBModel", _columnsOTPDBModel, _foreignKeysOTPDBModel, _indicesOTPDBModel);
        final TableInfo _existingOTPDBModel = TableInfo.read(db, "OTPDBModel");
        if (!_infoOTPDBModel.equals(_existingOTPDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "OTPDBModel(app.ephone.smartnotification.otp.infrastructure.models.db.OTPDBModel).\n"
                  + " Expected:\n" + _infoOTPDBModel + "\n"
                  + " Found:\n" + _existingOTPDBModel);
        }
        // Translations: 6 columns, all NOT NULL, id being the single key column.
        final HashMap<String, TableInfo.Column> _columnsTranslations = new HashMap<String, TableInfo.Column>(6);
        _columnsTranslations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("languageId", new TableInfo.Column("languageId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("contextId", new TableInfo.Column("contextId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("variantId", new TableInfo.Column("variantId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslations.put("updatedAtMillis", new TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslations = new TableInfo("Translations", _columnsTranslations, _foreignKeysTranslations, _indicesTranslations);
        final TableInfo _existingTranslations = TableInfo.read(db, "Translations");
        if (!_infoTranslations.equals(_existingTranslations)) {
          return new RoomOpenHelper.ValidationResult(false, "Translations(app.ephone.libs.localization.infrastructure.models.dbModels.TranslationModel).\n"
                  + " Expected:\n" + _infoTranslations + "\n"
                  + " Found:\n" + _existingTranslations);
        }
        // Languages: 5 required columns. order and active are INTEGER.
        final HashMap<String, TableInfo.Column> _columnsLanguages = new HashMap<String, TableInfo.Column>(5);
        _columnsLanguages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLanguages.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLanguages = new TableInfo("Languages", _columnsLanguages, _foreignKeysLanguages, _indicesLanguages);
        final TableInfo _existingLanguages = TableInfo.read(db, "Languages");
        if (!_infoLanguages.equals(_existingLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "Languages(app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel).\n"
                  + " Expected:\n" + _infoLanguages + "\n"
                  + " Found:\n" + _existingLanguages);
        }
        // TranslationVariants: just id and name, both required.
        final HashMap<String, TableInfo.Column> _columnsTranslationVariants = new HashMap<String, TableInfo.Column>(2);
        _columnsTranslationVariants.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationVariants.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationVariants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationVariants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationVariants = new TableInfo("TranslationVariants", _columnsTranslationVariants, _foreignKeysTranslationVariants, _indicesTranslationVariants);
        final TableInfo _existingTranslationVariants = TableInfo.read(db, "TranslationVariants");
        if (!_infoTranslationVariants.equals(_existingTranslationVariants)) {
          return new RoomOpenHelper.ValidationResult(false, "TranslationVariants(app.ephone.libs.localization.infrastructure.models.dbModels.TranslationVariantModel).\n"
                  + " Expected:\n" + _infoTranslationVariants + "\n"
                  + " Found:\n" + _existingTranslationVariants);
        }
        // TranslationContexts: id, key and updatedAtMillis, all required; the capacity 3 matches
        // them.
        final HashMap<String, TableInfo.Column> _columnsTranslationContexts = new HashMap<String, TableInfo.Column>(3);
        _columnsTranslationContexts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationContexts.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslationContexts.put("updatedAtMillis", new TableInfo.Column("updatedAtMillis", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslationContexts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTranslationContexts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTranslationContexts = new TableInfo("TranslationContexts", _columnsTranslationContexts, _foreignKeysTranslationContexts, _indicesTranslationContexts);
        final TableInfo _existingTranslationContexts = TableInfo.read(db, "TranslationContexts");
        if (!_infoTranslationContexts.equals(_existingTranslationContexts)) {
          return new RoomOpenHelper.ValidationResult(false, "TranslationContexts(app.ephone.libs.localization.infrastructure.models.dbModels.TranslationContextModel).\n"
                  + " Expected:\n" + _infoTranslationContexts + "\n"
                  + " Found:\n" + _existingTranslationContexts);
        }
        // events: 29 columns, the widest table here. supportedABIS is the only one expecting a
        // default, and eight columns are nullable.
        final HashMap<String, TableInfo.Column> _columnsevents = new HashMap<String, TableInfo.Column>(29);
        _columnsevents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("group", new TableInfo.Column("group", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("trigger", new TableInfo.Column("trigger", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("tags", new TableInfo.Column("tags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("adId", new TableInfo.Column("adId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("adIdProvider", new TableInfo.Column("adIdProvider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("appSetId", new TableInfo.Column("appSetId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("appSetScope", new TableInfo.Column("appSetScope", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("activityName", new TableInfo.Column("activityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("route", new TableInfo.Column("route", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("appVersionCode", new TableInfo.Column("appVersionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("appVersionName", new TableInfo.Column("appVersionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("osVersion", new TableInfo.Column("osVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("device", new TableInfo.Column("device", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("brand", new TableInfo.Column("brand", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("supportedABIS", new TableInfo.Column("supportedABIS", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("environment", new TableInfo.Column("environment", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("connected", new TableInfo.Column("connected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsevents.put("networkType", new TableInfo.Column("networkType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysevents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesevents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoevents = new TableInfo("events", _columnsevents, _foreignKeysevents, _indicesevents);
        final TableInfo _existingevents = TableInfo.read(db, "events");
        if (!_infoevents.equals(_existingevents)) {
          return new RoomOpenHelper.ValidationResult(false, "events(app.ephone.libs.analytics.infrastructure.models.dbModels.EventDBModel).\n"
                  + " Expected:\n" + _infoevents + "\n"
                  + " Found:\n" + _existingevents);
        }
        // event_params: 5 required columns, keyed by id alone.
        final HashMap<String, TableInfo.Column> _columnsEventParams = new HashMap<String, TableInfo.Column>(5);
        _columnsEventParams.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventParams.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventParams.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventParams.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventParams.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventParams = new TableInfo("event_params", _columnsEventParams, _foreignKeysEventParams, _indicesEventParams);
        final TableInfo _existingEventParams = TableInfo.read(db, "event_params");
        if (!_infoEventParams.equals(_existingEventParams)) {
          return new RoomOpenHelper.ValidationResult(false, "event_params(app.ephone.libs.analytics.infrastructure.models.dbModels.EventParameterDBModel).\n"
                  + " Expected:\n" + _infoEventParams + "\n"
                  + " Found:\n" + _existingEventParams);
        }
        // Account: 11 columns. referralCode expects '' and services '[]', each quoted as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(11);
        _columnsAccount.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("phone", new TableInfo.Column("phone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("referralCode", new TableInfo.Column("referralCode", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("profilePictureURL", new TableInfo.Column("profilePictureURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("deactivated", new TableInfo.Column("deactivated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccount.put("services", new TableInfo.Column("services", "TEXT", true, 0, "'[]'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
        final TableInfo _existingAccount = TableInfo.read(db, "Account");
        if (!_infoAccount.equals(_existingAccount)) {
          return new RoomOpenHelper.ValidationResult(false, "Account(app.ephone.feature.account.infrastructure.db.AccountDBModel).\n"
                  + " Expected:\n" + _infoAccount + "\n"
                  + " Found:\n" + _existingAccount);
        }
        // Service: positions 1 and 2 give serviceId then accountId, matching PRIMARY
        // KEY(serviceId, accountId). Swapping them would make validation fail.
        final HashMap<String, TableInfo.Column> _columnsService = new HashMap<String, TableInfo.Column>(6);
        _columnsService.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("serviceName", new TableInfo.Column("serviceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("registeredOn", new TableInfo.Column("registeredOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("lastUsed", new TableInfo.Column("lastUsed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsService.put("isActive", new TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysService = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesService = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoService = new TableInfo("Service", _columnsService, _foreignKeysService, _indicesService);
        final TableInfo _existingService = TableInfo.read(db, "Service");
        if (!_infoService.equals(_existingService)) {
          return new RoomOpenHelper.ValidationResult(false, "Service(app.ephone.feature.account.infrastructure.db.ServiceDBModel).\n"
                  + " Expected:\n" + _infoService + "\n"
                  + " Found:\n" + _existingService);
        }
        // BackupDBModel: accountId is put first but gets position 2, because the key is (itemId,
        // accountId).
        final HashMap<String, TableInfo.Column> _columnsBackupDBModel = new HashMap<String, TableInfo.Column>(4);
        _columnsBackupDBModel.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupDBModel.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBackupDBModel.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBackupDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBackupDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBackupDBModel = new TableInfo("BackupDBModel", _columnsBackupDBModel, _foreignKeysBackupDBModel, _indicesBackupDBModel);
        final TableInfo _existingBackupDBModel = TableInfo.read(db, "BackupDBModel");
        if (!_infoBackupDBModel.equals(_existingBackupDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "BackupDBModel(app.ephone.features.services.backup.infrastructure.models.dbModels.BackupDBModel).\n"
                  + " Expected:\n" + _infoBackupDBModel + "\n"
                  + " Found:\n" + _existingBackupDBModel);
        }
        // AirtimeDBModel: accountId alone is the key, at position 1.
        final HashMap<String, TableInfo.Column> _columnsAirtimeDBModel = new HashMap<String, TableInfo.Column>(3);
        _columnsAirtimeDBModel.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirtimeDBModel.put("balance", new TableInfo.Column("balance", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAirtimeDBModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirtimeDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirtimeDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAirtimeDBModel = new TableInfo("AirtimeDBModel", _columnsAirtimeDBModel, _foreignKeysAirtimeDBModel, _indicesAirtimeDBModel);
        final TableInfo _existingAirtimeDBModel = TableInfo.read(db, "AirtimeDBModel");
        if (!_infoAirtimeDBModel.equals(_existingAirtimeDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "AirtimeDBModel(app.ephone.features.services.airtime.infrastructure.models.dbModels.AirtimeDBModel).\n"
                  + " Expected:\n" + _infoAirtimeDBModel + "\n"
                  + " Found:\n" + _existingAirtimeDBModel);
        }
        // ContactImDBModel: 14 columns. protocol and protocolName are required, and platformId is
        // the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsContactImDBModel = new HashMap<String, TableInfo.Column>(14);
        _columnsContactImDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("protocol", new TableInfo.Column("protocol", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("protocolName", new TableInfo.Column("protocolName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("isSuperPrimary", new TableInfo.Column("isSuperPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactImDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactImDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactImDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactImDBModel = new TableInfo("ContactImDBModel", _columnsContactImDBModel, _foreignKeysContactImDBModel, _indicesContactImDBModel);
        final TableInfo _existingContactImDBModel = TableInfo.read(db, "ContactImDBModel");
        if (!_infoContactImDBModel.equals(_existingContactImDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactImDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactImDBModel).\n"
                  + " Expected:\n" + _infoContactImDBModel + "\n"
                  + " Found:\n" + _existingContactImDBModel);
        }
        // The local names say UssdGraphDBModel; the table compared is UssdGraphs, with 6 required
        // columns.
        final HashMap<String, TableInfo.Column> _columnsUssdGraphDBModel = new HashMap<String, TableInfo.Column>(6);
        _columnsUssdGraphDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdGraphDBModel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdGraphDBModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdGraphDBModel.put("supportsDirectRun", new TableInfo.Column("supportsDirectRun", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdGraphDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdGraphDBModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUssdGraphDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUssdGraphDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUssdGraphDBModel = new TableInfo("UssdGraphs", _columnsUssdGraphDBModel, _foreignKeysUssdGraphDBModel, _indicesUssdGraphDBModel);
        final TableInfo _existingUssdGraphDBModel = TableInfo.read(db, "UssdGraphs");
        if (!_infoUssdGraphDBModel.equals(_existingUssdGraphDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UssdGraphs(app.ephone.ussd.infrastructure.models.db.UssdGraphDBModel).\n"
                  + " Expected:\n" + _infoUssdGraphDBModel + "\n"
                  + " Found:\n" + _existingUssdGraphDBModel);
        }
        // UssdLinks: 6 columns, with sourceHandle the only nullable one.
        final HashMap<String, TableInfo.Column> _columnsUssdLinkDBModel = new HashMap<String, TableInfo.Column>(6);
        _columnsUssdLinkDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdLinkDBModel.put("graphId", new TableInfo.Column("graphId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdLinkDBModel.put("separator", new TableInfo.Column("separator", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdLinkDBModel.put("fromNodeId", new TableInfo.Column("fromNodeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdLinkDBModel.put("toNodeId", new TableInfo.Column("toNodeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdLinkDBModel.put("sourceHandle", new TableInfo.Column("sourceHandle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUssdLinkDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUssdLinkDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUssdLinkDBModel = new TableInfo("UssdLinks", _columnsUssdLinkDBModel, _foreignKeysUssdLinkDBModel, _indicesUssdLinkDBModel);
        final TableInfo _existingUssdLinkDBModel = TableInfo.read(db, "UssdLinks");
        if (!_infoUssdLinkDBModel.equals(_existingUssdLinkDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UssdLinks(app.ephone.ussd.infrastructure.models.db.UssdLinkDBModel).\n"
                  + " Expected:\n" + _infoUssdLinkDBModel + "\n"
                  + " Found:\n" + _existingUssdLinkDBModel);
        }
        // UssdNode: 25 columns. description and dateFormat expect the default NULL, the text of
        // their DEFAULT NULL clause. The other nullable columns expect no default.
        final HashMap<String, TableInfo.Column> _columnsUssdNodeDBModel = new HashMap<String, TableInfo.Column>(25);
        _columnsUssdNodeDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("graphId", new TableInfo.Column("graphId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("matcherText", new TableInfo.Column("matcherText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("matcherType", new TableInfo.Column("matcherType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("retryOption", new TableInfo.Column("retryOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("failureMessage", new TableInfo.Column("failureMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("items", new TableInfo.Column("items", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("includeTags", new TableInfo.Column("includeTags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("completeToResult", new TableInfo.Column("completeToResult", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("supportDirectRun", new TableInfo.Column("supportDirectRun", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("inputType", new TableInfo.Column("inputType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("validationRegex", new TableInfo.Column("validationRegex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("defaultInput", new TableInfo.Column("defaultInput", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("isSensitive", new TableInfo.Column("isSensitive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("timeout", new TableInfo.Column("timeout", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("startIndex", new TableInfo.Column("startIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("description", new TableInfo.Column("description", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("options", new TableInfo.Column("options", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("dateFormat", new TableInfo.Column("dateFormat", "TEXT", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdNodeDBModel.put("canDirectRunAfter", new TableInfo.Column("canDirectRunAfter", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUssdNodeDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUssdNodeDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUssdNodeDBModel = new TableInfo("UssdNode", _columnsUssdNodeDBModel, _foreignKeysUssdNodeDBModel, _indicesUssdNodeDBModel);
        final TableInfo _existingUssdNodeDBModel = TableInfo.read(db, "UssdNode");
        if (!_infoUssdNodeDBModel.equals(_existingUssdNodeDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UssdNode(app.ephone.ussd.infrastructure.models.db.UssdNodeDBModel).\n"
                  + " Expected:\n" + _infoUssdNodeDBModel + "\n"
                  + " Found:\n" + _existingUssdNodeDBModel);
        }
        // UssdSessions: 15 columns. The graph, goal, version, result and the three session time
        // columns are required. runMethod and the device, account and app metadata are optional.
        final HashMap<String, TableInfo.Column> _columnsUssdSessionDBModel = new HashMap<String, TableInfo.Column>(15);
        _columnsUssdSessionDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("graphId", new TableInfo.Column("graphId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("goalId", new TableInfo.Column("goalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("graphVersion", new TableInfo.Column("graphVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("runMethod", new TableInfo.Column("runMethod", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("resultAsJson", new TableInfo.Column("resultAsJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("accountId", new TableInfo.Column("accountId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("analyticsSessionId", new TableInfo.Column("analyticsSessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("osVersion", new TableInfo.Column("osVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("deviceModel", new TableInfo.Column("deviceModel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("sessionStartTime", new TableInfo.Column("sessionStartTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("sessionEndTime", new TableInfo.Column("sessionEndTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdSessionDBModel.put("sessionDuration", new TableInfo.Column("sessionDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUssdSessionDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUssdSessionDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUssdSessionDBModel = new TableInfo("UssdSessions", _columnsUssdSessionDBModel, _foreignKeysUssdSessionDBModel, _indicesUssdSessionDBModel);
        final TableInfo _existingUssdSessionDBModel = TableInfo.read(db, "UssdSessions");
        if (!_infoUssdSessionDBModel.equals(_existingUssdSessionDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UssdSessions(app.ephone.ussd.infrastructure.models.db.UssdSessionDBModel).\n"
                  + " Expected:\n" + _infoUssdSessionDBModel + "\n"
                  + " Found:\n" + _existingUssdSessionDBModel);
        }
        // UssdInteraction: 8 columns. calledCode, responseText, responseType and inputValue are
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsUssdInteractionDBModel = new HashMap<String, TableInfo.Column>(8);
        _columnsUssdInteractionDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("calledCode", new TableInfo.Column("calledCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("responseText", new TableInfo.Column("responseText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("responseType", new TableInfo.Column("responseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUssdInteractionDBModel.put("inputValue", new TableInfo.Column("inputValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUssdInteractionDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUssdInteractionDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUssdInteractionDBModel = new TableInfo("UssdInteraction", _columnsUssdInteractionDBModel, _foreignKeysUssdInteractionDBModel, _indicesUssdInteractionDBModel);
        final TableInfo _existingUssdInteractionDBModel = TableInfo.read(db, "UssdInteraction");
        if (!_infoUssdInteractionDBModel.equals(_existingUssdInteractionDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "UssdInteraction(app.ephone.ussd.infrastructure.models.db.UssdInteractionDBModel).\n"
                  + " Expected:\n" + _infoUssdInteractionDBModel + "\n"
                  + " Found:\n" + _existingUssdInteractionDBModel);
        }
        // WalletAccount: id is NOT NULL but has position 0, so it is not part of the key; configId
        // and simId hold positions 1 and 2. lastOpened expects the default 0.
        final HashMap<String, TableInfo.Column> _columnsWalletAccountDBModel = new HashMap<String, TableInfo.Column>(5);
        _columnsWalletAccountDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAccountDBModel.put("configId", new TableInfo.Column("configId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAccountDBModel.put("simId", new TableInfo.Column("simId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAccountDBModel.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletAccountDBModel.put("lastOpened", new TableInfo.Column("lastOpened", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletAccountDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletAccountDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletAccountDBModel = new TableInfo("WalletAccount", _columnsWalletAccountDBModel, _foreignKeysWalletAccountDBModel, _indicesWalletAccountDBModel);
        final TableInfo _existingWalletAccountDBModel = TableInfo.read(db, "WalletAccount");
        if (!_infoWalletAccountDBModel.equals(_existingWalletAccountDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletAccount(app.ephone.wallet.infrastructure.models.db.account.WalletAccountDBModel).\n"
                  + " Expected:\n" + _infoWalletAccountDBModel + "\n"
                  + " Found:\n" + _existingWalletAccountDBModel);
        }
        // News: 15 columns. actionText, image and condition are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsNewsDBModel = new HashMap<String, TableInfo.Column>(15);
        _columnsNewsDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("actionText", new TableInfo.Column("actionText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("cancelText", new TableInfo.Column("cancelText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("actionTree", new TableInfo.Column("actionTree", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("style", new TableInfo.Column("style", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("condition", new TableInfo.Column("condition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("dismissStrategy", new TableInfo.Column("dismissStrategy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("dismissed", new TableInfo.Column("dismissed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("dismissCount", new TableInfo.Column("dismissCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsDBModel.put("lastDismissedOn", new TableInfo.Column("lastDismissedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewsDBModel = new TableInfo("News", _columnsNewsDBModel, _foreignKeysNewsDBModel, _indicesNewsDBModel);
        final TableInfo _existingNewsDBModel = TableInfo.read(db, "News");
        if (!_infoNewsDBModel.equals(_existingNewsDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "News(app.ephone.features.news.infrastructure.models.NewsDBModel).\n"
                  + " Expected:\n" + _infoNewsDBModel + "\n"
                  + " Found:\n" + _existingNewsDBModel);
        }
        // BankAccount: same key layout as WalletAccount, with (configId, simId) at positions 1 and
        // 2 and no lastOpened column.
        final HashMap<String, TableInfo.Column> _columnsBankAccountDBModel = new HashMap<String, TableInfo.Column>(4);
        _columnsBankAccountDBModel.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankAccountDBModel.put("configId", new TableInfo.Column("configId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankAccountDBModel.put("simId", new TableInfo.Column("simId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankAccountDBModel.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankAccountDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankAccountDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankAccountDBModel = new TableInfo("BankAccount", _columnsBankAccountDBModel, _foreignKeysBankAccountDBModel, _indicesBankAccountDBModel);
        final TableInfo _existingBankAccountDBModel = TableInfo.read(db, "BankAccount");
        if (!_infoBankAccountDBModel.equals(_existingBankAccountDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "BankAccount(app.ephone.banking.infrastructure.models.db.account.BankAccountDBModel).\n"
                  + " Expected:\n" + _infoBankAccountDBModel + "\n"
                  + " Found:\n" + _existingBankAccountDBModel);
        }
        // ChildBankAccount: accountNumber is key position 1 and bankAccount position 2. balance
        // expects NULL as its default.
        final HashMap<String, TableInfo.Column> _columnsChildBankAccountDBModel = new HashMap<String, TableInfo.Column>(8);
        _columnsChildBankAccountDBModel.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("bankAccount", new TableInfo.Column("bankAccount", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("balance", new TableInfo.Column("balance", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildBankAccountDBModel.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildBankAccountDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildBankAccountDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildBankAccountDBModel = new TableInfo("ChildBankAccount", _columnsChildBankAccountDBModel, _foreignKeysChildBankAccountDBModel, _indicesChildBankAccountDBModel);
        final TableInfo _existingChildBankAccountDBModel = TableInfo.read(db, "ChildBankAccount");
        if (!_infoChildBankAccountDBModel.equals(_existingChildBankAccountDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ChildBankAccount(app.ephone.banking.infrastructure.models.db.account.ChildBankAccountDBModel).\n"
                  + " Expected:\n" + _infoChildBankAccountDBModel + "\n"
                  + " Found:\n" + _existingChildBankAccountDBModel);
        }
        // BankTransaction: uuid is the key. sessionID and ussdResponse expect ''.
        final HashMap<String, TableInfo.Column> _columnsBankTransactionDBModel = new HashMap<String, TableInfo.Column>(9);
        _columnsBankTransactionDBModel.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("sentTo", new TableInfo.Column("sentTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("sessionID", new TableInfo.Column("sessionID", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsBankTransactionDBModel.put("ussdResponse", new TableInfo.Column("ussdResponse", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankTransactionDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankTransactionDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankTransactionDBModel = new TableInfo("BankTransaction", _columnsBankTransactionDBModel, _foreignKeysBankTransactionDBModel, _indicesBankTransactionDBModel);
        final TableInfo _existingBankTransactionDBModel = TableInfo.read(db, "BankTransaction");
        if (!_infoBankTransactionDBModel.equals(_existingBankTransactionDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "BankTransaction(app.ephone.banking.infrastructure.models.db.account.BankTransactionDBModel).\n"
                  + " Expected:\n" + _infoBankTransactionDBModel + "\n"
                  + " Found:\n" + _existingBankTransactionDBModel);
        }
        // BankAccountCache: composite key of accountNumber (1) and bankConfigId (2), with
        // accountName and updatedOn outside the key.
        final HashMap<String, TableInfo.Column> _columnsBankAccountCache = new HashMap<String, TableInfo.Column>(4);
        _columnsBankAccountCache.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankAccountCache.put("accountName", new TableInfo.Column("accountName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankAccountCache.put("bankConfigId", new TableInfo.Column("bankConfigId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankAccountCache.put("updatedOn", new TableInfo.Column("updatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankAccountCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankAccountCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankAccountCache = new TableInfo("BankAccountCache", _columnsBankAccountCache, _foreignKeysBankAccountCache, _indicesBankAccountCache);
        final TableInfo _existingBankAccountCache = TableInfo.read(db, "BankAccountCache");
        if (!_infoBankAccountCache.equals(_existingBankAccountCache)) {
          return new RoomOpenHelper.ValidationResult(false, "BankAccountCache(app.ephone.banking.infrastructure.models.db.account.BankAccountOwnerCacheDBModel).\n"
                  + " Expected:\n" + _infoBankAccountCache + "\n"
                  + " Found:\n" + _existingBankAccountCache);
        }
        // BankConfig: 15 columns. historyConfig is required here, and childAccountValidation is
        // nullable.
        final HashMap<String, TableInfo.Column> _columnsBankConfig = new HashMap<String, TableInfo.Column>(15);
        _columnsBankConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("balanceCheckConfig", new TableInfo.Column("balanceCheckConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("registrationConfig", new TableInfo.Column("registrationConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("operatorId", new TableInfo.Column("operatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("pinConfig", new TableInfo.Column("pinConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("sendMoneyConfigs", new TableInfo.Column("sendMoneyConfigs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("payBillActions", new TableInfo.Column("payBillActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("depositToWalletActions", new TableInfo.Column("depositToWalletActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("historyConfig", new TableInfo.Column("historyConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("airtimeRechargeConfigs", new TableInfo.Column("airtimeRechargeConfigs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("childAccountValidation", new TableInfo.Column("childAccountValidation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankConfig.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankConfig = new TableInfo("BankConfig", _columnsBankConfig, _foreignKeysBankConfig, _indicesBankConfig);
        final TableInfo _existingBankConfig = TableInfo.read(db, "BankConfig");
        if (!_infoBankConfig.equals(_existingBankConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "BankConfig(app.ephone.banking.infrastructure.models.db.config.BankConfigDBModel).\n"
                  + " Expected:\n" + _infoBankConfig + "\n"
                  + " Found:\n" + _existingBankConfig);
        }
        // ChildWalletAccount: key (phoneNumber, walletAccount) at positions 1 and 2. balance
        // expects NULL as its default.
        final HashMap<String, TableInfo.Column> _columnsChildWalletAccountDBModel = new HashMap<String, TableInfo.Column>(7);
        _columnsChildWalletAccountDBModel.put("accountName", new TableInfo.Column("accountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWalletAccountDBModel.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWalletAccountDBModel.put("walletAccount", new TableInfo.Column("walletAccount", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWalletAccountDBModel.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWalletAccountDBModel.put("balance", new TableInfo.Column("balance", "REAL", false, 0, "NULL", TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWalletAccountDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChildWalletAccountDBModel.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildWalletAccountDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildWalletAccountDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildWalletAccountDBModel = new TableInfo("ChildWalletAccount", _columnsChildWalletAccountDBModel, _foreignKeysChildWalletAccountDBModel, _indicesChildWalletAccountDBModel);
        final TableInfo _existingChildWalletAccountDBModel = TableInfo.read(db, "ChildWalletAccount");
        if (!_infoChildWalletAccountDBModel.equals(_existingChildWalletAccountDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ChildWalletAccount(app.ephone.wallet.infrastructure.models.db.account.ChildWalletAccountDBModel).\n"
                  + " Expected:\n" + _infoChildWalletAccountDBModel + "\n"
                  + " Found:\n" + _existingChildWalletAccountDBModel);
        }
        // WalletTransaction: 10 columns. walletAccount, sessionId and ussdResponse expect ''.
        final HashMap<String, TableInfo.Column> _columnsWalletTransactionDBModel = new HashMap<String, TableInfo.Column>(10);
        // INTEGER with notNull false and key position 1, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT without a NOT NULL clause.
        _columnsWalletTransactionDBModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("sentTo", new TableInfo.Column("sentTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("walletAccount", new TableInfo.Column("walletAccount", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletTransactionDBModel.put("ussdResponse", new TableInfo.Column("ussdResponse", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletTransactionDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletTransactionDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletTransactionDBModel = new TableInfo("WalletTransaction", _columnsWalletTransactionDBModel, _foreignKeysWalletTransactionDBModel, _indicesWalletTransactionDBModel);
        final TableInfo _existingWalletTransactionDBModel = TableInfo.read(db, "WalletTransaction");
        if (!_infoWalletTransactionDBModel.equals(_existingWalletTransactionDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletTransaction(app.ephone.wallet.infrastructure.models.db.account.WalletTransactionDBModel).\n"
                  + " Expected:\n" + _infoWalletTransactionDBModel + "\n"
                  + " Found:\n" + _existingWalletTransactionDBModel);
        }
        // WalletConfig: 14 columns, one fewer than BankConfig. Its historyConfig is nullable.
        final HashMap<String, TableInfo.Column> _columnsWalletConfig = new HashMap<String, TableInfo.Column>(14);
        _columnsWalletConfig.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("balanceCheckConfig", new TableInfo.Column("balanceCheckConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("registrationConfig", new TableInfo.Column("registrationConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("operatorId", new TableInfo.Column("operatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("pinConfig", new TableInfo.Column("pinConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("sendMoneyConfigs", new TableInfo.Column("sendMoneyConfigs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("payBillActions", new TableInfo.Column("payBillActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("depositToWalletActions", new TableInfo.Column("depositToWalletActions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("historyConfig", new TableInfo.Column("historyConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("airtimeRechargeConfigs", new TableInfo.Column("airtimeRechargeConfigs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWalletConfig.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWalletConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWalletConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWalletConfig = new TableInfo("WalletConfig", _columnsWalletConfig, _foreignKeysWalletConfig, _indicesWalletConfig);
        final TableInfo _existingWalletConfig = TableInfo.read(db, "WalletConfig");
        if (!_infoWalletConfig.equals(_existingWalletConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "WalletConfig(app.ephone.wallet.infrastructure.models.db.config.WalletConfigDBModel).\n"
                  + " Expected:\n" + _infoWalletConfig + "\n"
                  + " Found:\n" + _existingWalletConfig);
        }
        // ContactBankAccountDBModel: key positions 1 to 3 are contactId, bankAccountNumber and
        // configId. platformId and bankAccountName are nullable.
        final HashMap<String, TableInfo.Column> _columnsContactBankAccountDBModel = new HashMap<String, TableInfo.Column>(11);
        _columnsContactBankAccountDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("bankAccountNumber", new TableInfo.Column("bankAccountNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("bankAccountName", new TableInfo.Column("bankAccountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("configId", new TableInfo.Column("configId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("lastSentOn", new TableInfo.Column("lastSentOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactBankAccountDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactBankAccountDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactBankAccountDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactBankAccountDBModel = new TableInfo("ContactBankAccountDBModel", _columnsContactBankAccountDBModel, _foreignKeysContactBankAccountDBModel, _indicesContactBankAccountDBModel);
        final TableInfo _existingContactBankAccountDBModel = TableInfo.read(db, "ContactBankAccountDBModel");
        if (!_infoContactBankAccountDBModel.equals(_existingContactBankAccountDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactBankAccountDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactBankAccountDBModel).\n"
                  + " Expected:\n" + _infoContactBankAccountDBModel + "\n"
                  + " Found:\n" + _existingContactBankAccountDBModel);
        }
        // ContactWalletAccountDBModel: key positions 1 to 3 are contactId, walletPhoneNumber and
        // configId. platformId is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsContactWalletAccountDBModel = new HashMap<String, TableInfo.Column>(10);
        _columnsContactWalletAccountDBModel.put("platformId", new TableInfo.Column("platformId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("contactId", new TableInfo.Column("contactId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("walletPhoneNumber", new TableInfo.Column("walletPhoneNumber", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("configId", new TableInfo.Column("configId", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("lastSentOn", new TableInfo.Column("lastSentOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("isPrimary", new TableInfo.Column("isPrimary", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContactWalletAccountDBModel.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContactWalletAccountDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContactWalletAccountDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContactWalletAccountDBModel = new TableInfo("ContactWalletAccountDBModel", _columnsContactWalletAccountDBModel, _foreignKeysContactWalletAccountDBModel, _indicesContactWalletAccountDBModel);
        final TableInfo _existingContactWalletAccountDBModel = TableInfo.read(db, "ContactWalletAccountDBModel");
        if (!_infoContactWalletAccountDBModel.equals(_existingContactWalletAccountDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "ContactWalletAccountDBModel(app.ephone.contacts.core.infrastructure.models.dbModels.ContactWalletAccountDBModel).\n"
                  + " Expected:\n" + _infoContactWalletAccountDBModel + "\n"
                  + " Found:\n" + _existingContactWalletAccountDBModel);
        }
        // TelecomConfig: operatorId is the key. active expects the default true, spelled as in the
        // CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTelecomConfigDBModel = new HashMap<String, TableInfo.Column>(9);
        _columnsTelecomConfigDBModel.put("operatorId", new TableInfo.Column("operatorId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("operatorName", new TableInfo.Column("operatorName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("operatorLogo", new TableInfo.Column("operatorLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("rechargeAirtimeConfig", new TableInfo.Column("rechargeAirtimeConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("checkBalance", new TableInfo.Column("checkBalance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("sendAirtimeConfig", new TableInfo.Column("sendAirtimeConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("sendRenmeLixConfig", new TableInfo.Column("sendRenmeLixConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("fetchPhoneNumberConfig", new TableInfo.Column("fetchPhoneNumberConfig", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTelecomConfigDBModel.put("active", new TableInfo.Column("active", "INTEGER", true, 0, "true", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTelecomConfigDBModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTelecomConfigDBModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTelecomConfigDBModel = new TableInfo("TelecomConfig", _columnsTelecomConfigDBModel, _foreignKeysTelecomConfigDBModel, _indicesTelecomConfigDBModel);
        final TableInfo _existingTelecomConfigDBModel = TableInfo.read(db, "TelecomConfig");
        if (!_infoTelecomConfigDBModel.equals(_existingTelecomConfigDBModel)) {
          return new RoomOpenHelper.ValidationResult(false, "TelecomConfig(app.ephone.features.telecom.infrastructure.models.TelecomConfigDBModel).\n"
                  + " Expected:\n" + _infoTelecomConfigDBModel + "\n"
                  + " Found:\n" + _existingTelecomConfigDBModel);
        }
        // Reached only when every table matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d5b49649787e3d1e699a16215dd0449d", "45bb5bc774e6f2f5f0cd85e356a12cc7");
    // Builds the helper configuration from the Room configuration: the context, the database name
    // (null for an in-memory database) and the RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete SupportSQLiteOpenHelper. The
    // callback then drives creation, migration and validation when the database is first opened.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose writes Room watches, so observers and observable queries can be told to
  // refresh. The 45 names must match createAllTables; a table left out would change without
  // notifying its observers.
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Empty because the schema has no FTS tables whose shadow tables would need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because no database views are declared, so no view has to be mapped to the tables it
    // reads.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CallRecordings","CallLogDBModel2","ContactDBModel","ContactPhoneDBModel","ContactEmailDBModel","ContactAddressDBModel","SmsThreadDBModel","SmsCategoryDBModel","SmsMessageDBModel","PrileZoCategoryDBModel","PrileZoDurationDBModel","PrileZoDBModel","SearchHistoryDBModel","RenmeLixRequestDBModel","BalanceTransferRequestDBModel","OTPDBModel","Translations","Languages","TranslationVariants","TranslationContexts","events","event_params","Account","Service","BackupDBModel","AirtimeDBModel","ContactImDBModel","UssdGraphs","UssdLinks","UssdNode","UssdSessions","UssdInteraction","WalletAccount","News","BankAccount","ChildBankAccount","BankTransaction","BankAccountCache","BankConfig","ChildWalletAccount","WalletTransaction","WalletConfig","ContactBankAccountDBModel","ContactWalletAccountDBModel","TelecomConfig");
  }

  // Deletes every row from all 45 tables in one transaction while keeping the schema. The
  // checkpoint and VACUUM in the finally block run whether or not the deletes succeeded. An
  // exception from a DELETE still propagates after them.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed when the
    // database was built. Clearing 45 tables and then running VACUUM can take noticeable time.
    super.assertNotMainThread();
    // The writable database is needed for DELETE and VACUUM. Obtaining it may open, and on first
    // use create or migrate, the file.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through RoomDatabase rather than on _db, so Room's own transaction handling
      // applies to the deletes.
      super.beginTransaction();
      // No table declares a foreign key, so the order of these deletes has no constraint to
      // satisfy.
      _db.execSQL("DELETE FROM `CallRecordings`");
      _db.execSQL("DELETE FROM `CallLogDBModel2`");
      _db.execSQL("DELETE FROM `ContactDBModel`");
      _db.execSQL("DELETE FROM `ContactPhoneDBModel`");
      _db.execSQL("DELETE FROM `ContactEmailDBModel`");
      _db.execSQL("DELETE FROM `ContactAddressDBModel`");
      _db.execSQL("DELETE FROM `SmsThreadDBModel`");
      _db.execSQL("DELETE FROM `SmsCategoryDBModel`");
      _db.execSQL("DELETE FROM `SmsMessageDBModel`");
      _db.execSQL("DELETE FROM `PrileZoCategoryDBModel`");
      _db.execSQL("DELETE FROM `PrileZoDurationDBModel`");
      _db.execSQL("DELETE FROM `PrileZoDBModel`");
      _db.execSQL("DELETE FROM `SearchHistoryDBModel`");
      _db.execSQL("DELETE FROM `RenmeLixRequestDBModel`");
      _db.execSQL("DELETE FROM `BalanceTransferRequestDBModel`");
      _db.execSQL("DELETE FROM `OTPDBModel`");
      _db.execSQL("DELETE FROM `Translations`");
      _db.execSQL("DELETE FROM `Languages`");
      _db.execSQL("DELETE FROM `TranslationVariants`");
      _db.execSQL("DELETE FROM `TranslationContexts`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `event_params`");
      _db.execSQL("DELETE FROM `Account`");
      _db.execSQL("DELETE FROM `Service`");
      _db.execSQL("DELETE FROM `BackupDBModel`");
      _db.execSQL("DELETE FROM `AirtimeDBModel`");
      _db.execSQL("DELETE FROM `ContactImDBModel`");
      _db.execSQL("DELETE FROM `UssdGraphs`");
      _db.execSQL("DELETE FROM `UssdLinks`");
      _db.execSQL("DELETE FROM `UssdNode`");
      _db.execSQL("DELETE FROM `UssdSessions`");
      _db.execSQL("DELETE FROM `UssdInteraction`");
      _db.execSQL("DELETE FROM `WalletAccount`");
      _db.execSQL("DELETE FROM `News`");
      _db.execSQL("DELETE FROM `BankAccount`");
      _db.execSQL("DELETE FROM `ChildBankAccount`");
      _db.execSQL("DELETE FROM `BankTransaction`");
      _db.execSQL("DELETE FROM `BankAccountCache`");
      _db.execSQL("DELETE FROM `BankConfig`");
      _db.execSQL("DELETE FROM `ChildWalletAccount`");
      _db.execSQL("DELETE FROM `WalletTransaction`");
      _db.execSQL("DELETE FROM `WalletConfig`");
      _db.execSQL("DELETE FROM `ContactBankAccountDBModel`");
      _db.execSQL("DELETE FROM `ContactWalletAccountDBModel`");
      _db.execSQL("DELETE FROM `TelecomConfig`");
      // Marks the deletes for commit. If any DELETE threw, this line is skipped and endTransaction
      // rolls back every delete.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction begun above. If the caller was already inside a transaction, this
      // closes only the nested level and the outer one stays open.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so the file is compacted only when no outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Tells Room which type-converter classes each listed DAO type needs, so it can check at startup
  // that the builder supplied them. Every entry maps to an empty list, so none of these types
  // requires a converter. The keys include interfaces such as SyncSink and ItemStore that the
  // accessors below return.
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TranslationRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SyncSink.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactPhoneDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactEmailDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactAddressDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactWithRelationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ThreadRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SmsStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(SmsRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TelePackageCategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TelePackageDurationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TelePackageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactProcessor.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ListProcessor.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EventListener.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LocalizationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TranslationVariantDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TranslationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LanguageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TranslationSink.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountSyncer.class, Collections.<Class<?>>emptyList());
    // AccountDao is a Kotlin typealias of AccountSyncer; Java knows it only by that name.
    _typeConvertersMap.put(AccountSyncer.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ItemRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactImDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UssdGraphDatasource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(UssdSessionDatasource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsDao.class, Collections.<Class<?>>emptyList());
    // Written fully qualified because the simple name BankAccountDao is taken by the
    // app.contacts.db import, a different class used by contactBankAccountDao().
    _typeConvertersMap.put(app.bankconfig.BankAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BankConfigDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WalletAccountRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AccountConfigStore.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactBankAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactWalletAccountDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TelecomConfigDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration needs a spec object, so the set is empty and the builder does not have to
  // supply one.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room registers the returned migrations with the database's migration container. A new
  // AppMigration is created on each call; the versions it bridges are defined in that class.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppMigration());
    return _autoMigrations;
  }

  // Returns the AccountDaoImpl cached in ussdGraphDao, creating it on the first call. Once the
  // field is set, the unlocked read returns at once. Otherwise the lock on this serialises
  // creators. Because the field is volatile, the unlocked read never sees a partly built object.
  // The monitor is this database object, shared by every accessor below, so first calls to
  // different accessors briefly wait on one another.
  @Override
  public AccountSyncer accountSyncer() {
    if (ussdGraphDao != null) {
      return ussdGraphDao;
    } else {
      synchronized(this) {
        // Checked again under the lock: another thread may have stored an instance between the
        // first check and acquiring the monitor, and this keeps it from being replaced.
        if(ussdGraphDao == null) {
          ussdGraphDao = new AccountDaoImpl(this);
        }
        // Returned while still holding the lock, so the caller gets the instance published under
        // it.
        return ussdGraphDao;
      }
    }
  }

  // Lazily builds an AirtimeDaoImpl into contactDao and returns it as ItemRepository. Once the
  // field is set, later calls skip the lock.
  @Override
  public ItemRepository itemRepository() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        if(contactDao == null) {
          contactDao = new AirtimeDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  // Uses the same double-checked creation, storing a BackupDaoImpl in walletDao and returning it
  // as ContactDataSource.
  @Override
  public ContactDataSource contactDataSource() {
    if (walletDao != null) {
      return walletDao;
    } else {
      synchronized(this) {
        if(walletDao == null) {
          walletDao = new BackupDaoImpl(this);
        }
        return walletDao;
      }
    }
  }

  // Returns the BalanceTransferRequestDaoImpl held in callRecordingDao, typed as ListProcessor,
  // building it under the lock on first use.
  @Override
  public ListProcessor listProcessor() {
    if (callRecordingDao != null) {
      return callRecordingDao;
    } else {
      synchronized(this) {
        if(callRecordingDao == null) {
          callRecordingDao = new BalanceTransferRequestDaoImpl(this);
        }
        return callRecordingDao;
      }
    }
  }

  // The return type is written as app.bankconfig.BankAccountDao because the bare name
  // BankAccountDao resolves to the imported app.contacts.db class. The instance returned is a
  // BankDaoImpl cached in airtimeDao.
  @Override
  public app.bankconfig.BankAccountDao bankAccountDao() {
    if (airtimeDao != null) {
      return airtimeDao;
    } else {
      synchronized(this) {
        if(airtimeDao == null) {
          airtimeDao = new BankDaoImpl(this);
        }
        return airtimeDao;
      }
    }
  }

  // Creates the BankConfigDaoImpl once, in bankConfigDaoImpl, and returns that same object on
  // later calls.
  @Override
  public BankConfigDao bankConfigDao() {
    if (bankConfigDaoImpl != null) {
      return bankConfigDaoImpl;
    } else {
      synchronized(this) {
        if(bankConfigDaoImpl == null) {
          bankConfigDaoImpl = new BankConfigDaoImpl(this);
        }
        return bankConfigDaoImpl;
      }
    }
  }

  // Returns the CallLogDaoImpl from backupDao as SyncSink, constructing it the first time this is
  // called.
  @Override
  public SyncSink syncSink() {
    if (backupDao != null) {
      return backupDao;
    } else {
      synchronized(this) {
        if(backupDao == null) {
          backupDao = new CallLogDaoImpl(this);
        }
        return backupDao;
      }
    }
  }

  // Returns the ContactProcessorImpl kept in notificationDao, creating it under the lock on this
  // while the field is still null.
  @Override
  public ContactProcessor contactProcessor() {
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new ContactProcessorImpl(this);
        }
        return notificationDao;
      }
    }
  }

  // Builds a CallRecordingDaoImpl into settingsDao on first use and returns it as
  // TranslationRepository.
  @Override
  public TranslationRepository translationRepository() {
    if (settingsDao != null) {
      return settingsDao;
    } else {
      synchronized(this) {
        if(settingsDao == null) {
          settingsDao = new CallRecordingDaoImpl(this);
        }
        return settingsDao;
      }
    }
  }

  // Caches a ContactAddressDaoImpl in ussdLinkDao and returns it on each call.
  @Override
  public ContactAddressDao contactAddressDao() {
    if (ussdLinkDao != null) {
      return ussdLinkDao;
    } else {
      synchronized(this) {
        if(ussdLinkDao == null) {
          ussdLinkDao = new ContactAddressDaoImpl(this);
        }
        return ussdLinkDao;
      }
    }
  }

  // The bare BankAccountDao constructed here is the imported app.contacts.db class. It is cached
  // in smsMessageDao and returned as ContactBankAccountDao.
  @Override
  public ContactBankAccountDao contactBankAccountDao() {
    if (smsMessageDao != null) {
      return smsMessageDao;
    } else {
      synchronized(this) {
        if(smsMessageDao == null) {
          smsMessageDao = new BankAccountDao(this);
        }
        return smsMessageDao;
      }
    }
  }

  // Caches a ContactEmailDaoImpl in languageDao and returns it.
  @Override
  public ContactEmailDao contactEmailDao() {
    if (languageDao != null) {
      return languageDao;
    } else {
      synchronized(this) {
        if(languageDao == null) {
          languageDao = new ContactEmailDaoImpl(this);
        }
        return languageDao;
      }
    }
  }

  // Caches a ContactImDaoImpl in otpDao and returns it.
  @Override
  public ContactImDao contactImDao() {
    if (otpDao != null) {
      return otpDao;
    } else {
      synchronized(this) {
        if(otpDao == null) {
          otpDao = new ContactImDaoImpl(this);
        }
        return otpDao;
      }
    }
  }

  // Caches a ContactPhoneDaoImpl in ussdNodeDao and returns it.
  @Override
  public ContactPhoneDao contactPhoneDao() {
    if (ussdNodeDao != null) {
      return ussdNodeDao;
    } else {
      synchronized(this) {
        if(ussdNodeDao == null) {
          ussdNodeDao = new ContactPhoneDaoImpl(this);
        }
        return ussdNodeDao;
      }
    }
  }

  // Caches a ContactWalletAccountDaoImpl in smsThreadDao and returns it.
  @Override
  public ContactWalletAccountDao contactWalletAccountDao() {
    if (smsThreadDao != null) {
      return smsThreadDao;
    } else {
      synchronized(this) {
        if(smsThreadDao == null) {
          smsThreadDao = new ContactWalletAccountDaoImpl(this);
        }
        return smsThreadDao;
      }
    }
  }

  // Returns a ContactDaoImpl from ussdInteractionDao as ContactWithRelationDao. It is a separate
  // object, of a different class, from the ContactDao_Impl that contactDao() returns.
  @Override
  public ContactWithRelationDao contactWithRelationDao() {
    if (ussdInteractionDao != null) {
      return ussdInteractionDao;
    } else {
      synchronized(this) {
        if(ussdInteractionDao == null) {
          ussdInteractionDao = new ContactDaoImpl(this);
        }
        return ussdInteractionDao;
      }
    }
  }

  // Caches a ContactDao_Impl in ussdSessionDao and returns it as ContactDao.
  @Override
  public ContactDao contactDao() {
    if (ussdSessionDao != null) {
      return ussdSessionDao;
    } else {
      synchronized(this) {
        if(ussdSessionDao == null) {
          ussdSessionDao = new ContactDao_Impl(this);
        }
        return ussdSessionDao;
      }
    }
  }

  // Returns the EventDao held in searchHistoryDao as TranslationSink, constructing it on first
  // use.
  @Override
  public TranslationSink translationSink() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new EventDao(this);
        }
        return searchHistoryDao;
      }
    }
  }

  // Caches a LanguageDao_Impl in callMeBackDao and returns it as LanguageDao.
  @Override
  public LanguageDao languageDao() {
    if (callMeBackDao != null) {
      return callMeBackDao;
    } else {
      synchronized(this) {
        if(callMeBackDao == null) {
          callMeBackDao = new LanguageDao_Impl(this);
        }
        return callMeBackDao;
      }
    }
  }

  // Caches a NewsDaoImpl in telePackageDao and returns it as NewsDao.
  @Override
  public NewsDao newsDao() {
    if (telePackageDao != null) {
      return telePackageDao;
    } else {
      synchronized(this) {
        if(telePackageDao == null) {
          telePackageDao = new NewsDaoImpl(this);
        }
        return telePackageDao;
      }
    }
  }

  // Caches an EventListenerImpl in analyticsDao and returns it as EventListener.
  @Override
  public EventListener eventListener() {
    if (analyticsDao != null) {
      return analyticsDao;
    } else {
      synchronized(this) {
        if(analyticsDao == null) {
          analyticsDao = new EventListenerImpl(this);
        }
        return analyticsDao;
      }
    }
  }

  // Caches an ItemStoreImpl in contactImDao and returns it as ItemStore<SearchHistoryEntity>.
  @Override
  public ItemStore<SearchHistoryEntity> itemStore() {
    if (contactImDao != null) {
      return contactImDao;
    } else {
      synchronized(this) {
        if(contactImDao == null) {
          contactImDao = new ItemStoreImpl(this);
        }
        return contactImDao;
      }
    }
  }

  // Returns an AccountSyncer like accountSyncer(), but from its own field, servicesDao. The first
  // call here therefore creates a second AccountDaoImpl, distinct from the one in ussdGraphDao.
  // Each of the two accessors then keeps returning its own instance.
  @Override
  public AccountSyncer accountDao() {
    if (servicesDao != null) {
      return servicesDao;
    } else {
      synchronized(this) {
        if(servicesDao == null) {
          // The Account table's DAO again, handed out as AccountDao (the same type as
          // AccountSyncer).
          servicesDao = new AccountDaoImpl(this);
        }
        return servicesDao;
      }
    }
  }

  // Caches a CategoryDao in newsDao and returns it as SmsStore.
  @Override
  public SmsStore smsStore() {
    if (newsDao != null) {
      return newsDao;
    } else {
      synchronized(this) {
        if(newsDao == null) {
          newsDao = new CategoryDao(this);
        }
        return newsDao;
      }
    }
  }

  // Caches an SmsMessageDao in bankAccountDao and returns it as SmsRepository.
  @Override
  public SmsRepository smsRepository() {
    if (bankAccountDao != null) {
      return bankAccountDao;
    } else {
      synchronized(this) {
        if(bankAccountDao == null) {
          bankAccountDao = new SmsMessageDao(this);
        }
        return bankAccountDao;
      }
    }
  }

  // Caches an SmsThreadDao in walletAccountDao and returns it as ThreadRepository.
  @Override
  public ThreadRepository threadRepository() {
    if (walletAccountDao != null) {
      return walletAccountDao;
    } else {
      synchronized(this) {
        if(walletAccountDao == null) {
          walletAccountDao = new SmsThreadDao(this);
        }
        return walletAccountDao;
      }
    }
  }

  // Caches a TelePackageCategoryDaoImpl in bankTransactionDao and returns it.
  @Override
  public TelePackageCategoryDao telePackageCategoryDao() {
    if (bankTransactionDao != null) {
      return bankTransactionDao;
    } else {
      synchronized(this) {
        if(bankTransactionDao == null) {
          bankTransactionDao = new TelePackageCategoryDaoImpl(this);
        }
        return bankTransactionDao;
      }
    }
  }

  // Caches a TelePackageDaoImpl in walletConfigDao and returns it.
  @Override
  public TelePackageDao telePackageDao() {
    if (walletConfigDao != null) {
      return walletConfigDao;
    } else {
      synchronized(this) {
        if(walletConfigDao == null) {
          walletConfigDao = new TelePackageDaoImpl(this);
        }
        return walletConfigDao;
      }
    }
  }

  // Caches a TelePackageDurationDaoImpl in bankConfigDao and returns it.
  @Override
  public TelePackageDurationDao telePackageDurationDao() {
    if (bankConfigDao != null) {
      return bankConfigDao;
    } else {
      synchronized(this) {
        if(bankConfigDao == null) {
          bankConfigDao = new TelePackageDurationDaoImpl(this);
        }
        return bankConfigDao;
      }
    }
  }

  // Caches a TelecomConfigDaoImpl in smsCategoryDao and returns it.
  @Override
  public TelecomConfigDao telecomConfigDao() {
    if (smsCategoryDao != null) {
      return smsCategoryDao;
    } else {
      synchronized(this) {
        if(smsCategoryDao == null) {
          smsCategoryDao = new TelecomConfigDaoImpl(this);
        }
        return smsCategoryDao;
      }
    }
  }

  // Caches a TranslationContextDaoImpl in accountDao and returns it as LocalizationDao.
  @Override
  public LocalizationDao localizationDao() {
    if (accountDao != null) {
      return accountDao;
    } else {
      synchronized(this) {
        if(accountDao == null) {
          accountDao = new TranslationContextDaoImpl(this);
        }
        return accountDao;
      }
    }
  }

  // Caches a TranslationDao_Impl in balanceTransferDao and returns it as TranslationDao.
  @Override
  public TranslationDao translationDao() {
    if (balanceTransferDao != null) {
      return balanceTransferDao;
    } else {
      synchronized(this) {
        if(balanceTransferDao == null) {
          balanceTransferDao = new TranslationDao_Impl(this);
        }
        return balanceTransferDao;
      }
    }
  }

  // Caches a TranslationVariantDao_Impl in the field named translationDao and returns it.
  @Override
  public TranslationVariantDao translationVariantDao() {
    if (translationDao != null) {
      return translationDao;
    } else {
      synchronized(this) {
        if(translationDao == null) {
          translationDao = new TranslationVariantDao_Impl(this);
        }
        return translationDao;
      }
    }
  }

  // Caches a UssdGraphDao in pricingDao and returns it as UssdGraphDatasource.
  @Override
  public UssdGraphDatasource ussdGraphDatasource() {
    if (pricingDao != null) {
      return pricingDao;
    } else {
      synchronized(this) {
        if(pricingDao == null) {
          pricingDao = new UssdGraphDao(this);
        }
        return pricingDao;
      }
    }
  }

  // Caches a UssdDaoImpl in bankDao and returns it as UssdSessionDatasource.
  @Override
  public UssdSessionDatasource ussdSessionDatasource() {
    if (bankDao != null) {
      return bankDao;
    } else {
      synchronized(this) {
        if(bankDao == null) {
          bankDao = new UssdDaoImpl(this);
        }
        return bankDao;
      }
    }
  }

  // Caches a WalletDao in contactEmailDao and returns it as WalletAccountRepository.
  @Override
  public WalletAccountRepository walletAccountRepository() {
    if (contactEmailDao != null) {
      return contactEmailDao;
    } else {
      synchronized(this) {
        if(contactEmailDao == null) {
          contactEmailDao = new WalletDao(this);
        }
        return contactEmailDao;
      }
    }
  }

  // Caches a WalletConfigDaoImpl in contactAddressDao and returns it as AccountConfigStore.
  @Override
  public AccountConfigStore accountConfigStore() {
    if (contactAddressDao != null) {
      return contactAddressDao;
    } else {
      synchronized(this) {
        if(contactAddressDao == null) {
          contactAddressDao = new WalletConfigDaoImpl(this);
        }
        return contactAddressDao;
      }
    }
  }
}
