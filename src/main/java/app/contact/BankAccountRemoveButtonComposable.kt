package app.contact

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import f2.v_2
import app.icons2.w1_2

/**
 * Same icon, "Remove" description and tint as the phone remove button.
 */
@Composable
fun BankAccountRemoveButtonComposable() {
    Icon(
        imageVector = w1_2.a(),
        contentDescription = "Remove",
        tint = v_2.f,
    )
}
