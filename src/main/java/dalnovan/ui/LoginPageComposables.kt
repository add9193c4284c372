/*
 * Holds the login page's composable content as lambdas created once inside singleton objects, so
 * callers receive the same lambda instance on every recomposition.
 */
package dalnovan.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object LoginPageComposables {
    /**
     * Renders the ArrowBack icon with no content description, so accessibility services treat it
     * as decorative.
     */
    val loginLoadingIndicatorLambda: @Composable () -> Unit = { LoginLoadingIndicatorContent.Content() }

    val loginCodeTitleLambda: @Composable () -> Unit = { LoginCodeTitleContent.Content() }

    object LoginLoadingIndicatorContent {
        @Composable
        fun Content() {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }

    object LoginCodeTitleContent {
        @Composable
        fun Content() {
            Text("Login Code")
        }
    }
}
