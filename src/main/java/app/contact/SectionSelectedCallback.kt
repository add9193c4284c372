/*
 * Handles a label picked in the type selector. It takes a snapshot of the bank config list from
 * Compose state and hands the sink, section kind, label, row index and that list to
 * onTypeSelected. The bank and wallet lists are held as MutableState, so the callback sees the
 * lists that are current when it runs.
 */
package app.contact

import androidx.compose.runtime.MutableState
import app.contact.state.BottomSheetType
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.contacts.core.store.form.ContactFormEvents
import app.ephone.wallet.core.domain.models.WalletConfig
import store.FormEventSink

internal class SectionSelectedCallback(
    private val sink: FormEventSink,
    private val bankConfigs: MutableState<List<app.ephone.banking.core.domain.models.BankConfig>>,
    private val walletConfigs: MutableState<List<app.ephone.wallet.core.domain.models.WalletConfig>>
) : Function3<BottomSheetType.TypeSelectorKind, String, Int, Unit> {
    override fun invoke(selectedSection: BottomSheetType.TypeSelectorKind, label: String, index: Int) {
        // The value is read inside invoke, not in the constructor, so a bank list that loads after
        // this object is built is still picked up.
        val bankConfigs = bankConfigs.value
        // Wallet configs are read here but not passed on.
        val walletConfigs = walletConfigs.value
        onTypeSelected(
            sink = sink,
            selectedSection = selectedSection,
            label = label,
            index = index,
            bankConfigs = bankConfigs
        )
    }
}
