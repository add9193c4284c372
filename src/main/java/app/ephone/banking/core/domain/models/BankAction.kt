/*
 * Models a serializable tree of bank menu entries: a Category groups child entries, and an Action
 * is a leaf whose parentAction is always non-null and which counts as a transaction unless told
 * otherwise.
 */
package app.ephone.banking.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface BankAction {

    val id: String
    val name: String
    val description: String
    val iconUrl: String?
    val parentAction: String?

    @Serializable
    data class Category(
        override val id: String,
        override val name: String,
        override val description: String,
        override val iconUrl: String?,
        override val parentAction: String?,
        val children: List<BankAction> = listOf()
    ) : BankAction {
        // Equality and hashing use only id, so two categories with different names or children
        // compare equal and collapse into one in sets or map keys.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false
            return id == other.id
        }

        override fun hashCode(): Int {
            return id.hashCode()
        }
    }

    @Serializable
    data class Action(
        override val id: String,
        override val name: String,
        override val description: String,
        override val iconUrl: String?,
        val actionTag: String,
        override val parentAction: String,
        val isTransaction: Boolean = true
    ) : BankAction

    companion object
}
