package app.ui.util

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import app.theme.secondaryTextAlpha

/**
 * The alphas that list rows and lock screens give their secondary labels (dates, drafts, history
 * details): both the secondary-text alpha of the theme.
 */
object StringUtil {
    @Composable
    fun secondaryAlpha(): Float = secondaryTextAlpha()

    @Composable
    fun textAlpha(): Float = secondaryTextAlpha()

    // The same getter under the names other callers give it.
    @Composable
    fun contentAlpha(): Float = secondaryTextAlpha()

    @Composable
    fun alpha(): Float = secondaryTextAlpha()

    @Composable
    fun currentAlpha(): Float = secondaryTextAlpha()

    @Composable
    fun alphaValue(): Float = secondaryTextAlpha()

    // One part of a call's duration (hours, minutes, seconds) as two digits: 5 -> "05".
    fun ZeroPadOnDateFormatter(value: Long): String = value.toString().padStart(2, '0')

    // An empty field's placeholder: lighter than the content it stands for.
    @Composable
    fun placeholderAlpha(): Float = ContentAlpha.disabled
}
