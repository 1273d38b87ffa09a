/*
 * Builds a simple confirm dialog. The settings calls only record the title, message, button labels
 * and callbacks into fields, and onCreate, which runs when the dialog is first shown, turns them
 * into views, so settings must be applied before show. The showAlertDialog extensions keep that
 * order by running the settings block on a fresh dialog and then showing it. Button clicks go
 * through onClick, which dismisses first when configured and then runs that button's callback.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.databinding.DialogAlertBinding
import com.ixbelix.suishentingfm.ui.ext.getString
import com.ixbelix.suishentingfm.ui.ext.gone
import com.ixbelix.suishentingfm.ui.ext.isLandscape

class AlertDialog(context: Context) : Dialog(context, R.style.dimLoadingdialog), View.OnClickListener {

    private lateinit var viewBinding: DialogAlertBinding
    private var titleStr: CharSequence? = null
    private var messageStr: CharSequence? = null
    private var positiveButtonName: CharSequence? = null
    private var positiveButtonCallback: (() -> Unit)? = null
    private var negativeButtonName: CharSequence? = null
    private var negativeButtonCallback: (() -> Unit)? = null

    /**
     * Both default to true, so a button closes the dialog before its callback runs unless its
     * setter passed false.
     */
    private var positiveDismissAfterClick = true
    private var negativeDismissAfterClick = true
    /**
     * Read only in onCreate, so changing it after show has no effect; false also makes the dialog
     * non-cancelable and hides the close icon.
     */
    var mCancelable=true
    var closeCallback: (() -> Unit)?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        viewBinding= DialogAlertBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        // Only a null title falls back to the tips string; an empty title set through title() is
        // shown as empty.
        viewBinding.tvTitle.text = titleStr ?: getString(R.string.title_dialog_tips)
        messageStr?.also {
            viewBinding.tvMessage.text = it
        }

        // A callback without a label still gets a button labeled with the confirm string, while a
        // button with neither label nor callback is hidden.
        if (positiveButtonCallback != null && positiveButtonName.isNullOrEmpty()) {
            positiveButtonName = getString(R.string.button_confirm)
        }
        if (!positiveButtonName.isNullOrEmpty()) {
            viewBinding.tvPositiveButton.text = this.positiveButtonName
            viewBinding.tvPositiveButton.setOnClickListener(this)
        } else {
            viewBinding.tvPositiveButton.gone()
        }

        if (negativeButtonCallback != null && negativeButtonName.isNullOrEmpty()) {
            negativeButtonName = getString(R.string.button_cancel)
        }
        if (!negativeButtonName.isNullOrEmpty()) {
            viewBinding.tvNegativeButton.text = this.negativeButtonName
            viewBinding.tvNegativeButton.setOnClickListener(this)
        } else {
            viewBinding.tvNegativeButton.gone()
        }
        setCancelable(mCancelable)
        window?.attributes?.let {
            // Width is half the screen in landscape and three quarters in portrait, e.g. a 1080 px
            // wide portrait screen gives 810 px.
            it.width = (context.resources.displayMetrics.widthPixels*(if (context.isLandscape())0.5 else 0.75)).toInt()
        }
        viewBinding.ivClose.visibility=if (!mCancelable) View.GONE else View.VISIBLE
        // The close icon runs closeCallback after dismissing, never the negative callback.
        viewBinding.ivClose.setOnClickListener {
            dismiss()
            closeCallback?.invoke()
        }
    }

    override fun onClick(v: View?) {

        viewBinding.apply {
            // Views are matched by identity against the bound buttons; clicks on any other view do
            // nothing.
            when (v) {
                tvPositiveButton -> {
                    if (positiveDismissAfterClick) {
                        this@AlertDialog.dismiss()
                    }
                    positiveButtonCallback?.invoke()
                }
                tvNegativeButton -> {
                    if (negativeDismissAfterClick) {
                        this@AlertDialog.dismiss()
                    }
                    negativeButtonCallback?.invoke()
                }
            }
        }
    }

    /**
     * A nonzero resource id wins over the text argument; calling with no arguments stores an empty
     * title rather than clearing it.
     */
    fun title(title: CharSequence = "", titleRes: Int = 0) {
        titleStr = if (titleRes != 0) {
            getString(titleRes)
        } else {
            title
        }
    }

    fun message(message: CharSequence = "", messageRes: Int = 0) {
        messageStr = if (messageRes != 0) {
            getString(messageRes)
        } else {
            message
        }
    }

    /**
     * dismissAfterClick defaults to the current setting, so omitting it keeps the earlier choice;
     * a label with no callback shows a button that only dismisses.
     */
    fun positiveButton(
        name: CharSequence = "", nameRes: Int = 0,
        dismissAfterClick: Boolean = positiveDismissAfterClick,
        callback: (() -> Unit)? = null
    ) {
        positiveButtonName = if (nameRes != 0) {
            getString(nameRes)
        } else {
            name
        }
        positiveDismissAfterClick = dismissAfterClick
        positiveButtonCallback = callback
    }

    fun negativeButton(
        name: CharSequence = "", nameRes: Int = 0,
        dismissAfterClick: Boolean = negativeDismissAfterClick,
        callback: (() -> Unit)? = null
    ) {
        negativeButtonName = if (nameRes != 0) {
            getString(nameRes)
        } else {
            name
        }
        negativeDismissAfterClick = dismissAfterClick
        negativeButtonCallback = callback
    }
}

/**
 * Returns null without showing anything when the activity is null, and Unit once the dialog is
 * shown.
 */
fun Activity?.showAlertDialog(settings: AlertDialog.() -> Unit): Unit? {
    if (this == null) return null
    val dialog = AlertDialog(this)
    settings(dialog)
    dialog.show()
    return Unit
}
/**
 * Also returns null when the fragment is null or not attached to an activity.
 */
fun Fragment?.showAlertDialog(settings: AlertDialog.() -> Unit): Unit? {
    val activity = this?.activity ?: return null
    val dialog = AlertDialog(activity)
    settings(dialog)
    dialog.show()
    return Unit
}
