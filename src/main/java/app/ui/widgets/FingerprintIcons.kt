/*
 * Supplies a composable that draws a 24 by 24 dp filled icon from one vector path made of five
 * closed subpaths, each started by moveTo and ended by close(). On the first call, PathBuilder
 * records the commands, and the result is added to an ImageVector.Builder with a solid fill. The
 * built vector is stored in the object's fingerprint field and reused on every later call. Icon
 * then draws the vector with no content description.
 */
package app.ui.widgets

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import androidx.compose.material.LocalContentColor

/**
 * Because this is an object, the cached vector is shared by every composition in the process
 * rather than kept per call site.
 */
object FingerprintIcons
{
  // The built vector, kept after the first composition.
  private var fingerprint: ImageVector? = null

  // This is a composable lambda value that takes no parameters, so callers invoke it as
  // FingerprintIcon(). Size and tint come from Icon's defaults.
  val FingerprintIcon = @Composable {
    val localImageVector = LocalContentColor
    // Built once, then served from the cached vector
    val image = fingerprint ?: run {
      // The viewport matches the 24-unit default size, so one path unit equals one dp. Every point
      // traced below stays within x 3.09 to 20.9 and y 2.0 to 22.0.
      val builder = ImageVector.Builder(
        name = "Filled.Fingerprint",
        defaultWidth = 24f.dp,
        defaultHeight = 24f.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
      )
      val fillType = DefaultFillType
      // Black is only the base fill. Icon applies its default tint, taken from LocalContentColor,
      // so the colour on screen follows the surrounding content colour.
      val value = SolidColor(Color.Black)
      // Commands are appended in order, and relative ones are resolved against the running point,
      // so each one depends on everything before it. The .nodes call yields the recorded commands
      // in the form addPath takes.
      val path = PathBuilder().apply {
        // From (17.81, 4.47), each relative delta is added to the running point. The first curve
        // ends at (17.58, 4.41), the absolute curve reaches (12.01, 3.0), and the next relative
        // curve lands at (6.44, 4.41).
        moveTo(17.81f, 4.47f)
        
        curveToRelative(
          dx1 = -0.08f,
          dy1 = 0.0f,
          dx2 = -0.16f,
          dy2 = -0.02f,
          dx3 = -0.23f,
          dy3 = -0.06f
        )
        
        // Only the start of an absolute curve depends on the commands before it. Its control
        // points and end stay fixed, so editing an earlier delta reshapes this segment without
        // moving where it ends.
        curveTo(
          x1 = 15.66f,
          y1 = 3.42f,
          x2 = 14.0f,
          y2 = 3.0f,
          x3 = 12.01f,
          y3 = 3.0f
        )
        
        curveToRelative(
          dx1 = -1.98f,
          dy1 = 0.0f,
          dx2 = -3.86f,
          dy2 = 0.47f,
          dx3 = -5.57f,
          dy3 = 1.41f
        )
        
        curveToRelative(
          dx1 = -0.24f,
          dy1 = 0.13f,
          dx2 = -0.54f,
          dy2 = 0.04f,
          dx3 = -0.68f,
          dy3 = -0.2f
        )
        
        // After a small turn at (5.76, 4.21), the path rises to (5.96, 3.53). The absolute curve
        // then carries it to (12.01, 2.0), and the relative curves continue through (18.04, 3.52)
        // and (18.25, 4.19).
        curveToRelative(
          dx1 = -0.13f,
          dy1 = -0.24f,
          dx2 = -0.04f,
          dy2 = -0.55f,
          dx3 = 0.2f,
          dy3 = -0.68f
        )
        
        curveTo(
          x1 = 7.82f,
          y1 = 2.52f,
          x2 = 9.86f,
          y2 = 2.0f,
          x3 = 12.01f,
          y3 = 2.0f
        )
        
        curveToRelative(
          dx1 = 2.13f,
          dy1 = 0.0f,
          dx2 = 3.99f,
          dy2 = 0.47f,
          dx3 = 6.03f,
          dy3 = 1.52f
        )
        
        curveToRelative(
          dx1 = 0.25f,
          dy1 = 0.13f,
          dx2 = 0.34f,
          dy2 = 0.43f,
          dx3 = 0.21f,
          dy3 = 0.67f
        )
        
        // This curve ends exactly on (17.81, 4.47), since 18.25 − 0.44 = 17.81 and 4.19 + 0.28 =
        // 4.47. The close() that follows therefore adds no visible segment, but changing any delta
        // above would leave a gap that close() bridges with a straight line.
        curveToRelative(
          dx1 = -0.09f,
          dy1 = 0.18f,
          dx2 = -0.26f,
          dy2 = 0.28f,
          dx3 = -0.44f,
          dy3 = 0.28f
        )
        
        close()
        // The second subpath, traced the same way, runs out through (3.09, 8.93) and (6.84, 5.66)
        // to the absolute point (17.15, 5.65). It rounds to (20.9, 8.9), comes back inward through
        // (16.69, 6.54) and (7.29, 6.55), and returns to (3.5, 9.72).
        moveTo(3.5f, 9.72f)
        
        curveToRelative(
          dx1 = -0.1f,
          dy1 = 0.0f,
          dx2 = -0.2f,
          dy2 = -0.03f,
          dx3 = -0.29f,
          dy3 = -0.09f
        )
        
        curveToRelative(
          dx1 = -0.23f,
          dy1 = -0.16f,
          dx2 = -0.28f,
          dy2 = -0.47f,
          dx3 = -0.12f,
          dy3 = -0.7f
        )
        
        curveToRelative(
          dx1 = 0.99f,
          dy1 = -1.4f,
          dx2 = 2.25f,
          dy2 = -2.5f,
          dx3 = 3.75f,
          dy3 = -3.27f
        )
        
        curveTo(
          x1 = 9.98f,
          y1 = 4.04f,
          x2 = 14.0f,
          y2 = 4.03f,
          x3 = 17.15f,
          y3 = 5.65f
        )
        
        curveToRelative(
          dx1 = 1.5f,
          dy1 = 0.77f,
          dx2 = 2.76f,
          dy2 = 1.86f,
          dx3 = 3.75f,
          dy3 = 3.25f
        )
        
        curveToRelative(
          dx1 = 0.16f,
          dy1 = 0.22f,
          dx2 = 0.11f,
          dy2 = 0.54f,
          dx3 = -0.12f,
          dy3 = 0.7f
        )
        
        curveToRelative(
          dx1 = -0.23f,
          dy1 = 0.16f,
          dx2 = -0.54f,
          dy2 = 0.11f,
          dx3 = -0.7f,
          dy3 = -0.12f
        )
        
        curveToRelative(
          dx1 = -0.9f,
          dy1 = -1.26f,
          dx2 = -2.04f,
          dy2 = -2.25f,
          dx3 = -3.39f,
          dy3 = -2.94f
        )
        
        curveToRelative(
          dx1 = -2.87f,
          dy1 = -1.47f,
          dx2 = -6.54f,
          dy2 = -1.47f,
          dx3 = -9.4f,
          dy3 = 0.01f
        )
        
        curveToRelative(
          dx1 = -1.36f,
          dy1 = 0.7f,
          dx2 = -2.5f,
          dy2 = 1.7f,
          dx3 = -3.4f,
          dy3 = 2.96f
        )
        
        curveToRelative(
          dx1 = -0.08f,
          dy1 = 0.14f,
          dx2 = -0.23f,
          dy2 = 0.21f,
          dx3 = -0.39f,
          dy3 = 0.21f
        )
        
        close()
        // The third subpath climbs from (9.75, 21.79) through (7.39, 19.0) to (6.34, 14.66), then
        // arches over to (12.0, 9.27).
        moveTo(9.75f, 21.79f)
        
        curveToRelative(
          dx1 = -0.13f,
          dy1 = 0.0f,
          dx2 = -0.26f,
          dy2 = -0.05f,
          dx3 = -0.35f,
          dy3 = -0.15f
        )
        
        curveToRelative(
          dx1 = -0.87f,
          dy1 = -0.87f,
          dx2 = -1.34f,
          dy2 = -1.43f,
          dx3 = -2.01f,
          dy3 = -2.64f
        )
        
        curveToRelative(
          dx1 = -0.69f,
          dy1 = -1.23f,
          dx2 = -1.05f,
          dy2 = -2.73f,
          dx3 = -1.05f,
          dy3 = -4.34f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -2.97f,
          dx2 = 2.54f,
          dy2 = -5.39f,
          dx3 = 5.66f,
          dy3 = -5.39f
        )
        
        // The first control point is the previous curve's second control mirrored through the
        // current point. That control was (8.88, 9.27), so this one is (15.12, 9.27). With both
        // controls at y 9.27 the arch top is level, and the curve ends at (17.66, 14.66).
        reflectiveCurveToRelative(
          dx1 = 5.66f,
          dy1 = 2.42f,
          dx2 = 5.66f,
          dy2 = 5.39f
        )
        
        // Together with the reflective curve after it, this forms a rounded end. The path goes
        // down to (17.16, 15.16) and back up to (16.66, 14.66), one unit left of where the outer
        // arch ended.
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 0.28f,
          dx2 = -0.22f,
          dy2 = 0.5f,
          dx3 = -0.5f,
          dy3 = 0.5f
        )
        
        reflectiveCurveToRelative(
          dx1 = -0.5f,
          dy1 = -0.22f,
          dx2 = -0.5f,
          dy2 = -0.5f
        )
        
        // The inner arch sits one unit inside the outer one. It peaks at (12.0, 10.27) instead of
        // 9.27 and ends at x 7.34 instead of 6.34, so the band between the two arches is one unit
        // wide.
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -2.42f,
          dx2 = -2.09f,
          dy2 = -4.39f,
          dx3 = -4.66f,
          dy3 = -4.39f
        )
        
        curveToRelative(
          dx1 = -2.57f,
          dy1 = 0.0f,
          dx2 = -4.66f,
          dy2 = 1.97f,
          dx3 = -4.66f,
          dy3 = 4.39f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 1.44f,
          dx2 = 0.32f,
          dy2 = 2.77f,
          dx3 = 0.93f,
          dy3 = 3.85f
        )
        
        curveToRelative(
          dx1 = 0.64f,
          dy1 = 1.15f,
          dx2 = 1.08f,
          dy2 = 1.64f,
          dx3 = 1.85f,
          dy3 = 2.42f
        )
        
        curveToRelative(
          dx1 = 0.19f,
          dy1 = 0.2f,
          dx2 = 0.19f,
          dy2 = 0.51f,
          dx3 = 0.0f,
          dy3 = 0.71f
        )
        
        // The path returns exactly to (9.75, 21.79), so close() again adds nothing.
        curveToRelative(
          dx1 = -0.11f,
          dy1 = 0.1f,
          dx2 = -0.24f,
          dy2 = 0.15f,
          dx3 = -0.37f,
          dy3 = 0.15f
        )
        
        close()
        // The fourth subpath rounds from (16.92, 19.94) to (11.44, 14.66), makes a half-unit
        // rounded turn to (12.44, 14.66), and comes back along a parallel curve through (16.92,
        // 18.93).
        moveTo(16.92f, 19.94f)
        
        curveToRelative(
          dx1 = -1.19f,
          dy1 = 0.0f,
          dx2 = -2.24f,
          dy2 = -0.3f,
          dx3 = -3.1f,
          dy3 = -0.89f
        )
        
        curveToRelative(
          dx1 = -1.49f,
          dy1 = -1.01f,
          dx2 = -2.38f,
          dy2 = -2.65f,
          dx3 = -2.38f,
          dy3 = -4.39f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -0.28f,
          dx2 = 0.22f,
          dy2 = -0.5f,
          dx3 = 0.5f,
          dy3 = -0.5f
        )
        
        reflectiveCurveToRelative(
          dx1 = 0.5f,
          dy1 = 0.22f,
          dx2 = 0.5f,
          dy2 = 0.5f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 1.41f,
          dx2 = 0.72f,
          dy2 = 2.74f,
          dx3 = 1.94f,
          dy3 = 3.56f
        )
        
        curveToRelative(
          dx1 = 0.71f,
          dy1 = 0.48f,
          dx2 = 1.54f,
          dy2 = 0.71f,
          dx3 = 2.54f,
          dy3 = 0.71f
        )
        
        // The last four curves pass through (17.96, 18.83), (18.54, 19.24) and (18.13, 19.82),
        // then land back on (16.92, 19.94).
        curveToRelative(
          dx1 = 0.24f,
          dy1 = 0.0f,
          dx2 = 0.64f,
          dy2 = -0.03f,
          dx3 = 1.04f,
          dy3 = -0.1f
        )
        
        curveToRelative(
          dx1 = 0.27f,
          dy1 = -0.05f,
          dx2 = 0.53f,
          dy2 = 0.13f,
          dx3 = 0.58f,
          dy3 = 0.41f
        )
        
        curveToRelative(
          dx1 = 0.05f,
          dy1 = 0.27f,
          dx2 = -0.13f,
          dy2 = 0.53f,
          dx3 = -0.41f,
          dy3 = 0.58f
        )
        
        curveToRelative(
          dx1 = -0.57f,
          dy1 = 0.11f,
          dx2 = -1.07f,
          dy2 = 0.12f,
          dx3 = -1.21f,
          dy3 = 0.12f
        )
        
        close()
        // The fifth and longest subpath starts at (14.91, 22.0). It runs up to (8.89, 14.66),
        // around a small arc peaking at (11.97, 11.72), and down to (15.05, 14.66).
        moveTo(14.91f, 22.0f)
        
        curveToRelative(
          dx1 = -0.04f,
          dy1 = 0.0f,
          dx2 = -0.09f,
          dy2 = -0.01f,
          dx3 = -0.13f,
          dy3 = -0.02f
        )
        
        curveToRelative(
          dx1 = -1.59f,
          dy1 = -0.44f,
          dx2 = -2.63f,
          dy2 = -1.03f,
          dx3 = -3.72f,
          dy3 = -2.1f
        )
        
        curveToRelative(
          dx1 = -1.4f,
          dy1 = -1.39f,
          dx2 = -2.17f,
          dy2 = -3.24f,
          dx3 = -2.17f,
          dy3 = -5.22f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -1.62f,
          dx2 = 1.38f,
          dy2 = -2.94f,
          dx3 = 3.08f,
          dy3 = -2.94f
        )
        
        curveToRelative(
          dx1 = 1.7f,
          dy1 = 0.0f,
          dx2 = 3.08f,
          dy2 = 1.32f,
          dx3 = 3.08f,
          dy3 = 2.94f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 1.07f,
          dx2 = 0.93f,
          dy2 = 1.94f,
          dx3 = 2.08f,
          dy3 = 1.94f
        )
        
        // Mirroring the previous second control (15.98, 16.6) through (17.13, 16.6) gives a first
        // control of (18.28, 16.6). The dip is therefore level at y 16.6, and the curve ends at
        // (19.21, 14.66).
        reflectiveCurveToRelative(
          dx1 = 2.08f,
          dy1 = -0.87f,
          dx2 = 2.08f,
          dy2 = -1.94f
        )
        
        // From (19.21, 14.66), the outer arc climbs to (11.96, 7.83). It then descends through
        // (5.35, 11.86) and (4.76, 14.66) to (5.43, 18.27).
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -3.77f,
          dx2 = -3.25f,
          dy2 = -6.83f,
          dx3 = -7.25f,
          dy3 = -6.83f
        )
        
