package com.jalvelio.ephone

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication

// Koin start-up declaration: Android logger, application context and every app module.
public class KoinConfigurer(
  private val application: EPhoneApplication,
  private val configName: String,
) : (KoinApplication) -> Unit {
  /**
   * Takes the KoinApplication being set up and configures it in place; nothing is returned.
   */
  public override fun invoke(koinApplication: KoinApplication) {
    with(koinApplication) {
      // Turns on Koin's Android logger before any module loads, so the startup steps below are
      // logged.
      androidLogger()
      // The application context has to be registered before the modules are added, because
      // definitions that call androidContext() resolve it from here.
      androidContext(application)
      // The list order is the load order. Several holders share a simple name, such as
      // MuteRoutine.module, so each entry is fully qualified to pick the right package. If two
      // modules declare the same definition, which one wins depends on Koin's override setting, so
      // check before reordering or removing entries. EPhoneApplication.roomDB is read at this
      // moment to build the first module, so it must already be initialised when this runs.
      // application and configName are passed only to app.ephone.actions.AppModule.module.
      modules(
        listOf(
            appmodules.AppModules.factory.invoke(EPhoneApplication.roomDB),
            app.ephone.di3.TelecomKoinModules.module,
            syvelin.SyveLinModules.syveLinModule,
            ussd.UssdDiModule.module,
            callmodule.CallModule.callModule,
            mute.MuteRoutine.module,
            calsatra.PrileZoModule.prileZoModule,
            routine.MuteRoutine.module,
            routinestore.MuteRoutine.module,
            app.ephone.di.CallLogModules.callLogModule,
            app.contacts.ui2.ContactsModule.contactsModule,
            contactsmodule.ContactModule.contactModule,
            synovia.GlobalSearchKoinModule.module,
            walletstatus.WalletStatus.module,
            shared.SharedModule.module,
            app.home.di.HomeModule.homeModule,
            app.rensanor.ui.RensaNorModule.module,
            routineui.MuteRoutine.module,
            pl.UberModule.module,
            app.onboarding.DisclosureModule.module,
            sollaren.LocalizationModule.localizationModule,
            bi.NavigationModule.navigationModule,
            settings.SettingsModule.settingsModule,
            bl.ThemeModule.themeModule,
            account.AccountModule.accountDiModule,
            lock.LockNavigator.module,
            app.airtime.di.AirtimeModule.airtimeModule,
            rd.BackupModuleHolder.backupModule,
            di.ApiDatasourceModule.apiDatasourceModule,
            telecomcore.TelecomModule.telecomModule,
            common.CommonModule.module,
            inappreview.ReviewModule.module,
            tormezo.AdModule.adModule,
            app.di2.RecordingModule.recordingModule,
            email.EmailRepository.module,
            app.ephone.di4.StoreModuleHolder.storeModule,
            app.translation.di.TranslationModules.translationModule,
            app.analytics.di.AnalyticsModuleDefinitions.analyticsModule,
            unnamed.AppStoreModule.module,
            unnamed.NavigationStoreModule.module,
            unnamed.ServiceManagerModule.serviceManagerModule,
            unnamed.AccountModule.accountModule,
            unnamed.AirtimeModuleHolder.module,
            unnamed.BackupStoreModule.module,
            unnamed.ActivityManagerModule.activityManagerModule,
            unnamed.LocalizationModuleHolder.module,
            unnamed.ThemeModuleHolder.module,
            unnamed.LocationModuleHolder.module,
            unnamed.InAppReviewModule.inAppReviewModule,
            unnamed.InAppReviewStateModule.inAppReviewStateModule,
            unnamed.CallRecordingsPageStateModule.callRecordingsPageStateModule,
            unnamed.CallRecordingsPageModule.callRecordingsPageModule,
            unnamed.WelleRex.module,
            unnamed.DefaultSmsStateModule.module,
            unnamed.PermissionStoreModule.module,
            unnamed.LocalizationStateModuleHolder.module,
            unnamed.ThemeStoreModule.module,
            telecom.TelecomModule.telecomModuleDefinition,
            app.di.modules3.UssdModules.module,
            am.DeviceRunnerModuleHolder.deviceRunnerModule,
            app.wallet.ui3.WalletModule.walletModule,
            unnamed.DefaultDialerModuleHolder.module,
            unnamed.DefaultEvviZoModule.module,
            unnamed.BatteryOptimizationModule.batteryOptimizationModule,
            unnamed.BatteryOptimizationModuleHolder.module,
            unnamed.NewsStoreModule.module,
            globalsearchstore.GlobalSearchStore.module,
            dialer.DialerModule.module,
            rf.InviteModuleHolder.inviteModule,
            actions.ActionsModule.actionsModule,
            zenlalor.ZenlaLor.zenlaLor,
            unnamed.ZenlaLor.zenlaLor,
            unnamed.WalletModule.module,
            unnamed.BankEntityModule.module,
            unnamed.WalletEntityStoreModule.module,
            unnamed.QuickActionsModule.module,
            unnamed.FetchPhoneNumberModule.fetchPhoneNumberModule,
            unnamed.InvitesModuleHolder.module,
            unnamed.BalanceTransferModule.module,
            unnamed.BankRepository.module,
            unnamed.RechargeStoreModule.module,
            app.ephone.onboarding.OnBoardingModule.module,
            unnamed.DragAndDropModule.module,
            unnamed.CallBlockingModuleHolder.module,
            unnamed.AccessibilityStoreModule.module,
            unnamed.SimSubscriptionSelectionModuleHolder.module,
            unnamed.SimSubscriptionsModuleHolder.module,
            app.ephone.actions.AppModule.module(application, configName),
            app.ephone.di5.CacheModule.cacheModule,
            app.di.modules.DragAndDropModule.module,
            di.modules.AppModules.appModule,
            app.di.modules2.DiModule.appModule,
            app.ephone.di2.AppModule.appModule,
            di3.RenmeLixModule.renmeLixModule,
            core.CoreModule.module,
            )
      )
    }
  }
}
