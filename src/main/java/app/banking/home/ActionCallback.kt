package app.banking.home

/**
 * Click handler object whose every call requests unlinking the account.
 */
class ActionCallback(val controller: BankHomeHandler) : () -> Unit {
    override fun invoke() {
        controller.requestUnlinkAccount()
    }

}