        curveToRelative(
          dx1 = -2.84f,
          dy1 = 0.0f,
          dx2 = -5.44f,
          dy2 = 1.58f,
          dx3 = -6.61f,
          dy3 = 4.03f
        )
        
        curveToRelative(
          dx1 = -0.39f,
          dy1 = 0.81f,
          dx2 = -0.59f,
          dy2 = 1.76f,
          dx3 = -0.59f,
          dy3 = 2.8f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 0.78f,
          dx2 = 0.07f,
          dy2 = 2.01f,
          dx3 = 0.67f,
          dy3 = 3.61f
        )
        
        // These two small curves make another half-unit rounded turn, via (5.14, 18.91) to (4.5,
        // 18.62), after which the path heads back up.
        curveToRelative(
          dx1 = 0.1f,
          dy1 = 0.26f,
          dx2 = -0.03f,
          dy2 = 0.55f,
          dx3 = -0.29f,
          dy3 = 0.64f
        )
        
        curveToRelative(
          dx1 = -0.26f,
          dy1 = 0.1f,
          dx2 = -0.55f,
          dy2 = -0.04f,
          dx3 = -0.64f,
          dy3 = -0.29f
        )
        
        curveToRelative(
          dx1 = -0.49f,
          dy1 = -1.31f,
          dx2 = -0.73f,
          dy2 = -2.61f,
          dx3 = -0.73f,
          dy3 = -3.96f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -1.2f,
          dx2 = 0.23f,
          dy2 = -2.29f,
          dx3 = 0.68f,
          dy3 = -3.24f
        )
        
