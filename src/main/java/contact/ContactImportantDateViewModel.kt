/*
 * Holds a typed date entry whose date text may be null.
 */
package contact

data class ContactImportantDateViewModel(
    val type: String,
    val date: String?
)
