/*
 * Holds reusable composable lambdas for menus and toolbars: localized text labels, Material search
 * and back icons, and two vector icons named Rounded.Replay5 and Rounded.Forward5. The text
 * lambdas read LocalLocalizer during composition, so they must be invoked inside a composition
 * that provides it. Two of them carry a RowScope receiver and fit only row-scoped slots. Each
 * vector icon is built with ImageVector.Builder on its first composition and kept in a private
 * field of the object, so every later call reuses that instance. Both vector icons are drawn
 * through Icon with the theme's iconTint from ThemeLocals.
 */
package app.pagemenu

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.ui.LocalLocalizer
import androidx.compose.material.Icon
import androidx.compose.material.Text
import app.ui.compose.ThemeLocals

/**
 * As a singleton, the lambdas below are allocated once and the two icon caches live for the whole
 * process.
 */
object MenuComposables {
    /**
     * Null until replay5Icon first composes, then holds the built vector for every later
     * composition.
     */
    private var replay5Cache: ImageVector? = null
    /**
     * The same lazy cache as replay5Cache, read and written only by forward5Icon.
     */
    private var forward5Cache: ImageVector? = null
    /**
     * A plain composable with no receiver; the contentDescription passed here is fixed English
     * text and does not go through the localizer.
     */
    val searchIcon = @Composable {
        Icon(Icons.Filled.Search, "Search")
    }