        // The return runs one unit outside the outward arc. It peaks at (11.96, 6.82) instead of
        // 7.83 and ends at (20.21, 14.65) instead of (19.21, 14.66), keeping the stroke about one
        // unit thick.
        curveToRelative(
          dx1 = 1.33f,
          dy1 = -2.79f,
          dx2 = 4.28f,
          dy2 = -4.6f,
          dx3 = 7.51f,
          dy3 = -4.6f
        )
        
        curveToRelative(
          dx1 = 4.55f,
          dy1 = 0.0f,
          dx2 = 8.25f,
          dy2 = 3.51f,
          dx3 = 8.25f,
          dy3 = 7.83f
        )
        
        // The return dip bottoms out at (17.13, 17.59), one unit below the outward dip at (17.13,
        // 16.6).
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 1.62f,
          dx2 = -1.38f,
          dy2 = 2.94f,
          dx3 = -3.08f,
          dy3 = 2.94f
        )
        
        reflectiveCurveToRelative(
          dx1 = -3.08f,
          dy1 = -1.32f,
          dx2 = -3.08f,
          dy2 = -2.94f
        )
        
        // The small arc comes back one unit inside the outward one. It peaks at (11.97, 12.71)
        // instead of 11.72 and ends at (9.89, 14.65) instead of (8.89, 14.66).
        curveToRelative(
          dx1 = 0.0f,
          dy1 = -1.07f,
          dx2 = -0.93f,
          dy2 = -1.94f,
          dx3 = -2.08f,
          dy3 = -1.94f
        )
        
        reflectiveCurveToRelative(
          dx1 = -2.08f,
          dy1 = 0.87f,
          dx2 = -2.08f,
          dy2 = 1.94f
        )
        
        curveToRelative(
          dx1 = 0.0f,
          dy1 = 1.71f,
          dx2 = 0.66f,
          dy2 = 3.31f,
          dx3 = 1.87f,
          dy3 = 4.51f
        )
        
        curveToRelative(
          dx1 = 0.95f,
          dy1 = 0.94f,
          dx2 = 1.86f,
          dy2 = 1.46f,
          dx3 = 3.27f,
          dy3 = 1.85f
        )
        
        curveToRelative(
          dx1 = 0.27f,
          dy1 = 0.07f,
          dx2 = 0.42f,
          dy2 = 0.35f,
          dx3 = 0.35f,
          dy3 = 0.61f
        )
        
        // The path lands back on (14.91, 22.0), so the fifth subpath closes with no gap.
        curveToRelative(
          dx1 = -0.05f,
          dy1 = 0.23f,
          dx2 = -0.26f,
          dy2 = 0.38f,
          dx3 = -0.47f,
          dy3 = 0.38f
        )
        
        close()
      }.nodes
      // All five subpaths go into a single path with one solid fill, so they draw as one shape in
      // one colour.
      builder.addPath(
        pathData = path,
        fill = value
      )
      // The built vector is stored in fingerprint before it is returned. Later compositions read
      // that same instance, and the path builder above runs only while fingerprint is null.
      builder.build().also {
        fingerprint = it
      }
    }
    
    // A null contentDescription gives accessibility services no label from this icon itself.
    Icon(
      imageVector = image,
      contentDescription = null
    )
  }
}
