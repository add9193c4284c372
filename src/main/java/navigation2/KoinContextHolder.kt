package navigation2

typealias KoinContextHolder = KoinHolder
