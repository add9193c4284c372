package com.jalvelio.ephone.modules.sms.application.sms

import app.sms.model.MessageDbModel

/**
 * Gets the messages the restore-locked-conversation transaction removed; false rolls the
 * transaction back.
 */
interface ThreadDeleteCallback : (List<MessageDbModel>) -> Boolean
