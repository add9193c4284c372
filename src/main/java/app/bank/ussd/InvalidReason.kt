package app.bank.ussd

object InvalidReason : BankError
