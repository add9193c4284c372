/*
 * Marks a child wallet account as either the main account or a bonus account.
 */
package app.ephone.wallet.core.domain.models

enum class ChildWalletAccountType {
  MAIN, BONUS
}
