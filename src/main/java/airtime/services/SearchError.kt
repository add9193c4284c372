/*
 * Search failures are either a bare Unknown or an Other whose message also drives equality.
 */
package airtime.services

sealed interface SearchError {
    object Unknown: SearchError
    data class Other(val message: String): SearchError
}
