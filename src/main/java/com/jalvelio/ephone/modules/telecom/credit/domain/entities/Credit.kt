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

    companion object {
        /**
         * The bundled catalog's names: title is the name, ussdCommand the request and value the credit's
         * value; an entry without id or order gets a new id and order 0.
         */
        operator fun invoke(
            id: Id = Id.generate(),
            title: String,
            description: String,
            ussdCommand: UssdCommand,
            category: CreditCategory,
            cost: Float,
            order: Int = 0,
            value: CreditValue,
        ): Credit = Credit(id, title, description, ussdCommand, category, cost, order, value)
    }
}
