/*
 * This is a plain class, not a data class, so equality compares references rather than field
 * values.
 */
package an

class WalletAccountDBModel(
    val id: String,
    val configId: String,
    val simId: String,
    val name: String?,
    val createdAt: Long,
)
