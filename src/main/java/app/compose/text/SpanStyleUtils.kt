/*
 * True when a TextStyle2 sets its font family, style or weight.
 */
package app.compose.text

import text.TextStyle2

val TextStyle2.isSpecified: Boolean get() = fontFamily != null || fontStyle != null || fontWeight != null
