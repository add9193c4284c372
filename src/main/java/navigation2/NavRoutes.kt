/*
 * Gathers the app's screen destinations into one top-level list that fits NavHostView's routes
 * parameter. When this list is passed there, only the destinations named in it become part of the
 * navigation graph.
 */
package navigation2

import app.ephone.navigation.models.RouteParam
import app.ephone.navigation.routes.PasscodeRoutes
import navigation.RouteDestination
import routes.AboutUsPageRoute
import routes.AccountDetailPageRoute
import routes.AccountLoginPageRoute
import routes.AdDialogRoute
import routes.AirtimeRoutes
import routes.BankRoutes
import routes.BlockedNumbersPageRoute
import routes.ChooseAccountPageRoute
import routes.ComingSoonPageRoute
import routes.ComposePageRoute
import routes.ContactFormPageRoute
import routes.ContactRoutes
import routes.CreditPageRoute
import routes.EditAccountPageRoute
import routes.EditSmsCategoryThreadListPageRoute
import routes.EmergencyContactPageRoute
import routes.HomePageRoute
import routes.InviteFriendRoute
import routes.OnBoardingPageRoute
import routes.PhoneSelectorPageRoute
import routes.RecordingRoute
import routes.SettingsPageRoute
import routes.SmsChatPageRoute
import routes.SmsSelectConversationPageRoute
import routes.TeleBirrPageRoute
import routes.TelePackagePageRoute
import routes.UssdManagerRoute
import routes.WalletRoutes

/**
 * The out projection lets destinations with different RouteParam subtypes share one list, and the
 * list still fits a List<RouteDestination<*>> parameter. NavHostView registers the entries in this
 * order, so whichever route is passed as its startRoute must also appear here, because NavHost
 * needs its start destination to exist in the graph. Screens from one feature, such as the wallet
 * and bank flows, sit as consecutive entries taken from their shared routes object.
 */
val routes: List<RouteDestination<out RouteParam>> = listOf(
    HomePageRoute.route,
    ContactRoutes.contactDetailRoute,
    ContactFormPageRoute.route,
    CreditPageRoute.route,
    EditSmsCategoryThreadListPageRoute.route,
    PhoneSelectorPageRoute.route,
    SmsChatPageRoute.route,
    TeleBirrPageRoute.route,
    TelePackagePageRoute.route,
    SettingsPageRoute.route,
    AboutUsPageRoute.route,
    AccountLoginPageRoute.route,
    EditAccountPageRoute.route,
    PasscodeRoutes.lockPageRoute,
    AirtimeRoutes.refillPageRoute,
    AirtimeRoutes.airtimeHistoryPageRoute,
    AirtimeRoutes.airtimeRoute,
    ChooseAccountPageRoute.route,
    AccountDetailPageRoute.route,
    EmergencyContactPageRoute.route,
    ContactRoutes.nonContactDetailRoute,
    AdDialogRoute.route,
    RecordingRoute.route,
    ComposePageRoute.route,
    SmsSelectConversationPageRoute.route,
    InviteFriendRoute.route,
    WalletRoutes.walletRoute,
    WalletRoutes.walletActionCategoryRoute,
    WalletRoutes.walletSendMoneyRoute,
    WalletRoutes.walletBuyAirtimeRoute,
    WalletRoutes.walletActionSuccessPageRoute,
    UssdManagerRoute.route,
    BankRoutes.bankRoute,
    BankRoutes.bankActionCategoryRoute,
    BankRoutes.bankSendMoneyRoute,
    BankRoutes.bankBuyAirtimeRoute,
    BankRoutes.bankActionSuccessPageRoute,
    ComingSoonPageRoute.route,
    OnBoardingPageRoute.route,
    BlockedNumbersPageRoute.route
)
