package app.banking.addcontact

import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.banking.core.domain.models.ChildBankAccount
import app.ui.common.StateListener
import sendmoney.flow.BankSendMoneyState

/**
 * The bank send-money page as SendMoneyPagePresenter builds it: the bank paid from (its theme
 * dresses the page), the form state, the recent recipients of the chosen receiving bank as (name,
 * account number) pairs, and the child account the money leaves from.
 */
data class SendMoneyPageModel(
    val config: BankConfig?,
    val state: BankSendMoneyState,
    val recentRecipients: List<Pair<String, String>>,
    val expense: ChildBankAccount?,
) : StateListener
