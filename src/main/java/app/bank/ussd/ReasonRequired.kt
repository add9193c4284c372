package app.bank.ussd

object ReasonRequired : BankError
