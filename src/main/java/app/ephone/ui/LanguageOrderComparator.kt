/*
 * Orders languages ascending by their order property, e.g. order 1 before order 3.
 */
package app.ephone.ui

import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel

class LanguageOrderComparator : Comparator<LanguageModel> {
    override fun compare(a: LanguageModel, b: LanguageModel): Int {
        return compareValues(a.order, b.order)
    }
}
