/*
 * Holds one news item in a kotlinx.serialization form, with domain types for its action tree,
 * type, style, optional show condition and dismiss strategy.
 */
package app.ephone.features.news.infrastructure.models

import androidx.annotation.Keep
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.DismissStrategy
import app.ephone.features.news.core.domain.models.NewsShowCondition
import app.ephone.features.news.core.domain.models.NewsStyle
import app.ephone.features.news.core.domain.models.NewsType
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NewsRemoteModel(

    val id: String,

    val title: String,

    val description: String,

    val actionText: String?,

    val cancelText: String,

    val image: String?,

    val actionTree: ActionTree,

    val order: Int,

    val type: NewsType,

    val style: NewsStyle,

    val condition: NewsShowCondition?,

    @Contextual
    val dismissStrategy: DismissStrategy

)
