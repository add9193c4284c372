/*
 * Turns a TextLocaleList into platform locale objects. Both methods map each entry through p2_2.J
 * into a java.util.Locale, call LocaleListApi.prepare, and build a list with LocaleLists.create.
 * toLocaleList also calls v0_2.e and wraps that list with LocaleSpans.create. setTextLocales
 * instead sets the list on a ComposeTextPaint.
 */
package app.compose.text

import androidx.compose.ui.platform.p2_2
import androidx.fragment.app.v0_2
import apicompat.LocaleListApi
import apicompat.LocaleLists
import apicompat.LocaleSpans
import app.text.ComposeTextPaint
import java.util.Locale
import textlocale.TextLocaleList

object LocaleConverter {
    /**
     * Returns Any so that setLocale can hand the result straight to setSpan as the span object.
     */
    fun toLocaleList(localeList: TextLocaleList): Any {
        val locales: List<Locale> = localeList.map { return@map p2_2.J(it) }
        val localeArray = locales.toTypedArray<Locale>()
        LocaleListApi.prepare()
        val platformLocaleList = LocaleLists.create(*localeArray)
        v0_2.e()
        return LocaleSpans.create(platformLocaleList)
    }

    fun setTextLocales(textPaint: ComposeTextPaint, localeList: TextLocaleList) {
        val locales: List<Locale> = localeList.map { return@map p2_2.J(it) }
        val localeArray = locales.toTypedArray<Locale>()
        LocaleListApi.prepare()
        textPaint.setTextLocales(LocaleLists.create(*localeArray))
    }
}
