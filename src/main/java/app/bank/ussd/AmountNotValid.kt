package app.bank.ussd

object AmountNotValid : BankError
