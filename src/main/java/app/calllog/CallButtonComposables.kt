/*
 * Holds icon composables for call log rows: a check-circle for a selected entry and a 14 dp call
 * icon tinted with the theme's onSurface color. Each main and alternate pair draws the same icon.
 */
package app.calllog

import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalvelio.ephone.R

object CallButtonComposables {

	/**
	 * The Color argument is ignored, and the Color.Unspecified tint leaves the vector's own colors
	 * untinted.
	 */
	val selectedLabelComposable: @Composable (Color) -> Unit = { _: Color ->
		Icon(Icons.Filled.CheckCircle, "Selected", tint = Color.Unspecified)
	}

	val selectedLabelAltComposable: @Composable (Color) -> Unit = { _: Color ->
		Icon(Icons.Filled.CheckCircle, "Selected", tint = Color.Unspecified)
	}

	/**
	 * The tint is read from MaterialTheme when the icon is composed, so it follows the surrounding
	 * theme.
	 */
	val callButtonComposable: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.call_icon),
			contentDescription = "Call Button",
			modifier = Modifier.size(14.dp),
			tint = MaterialTheme.colors.onSurface
		)
	}


	val callButtonAltComposable: @Composable () -> Unit = {
		Icon(
			painter = painterResource(R.drawable.call_icon),
			contentDescription = "Call Button",
			modifier = Modifier.size(14.dp),
			tint = MaterialTheme.colors.onSurface
		)
	}

}
