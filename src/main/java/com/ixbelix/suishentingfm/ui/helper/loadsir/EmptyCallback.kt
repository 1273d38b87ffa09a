/*
 * A LoadSir state whose view is the view_empty layout. Its message is replaced only when a string
 * resource id is supplied.
 */
package com.ixbelix.suishentingfm.ui.helper.loadsir

import android.content.Context
import android.view.View
import android.widget.TextView
import com.kingja.loadsir.callback.Callback
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.ext.getString

class EmptyCallback(private val imageHeight: Int? = null, private val resIds: Int? = null) :
    Callback() {
    override fun onCreateView(): Int {
        return R.layout.view_empty
    }

    override fun onViewCreate(context: Context, view: View) {
        imageHeight?.run {
        }
        resIds?.run {
            // Without resIds, the layout's own text stays.
            view.findViewById<TextView>(R.id.tv_text)?.text = getString(this)
        }
    }

}
