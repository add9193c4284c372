package app.bank.ussd

object NoBankAction : BankError
