package com.jalvelio.ephone.modules.telecom.credit.domain.entities

import androidx.annotation.Keep
import app.ephone.core.valueObjects.Id
import app.input.UssdCommand

@Keep
data class Credit(
    val id: Id,
    val name: String,
    val description: String,
    val ussdRequest: UssdCommand,
    val category: CreditCategory,
    val cost: Float,
    val order: Int,
    val creditValue: CreditValue
){

    // 10% below the cost
    fun getInitialCost(): Float = (cost - 0.1f * cost)
}
