package coreactions

import actions.ActionQualifier
import app.action.AppAction
import app.action.BoxedContent
import app.ephone.action.AccessibilityRequestActionParam
import app.ephone.action.BankSendMoneyForContactActionParam
import app.ephone.action.BatteryOptimizationIgnoreRequestActionParam
import app.ephone.action.DefaultDialerRequestActionParam
import app.ephone.action.DefaultSmsRequestActionParam
import app.ephone.action.PermissionRequestActionParam
import app.ephone.action.PhoneCallRequestActionParam
import app.ephone.action.WalletSendMoneyForContactActionParam
import app.ephone.libs.localization.state.LocalizationEvents
import app.ephone.libs.localization.state.LocalizationStore
import com.jalvelio.ephone.SwitchLanguageLanguageChangeRequestedActionParam
import org.koin.core.context.GlobalContext
import result.Result
import routes.PrimaryServiceRoute
import routes.QuaternaryServiceRoute
import routes.QuinaryServiceRoute
import routes.SecondaryServiceRoute
import routes.TertiaryServiceRoute

// The app's own actions. The first eight carry no handler: AppActionExecutor looks each one's
// handler up in Koin by the action's label, the name its performer is bound under.

val firstCoreAction = AppAction(
    PrimaryServiceRoute.route,
    "/action/wallet_send_money_for_contact",
    WalletSendMoneyForContactActionParam::class,
    null
)

val secondCoreAction = AppAction(
    SecondaryServiceRoute.route,
    "/action/phone_call",
    PhoneCallRequestActionParam::class,
    null
)

val thirdCoreAction = AppAction(
    TertiaryServiceRoute.route,
    "/action/bank_send_money_for_contact",
    BankSendMoneyForContactActionParam::class,
    null
)

val fourthCoreAction = AppAction(
    QuaternaryServiceRoute.route,
    "/action/ignore_battery_optimization",
    BatteryOptimizationIgnoreRequestActionParam::class,
    null
)

val fifthCoreAction = AppAction(
    QuinaryServiceRoute.route,
    "/action/enable_accessibility",
    AccessibilityRequestActionParam::class,
    null
)

val sixthCoreAction = AppAction(
    ActionQualifier.permissionRequest,
    "/action/request_permission",
    PermissionRequestActionParam::class,
    null
)

val seventhCoreAction = AppAction(
    ActionQualifier.defaultDialerRequest,
    "/action/default_call",
    DefaultDialerRequestActionParam::class,
    null
)

val eighthCoreAction = AppAction(
    ActionQualifier.defaultSmsRequest,
    "/action/default_sms",
    DefaultSmsRequestActionParam::class,
    null
)

/**
 * Reports Done once the language change is dispatched, without waiting for the store to save it.
 */
val ninthCoreAction = AppAction(
    "SwitchLanguage",
    "/action/switch_language",
    SwitchLanguageLanguageChangeRequestedActionParam::class
) {
    GlobalContext.get().get<LocalizationStore>()
        .dispatch(LocalizationEvents.LanguageChangeRequested(it.languageId))
    Result.Success(BoxedContent.Done)
}
