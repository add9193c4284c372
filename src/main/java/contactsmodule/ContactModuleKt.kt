/*
 * Defines a Koin module that builds the contacts feature's object graph as singletons: form, list
 * and detail stores and effects, delete and favorite use cases, repository, per-field mappers,
 * platform data sources, the saver, the activity-backed contact source, remote backup data stores
 * and one backup sync manager per contact field. Each definition is created lazily on its first
 * `get` and then reused, so declaration order inside the block does not matter. Types this module
 * does not declare, such as the DAOs, `Context`, `Activity` and `BackupAPIDatastore`, must come
 * from another loaded module, or resolution fails when the dependent is first requested.
 */
package contactsmodule

import android.app.Activity
import android.content.Context
import app.contact.model2.ContactRepository
import app.contact.model2.ContactSource
import app.contacts.db.ContactAddressDao
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactDao
import app.contacts.db.ContactEmailDao
import app.contacts.db.ContactImDao
import app.contacts.db.ContactPhoneDao
import app.contacts.db.ContactWalletAccountDao
import app.contacts.mapper.ContactAddressMapper
import app.contacts.mapper.ContactEmailMapper
import app.contacts.mapper.ContactImMapper
import app.contacts.mapper.ContactMapper
import app.contacts.mapper.ContactPhoneMapper
import app.contacts.save.ActivityContactSource
import app.contacts.save.ContactRepositoryImpl
import app.contacts.save.ContactSaver
import app.ephone.contacts.core.infrastructure.datasources.platformDatasources.ContactIMPlatformDatasource
import app.ephone.contacts.core.store.ContactEntityStore
import app.ephone.contacts.core.store.detail.ContactDetailStore
import app.ephone.contacts.core.store.form.SubmitContactFormEffect
import app.ephone.contacts.core.store.list.DeleteSelectedEffect
import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import backup.RemoteSyncManager
import calderel.ContactAddressRemoteDatastore
import calderel.ContactBankAccountRemoteDatastore
import calderel.ContactEmailRemoteDatastore
import calderel.ContactPhoneRemoteDatasource
import calderel.ContactRemoteDatasource
import calderel.ContactWalletAccountRemoteDatastore
import contacts.usecases.DeleteContactsUseCase
import contacts.usecases.ToggleContactsFavoriteUseCase
import datasources.ContactDataSource
import datasources.EmailDataSource
import datasources.PhoneDataSource
import datasources.PostalAddressDataSource
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import formevents.FormEventSink
import contactpage.ContactPageStore
import app.backup.contacts.ContactBackup
import app.backup.contacts.ContactAddressBackup
import app.backup.contacts.ContactBankAccountBackup
import app.backup.contacts.ContactEmailBackup
import app.backup.contacts.ContactPhoneBackup
import app.backup.contacts.ContactWalletAccountBackup

