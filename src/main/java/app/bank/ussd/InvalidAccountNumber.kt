package app.bank.ussd

object InvalidAccountNumber : BankError
