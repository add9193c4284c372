/*
 * Holds one cached bank account row, with an optional description.
 */
package app.cache

class BankAccountDBModel(
    val id: String,
    val configId: String,
    val simId: String,
    val description: String?
)
