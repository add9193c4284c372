package app.toast

typealias Toaster = toast.Toaster
