/*
 * Configures one navigation argument from a name-to-type entry, giving it that type and marking it
 * nullable.
 */
package navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal class NamedArgumentConfigurer(private val entry: Map.Entry<String, NavType<*>>)
    : (NavArgumentBuilder) -> Unit {

    override fun invoke(builder: NavArgumentBuilder) {
        builder.type     = entry.value
        builder.nullable = true
    }
}
