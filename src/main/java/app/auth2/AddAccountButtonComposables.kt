/*
 * Renders an add-account row: a 22 dp vector icon, a 10 dp spacer, then 18 sp medium-weight text.
 * The icon's ImageVector is built on the first composition, saved into personAddAltIcon through
 * also, and read back by the elvis later. The builder therefore runs only while that field is
 * null. The field is a plain var, so filling it triggers no recomposition. Relative commands add
 * offsets to the current point, while absolute ones use 24 by 24 viewport coordinates.
 */
package app.auth2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object AddAccountButtonComposables {
    // Built on first use, then reused
    private var personAddAltIcon: ImageVector? = null

    val addAccountButtonLambda: @Composable RowScope.() -> Unit = {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The 22 dp size overrides the vector's 24 dp default, so the whole viewport is scaled
            // down to fit.
            Icon(
                imageVector = personAddAltIcon ?: ImageVector.Builder(
                    name = "Filled.PersonAddAlt",
                    defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp,
                    viewportWidth = 24.0f,
                    viewportHeight = 24.0f,
                ).apply {
                    path(
                        fill = SolidColor(Color.Black),
                    ) {
                        // First loop: from (13,8) the relative curve ends at (9,4). The next
                        // segments reach (5,8), then (9,12), then return to (13,8), outlining a
                        // radius-4 shape around (9,8).
                        moveTo(x = 13.0f, y = 8.0f)
                        curveToRelative(
                            dx1 = 0.0f, dy1 = -2.21f,
                            dx2 = -1.79f, dy2 = -4.0f,
                            dx3 = -4.0f, dy3 = -4.0f,
                        )
                        // A reflective segment mirrors the previous second control point through
                        // the current point. From (9,4) with the prior control at (11.21,4), the
                        // implied first control is (6.79,4).
                        reflectiveCurveTo(
                            x1 = 5.0f, y1 = 5.79f,
                            x2 = 5.0f, y2 = 8.0f,
                        )
                        reflectiveCurveToRelative(
                            dx1 = 1.79f, dy1 = 4.0f,
                            dx2 = 4.0f, dy2 = 4.0f,
                        )
                        reflectiveCurveTo(
                            x1 = 13.0f, y1 = 10.21f,
                            x2 = 13.0f, y2 = 8.0f,
                        )
                        close()
                        // This is the same loop at radius 2 around (9,8), through (9,10), (7,8)
                        // and (9,6). It runs opposite to the outer loop, so the default nonzero
                        // fill leaves a ring.
                        moveTo(x = 11.0f, y = 8.0f)
                        curveToRelative(
                            dx1 = 0.0f, dy1 = 1.1f,
                            dx2 = -0.9f, dy2 = 2.0f,
                            dx3 = -2.0f, dy3 = 2.0f,
                        )
                        reflectiveCurveTo(
                            x1 = 7.0f, y1 = 9.1f,
                            x2 = 7.0f, y2 = 8.0f,
                        )
                        reflectiveCurveToRelative(
                            dx1 = 0.9f, dy1 = -2.0f,
                            dx2 = 2.0f, dy2 = -2.0f,
                        )
                        reflectiveCurveTo(
                            x1 = 11.0f, y1 = 6.9f,
                            x2 = 11.0f, y2 = 8.0f,
                        )
                        close()
                        // Outline goes from (1,18) down to (1,20), across to (17,20) and up to
                        // (17,18), then curves through (9,14) back to (1,18).
                        moveTo(x = 1.0f, y = 18.0f)
                        verticalLineToRelative(dy = 2.0f)
                        horizontalLineToRelative(dx = 16.0f)
                        verticalLineToRelative(dy = -2.0f)
                        curveToRelative(
                            dx1 = 0.0f, dy1 = -2.66f,
                            dx2 = -5.33f, dy2 = -4.0f,
                            dx3 = -8.0f, dy3 = -4.0f,
                        )
                        reflectiveCurveTo(
                            x1 = 1.0f, y1 = 15.34f,
                            x2 = 1.0f, y2 = 18.0f,
                        )
                        close()
                        // Cutout runs from (3,18) through (9,16) to (15,18), then straight back.
                        // It winds opposite to the outline above, leaving a filled band.
                        moveTo(x = 3.0f, y = 18.0f)
                        curveToRelative(
                            dx1 = 0.2f, dy1 = -0.71f,
                            dx2 = 3.3f, dy2 = -2.0f,
                            dx3 = 6.0f, dy3 = -2.0f,
                        )
                        curveToRelative(
                            dx1 = 2.69f, dy1 = 0.0f,
                            dx2 = 5.78f, dy2 = 1.28f,
                            dx3 = 6.0f, dy3 = 2.0f,
                        )
                        horizontalLineTo(x = 3.0f)
                        close()
                        // Plus sign with 2-unit arms: it passes (20,12), (23,12), (23,10),
                        // (20,10), (20,7) and (18,7), spanning x 15 to 23 and y 7 to 15 around
                        // (19,11).
                        moveTo(x = 20.0f, y = 15.0f)
                        verticalLineToRelative(dy = -3.0f)
                        horizontalLineToRelative(dx = 3.0f)
                        verticalLineToRelative(dy = -2.0f)
                        horizontalLineToRelative(dx = -3.0f)
                        verticalLineTo(y = 7.0f)
                        horizontalLineToRelative(dx = -2.0f)
                        verticalLineToRelative(dy = 3.0f)
                        horizontalLineToRelative(dx = -3.0f)
                        verticalLineToRelative(dy = 2.0f)
                        horizontalLineToRelative(dx = 3.0f)
                        verticalLineToRelative(dy = 3.0f)
                        horizontalLineTo(x = 20.0f)
                        close()
                    }
                }.build().also { personAddAltIcon = it },
                contentDescription = null,
                modifier = Modifier.size(size = 22.0.dp),
            )
            Spacer(Modifier.width(10.dp))
            // The Row aligns children to Top, so align(CenterVertically) is what centres this text
            // against the icon. fillMaxWidth takes the width left after the icon and spacer.
            Text(
                text = "Add another account",
                modifier = Modifier.fillMaxWidth().align(Alignment.CenterVertically),
                fontWeight = FontWeight.Medium,
                fontSize = 18.sp,
            )
        }
    }
}
