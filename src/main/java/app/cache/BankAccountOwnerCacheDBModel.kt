/*
 * Caches an account's owner name per bank config, with its update time.
 */
package app.cache

data class BankAccountOwnerCacheDBModel(
    val accountNumber: String,
    val accountName: String,
    val bankConfigId: String,
    val updatedOn: Long,
)
