/*
 * Works as a (style, start, end) callback that puts a FontTypefaceSpan over a range. The stored
 * resolver is asked for a Typeface built from the style's font family, weight, style and
 * synthesis.
 */
package app.compose.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import app.text.TypefaceResolverLambda
import app.text.font.FontTypefaceSpan
import text.TextStyle2
import text.font.typeface.AutoVariationMode
import fonts.TextFontStyle
import fonts.TextFontWeight
import fonts.TextStyleFont

class TypefaceSpanLambda(val spannable: Spannable, typefaceResolver: TypefaceResolverLambda) :
    Function3<TextStyle2, Int, Int, Unit> {
    val typefaceResolver: (TextStyleFont?, TextFontWeight, TextFontStyle, AutoVariationMode) -> Typeface =
        typefaceResolver

    override fun invoke(
        spanStyle: TextStyle2,
        start: Int,
        end: Int,
    ) {
        spannable.setSpan(
            FontTypefaceSpan(
                typefaceResolver(
                    spanStyle.fontFamily,
                    spanStyle.fontWeight ?: TextFontWeight.W400,
                    TextFontStyle(spanStyle.fontStyle?.value ?: 0),
                    AutoVariationMode(spanStyle.fontSynthesis?.value ?: 1),
                ),
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
