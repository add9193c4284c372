/*
 * Holds one serializable news entry: its texts, optional image and action label, an action tree,
 * sort order, type, style, optional show condition and dismissal state.
 */
package app.ephone.features.news.core.domain.models

import app.dialog.model.AppOpenFrequency
import app.ephone.action.core.domain.models.ActionTree
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class NewsItem(
    val id: String,
    val title: String,
    val description: String,
    val actionText: String?,
    val cancelText: String,
    val image: String?,
    val actionTree: ActionTree,
    val order: Int,
    val newsType: NewsType,
    val newsStyle: NewsStyle,
    val condition: NewsShowCondition?,
    @Contextual
    val dismissStrategy: AppOpenFrequency,
    val dismissed: Boolean,
)
