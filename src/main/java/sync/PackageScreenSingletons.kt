/*
 * Holds composable lambdas stored once as object properties, so screens can pass the same
 * instances instead of recreating them. They cover blank slots, a back-arrow icon with a localized
 * description, a dimmed bold date label and an uppercase sync label.
 */
package sync

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import dateformat.formatMonthDay
import kotlinx.datetime.Instant
import localization.LocalLocalizer
import app.localization.flow.LocalizationState
import theme.LocalThemeColors
import java.util.Locale
import kotlin.time.Duration.Companion.days

object PackageScreenSingletons {
	/**
	 * Both empty lambdas render nothing, so passing one leaves that slot blank.
	 */
	val placeholderContentLambda: @Composable (Modifier) -> Unit = {
	}

	val emptyContentLambda: @Composable () -> Unit = {
	}


	/**
	 * The icon's content description comes from the "app.back" translation key with no arguments.
	 */
	val backButtonContentLambda: @Composable () -> Unit = {
		Icon(
		    imageVector =  Icons.Filled.ArrowBack,
		 	contentDescription =  (LocalLocalizer.current as LocalizationState).translate("app.back", emptyMap())
		)
	}

	/**
	 * Subtracting zero days leaves the instant unchanged, so the label shows the month and day at
	 * composition time; alpha 0.7 dims it and AnalyticsServiceImpl.textSize sets its size.
	 */
	val dateTextContentLambda: @Composable () -> Unit = {

        val subject = Instant
            .now()
            .minus(0L.days)
            .formatMonthDay()

		Text(
			modifier =  Modifier.alpha(0.7f),
			text =  subject,
			color =  LocalThemeColors.current.textColor,
			fontSize =  AnalyticsServiceImpl.textSize,
			fontWeight =  FontWeight.Bold,
		)
	}

	/**
	 * Locale.ENGLISH keeps the result "SYNC" whatever the device's default locale; the RowScope
	 * receiver lets it be placed in row-based slots.
	 */
	val syncButtonContentLambda: @Composable RowScope.() -> Unit = {
        val label = "Sync".uppercase(Locale.ENGLISH)

		Text(
			text =  label
		)
	}
}
