/*
 * Holds the icons for the back and done navigation buttons as ready-made composable lambdas, so
 * callers can pass them straight to a button's content slot without defining new ones.
 */
package app.contact

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

object NavigationButtonComposables {

    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back"
        )
    }

    val doneButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = "Done"
        )
    }
}
