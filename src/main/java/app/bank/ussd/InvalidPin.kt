package app.bank.ussd

object InvalidPin : BankError
