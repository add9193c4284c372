/*
 * Turns an argument name into a query placeholder, e.g. route-data gives route-data={route-data}.
 */
package navigation

internal object ArgumentPlaceholderFormatter
    : (String) -> String {

    override fun invoke(argumentName: String): String = "$argumentName={$argumentName}"
}
