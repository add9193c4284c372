/*
 * Wraps an identifier string and is serialized as that plain string.
 */
package app.ephone.core.valueObjects

import java.util.UUID
import kotlinx.serialization.Serializable

@JvmInline
@Serializable
value class Id(
    val value: String,
) {
    operator fun invoke(): String = value

    companion object {
        fun generate(): Id = Id(UUID.randomUUID().toString())
        fun fromString(id: String): Id = Id(id)
        /**
         * Each argument is turned into text with toString and joined with underscores, so
         * joinIds(7, "a") gives Id("7_a").
         */
        fun joinIds(vararg ids: Any): Id = Id(ids.asList().joinToString(separator = "_") { it.toString() })
    }
}
