package j10

/**
 * An action the full dialer pad offers for the typed text. FullTelsaRioStore builds the list from
 * the query (star codes give the call settings actions, a number gives call, SMS, contact, airtime
 * and share), and FullTelsaRioEffectHandler runs the one the user picks.
 *
 * Not sealed: the store and the effect handler each handle only their own subset.
 */
abstract class DialerAction {
    object Forwarding : DialerAction()
    object Ringtone : DialerAction()
    object Silence : DialerAction()
    object Mute : DialerAction()
    object Speed : DialerAction()
    object Cancel : DialerAction()
    object Close : DialerAction()
    object Dismiss : DialerAction()
    object Recharge : DialerAction()
    object BalanceRequest : DialerAction()
    object Credit : DialerAction()
    object OpenTelePackages : DialerAction()

    data class Call(val number: String) : DialerAction()
    data class SendSms(val number: String) : DialerAction()
    data class AddContact(val number: String) : DialerAction()
    data class Airtime(val number: String) : DialerAction()
    data class Share(val number: String) : DialerAction()
    data class Dial(val number: String) : DialerAction()
    data class RenmeLix(val number: String) : DialerAction()
    data class Transfer(val amount: Float?) : DialerAction()
    data class PrileZo(val code: String?) : DialerAction()
}
