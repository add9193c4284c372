package app.bank.ussd

object NoSendMoneyConfig : BankError
