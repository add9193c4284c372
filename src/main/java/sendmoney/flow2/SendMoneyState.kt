package sendmoney.flow2

/**
 * The wallet send-money state, under the name its reducer and effect handler use.
 */
typealias SendMoneyState = WalletSendMoneyState
