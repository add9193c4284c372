/*
 * Stored form of a news item: its content, display style, show condition and dismissal
 * bookkeeping. @Keep stops code shrinkers from removing or renaming it.
 */
package app.ephone.features.news.infrastructure.models

import androidx.annotation.Keep

import app.dialog.model.AppOpenFrequency
import app.dialog.model.ImagePosition
import app.dialog.model.MessageSeverity
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsShowCondition

/**
 * New items need no dismissal values; they default to not dismissed, zero dismissals and 0 for
 * lastDismissedOn, and image defaults to null.
 */
@Keep
data class NewsDBModel(
    val id: String,
    val title: String,
    val description: String,
    val actionText: String?,
    val cancelText: String,
    val image: String? = null,
    val actionTree: ActionTree,
    val order: Int,
    val type: MessageSeverity,
    val style: ImagePosition,
    val condition: NewsShowCondition?,
    val dismissStrategy: AppOpenFrequency,
    val dismissed: Boolean = false,
    val dismissCount: Int = 0,
    val lastDismissedOn: Long = 0
)
