/*
 * Exposes SmsConfigContract over an injected SmsConfigRepository, adding no members itself.
 */
package app.sms.adapters

import app.sms.ports.SmsConfigContract
import app.sms.ports.SmsConfigRepository

class SmsConfigService(private val configRepository: SmsConfigRepository) : SmsConfigContract