val contactModule = module {
    // Asks for `SubmitContactFormEffect` by explicit type, so the sink shares the same singleton
    // instance that any other consumer of that effect receives.
    single { FormEventSink(saveContactUseCase = get<SubmitContactFormEffect>()) }

    single<SubmitContactFormEffect> { SubmitContactFormEffect(saveContactUsecase = get()) }

    // Has no dependencies, so a single store instance is shared by everything that injects it.
    single<ContactPageStore> {
        ContactPageStore()
    }

    // The delete effect and the detail store are handed the same `ContactEntityStore` singleton,
    // so changes made through one are seen by the other.
    single<DeleteSelectedEffect> {
        DeleteSelectedEffect(
            deleteContactsUsecase = get(),
            contactEntityStore = get()
        )
    }

    // The two unnamed `get()` calls are resolved purely from the constructor's parameter types, so
    // changing those types changes which definitions get injected.
    single<ContactDetailStore> {
        ContactDetailStore(
            contactRepository = get(),
            get(),
            get()
        )
    }

    single<ContactEntityStore> {
        ContactEntityStore(
            contactRepository = get()
        )
    }

    // Shares its three constructor parameter names with the favorite use case below; each resolves
    // to whatever single definition is registered for its parameter type.
    single<DeleteContactsUseCase> {
        DeleteContactsUseCase(
            contactDao = get(),
            contactsPlatformDatasource = get(),
            activityManagerStore = get()
        )
    }

    single<ToggleContactsFavoriteUseCase> {
        ToggleContactsFavoriteUseCase(
            contactDao = get(),
            contactsPlatformDatasource = get(),
            activityManagerStore = get()
        )
    }

    // `bind` also registers this instance under `ContactRepository`, so a request for either type
    // returns the same object.
    single<ContactRepositoryImpl> {
        ContactRepositoryImpl(
            contactWithRelationDao = get()
        )
    } bind ContactRepository::class

    single<ContactMapper> {
        ContactMapper(get(), get(), get())
    }

    // Each field mapper pairs the app `Context` with the field's DAO and its platform data source,
    // using explicit type arguments so the intended definition is chosen.
    single {
        ContactPhoneMapper(
            context = get<Context>(),
            contactPhoneDao = get<ContactPhoneDao>(),
            contactPhonePlatformDatasource = get<PhoneDataSource>()
        )
    }
    single {
        ContactEmailMapper(
            context = get<Context>(),
            contactEmailDao = get<ContactEmailDao>(),
            contactEmailPlatformDatasource = get<EmailDataSource>()
        )
    }
    single {
        ContactAddressMapper(
            context = get<Context>(),
            contactAddressDao = get<ContactAddressDao>(),
            contactAddressPlatformDatasource = get<PostalAddressDataSource>()
        )
    }
    single {
        ContactImMapper(
            get<Context>(),
            get<ContactImDao>(),
            get<ContactIMPlatformDatasource>()
        )
    }

    // Infrastructure DataSources
    single { ContactDataSource(get<Context>()) }
    // These platform sources take no arguments, unlike `ContactDataSource` above, which needs a
    // `Context`.
    single { PhoneDataSource() }
    single { EmailDataSource() }
    single { PostalAddressDataSource() }
    single { ContactIMPlatformDatasource() }

    // The saver receives the contact DAO plus one DAO for each of phones, addresses, emails, bank
    // accounts and wallet accounts.
    single {
        ContactSaver(
            get<Context>(),
            get<ContactDao>(),
            get<ContactPhoneDao>(),
            get<ContactAddressDao>(),
            get<ContactEmailDao>(),
            get<ContactBankAccountDao>(),
            get<ContactWalletAccountDao>()
        )
    }

    // ContactSource
    single { ActivityContactSource(get<Activity>()) } bind ContactSource::class

    // Each remote store takes the same `Context` and the shared `BackupAPIDatastore` singleton.
    single { ContactRemoteDatasource(get<Context>(), get<BackupAPIDatastore>()) }
    single { ContactPhoneRemoteDatasource(get<Context>(), get<BackupAPIDatastore>()) }
    single { ContactEmailRemoteDatastore(get<Context>(), get<BackupAPIDatastore>()) }
    single { ContactAddressRemoteDatastore(get<Context>(), get<BackupAPIDatastore>()) }
    single { ContactBankAccountRemoteDatastore(get<Context>(), get<BackupAPIDatastore>()) }
    single { ContactWalletAccountRemoteDatastore(get<Context>(), get<BackupAPIDatastore>()) }

    // =========================
// DOMAIN SYNC MANAGERS
// =========================

    single<RemoteSyncManager<*, *>>(named("contactRemoteSyncManager")) {
        // Its four constructor arguments are resolved by parameter type, for example the matching
        // remote data store among those registered above.
        ContactBackup(
            get(),
            get(),
            get(),
            get()
        )
    }

    // All six sync managers are registered under the same star-projected type, so the `named`
    // qualifier is the only thing that tells them apart; a consumer must ask with
    // `get(named("contactPhoneRemoteSyncManager"))` and similar calls.
    single<RemoteSyncManager<*, *>>(named("contactPhoneRemoteSyncManager")) {
        ContactPhoneBackup(
            get(),
            get(),
            get(),
            get()
        )
    }

    single<RemoteSyncManager<*, *>>(named("contactEmailRemoteSyncManager")) {
        ContactEmailBackup(
            get(),
            get(),
            get(),
            get()
        )
    }

    single<RemoteSyncManager<*, *>>(named("contactAddressRemoteSyncManager")) {
        ContactAddressBackup(
            get(),
            get(),
            get(),
            get()
        )
    }

    single<RemoteSyncManager<*, *>>(named("contactBankAccountRemoteSyncManager")) {
        ContactBankAccountBackup(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Wallet accounts complete the set of one sync manager per remote data store.
    single<RemoteSyncManager<*, *>>(named("contactWalletAccountRemoteSyncManager")) {
        ContactWalletAccountBackup(
            get(),
            get(),
            get(),
            get()
        )
    }
}
