package app.contact

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import app.icons2.b0_2
import app.icons2.f_2

/**
 * Stored as vals on an object, so each icon slot is one shared lambda instance.
 */
object NavigationButtonComposables {

    val backButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = f_2.a(),
            contentDescription = "Back"
        )
    }

    val doneButtonLambda: @Composable () -> Unit = {
        Icon(
            imageVector = b0_2.a(),
            contentDescription = "Done"
        )
    }
}
