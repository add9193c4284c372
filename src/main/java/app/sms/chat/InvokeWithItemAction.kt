/*
 * Binds one TranslationLanguageModel to a callback, so that a no-argument invocation runs the
 * action with that item.
 */
package app.sms.chat

import app.ephone.translation.TranslationLanguageModel

class InvokeWithItemAction(
    private val action: (TranslationLanguageModel) -> Unit,
    private val item: TranslationLanguageModel
) : () -> Unit {
    override fun invoke() {
        action(item)
    }
}
