package app.wallet.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

/**
 * A shared top-level lambda, so every back button reuses one instance.
 */
val backIconLambda = @Composable {
    Icon(imageVector = l1.f_2.a(), contentDescription = "Back")
}
