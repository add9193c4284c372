/*
 * Two-value choice of who a recharge is for: SELF or OTHER.
 */
package airtime.flow

enum class RechargeRecipient { SELF, OTHER }
