package j10

/**
 * An action the full dialer pad offers for the typed text. FullDialerPadStore builds the list from
 * the query (star codes give balance, recharge, transfer, call-me-back, credit and packages, a
 * number gives call-me-back, SMS, contact, transfer and package), and FullDialerPadEffectHandler
 * runs the one the user picks.
 */
abstract class DialerAction {
    object Close : DialerAction()
    object Dismiss : DialerAction()
    object Recharge : DialerAction()
    object BalanceRequest : DialerAction()
    object Credit : DialerAction()
    object OpenTelePackages : DialerAction()

    data class SendSms(val number: String) : DialerAction()
    data class AddContact(val number: String) : DialerAction()
    data class Dial(val number: String) : DialerAction()
    data class CallMeBack(val number: String) : DialerAction()
    data class Transfer(val amount: Float?) : DialerAction()
    data class TelePackage(val code: String?) : DialerAction()
}
