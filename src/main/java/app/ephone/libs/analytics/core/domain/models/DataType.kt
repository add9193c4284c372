package app.ephone.libs.analytics.core.domain.models

/**
 * Kind of an analytics value; the same kinds as event parameters have.
 */
typealias DataType = app.analytics.event.ParamType
