/*
 * A bank account keyed by id that holds its child accounts in a map and totals their balances.
 */
package app.ephone.banking.core.domain.models

class BankAccount(
    val id: String,
    val configId: String,
    val simId: String,
    val pin: String?,
    val children: Map<String, ChildBankAccount>,
) {
    fun copy(
        id: String = this.id,
        configId: String = this.configId,
        simId: String = this.simId,
        pin: String? = this.pin,
        children: Map<String, ChildBankAccount> = this.children,
    ): BankAccount = BankAccount(id, configId, simId, pin, children)

    /**
     * Equality and hashCode use only id, so copies with different pins or children still compare
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BankAccount
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String =
        "BankAccount(id=$id, configId=$configId, simId=$simId, pin=$pin, children=$children)"

    /**
     * Null child balances are skipped, and with no children or no known balances the sum is 0f.
     */
    val totalBalance: Float
        get() = children.values.mapNotNull { it.balance }.sum()
}
