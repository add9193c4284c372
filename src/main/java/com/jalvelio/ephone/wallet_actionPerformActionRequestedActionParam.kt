/*
 * Serializable ActionParam that pairs a requested wallet action with the wallet account it
 * targets.
 */
package com.jalvelio.ephone

import app.action.ActionParam
import app.ephone.wallet.core.domain.models.WalletAction

@kotlinx.serialization.Serializable
data class wallet_actionPerformActionRequestedActionParam(
    val action: WalletAction.Action,
    val walletAccount: String
) : ActionParam
