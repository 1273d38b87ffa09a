/*
 * A non-cancelable dialog that shows the app's agreement text with three clickable links, each
 * opening a protocol page. Both buttons dismiss the dialog and then pass the clicked view to
 * mOnClickListener, so the caller tells confirm from cancel by the view.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.databinding.DialogSecretBinding
import com.ixbelix.suishentingfm.ui.activity.commom.openUrl
import com.ixbelix.suishentingfm.ui.ext.bindViewClick
import com.ixbelix.suishentingfm.ui.utils.SafeDialogHandle
import com.ixbelix.suishentingfm.ui.utils.ViewSpanUtil
import com.ixbelix.suishentingfm.ui.widget.BpClickableSpan

class SecretDialog(private val mContext: Context) :
    Dialog(mContext, R.style.dimLoadingdialog),
    View.OnClickListener {

    /**
     * Receives either btnConfirm or btnCancel, and is invoked only after the dialog has been
     * dismissed.
     */
    var mOnClickListener: ((view: View) -> Unit)? = null

    private lateinit var vb: DialogSecretBinding

    init {
        vb = DialogSecretBinding.inflate(LayoutInflater.from(context))
        setContentView(vb.root)

        // Sends clicks on both buttons to this class's onClick.
        bindViewClick(this, vb.btnConfirm, vb.btnCancel)
        val appName = context.getString(R.string.app_name)
        // The secret text is formatted with the app name twice. The chain then pairs span texts
        // with handlers in order: user protocol, secret protocol, then service protocol, and
        // submit applies them.
        ViewSpanUtil.Builder(
            vb.tvSecret,
            context.getString(R.string.text_secret, appName, appName),
            context.getString(R.string.text_user_procotol)
        )
            .setClickableSpan(BpClickableSpan(null) {
                mContext.openUrl("http://h5.protocol-host.example/protocol/audio/user.html")
            })
            .changeSpanText(context.getString(R.string.text_secret_procotol))
            .setClickableSpan(BpClickableSpan(null) {
                mContext.openUrl("http://h5.protocol-host.example/protocol/audio/privacy.html")
            })
            .changeSpanText(context.getString(R.string.text_service_procotol))
            .setClickableSpan(BpClickableSpan(null) {
                mContext.openUrl("http://h5.protocol-host.example/protocol/audio/subscribe.html")
            }).submit()

        // The width is 80% of the screen (1080 px gives 864) and the height wraps the content.
        // This throws if the dialog has no window.
        val dialogWindow = window!!
        val attributes = dialogWindow.attributes
        attributes.width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = attributes
        // The back key and outside touches cannot close the dialog, so only the two buttons end
        // it.
        setCancelable(false)
    }

    override fun onClick(view: View) {
        // Dismisses first, so the listener runs with the dialog already closed.
        SafeDialogHandle.safeDismissDialog(this)
        mOnClickListener?.invoke(view)
    }
}
