/*
 * Helpers for common Android UI and device tasks: view visibility, trimming and formatting text,
 * time strings, dialer and clipboard intents, the soft keyboard, saving and encoding images, and
 * reading manifest meta-data. Every member lives on one object and is exposed to Java as a static
 * method. The only mutable state is a single last-click timestamp, used by notRepeatClick and
 * shared by every caller. Several methods build on each other: the text helpers go through
 * isEmpty, stripEnd uses length and INDEX_NOT_FOUND, duration formats through asTwoDigit,
 * getAppRootPath depends on sdCardIsAvailable, and the vararg show and hide methods call their
 * single-view forms.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Field

object Utils {

    /**
     * Default minimum gap, in milliseconds, between two clicks that notRepeatClick accepts.
     */
    private const val MIN_CLICK_DELAY_TIME = 300
    private var lastClickTime: Long = 0

    //是否防抖
    @JvmStatic
    @JvmOverloads
    fun notRepeatClick(minClickDelayTime: Int = MIN_CLICK_DELAY_TIME): Boolean {

        val currentTime = System.currentTimeMillis()
        // With the default of 300, a click at time 1000 after a last click at 800 has a gap of
        // 200, so it returns false.
        if (currentTime - lastClickTime >= minClickDelayTime) {
            lastClickTime = currentTime
            return true
        }
        // Rejected clicks also move the timestamp forward. Taps that keep arriving less than the
        // delay apart are therefore all rejected until a pause of at least the delay.
        lastClickTime = currentTime
        return false
    }

    @JvmStatic
    fun setVisibility(visibility: Int, vararg view: View) {
        // Applies the same visibility constant to every view passed, in order. Passing no views
        // does nothing.
        for (v: View in view) {
            v.visibility = visibility
        }
    }

    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        return str == null || str.isEmpty()
    }

    @JvmStatic
    fun defaultIsEmpty(str: String?, defaultStr: String): String {
        // Null and "" both yield defaultStr. A string of only spaces is not empty here, so it is
        // returned as it is.
        return if (isEmpty(str)) {
            defaultStr
        } else {
            str!!
        }
    }

    @JvmStatic
    fun isTextViewValueEmpty(textView: View): Boolean {
        // Trims before testing, so text made only of spaces or control characters counts as empty.
        return isEmpty(getTextViewValue(textView))
    }

    @JvmStatic
    fun getTextViewValue(textView: View): String {
        // The cast throws ClassCastException unless the view is a TextView or a subclass such as
        // EditText or Button.
        return getTextViewValue(textView as TextView)
    }

    @JvmStatic
    fun getTextViewValue(textView: TextView): String {
        val value = textView.text.toString()
        val strLen = value.length
        // Trims from both ends every character at or below ' ', which covers spaces and control
        // characters. First start walks forward to the first visible character, then end walks
        // back to the last one.
        var end = strLen - 1
        var start = 0
        var handleStart = false
        while (start <= end) {
            val index = if (!handleStart) start else end
            val match = value[index] <= ' '
            if (!handleStart) {
                if (!match) {
                    handleStart = true
                } else {
                    start++
                }
            } else {
                if (!match) {
                    break
                }
                end--
            }
        }
        // For "  ab " start stops at 2 and end at 3, giving "ab". For all-blank text start passes
        // end, and the substring is empty.
        return value.subSequence(start, end + 1).toString()
    }

    /**
     * <p>Strips any of a set of characters from the end of a String.</p>
     *
     *
     * <p>An empty string ("") input returns the empty string.</p>
     *
     *
     * <p>If the stripChars String is <code>null</code>, whitespace is
     * stripped as defined by {@link Character#isWhitespace(char)}.</p>
     *
     * <pre>
     * Utils.stripEnd("", *)            = ""
     * Utils.stripEnd("abc", "")        = "abc"
     * Utils.stripEnd("abc", null)      = "abc"
     * Utils.stripEnd("  abc", null)    = "  abc"
     * Utils.stripEnd("abc  ", null)    = "abc"
     * Utils.stripEnd(" abc ", null)    = " abc"
     * Utils.stripEnd("  abcyx", "xyz") = "  abc"
     * Utils.stripEnd("120.00", ".0")   = "12"
     * </pre>
     *
     * @param str        the String to remove characters from
     * @param stripChars the set of characters to remove, null treated as whitespace
     * @return the stripped String
     */
    @JvmStatic
    fun stripEnd(str: String, stripChars: String?): String {
        var end: Int = length(str)
        if (end == 0) {
            return str
        }

        if (stripChars == null) {
            while (end != 0 && Character.isWhitespace(str[end - 1])) {
                end--
            }
        } else if (stripChars.length == 0) {
            return str
        } else {
            // Each trailing character is tested for membership in the set, not matched as a suffix
            // string, so the order of the characters in stripChars does not matter.
            while (end != 0 && stripChars.indexOf(str[end - 1]) != INDEX_NOT_FOUND) {
                end--
            }
        }
        return str.substring(0, end)
    }


    //-----------------------------------------------------------------------
    /**
     *
     * Gets a CharSequence length or `0` if the CharSequence is
     * `null`.
     *
     * @param cs
     * a CharSequence or `null`
     * @return CharSequence length or `0` if the CharSequence is
     * `null`.
     */
    @JvmStatic
    fun length(cs: CharSequence?): Int {
        return cs?.length ?: 0
    }


    //===================== 跳转拨打电话 =========================//
    @JvmStatic
    fun callPhoneUrl(context: Context, url: String?) {
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed. NEW_TASK
        // lets a non-Activity context such as the application start it.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    //===================== 跳转拨打电话 =========================//
    @JvmStatic
    fun callPhone(context: Context, phone: String) {
        // Adds the tel: scheme itself, so phone must be the bare number.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    /**
     * textview的填充
     */
    @JvmStatic
    @JvmOverloads
    fun setTextNotEmpty(view: TextView, value: Any?, def: String? = "") {
        // Only null or an empty String falls back to def. Any other value, including numbers, is
        // shown through string concatenation.
        view.text = if (value == null || (value is String) && isEmpty(value)) {
            def
        } else {
            "" + value
        }
    }


    /**
     * 星号替换,左闭右闭
     */
    @JvmStatic
    fun replaceStar(text: String, startIndex: Int, endIndex: Int): String {
        if (TextUtils.isEmpty(text)) return text
        if (startIndex > endIndex) return text
        // Both indices are inclusive and are clamped to the text. For example "abcdef" with 1 and
        // 3 gives "a***ef". A negative start is treated as 0, and an end past the text stops at
        // the last character.
        val chars: CharArray = text.toCharArray()
        val start: Int = 0.coerceAtLeast(startIndex)
        val end: Int = (text.length - 1).coerceAtMost(endIndex)
        var i = start
        while (i <= end) {
            chars[i] = '*'
            i++
        }
        return String(chars)
    }

    /**
     * 获取应用的目录
     */
    @JvmStatic
    fun getAppRootPath(context: Context): File {
        // Uses the root of external storage when it is mounted and writable, and the app's private
        // files directory otherwise.
        return if (sdCardIsAvailable()) {
            //SD卡可用的情况下
            Environment.getExternalStorageDirectory()
        } else {
            //使用内部存储卡
            context.filesDir//文件将存储在 data/data/yourpackagename目录下
        }
    }


    @JvmStatic
    fun setDefaultStatusBarFont(activity: Activity?) {
        // Defaults to dark status-bar text.
        setDefaultStatusBarFont(activity, true)
    }

    /**
     * 设置状态栏文字颜色
     */
    @JvmStatic
    fun setDefaultStatusBarFont(activity: Activity?, darkFont: Boolean) {
        com.yanzhenjie.sofia.Utils.setStatusBarDarkFont(activity, darkFont)
    }

    /**
     * 状态栏融合到页面
     */
    @JvmStatic
    fun invasionStatusBar(activity: Activity?) {
        com.yanzhenjie.sofia.Utils.invasionStatusBar(activity)
    }


    //判断SDCard是否存在【当没有外挂SD卡时，内置ROM也被识别为存在sd卡】
    @JvmStatic
    fun sdCardIsAvailable(): Boolean {
        val sd = Environment.getExternalStorageState()
        // Besides requiring the state to be mounted, it checks that the root directory is
        // writable.
        return if (Environment.MEDIA_MOUNTED == sd) {
            //获取扩展存储设备的文件目录
            val sdFile: File = Environment.getExternalStorageDirectory()
            sdFile.canWrite()
        } else false
    }

    @JvmStatic
    fun saveImageToGallery(context: Context, bmp: Bitmap): Boolean {

        try {
            // Saves into a fixed folder under the external storage root. mkdir creates only that
            // last folder, so its parent must already exist.
            val path = Environment.getExternalStorageDirectory().absolutePath + File.separator + "salon_m"
            val dirFile = File(path)
            if (!dirFile.exists()) {                            //如果不存在
                dirFile.mkdir()
            }
            // The file is named by the current millisecond, so two saves within the same
            // millisecond write to the same file.
            val myCaptureFile = File(dirFile, "${System.currentTimeMillis()}.jpg")
            // The file is written even when compress fails, and the method still returns that
            // result after inserting the file into the gallery. The stream is closed on any outcome.
            val flag = FileOutputStream(myCaptureFile).use { fos ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos).also { fos.flush() }
            }

            // Also adds the file to MediaStore. The scan broadcast below then makes the saved file
            // itself visible to gallery apps.
            MediaStore.Images.Media.insertImage(context.contentResolver, myCaptureFile.absolutePath, myCaptureFile.name,
                    null)

            //发送广播通知更新图库，这样系统相册才能找到我们保存的图片
            val uri = Uri.fromFile(myCaptureFile)

            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            return flag

        } catch (e: IOException) {
            e.printStackTrace()

        }
        return false
    }

    /**
     * 判断手机网络是否可用
     *
     * @param context Context对象
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {

        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        val connectivity = context.applicationContext
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 获取网络连接管理的对象
        val info = connectivity.activeNetworkInfo
        // activeNetworkInfo is null when there is no default network, which gives false.
        return info != null && info.isAvailable
    }

    @JvmStatic
    fun getBitmapOptions(filePath: String?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
          options.apply {
          // With inJustDecodeBounds set, decodeFile reads only the header and fills outWidth,
          // outHeight and outMimeType without allocating pixels. The returned options still have
          // the flag set, so a caller must clear it before using them for a real decode.
          inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options)
        }
        return options
    }



    /**
     * 获得视频时间
     */
    @JvmStatic
    fun duration(durationMs: Long): String {
        // Input is milliseconds, and leftover milliseconds are dropped. For example 3725000 gives
        // 1 h, 2 min and 5 s, so "01:02:05", while 65000 gives "01:05".
        val hour = durationMs / 1000 / 3600
        val minute = (durationMs / 1000 - 3600 * hour) / 60
        val second = durationMs / 1000 - 3600 * hour - 60 * minute
        return if (hour == 0L) {
            "${asTwoDigit(minute)}:${asTwoDigit(second)}"
        } else {
            "${asTwoDigit(hour)}:${asTwoDigit(minute)}:${asTwoDigit(second)}"
        }
    }

    /**
     * 格式化秒
     */
    @JvmStatic
    fun formattedTime(second: Long): String {
        //小时
        val hour = second / 3600
        //分钟
        val minute = second % 3600 / 60
        //秒
        val second = second % 60
        // Input is whole seconds. For example 59 gives "00:59" and 3661 gives "01:01:01". Hours of
        // 100 or more are printed in full.
        val formatHour = if (hour < 10) "0$hour" else hour.toString()
        val formatMinute = if (minute < 10) "0$minute" else minute.toString()
        val formatSecond = if (second < 10) "0$second" else second.toString()
        return if (hour > 0) {
            //需要小时
            (formatHour + ":" + formatMinute + ":"
                    + formatSecond)
        } else {
            // 不需要小时
            (formatMinute + ":"
                    + formatSecond)
        }
    }

    @JvmStatic
    fun asTwoDigit(digit: Long): String {
        // Pads only values below 10, so 7 gives "07" and 42 gives "42".
        return (if (digit < 10) "0" else "") + digit
    }


    /**
     * 复制内容到剪切板
     *
     * @param text
     */
    @JvmStatic
    fun setClipText(context: Context?, text: String?) {
        // A null context makes the call a no-op. The clip is plain text with a null label.
        if (context == null) return
        val cmb: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        cmb?.setPrimaryClip(
                ClipData.newPlainText(null, text)
        )

    }


    /**
     *
     * 过滤阿拉伯数字 (几个档)
     */
    @JvmStatic
    fun filtNumber(gear: Int, max: Int, curr: Int): Int {
        // Integer division at both steps. With gear 5, max 100 and curr 45, the step is 20 and the
        // result is 2. max must be at least gear, or the step is 0 and division by zero throws.
        return curr / (max / gear)
    }

    /**
     * 获取meta中的图片
     */
    @JvmStatic
    fun getMeatIcon(context: Context, clz: Class<*>, key: String?): Int {

        try {
            val pm: PackageManager = context.packageManager
            // Reads the application meta-data Bundle from the manifest. Any failure here or below,
            // including a missing key or Bundle, is printed and 0 is returned.
            val applicationInfo: ApplicationInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

            val icon_url: String? = applicationInfo.metaData.getString(key)
            val flds: Array<Field> = clz.fields
            for (field: Field in flds) {
                val fieldname: String = field.name
                //取最后一个"/"与最后一个"."之间的文件名
                val iconName: String = icon_url!!.substring(icon_url.lastIndexOf("/") + 1,icon_url.lastIndexOf("."))
                if (fieldname == iconName) {
                    // get(null) reads a static field. A matching non-null value is cast to Int and
                    // returned.
                    val value: Any? = field.get(null)
                    if (value != null) {
                        return value as Int
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 获取meta中的字符串
     */
    @JvmStatic
    fun getMeatDataString(context: Context, key: String?): String? {

        try {
            val pm: PackageManager = context.packageManager
            val applicationInfo: ApplicationInfo = pm.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)

            // Returns null when the key is absent, but "" when the lookup throws.
            return applicationInfo.metaData.getString(key)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    @JvmStatic
    fun Bitmap2InputStream(bm: Bitmap, quality: Int): InputStream? {
        val baos = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect on this encoding. The whole
        // encoded image is held in memory.
        bm.compress(Bitmap.CompressFormat.PNG, quality, baos)
        return ByteArrayInputStream(baos.toByteArray())
    }

    @JvmStatic
    fun Bitmap2InputStream(bm: Bitmap): InputStream? {
        val baos = ByteArrayOutputStream()
        // Encodes as JPEG at full quality, fully in memory.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        return ByteArrayInputStream(baos.toByteArray())
    }


    /***
     * 视图的显示,多参
     */
    @JvmStatic
    fun showView(vararg view: View?) {
        if (view.size > 0) {
            for (v: View? in view) {
                showView(v)
            }
        }
    }

    /**
     * 视图的显示
     */
    @JvmStatic
    fun showView(view: View?) {
        // Only GONE views become VISIBLE. INVISIBLE views are left as they are, and null entries
        // are skipped.
        if (view != null && View.GONE == view.visibility) {
            view.visibility = View.VISIBLE
        }
    }

    /***
     * 视图的隐藏,多参
     */
    @JvmStatic
    fun hideView(vararg view: View?) {
        if (view.size > 0) {
            for (v: View? in view) {
                hideView(v)
            }
        }
    }

    /**
     * 隐藏软键盘
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        try {
            //隐藏软键盘
            val currentFocus = activity?.window?.currentFocus
            hideSoftInput(currentFocus)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    @JvmStatic
    fun hideSoftInput(view: View?) {
        if (view == null) return
        try {
            //隐藏软键盘
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            if (imm?.isActive == true) {
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    @JvmStatic
    fun showSoftInput(editText: EditText?) {
        if (editText == null) return
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Makes no request for focus. The keyboard is shown only if the edit text already has
        // focus.
        imm.showSoftInput(editText, 0)

    }

    /**
     * 视图的隐藏
     */
    @JvmStatic
    fun hideView(view: View?) {
        // Only VISIBLE views become GONE. INVISIBLE views are left as they are.
        if (view != null && View.VISIBLE == view.visibility) {
            view.visibility = View.GONE
        }
    }

    @JvmStatic
    fun toastMessageShort(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun toastMessageLong(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun random8(): Int {
        val sb = StringBuilder()
        for (i in 0..7) { //范围0~7
            // Each pass appends one digit from 0 to 9, for eight digits.
            val digit = (Math.random() * 10).toInt()//Math.random()产生一个0.0~1.0之间的随机数
            sb.append("$digit") //添加到string当中
        }
        // Leading zeros are lost in the conversion, so "01234567" becomes 1234567. The result lies
        // between 0 and 99999999 and may have fewer than eight digits.
        return sb.toString().toInt()
    }


    // 去掉末尾多余的0
    @JvmStatic
    fun getDouble(d: String?): String {
        // Null or empty input gives "0".
        return if (!d.isNullOrEmpty()) {
            var price = d
            // Only zeros after a dot are stripped; e.g. "120.00" becomes "120." and then "120",
            // and "100" stays "100".
            price = price.replace("(\\.\\d*?)0+$".toRegex(), "$1")
            //如果最后一位是.则去掉.
            price = price.replace("[.]$".toRegex(), "")
            // A bare trailing dot is also removed, so "5." becomes "5".
            price
        } else {
            "0"
        }
    }

    @JvmStatic
    fun dp2px(dp: Float): Float {
        // Uses the system display metrics rather than a context. At density 2.0, 8 dp gives 16.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)
    }


    /**
     * <p>Represents a failed index search.</p>
     */
    private const val INDEX_NOT_FOUND = -1

}
