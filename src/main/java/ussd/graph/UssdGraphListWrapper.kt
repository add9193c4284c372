package ussd.graph

import app.ephone.ussd.infrastructure.models.api.UssdGraphAPIModel
import reflection.GenericTypeReference

/**
 * Subclassing keeps the List<UssdGraphAPIModel> type argument that erasure would otherwise drop.
 */
class UssdGraphListWrapper : GenericTypeReference<List<UssdGraphAPIModel>>()
