package app.ephone.wallet.core.state.sendMoney

/**
 * The wallet's send-money store, under the name the app's start asks Koin for.
 */
typealias WalletSendMoneyStore = sendmoney.flow2.SendMoneyStore
