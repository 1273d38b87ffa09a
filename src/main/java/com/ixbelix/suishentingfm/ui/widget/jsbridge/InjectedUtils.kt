package com.ixbelix.suishentingfm.ui.widget.jsbridge

import android.webkit.JsPromptResult
import android.webkit.WebView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.ixbelix.suishentingfm.ui.utils.Logger
import java.lang.reflect.Method

/**
 * The JS bridge: the page calls prompt() with a message such as
 * {"obj": "key", "method": "name", "args": [..]}, and the return value of that method on the
 * object registered under key comes back as the prompt's answer.
 */
object InjectedUtils {

    /**
     * Answers the prompt with the method's return value as a string ("" for none). An unknown
     * object or method, a malformed message or a failing call cancels it.
     */
    fun handH5(
        map: Map<String, BaseInjected>,
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ) {
        try {
            val call = JSON.parseObject(message)
            // A null parse result, a missing obj or an unregistered key all end in cancel.
            val injected = call?.getString("obj")?.let { map[it] }
            val methodName = call?.getString("method")
            if (injected == null || methodName == null) {
                result?.cancel()
                return
            }
            val args = call.getJSONArray("args") ?: JSONArray()
            // Methods are matched by name and argument count only. If several overloads have that
            // count, the first one getMethods lists wins.
            val method = findMethod(injected, methodName, args.size)
            if (method == null) {
                result?.cancel()
                return
            }
            // Each argument is converted to the type the method declares.
            val values = Array<Any?>(args.size) { args.getObject(it, method.parameterTypes[it]) }
            // An exception thrown inside the method arrives wrapped in InvocationTargetException
            // and is caught below.
            val returnValue = method.invoke(injected, *values)
            // A Kotlin method returning Unit is void to reflection, so invoke gives null and the
            // answer is "".
            result?.confirm(returnValue?.toString() ?: "")
        } catch (e: Exception) {
            Logger.e(e)
            result?.cancel()
        }
    }

    /**
     * Only public methods a subclass adds count, so the page cannot reach onDestroy (even when
     * overridden) or the methods of Object.
     */
    private fun findMethod(injected: BaseInjected, name: String, argCount: Int): Method? =
        injected.javaClass.methods.firstOrNull {
            it.name == name && it.parameterTypes.size == argCount && !isBaseMethod(it)
        }

    private fun isBaseMethod(method: Method): Boolean = try {
        // Any public signature BaseInjected has, including those inherited from Object, is
        // excluded, whatever the subclass overrides.
        BaseInjected::class.java.getMethod(method.name, *method.parameterTypes)
        true
    } catch (e: NoSuchMethodException) {
        false
    }
}
