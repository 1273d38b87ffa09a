package com.ixbelix.suishentingfm.ui.dialog

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * Returns null when there is no Activity and nothing is shown, so callers can tell with ?: whether
 * the dialog appeared.
 */
fun Activity?.showAlertDialog(settings: AlertDialog.() -> Unit): Unit? {
    if (this == null) return null
    val dialog = AlertDialog(this)
    settings(dialog)
    dialog.show()
    return Unit
}
fun Fragment?.showAlertDialog(settings: AlertDialog.() -> Unit): Unit? {
    // A Fragment not attached to an Activity yields null and shows nothing.
    val activity = this?.activity ?: return null
    val dialog = AlertDialog(activity)
    settings(dialog)
    dialog.show()
    return Unit
}
