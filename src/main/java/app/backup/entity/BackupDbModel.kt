package app.backup.entity

typealias BackupDbModel = backup.BackupDBModel
