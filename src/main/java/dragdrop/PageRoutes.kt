package dragdrop

/**
 * The app action links that the drop zones build; host() is the link without its "?param=" part,
 * on the same host as the other zones' action links.
 */
object PageRoutes {
    val bankSendMoney = ActionLink("bank_send_money_for_contact")
    val call = ActionLink("phone_call")
    val sendWallet = ActionLink("wallet_send_money_for_contact")

    class ActionLink(private val action: String) {
        fun host(): String = "https://deeplinks.example/action/$action"
    }
}
