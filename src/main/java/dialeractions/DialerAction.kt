package dialeractions

/**
 * The action buttons the dialer pad shows above its keys (DialerActions draws one per entry, with
 * its icon and label). Sealed, so the icon and label `when`s must cover every action.
 */
sealed class DialerAction {
    object CreateContact : DialerAction()
    object RequestBalance : DialerAction()
    object BuyPackage : DialerAction()
    object RechargeBalance : DialerAction()
    object SendRenmeLix : DialerAction()
    object TransferBalance : DialerAction()
    object RequestCallBack : DialerAction()
    object SendMessage : DialerAction()
    object SendPackage : DialerAction()
    object TransferAll : DialerAction()
    object GetCredit : DialerAction()
}
