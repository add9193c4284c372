/*
 * Holds a choice's value and label; toString renders them label first, joined by ":::".
 */
package app.ephone.core.models.nodes

import kotlinx.serialization.Serializable

@Serializable
data class ChoiceOption(
    val value: String,
    val label: String,
) {
    override fun toString(): String {
        return "$label:::$value"
    }
}
