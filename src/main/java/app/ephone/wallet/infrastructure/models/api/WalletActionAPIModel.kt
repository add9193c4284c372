/*
 * Models wallet actions from the API as a serializable tree, where a Category holds child entries
 * that may be further Categories or leaf Actions. Action requires a parentAction and adds an
 * actionTag plus a transaction flag that defaults to true.
 */
package app.ephone.wallet.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
sealed interface WalletActionAPIModel {
    val id: String
    val name: String
    val description: String
    val iconUrl: String?
    val parentAction: String?

    @Serializable
    @Keep
    data class Action(
        override val id: String,
        override val name: String,
        override val description: String,
        override val iconUrl: String?,
        val actionTag: String,
        override val parentAction: String,
        val isTransaction: Boolean = true
    ) : WalletActionAPIModel

    @Keep
    @Serializable
    data class Category(
        override val id: String,
        override val name: String,
        override val description: String,
        override val iconUrl: String?,
        override val parentAction: String?,
        val children: List<WalletActionAPIModel> = listOf()
    ) : WalletActionAPIModel {
        // Categories are equal when their ids match.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Category) return false
            if (this.id != other.id) return false

            return true
        }

        /**
         * Hashing only the id keeps it consistent with equals, so two categories sharing an id but
         * differing in children collapse into one set or map entry.
         */
        override fun hashCode(): Int {
            return id.hashCode()
        }

        override fun toString(): String {
            return "Category(id=$id, name=$name, description=$description, iconUrl=$iconUrl, parentAction=$parentAction, children=$children)"
        }
    }
}
