/*
 * Provides SmsConfigRepository as a concrete class that adds or overrides no members.
 */
package app.sms.adapters

import app.sms.ports.SmsConfigRepository

class DefaultSmsConfigStore : SmsConfigRepository
