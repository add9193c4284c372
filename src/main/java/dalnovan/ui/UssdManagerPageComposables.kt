/*
 * Holds the USSD manager page's composable pieces as lambdas created once in singleton objects, so
 * callers get the same lambda instance on every recomposition.
 */
package dalnovan.ui

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CellTower
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UssdManagerPageComposables {
    /**
     * The loading indicator draws the ArrowBack icon without a content description.
     */
    val loadingIndicatorLambda: @Composable () -> Unit = { LoadingIndicatorContent.Content() }
    val cellTowerIconLambda: @Composable () -> Unit = { CellTowerIconContent.Content() }
    val connectionStatusTitleLambda: @Composable () -> Unit = { ConnectionStatusTitleContent.Content() }

    object LoadingIndicatorContent {
        @Composable fun Content() {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }

    object CellTowerIconContent {
        @Composable fun Content() {
            // Decorative cell tower icon; a null content description leaves it out of
            // accessibility announcements.
            Icon(Icons.Rounded.CellTower, contentDescription = null)
        }
    }

    object ConnectionStatusTitleContent {
        @Composable fun Content() {
            Text("Connection Status")
        }
    }
}
