/*
 * Copies a remote news model into its database model field by field, under the same names and
 * without conversion, so the stored item keeps the remote condition, action tree and order as
 * received.
 */
package app.news

import app.ephone.features.news.infrastructure.models.NewsDBModel
import app.ephone.features.news.infrastructure.models.NewsRemoteModel

fun NewsRemoteModel.toNewsDbModel(): NewsDBModel {
    return NewsDBModel(
        id = id,
        title = title,
        description = description,
        actionText = actionText,
        cancelText = cancelText,
        image = image,
        actionTree = actionTree,
        order = order,
        type = type,
        style = style,
        condition = condition,
        dismissStrategy = dismissStrategy,
    )
}
