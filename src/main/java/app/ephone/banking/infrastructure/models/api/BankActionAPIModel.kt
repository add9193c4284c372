/*
 * Describes API bank actions as a serializable tree: Category nodes nest child actions, and Action
 * leaves hold a tag and a parent id.
 */
package app.ephone.banking.infrastructure.models.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
sealed interface BankActionAPIModel {
	val id: String
	val name: String
	val description: String
	val iconUrl: String?
	val parentAction: String?

	@Keep
	@Serializable
	data class Category(
		override val id: String,
		override val name: String,
		override val description: String,
		override val iconUrl: String?,
		override val parentAction: String?,
		val children: List<BankActionAPIModel> = listOf(),
	): BankActionAPIModel {

		// Equality and hash use only id, so categories that differ just in name or children
		// compare equal.
		override fun equals(other: Any?): Boolean {
			if (this === other) return true
			if (other !is Category) return false

			if (id != other.id) return false

			return true
		}

		override fun hashCode(): Int {
			return id.hashCode()
		}

		companion object
	}

	/**
	 * parentAction is required here, and isTransaction is true when the input omits it.
	 */
	@Keep
	@Serializable
	data class Action(
		override val id: String,
		override val name: String,
		override val description: String,
		override val iconUrl: String?,
		val actionTag: String,
		override val parentAction: String,
		val isTransaction: Boolean = true
	): BankActionAPIModel {

		companion object
	}

	companion object
}
