/*
 * Describes one navigation destination: its path, the query-argument template built from it, a
 * deep-link form and an optional guard. It also renders the destination's screen. Route params
 * travel as a JSON-encoded query value: buildUrl encodes them with queryBuilder, and navigation
 * hands the string back in a Bundle. Content decodes that string with parser and passes the result
 * to a composable looked up in Koin by name. matchesDeepLink compares an incoming link, without
 * its query, against the lowercased path-only base.
 */
package navigation

import android.net.Uri
import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavType

import app.ephone.navigation.models.RouteParam

import arrow.core.Option

import java.util.Locale

import kotlin.reflect.KClass

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

class RouteDestination<T : RouteParam> internal constructor(
    val name: String,
    route: String,
    navGuard: NavGuard? = null,
    private val paramClass: KClass<T>,
    val arguments: Map<String, NavType<*>> = mapOf("route-data" to NavType.StringType),
    private val parser: (Bundle?) -> Option<T> = RouteParamParser(paramClass),
    val queryBuilder: (T) -> Map<String, String> = RouteParamEncoder(paramClass),
) : KoinComponent {
    val path: String = route
    val guard: NavGuard? = navGuard

    /**
     * With the default arguments and a path of home, this gives home?route-data={route-data}; keys
     * are joined with & in map iteration order.
     */
    val route: String =
        "$path?${arguments.keys.joinToString(separator = "&", transform = ArgumentPlaceholderFormatter)}"
    val deepLink: String = "https://deeplink.example${this.route}"

    // Ссылка без параметров запроса, с которой сравниваются входящие ссылки
    val deepLinkBase: String = "https://deeplink.example${path}".lowercase(Locale.ROOT)

    @Composable
    fun Content(argumentsValue: Bundle?) {
        // The composable is fetched from Koin under qualifier name once per composition; the param
        // is re-parsed only when the Bundle instance changes.
        remember { get<ComposableRoute>(named(name)) }
            .renderRoute(remember(argumentsValue) { parser(argumentsValue) })
    }

    fun matchesDeepLink(link: String): Boolean {
        val linkBase = Uri.parse(link).baseLink()
        // Both sides are lowercased with Locale.ROOT, so a link that differs only in letter case
        // still matches.
        return linkBase.lowercase(Locale.ROOT) == deepLinkBase
    }

    /**
     * The path with the param encoded as query values, the form that matches [route]; a null
     * param gives the bare path.
     */
    @Suppress("UNCHECKED_CAST")
    fun buildUrl(param: RouteParam?): String {
        if (param == null) return path
        // Each encoded entry becomes key=value, joined by &; with the default encoder this gives
        // path?route-data= followed by the percent-encoded JSON.
        return "$path?" + queryBuilder(param as T).entries.joinToString("&") { "${it.key}=${it.value}" }
    }
}
