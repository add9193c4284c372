package app.banking.home

import lanmetec.BankHomeHandler

/**
 * Forwards the entered text to [BankHomeHandler.onPinChanged].
 */
internal class QueryChangeHandler(
    private val viewModel: BankHomeHandler,
) : (String) -> Unit {
    /**
     * The text is forwarded unchanged, including an empty string.
     */
    override operator fun invoke(`pin`: String) {
        viewModel.onPinChanged(pin)
    }
}
