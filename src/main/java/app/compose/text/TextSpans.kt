/*
 * Turns text-style values into Android spans on a Spannable. Colors become background or
 * foreground color spans, packed sizes become absolute or relative size spans, and locale lists
 * become a locale span. All spans go through setSpan with SPAN_EXCLUSIVE_EXCLUSIVE, so text
 * inserted at either edge of a range is not covered. toPixels and setFontSize read the unit type
 * the same way.
 */
package app.compose.text

import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.platform.p2_2
import colors.ColorValues
import mathutil.Rounding
import textlocale.TextLocaleList
import textlocale.TextLocaleProvider
import textunit.ScreenDensity
import textunit.TextUnitTypes
import textunit.TextUnitValues

// Raw unit types of a packed text size: sp and em.
private const val TYPE_SP = 4294967296L
private const val TYPE_EM = 8589934592L

/**
 * An sp size is converted by the density. An em size is multiplied by textSize, so 1.5em with a
 * textSize of 20 gives 30. Any other unit type gives NaN, which callers must check before using
 * the result.
 */
fun toPixels(
    sizeSp: Long,
    textSize: Float,
    density: ScreenDensity,
): Float {
    val type = TextUnitValues.rawType(sizeSp)

    return when {
        TextUnitTypes.matches(type, TYPE_SP) -> density.toPx(sizeSp)
        TextUnitTypes.matches(type, TYPE_EM) -> TextUnitValues.value(sizeSp) * textSize
        else -> Float.NaN
    }
}

fun setBackgroundColor(
    spannable: Spannable,
    backgroundColor: Long,
    start: Int,
    end: Int,
) {
    // An UNSPECIFIED color adds no span, so the text keeps whatever color it already has.
    if (backgroundColor != ColorValues.UNSPECIFIED) {
        setSpan(
            spannable,
            BackgroundColorSpan(
                p2_2.I(backgroundColor),
            ),
            start,
            end,
        )
    }
}

fun setForegroundColor(
    spannable: Spannable,
    foregroundColor: Long,
    start: Int,
    end: Int,
) {
    if (foregroundColor != ColorValues.UNSPECIFIED) {
        setSpan(spannable, ForegroundColorSpan(p2_2.I(foregroundColor)), start, end)
    }
}

fun setFontSize(
    spannable: Spannable,
    fontSize: Long,
    density: ScreenDensity,
    start: Int,
    end: Int,
) {
    // An sp size becomes an AbsoluteSizeSpan in pixels (dip = false), rounded to an Int. An em
    // size becomes a RelativeSizeSpan, so 2em doubles the size. Any other unit type adds no span.
    val type = TextUnitValues.rawType(fontSize)
    when {
        TextUnitTypes.matches(type, TYPE_SP) -> {
            setSpan(
                spannable,
                AbsoluteSizeSpan(Rounding.roundToInt(density.toPx(fontSize)), false),
                start,
                end,
            )
        }

        TextUnitTypes.matches(type, TYPE_EM) -> setSpan(spannable, RelativeSizeSpan(TextUnitValues.value(fontSize)), start, end)
    }
}

fun setLocale(
    spannable: Spannable,
    localeList: TextLocaleList?,
    start: Int,
    end: Int,
) {
    // A null list adds no span. On N and later, the whole list goes into one span. Below N,
    // LocaleSpan holds a single locale: the first one in the list, or the current provider's first
    // locale when the list is empty.
    if (localeList != null) {
        setSpan(
            spannable,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                LocaleConverter.toLocaleList(localeList)
            } else {
                LocaleSpan(
                    p2_2.J(
                        if (localeList.isEmpty()) {
                            TextLocaleProvider.INSTANCE.current().firstLocale()
                        } else {
                            localeList.firstLocale()
                        },
                    ),
                )
            },
            start,
            end,
        )
    }
}

fun setSpan(
    spannable: Spannable,
    span: Any,
    start: Int,
    end: Int,
) {
    spannable.setSpan(
        span,
        start,
        end,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
}
