/*
 * Subclasses Gson's TypeToken to capture List<UssdGraphAPIModel> for generic deserialization.
 */
package ussd.graph

import app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel
import com.google.gson.reflect.TypeToken

class UssdGraphListWrapper : TypeToken<List<UssdGraphAPIModel>>()
