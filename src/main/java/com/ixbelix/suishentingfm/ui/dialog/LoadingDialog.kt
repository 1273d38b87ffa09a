/*
 * Wraps the loading layout in a dialog with the dimLoadingdialog style. Its extension functions
 * route showing and dismissing through SafeDialogHandle rather than calling show or dismiss
 * directly.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.app.Dialog
import android.content.Context

import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.utils.SafeDialogHandle

/**
 * The modal spinner shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context, R.style.dimLoadingdialog) {
    init {
        setContentView(R.layout.dialog_loading)
    }
}

fun LoadingDialog.safeShowDialog() {
    SafeDialogHandle.safeShowDialog(this)
}

fun LoadingDialog.safeDismissDialog() {
    SafeDialogHandle.safeDismissDialog(this)
}
