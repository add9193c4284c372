package datatype

import app.ephone.libs.analytics.core.domain.models.DataType
import json.type
import kotlinx.serialization.json.JsonElement

/**
 * The kind of this JSON value, as event parameters derive it.
 */
fun JsonElement.toType(): DataType = type()
