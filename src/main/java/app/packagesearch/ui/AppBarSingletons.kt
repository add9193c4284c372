/*
 * Keeps the top bar's back and search icons as fixed composable lambdas, each drawing a filled
 * Material 3 icon labelled through the localizer of the current composition.
 */
package app.packagesearch.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.ui.LocalLocalizer

object AppBarSingletons {

    /**
     * A single stored lambda, so callers such as the top bar pass the same instance on every
     * recomposition.
     */
    val backIconContent: @Composable () -> Unit = { //    BackArrow
        BackIconComposable()
    }

    val searchIconContent: @Composable () -> Unit = { //    Search
        SearchIconComposable()
    }

    private object BackIconComposable {
        @Composable
        operator fun invoke() {
            // Read at composition time, so the label follows whichever localizer is provided above
            // this icon.
            val localizer = LocalLocalizer.current
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = localizer.translate("app.back", emptyMap())
            )
        }
    }

    private object SearchIconComposable {
        @Composable
        operator fun invoke() {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = LocalLocalizer.current.translate("app.search", emptyMap())
            )
        }
    }

}
