package app.bank.ussd

object NoAccountNumber : BankError
