package wellerex

import actions.ActionQualifier
import app.sms.ports.LockSmsRepository
import app.sms.ports.SmsConfigContract
import app.sms.ports.SmsConfigRepository
import app.sms.ports.FlashSmsRepository
import app.translation.ContactRepository
import app.translation.TranslationRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The SMS part's Koin entries, each built by its wellerex definition and bound to the port its
 * users ask for. The pelviVio, receive and send entries join when their classes are in the build.
 */
val smsModule = module {
    single(definition = DefaultSmsStoreInstanceDefinition)
    single(definition = FlashSmsStoreDefinition)
    single(definition = FlashSmsControllerDefinition)
    single(definition = StubModelDefinition) bind FlashSmsRepository::class
    single(definition = EmptyHolderDefinition) bind LockSmsRepository::class
    single(definition = ReceiveStubDefinition) bind SmsConfigRepository::class
    single(definition = ComposeStubDefinition) bind SmsConfigContract::class
    // The inbox: thread and category repositories over the Room DAOs, and the store with its handler.
    single(definition = torriro.SmsSettingsProvider.instance) bind ContactRepository::class
    single(definition = torriro.SmsLocalStoreProvider.instance) bind TranslationRepository::class
    single(definition = torriro.SmsMessageUseCaseProvider.instance)
    // Sending: the effects (context, thread DAO) and the store that runs them.
    single(definition = SendSmsStoreDefinition)
    single(definition = SendSmsUseCaseDefinition)
    // Receiving: the handler (context, config, message and thread repositories), its store, and the notification.
    single(definition = ReceiveSmsStoreDefinition)
    single { app.ephone.defaultsms.store.receiveSms.SmsReceiveStore(get()) }
    single { ba.NormalMessageNotification(androidContext(), get(), get(), get()) }
    // Composing to new destinations: the compose store's effects (context, contact store, thread DAO), the store itself,
    // and the new-conversation page (/sms/compose) with its presenter and controller.
    single(definition = ComposeStoreDefinition)
    single(definition = ConversationRepositoryDefinition)
    single(definition = ContactsSyncDefinition) bind aa.ComposePageController::class
    single(definition = SmsRepositoryDefinition)
    single<navigation.ComposableRoute>(named(routes.ComposePageRoute.route.name), definition = ComposableWrapperDefinition)
    // The chat (/sms): the messages of a thread (Room rows with their contacts), its searcher, the translation service
    // and the chat store with its handler.
    single(definition = torriro.SmsCacheProvider.instance) bind app.translation.SmsRepository::class
    single(definition = torriro.SmsFilterProvider.instance)
    single(definition = torriro.SmsNotificationProvider.instance) bind app.translation.TranslationService::class
    single(definition = torriro.SmsMessageListProvider.instance)
    // The chat's composer sends on the SIM picked in the SIM switcher (over the phone's SIM subscriptions).
    single { app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore(get()) }
    // Platform sync (AppPlatformSyncManager's first job): the device's SMS rows and the threads grouped from them, kept in
    // Room by the message and thread sync managers.
    single(definition = torriro.SmsServiceProvider.instance)
    single(definition = torriro.SmsDataSourceProvider.instance)
    single(definition = torriro.ConversationListProvider())
    single { smssync.SmsMessagePlatformSyncManager(androidContext(), get<app.sms.provider.SmsMessageSource>(), get()) }
    // Backup (BackupRepositoryImpl): the threads and messages kept in step with the backup backend by their remote
    // sync managers, each over its remote datasource.
    single(definition = torriro.BackupServiceProvider())
    single { app.backup.sms.SmsMessageRemoteDatasource(androidContext(), get()) }
    single<backup.RemoteSyncManager<*, *>>(named("smsThreadRemoteSyncManager"), definition = torriro.ConversationServiceProvider.instance)
    single<backup.RemoteSyncManager<*, *>>(named("smsMessageRemoteSyncManager"), definition = torriro.ConversationRepositoryProvider.instance)
    // The SMS routes' pages: the chat (/sms), Forward's conversation picker and a category's thread editor.
    single<navigation.ComposableRoute>(named(routes.SmsChatPageRoute.route.name), definition = torriro.SmsChatStateProvider.instance)
    single<navigation.ComposableRoute>(named(routes.SmsSelectConversationPageRoute.route.name), definition = torriro.SelectConversationStateProvider.instance)
    single<navigation.ComposableRoute>(named(routes.EditSmsCategoryThreadListPageRoute.route.name), definition = torriro.EditSmsCategoryStateProvider.instance)
    // The /action/default_sms link's action, looked up by its qualifier.
    single(named(ActionQualifier.defaultSmsRequest), definition = DefaultSmsRequestActionDefinition(defaultSmsRequestAction))
}
