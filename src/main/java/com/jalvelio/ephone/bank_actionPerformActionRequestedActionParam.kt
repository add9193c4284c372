/*
 * Pairs a BankAction.Action with a bank account string as a serializable ActionParam whose
 * equality, hash and text form use only these two fields.
 */
package com.jalvelio.ephone

import app.action.ActionParam
import app.ephone.banking.core.domain.models.BankAction
import kotlinx.serialization.Serializable

@Serializable
public class bank_actionPerformActionRequestedActionParam(
  public val action: BankAction.Action,
  public val bankAccount: String,
) : ActionParam {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is bank_actionPerformActionRequestedActionParam) return false
    if (action != other.action) return false
    if (bankAccount != other.bankAccount) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = action.hashCode()
    // Uses the same fields as equals, so params that compare equal hash alike: result is 31 times
    // action's hash plus bankAccount's hash.
    result = 31 * result + bankAccount.hashCode()
    return result
  }

  public override fun toString(): String =
      """bank_actionPerformActionRequestedActionParam(action=$action, bankAccount=$bankAccount)"""
}
