package bank.validation

import app.ephone.banking.core.state.BankEntityStore

/**
 * Account numbers of the configured banks, each found by its bank's account pattern
 * (BankConfig.childAccountValidation), as "<bank id>||<account number>": the form the SMS
 * message actions split again.
 */
class BankValidationMatcher(private val bankEntityStore: BankEntityStore) : MessageTextMatcher {
    override fun find(text: String): List<String> =
        bankEntityStore.bankConfigs
            .flatMap { bank ->
                val pattern = bank.childAccountValidation ?: return@flatMap emptyList()
                Regex(pattern).findAll(text).map { it.range.first to "${bank.id}||${it.value}" }.toList()
            }
            .sortedBy { it.first }
            .map { it.second }
}
