package app.contact

import app.contact.state.BottomSheetType
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.wallet.core.domain.models.WalletConfig
import o1.r3_2
import store.FormEventSink

/**
 * Reads bankConfigs.value on every call rather than once at construction, so onTypeSelected gets
 * the list current at selection time.
 */
private class TypeSelectedWithAccountsHandler(
  private val sink: FormEventSink,
  private val bankConfigs: r3_2<List<BankConfig>>,
  private val walletConfigs: r3_2<List<WalletConfig>>,
) : Function3<BottomSheetType.TypeSelectorKind, String, Int, Unit> by { kind, type, index ->
  val banks = bankConfigs.value
  // the wallet configs are read as well, though only the bank configs are passed on
  walletConfigs.value
  onTypeSelected(sink, kind, type, index, banks)
}
