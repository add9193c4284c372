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
      // check before reordering or removing entries. EPhoneApplication.databaseProvider is read at this
      // moment to build the first module, so it must already be initialised when this runs.
      // application and configName are passed only to app.ephone.actions.AppModule.module.
      modules(
        listOf(
            app.di4.factory.invoke(EPhoneApplication.databaseProvider),
            app.ephone.di3.TelecomKoinModules.module,
            syvelin.simManagementModule,
            ussd.UssdDiModule.module,
            callmodule.callModule,
            // OUT mute.MuteRoutine.module,
            calsatra.telePackageModule,
            // OUT routine.MuteRoutine.module,
            // OUT routinestore.MuteRoutine.module,
            app.ephone.di.callLogModule,
            app.contacts.ui2.ContactsModule.contactsModule,
            contactsmodule.contactModule,
            synovia.globalSearchModule,
            // OUT walletstatus.WalletStatus.module,
            // OUT shared.SharedModule.module,
            app.home.di.homeModule,
            app.rensanor.ui.PhoneSelectorModule,
            // OUT routineui.MuteRoutine.module,
            pl.UberModule.module,
            app.onboarding.module,
            sollaren.localizationModule,
            bi.navigationModule,
            settings.settingsModule,
            bl.themeModule,
            account.AccountModule.accountDiModule,
            lock.LockNavigator.module,
            app.airtime.di.airtimeModule,
            app.credit.di.CreditModule.creditModule,
            rd.BackupModuleHolder.backupModule,
            di.apiDatasourceModule,
            af.telecomModule,
            // OUT common.CommonModule.module,
            inappreview.ReviewModule.module,
            tormezo.adModule,
            app.di2.recordingModule,
            // OUT email.EmailRepository.module,
            app.ephone.di4.StoreModuleHolder.storeModule,
            app.translation.di.TranslationModules.translationModule,
            app.analytics.di.analyticsModule,
            unnamed.AppStoreModule.module,
            unnamed.NavigationStoreModule.module,
            unnamed.serviceManagerModule,
            unnamed.accountModule,
            unnamed.AirtimeModuleHolder,
            unnamed.BackupStoreModule.module,
            unnamed.activityManagerModule,
            unnamed.LocalizationModuleHolder,
            unnamed.ThemeModuleHolder,
            unnamed.LocationModuleHolder,
            unnamed.inAppReviewModule,
            unnamed.inAppReviewStateModule,
            unnamed.callRecordingsPageStateModule,
            unnamed.callRecordingsPageModule,
            unnamed.defaultSmsModule,
            unnamed.defaultSmsStateModule,
            wellerex.smsModule,
            unnamed.PermissionStoreModule.module,
            permissionmodule.PermissionLibModule,
            unnamed.LocalizationStateModuleHolder,
            unnamed.ThemeStoreModule.module,
            telecom.telecomModuleDefinition,
            app.di.modules3.UssdModules.module,
            am.deviceRunnerModule,
            app.wallet.ui3.walletModule,
            app.wallet.ui3.walletScreensModule,
            unnamed.DefaultDialerModuleHolder,
            unnamed.DefaultCallModule.module,
            unnamed.batteryOptimizationModule,
            unnamed.BatteryOptimizationModuleHolder,
            unnamed.NewsStoreModule.module,
            dialer.DialerModule.module,
            rf.InviteModuleHolder.inviteModule,
            actions.actionsModule,
            zenlalor.bankModule,
            unnamed.bankModule,
            unnamed.walletModule,
            unnamed.bankEntityModule,
            unnamed.WalletEntityStoreModule.module,
            unnamed.quickActionsModule,
            unnamed.fetchPhoneNumberModule,
            unnamed.InvitesModuleHolder,
            unnamed.balanceTransferModule,
            // OUT unnamed.BankRepository.module,
            unnamed.rechargeStoreModule,
            app.ephone.onboarding.OnBoardingModule,
            unnamed.dragAndDropModule,
            unnamed.CallBlockingModuleHolder,
            unnamed.AccessibilityStoreModule.module,
            unnamed.SimSubscriptionSelectionModuleHolder,
            unnamed.SimSubscriptionsModuleHolder,
            app.ephone.actions.appModule(application, configName),
            app.ephone.di5.cacheModule,
            app.di.modules.module,
            di.modules.AppModules.appModule,
            // OUT app.di.modules2.DiModule.appModule,
            // OUT app.ephone.di2.AppModule.appModule,
            di3.CallMeBackModule,
            core.CoreModule.module,
            )
      )
    }
  }
}
