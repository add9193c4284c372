/*
 * Holds the composable lambdas that the home routes render, each taking an Optional route
 * parameter.
 */
package app.home.di

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ephone.navigation.models.RouteParam
import app.ephone.navigation.routes.HomeRouteParam
import app.home.ui.AboutScreen
import app.home.ui.HomePage
import optional.Optional

object HomeRouteComposables {
    /**
     * An empty Optional, or a parameter without a tabIndex, passes null as initialTabIndex.
     */
    val homeRouteComposable: @Composable (Optional<HomeRouteParam>) -> Unit = {
        HomePage(initialTabIndex = it.getOrNull()?.tabIndex)
    }

    /**
     * Ignores its parameter and shows AboutScreen filling the full width and height.
     */
    val aboutUsComposable: @Composable (Optional<RouteParam>) -> Unit = {
        AboutScreen(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        )
    }
}
