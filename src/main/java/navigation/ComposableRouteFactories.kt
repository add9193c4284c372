package navigation

import androidx.compose.runtime.Composable
import app.ephone.navigation.models.RouteParam
import arrow.core.Option
import optional.Empty
import optional.Loaded
import optional.Optional

/**
 * A route page from a composable that takes the param as Loaded, or Empty when the entry had
 * none.
 */
@Suppress("UNCHECKED_CAST")
fun <P : RouteParam> ComposableRoute.Companion.create(content: @Composable (Optional<P>) -> Unit): ComposableRoute =
    object : ComposableRoute {
        @Composable
        override fun renderRoute(param: Option<RouteParam>) {
            content(param.fold({ Empty }, { Loaded(it as P) }))
        }
    }

fun <P : RouteParam> ComposableRoute.Companion.composableRoute(content: @Composable (Optional<P>) -> Unit): ComposableRoute =
    create(content)

// A page that reads no param.
fun ComposableRoute.Companion.of(content: @Composable () -> Unit): ComposableRoute =
    object : ComposableRoute {
        @Composable
        override fun renderRoute(param: Option<RouteParam>) {
            content()
        }
    }
