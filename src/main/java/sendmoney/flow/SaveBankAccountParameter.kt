/*
 * Immutable value holder whose data-class equality and hashCode compare all four strings.
 */
package sendmoney.flow

data class SaveBankAccountParameter(
    val bankConfigId: String,
    val contactId: String,
    val bankAccountNumber: String,
    val bankOwnerName: String
)
