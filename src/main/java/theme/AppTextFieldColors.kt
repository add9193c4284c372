package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The contact form's text field colours: no fill of its own (the row's surface shows through) and
 * a faint underline, as the form's name and nickname editors set them.
 */
@Composable
fun appTextFieldColors(): TextFieldColors = TextFieldDefaults.textFieldColors(
    backgroundColor = Color.Transparent,
    unfocusedIndicatorColor = MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
)

/** The same colours under the name the work-info editor calls them by. */
@Composable
fun TextFieldDefaults.formTextFieldColors(): TextFieldColors = appTextFieldColors()
