/*
 * Models a serializable tree of wallet actions. Category nodes hold child actions or categories,
 * and Action leaves carry a tag and a transaction flag. Each node refers to its parent by id
 * string, which is nullable only for categories.
 */
package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

@Serializable
sealed interface WalletAction {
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
        val children: List<WalletAction> = listOf()
    ) : WalletAction {
        // Equality looks only at id, so two categories that differ in name or children still count
        // as equal and collapse to one entry in a set.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false

            if (id != other.id) return false

            return true
        }

        // Hashes id alone to stay consistent with equals.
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
        val isTransaction: Boolean = true,
    ) : WalletAction
}
