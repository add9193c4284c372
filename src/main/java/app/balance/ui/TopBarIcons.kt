/*
 * Provides icon content lambdas for a top bar's back and clear-text buttons, each drawing a filled
 * Material icon with a fixed English description.
 */
package app.balance.ui

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

object TopBarIcons {

    val ArrowBackIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Arrow Back")
    }

    val ClearTextIconLambda: @Composable () -> Unit = {
        Icon(imageVector = Icons.Filled.Clear, contentDescription = "Clear text")
    }

    /**
     * Short aliases pointing at the same two lambda instances.
     */
    val backIcon = ArrowBackIconLambda
    val clearIcon = ClearTextIconLambda
}
