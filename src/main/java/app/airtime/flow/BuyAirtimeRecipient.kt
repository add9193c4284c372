package app.airtime.flow

/**
 * Who the airtime is bought for; the same two pages as the wallet's.
 */
typealias BuyAirtimeRecipient = viewmodel.AirtimeRecipient
