package app.sms.model

import enumnames.MessageTypeNames

/** The name MessageDbModel.toString prints for its type code, e.g. 1 gives "INBOX". */
internal fun messageTypeName(type: Int): String = MessageTypeNames.nameOf(type)
