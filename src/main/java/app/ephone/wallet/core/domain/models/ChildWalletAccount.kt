/*
 * Immutable wallet sub-account record whose balance may be null; name and USSD index default to
 * null and transactions to empty.
 */
package app.ephone.wallet.core.domain.models

import java.util.Currency

data class ChildWalletAccount(
  val accountName: String? = null,
  val phoneNumber: String,
  val currency: Currency,
  val balance: Float?,
  val type: ChildWalletAccountType,
  val lastUpdatedOn: Long,
  val indexInUssd: Int? = null,
  val transactions: List<WalletTransaction> = emptyList(),
)
