package com.ixbelix.suishentingfm.ui.dialog

import com.ixbelix.suishentingfm.ui.utils.SafeDialogHandle

/**
 * Show and dismiss go through SafeDialogHandle rather than being called on the dialog directly.
 */
fun LoadingDialog.safeShowDialog() {
    SafeDialogHandle.safeShowDialog(this)
}

fun LoadingDialog.safeDismissDialog() {
    SafeDialogHandle.safeDismissDialog(this)
}
