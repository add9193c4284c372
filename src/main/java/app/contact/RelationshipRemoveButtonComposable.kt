package app.contact

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import f2.v_2
import app.icons2.w1_2

/**
 * Same icon, description and tint as the phone and bank remove icons.
 */
@Composable
fun RelationshipRemoveButtonComposable() {
    Icon(
        imageVector = w1_2.a(),
        contentDescription = "Remove",
        tint = v_2.f,
    )
}
