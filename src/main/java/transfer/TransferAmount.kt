package transfer

typealias TransferAmount = amounts.WholeAmount