    /**
     * The RowScope receiver lets this be handed directly to row-scoped content slots such as a
     * menu item's; translate gets an empty map, so no substitution arguments are supplied.
     */
    val shareAsFileItem: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.translate("app.call.recording.share_as_file", emptyMap()))
    }

    /**
     * Unlike shareAsFileItem and deleteItem, this label has no RowScope receiver, so it fits slots
     * typed as a plain composable lambda.
     */
    val searchItem = @Composable {
        Text(LocalLocalizer.current.translate("app.search", emptyMap()))
    }


    /**
     * LocalLocalizer.current is read during composition, so the label follows whatever localizer
     * the nearest provider supplies.
     */
    val deleteItem: @Composable RowScope.() -> Unit = {
        Text(LocalLocalizer.current.translate("app.delete", emptyMap()))
    }

    /**
     * The AutoMirrored variant is flipped horizontally in right-to-left layouts, so the arrow
     * keeps pointing toward the start edge.
     */
    val backIcon = @Composable {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Navigate Back")
    }

    /**
     * Draws the same Material search glyph as searchIcon, exposed under a separate name.
     */
    val searchActionIcon = @Composable {
        Icon(Icons.Filled.Search, "Search")
    }

    /**
     * Copying the mutable field into a local var lets the compiler smart-cast it to non-null after
     * the null branch, which the Icon call below needs; reading the property again would not allow
     * that.
     */
    val replay5Icon: @Composable () -> Unit = {
        var icon = replay5Cache

        // Built once and cached for later compositions
        if (icon == null) {
            // A 24 by 24 viewport at a 24 dp default size makes one path unit equal one dp when
            // the icon is shown at its default size.
            icon = ImageVector.Builder(
                name = "Rounded.Replay5",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // The path is fill-only, since stroke is null and its width zero; the black fill
                // acts only as a mask, because Icon replaces the color with the tint.
                path(
                    fill = SolidColor(Color.Black),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // First closed subpath: moveTo, lineTo and curveTo take absolute viewport
                    // coordinates, while the ...Relative calls offset from the current point.
                    moveTo(12f, 5f)
                    lineTo(12f, 2.21f)
                    curveToRelative(0f, -0.45f, -0.54f, -0.67f, -0.85f, -0.35f)
                    lineToRelative(-3.8f, 3.79f)
                    curveToRelative(-0.2f, 0.2f, -0.2f, 0.51f, 0f, 0.71f)
                    lineToRelative(3.79f, 3.79f)
                    curveToRelative(0.32f, 0.31f, 0.86f, 0.09f, 0.86f, -0.36f)
                    lineTo(12f, 7f)
                    curveToRelative(3.73f, 0f, 6.68f, 3.42f, 5.86f, 7.29f)
                    curveToRelative(-0.47f, 2.26f, -2.14f, 3.99f, -4.39f, 4.53f)
                    curveToRelative(-3.64f, 0.88f, -6.93f, -1.6f, -7.42f, -4.96f)
                    curveToRelative(-0.06f, -0.49f, -0.48f, -0.86f, -0.97f, -0.86f)
                    curveToRelative(-0.6f, 0f, -1.08f, 0.53f, -1f, 1.13f)
                    curveToRelative(0.63f, 4.47f, 4.94f, 7.75f, 9.77f, 6.67f)
                    curveToRelative(3.09f, -0.69f, 5.39f, -3.08f, 5.99f, -6.19f)
                    curveTo(20.84f, 9.48f, 16.94f, 5f, 12f, 5f)
                    close()
                    // Second subpath, filled together with the first under the NonZero rule, so
                    // how any overlapping area renders depends on the winding direction of each
                    // subpath.
                    moveTo(10.69f, 13.9f)
                    lineToRelative(0.25f, -2.17f)
                    horizontalLineToRelative(2.39f)
                    verticalLineToRelative(0.71f)
                    horizontalLineToRelative(-1.7f)
                    lineToRelative(-0.11f, 0.92f)
                    curveToRelative(0.03f, -0.02f, 0.07f, -0.03f, 0.11f, -0.05f)
                    // reflectiveCurveToRelative mirrors the previous curve's second control point,
                    // so each of these calls supplies only one control point and an end point.
                    reflectiveCurveToRelative(0.09f, -0.04f, 0.15f, -0.05f)
                    reflectiveCurveToRelative(0.12f, -0.03f, 0.18f, -0.04f)
                    reflectiveCurveToRelative(0.13f, -0.02f, 0.2f, -0.02f)
                    curveToRelative(0.21f, 0f, 0.39f, 0.03f, 0.55f, 0.1f)
                    reflectiveCurveToRelative(0.3f, 0.16f, 0.41f, 0.28f)
                    reflectiveCurveToRelative(0.2f, 0.27f, 0.25f, 0.45f)
                    reflectiveCurveToRelative(0.09f, 0.38f, 0.09f, 0.6f)
                    curveToRelative(0f, 0.19f, -0.03f, 0.37f, -0.09f, 0.54f)
                    reflectiveCurveToRelative(-0.15f, 0.32f, -0.27f, 0.45f)
                    reflectiveCurveToRelative(-0.27f, 0.24f, -0.45f, 0.31f)
                    reflectiveCurveToRelative(-0.39f, 0.12f, -0.64f, 0.12f)
                    curveToRelative(-0.18f, 0f, -0.36f, -0.03f, -0.53f, -0.08f)
                    reflectiveCurveToRelative(-0.32f, -0.14f, -0.46f, -0.24f)
                    reflectiveCurveToRelative(-0.24f, -0.24f, -0.32f, -0.39f)
                    reflectiveCurveToRelative(-0.13f, -0.33f, -0.13f, -0.53f)
                    horizontalLineToRelative(0.84f)
                    curveToRelative(0.02f, 0.18f, 0.08f, 0.32f, 0.19f, 0.41f)
                    reflectiveCurveToRelative(0.25f, 0.15f, 0.42f, 0.15f)
                    curveToRelative(0.11f, 0f, 0.2f, -0.02f, 0.27f, -0.06f)
                    reflectiveCurveToRelative(0.14f, -0.1f, 0.18f, -0.17f)
                    reflectiveCurveToRelative(0.08f, -0.15f, 0.11f, -0.25f)
                    reflectiveCurveToRelative(0.03f, -0.2f, 0.03f, -0.31f)
                    reflectiveCurveToRelative(-0.01f, -0.21f, -0.04f, -0.31f)
                    reflectiveCurveToRelative(-0.07f, -0.17f, -0.13f, -0.24f)
                    reflectiveCurveToRelative(-0.13f, -0.12f, -0.21f, -0.15f)
                    reflectiveCurveToRelative(-0.19f, -0.05f, -0.3f, -0.05f)
                    curveToRelative(-0.08f, 0f, -0.15f, 0.01f, -0.2f, 0.02f)
                    reflectiveCurveToRelative(-0.11f, 0.03f, -0.15f, 0.05f)
                    reflectiveCurveToRelative(-0.08f, 0.05f, -0.12f, 0.07f)
                    reflectiveCurveToRelative(-0.07f, 0.06f, -0.1f, 0.09f)
                    lineToRelative(-0.67f, -0.16f)
                    close()
                }
            }.build()
            // Storing the built vector here is what lets later compositions skip the builder;
            // without it the whole path would be rebuilt on every recomposition.
            replay5Cache = icon
        }
        Icon(
            imageVector = icon, contentDescription = "", tint = ThemeLocals.current.iconTint
        )
    }

    /**
     * Follows the same build-once caching pattern as replay5Icon, backed by forward5Cache instead.
     */
    val forward5Icon: @Composable () -> Unit = {
        var icon = forward5Cache

        // Built once and cached for later compositions
        if (icon == null) {
            // Uses the same viewport and default size as the replay icon, so the two render at
            // equal scale side by side.
            icon = ImageVector.Builder(
                name = "Rounded.Forward5",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // The fill settings match replay5Icon's path exactly; only the path commands
                // differ.
                path(
                    fill = SolidColor(Color.Black),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outer closed subpath begins at an absolute point, and close() below
                    // joins the outline back to it.
                    moveTo(18.87f, 13f)
                    curveToRelative(-0.5f, 0f, -0.91f, 0.37f, -0.98f, 0.86f)
                    curveToRelative(-0.48f, 3.37f, -3.77f, 5.84f, -7.42f, 4.96f)
                    curveToRelative(-2.25f, -0.54f, -3.91f, -2.27f, -4.39f, -4.53f)
                    curveTo(5.27f, 10.42f, 8.22f, 7f, 11.95f, 7f)
                    verticalLineToRelative(2.79f)
                    curveToRelative(0f, 0.45f, 0.54f, 0.67f, 0.85f, 0.35f)
                    lineToRelative(3.79f, -3.79f)
                    curveToRelative(0.2f, -0.2f, 0.2f, -0.51f, 0f, -0.71f)
                    lineTo(12.8f, 1.85f)
                    curveToRelative(-0.31f, -0.31f, -0.85f, -0.09f, -0.85f, 0.35f)
                    lineTo(11.95f, 5f)
                    curveToRelative(-4.94f, 0f, -8.84f, 4.48f, -7.84f, 9.6f)
                    curveToRelative(0.6f, 3.11f, 2.9f, 5.5f, 5.99f, 6.19f)
                    curveToRelative(4.83f, 1.08f, 9.15f, -2.2f, 9.77f, -6.67f)
                    curveToRelative(0.09f, -0.59f, -0.4f, -1.12f, -1f, -1.12f)
                    close()
                    // Second subpath, combined with the first under the NonZero fill rule.
                    moveTo(12.43f, 15.15f)
                    curveToRelative(-0.05f, 0.07f, -0.11f, 0.13f, -0.18f, 0.17f)
                    reflectiveCurveToRelative(-0.17f, 0.06f, -0.27f, 0.06f)
                    curveToRelative(-0.17f, 0f, -0.31f, -0.05f, -0.42f, -0.15f)
                    reflectiveCurveToRelative(-0.17f, -0.24f, -0.19f, -0.41f)
                    horizontalLineToRelative(-0.84f)
                    curveToRelative(0.01f, 0.2f, 0.05f, 0.37f, 0.13f, 0.53f)
                    reflectiveCurveToRelative(0.19f, 0.28f, 0.32f, 0.39f)
                    reflectiveCurveToRelative(0.29f, 0.19f, 0.46f, 0.24f)
                    reflectiveCurveToRelative(0.35f, 0.08f, 0.53f, 0.08f)
                    curveToRelative(0.24f, 0f, 0.46f, -0.04f, 0.64f, -0.12f)
                    reflectiveCurveToRelative(0.33f, -0.18f, 0.45f, -0.31f)
                    reflectiveCurveToRelative(0.21f, -0.28f, 0.27f, -0.45f)
                    reflectiveCurveToRelative(0.09f, -0.35f, 0.09f, -0.54f)
                    curveToRelative(0f, -0.22f, -0.03f, -0.43f, -0.09f, -0.6f)
                    reflectiveCurveToRelative(-0.14f, -0.33f, -0.25f, -0.45f)
                    reflectiveCurveToRelative(-0.25f, -0.22f, -0.41f, -0.28f)
                    reflectiveCurveToRelative(-0.34f, -0.1f, -0.55f, -0.1f)
                    curveToRelative(-0.07f, 0f, -0.14f, 0.01f, -0.2f, 0.02f)
                    reflectiveCurveToRelative(-0.13f, 0.02f, -0.18f, 0.04f)
                    reflectiveCurveToRelative(-0.1f, 0.03f, -0.15f, 0.05f)
                    reflectiveCurveToRelative(-0.08f, 0.04f, -0.11f, 0.05f)
                    lineToRelative(0.11f, -0.92f)
                    horizontalLineToRelative(1.7f)
                    verticalLineToRelative(-0.71f)
                    lineTo(10.9f, 11.74f)
                    lineToRelative(-0.25f, 2.17f)
                    lineToRelative(0.67f, 0.17f)
                    curveToRelative(0.03f, -0.03f, 0.06f, -0.06f, 0.1f, -0.09f)
                    reflectiveCurveToRelative(0.07f, -0.05f, 0.12f, -0.07f)
                    reflectiveCurveToRelative(0.1f, -0.04f, 0.15f, -0.05f)
                    reflectiveCurveToRelative(0.13f, -0.02f, 0.2f, -0.02f)
                    curveToRelative(0.12f, 0f, 0.22f, 0.02f, 0.3f, 0.05f)
                    reflectiveCurveToRelative(0.16f, 0.09f, 0.21f, 0.15f)
                    reflectiveCurveToRelative(0.1f, 0.14f, 0.13f, 0.24f)
                    reflectiveCurveToRelative(0.04f, 0.19f, 0.04f, 0.31f)
                    reflectiveCurveToRelative(-0.01f, 0.22f, -0.03f, 0.31f)
                    reflectiveCurveToRelative(-0.06f, 0.17f, -0.11f, 0.24f)
                    close()
                }
            }.build()
            // Caches the vector so that every later composition of forward5Icon, from any caller,
            // shares this one instance.
            forward5Cache = icon
        }
        Icon(
            imageVector = icon, contentDescription = "", tint = ThemeLocals.current.iconTint
        )
    }
}
