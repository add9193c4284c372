/*
 * Carries a balance transfer's target number, optional amount and request source (sk.UssdStep,
 * imported under the alias BalanceTransferRequestSource) as a serializable ActionParam. Its
 * equality, hashing and text form are all built from these three fields.
 */
package com.jalvelio.ephone

import app.action.ActionParam
import sk.UssdStep as BalanceTransferRequestSource
import kotlinx.serialization.Serializable

@Serializable
public class TransferBalanceTransferInitiatedActionParam(
  public val forNumber: String,
  public val amount: Float? = null,
  public val source: BalanceTransferRequestSource,
) : ActionParam {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TransferBalanceTransferInitiatedActionParam) return false
    if (forNumber != other.forNumber) return false
    if (amount != other.amount) return false
    if (source != other.source) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = forNumber.hashCode()
    // A null amount adds 0 to the hash, and two null amounts also count as equal in equals.
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + source.hashCode()
    return result
  }

  public override fun toString(): String =
      """TransferBalanceTransferInitiatedActionParam(forNumber=$forNumber, amount=$amount, source=$source)"""
}
