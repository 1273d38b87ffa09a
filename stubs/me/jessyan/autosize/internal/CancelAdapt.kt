// Small working replacement for AndroidAutoSize's CancelAdapt: a marker interface for activities
// that keep the system density (this replacement never changes the density, so it only marks).
package me.jessyan.autosize.internal

interface CancelAdapt
