/*
 * Wraps a list of field values. The companion holds a shared default list of text matchers, and
 * the first of these needs a BankEntityStore taken from the Koin container.
 */
package app.message.state

import app.ephone.banking.core.state.BankEntityStore
import bq.KoinHolder
import bank.validation.BankValidationMatcher
import bank.validation.CodeMatcher
import bank.validation.DateMatcher
import bank.validation.EmailMatcher
import bank.validation.MessageTextMatcher
import bank.validation.PhoneMatcher
import bank.validation.UrlMatcher

class FormFields(
    val fields: List<FieldValue>
) {


    companion object {
        /**
         * Built on first access, so Koin must already be started by then. Otherwise error throws
         * IllegalStateException, nothing is cached, and the next access runs the initializer
         * again.
         */
        val defaults by lazy {
            val koinApplication = KoinHolder.koinApplication ?: error("KoinApplication has not been started")
            val bankEntityStore: BankEntityStore = koinApplication.koin.get<BankEntityStore>()
            listOf<MessageTextMatcher>(
                BankValidationMatcher(bankEntityStore),
                DateMatcher(),
                PhoneMatcher(),
                CodeMatcher(),
                UrlMatcher(),
                EmailMatcher()
            )
        }
    }
}
