package propertytypes

import app.ephone.libs.analytics.core.domain.models.DataType
import datatype.toType
import kotlinx.serialization.json.JsonElement

/**
 * The user property type of this JSON value, the same kind UserProperty derives by default.
 */
fun JsonElement.mapValue(): DataType = toType()
