/*
 * Abstract callback told the new keyboard height and orientation, with a settable bottom-height
 * field.
 */
package com.ixbelix.suishentingfm.ui.widget

abstract class KeyboardHeightObserver {
    
    var mVirtualBottomHeight = 0
    
    /**
     * 键盘高度改变
     */
    abstract fun onKeyboardHeightChanged(height:Int, orientation:Int)
}
