// Small working replacement for AndroidAutoSize's AutoSizeConfig: holds the app's private font
// scale (0 = follow the system), which AutoSize applies to the scaled density.
package me.jessyan.autosize

class AutoSizeConfig private constructor() {
    var privateFontScale: Float = 0f

    companion object {
        private val INSTANCE = AutoSizeConfig()

        @JvmStatic
        fun getInstance(): AutoSizeConfig = INSTANCE
    }
}
