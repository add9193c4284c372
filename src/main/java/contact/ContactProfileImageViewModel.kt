/*
 * Wraps a profile image as a single url string; the models that use it hold it as nullable.
 */
package contact

data class ContactProfileImageViewModel(
    val url: String
)
