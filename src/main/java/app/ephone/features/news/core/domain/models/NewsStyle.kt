package app.ephone.features.news.core.domain.models

typealias NewsStyle = app.dialog.model.ImagePosition
