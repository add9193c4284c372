/*
 * Builds the outlined schedule vector icon on the first request and reuses the same instance
 * afterward.
 */
package app.icons

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ScheduleIcons {
	private var scheduleIcon: ImageVector? = null

	/**
	 * Returns the cached vector when one is present; otherwise it builds the icon on a 24 by 24
	 * viewport and stores it through also.
	 */
	fun getScheduleIcon(): ImageVector {
		return scheduleIcon ?: ImageVector.Builder(
			name = "Outlined.Schedule",
			defaultWidth = 24.0f.dp,
			defaultHeight = 24.0f.dp,
			viewportWidth = 24.0f,
			viewportHeight = 24.0f
		).apply {
			path(fill = SolidColor(Color.Black)) {
				moveTo(11.99f, 2.0f)
				curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
				reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
				curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
				reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
				close()
				// Draws an inner circle of radius 8, wound opposite to the outer circle, so the
				// fill leaves a ring.
				moveTo(12.0f, 20.0f)
				curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
				reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
				reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
				reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
				close()
				// Draws the hands: a vertical bar from y 7 to 13 joined to a diagonal stroke
				// toward the lower right.
				moveTo(12.5f, 7.0f)
				lineTo(11.0f, 7.0f)
				verticalLineToRelative(6.0f)
				lineToRelative(5.25f, 3.15f)
				lineToRelative(0.75f, -1.23f)
				lineToRelative(-4.5f, -2.67f)
				close()
			}
		}.build().also { scheduleIcon = it }
	}
}
