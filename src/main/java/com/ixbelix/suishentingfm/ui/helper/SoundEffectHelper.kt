package com.ixbelix.suishentingfm.ui.helper

import android.media.AudioManager
import android.media.SoundPool
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.ixbelix.suishentingfm.ui.utils.SPUtils

object SoundEffectHelper {

    const val SOUND_XUAN_SHI_JIAN = "xuanshijian"
    const val SOUND_XUAN_SHI_JIAN2 = "xuanshijian2"
    const val SOUND_KAI_GUAN_KAI = "kaiguankai"
    const val SOUND_KAI_GUAN_GUAN = "kaiguanguan"
    const val SOUND_AN_JIAN = "anjian"
    const val SOUND_SWITCH = "switch004"
    private val rawMap = mutableMapOf<String, Int>()
    /**
     * One shared pool, limited to 10 streams playing at once; each initSound makes a new one, since
     * a pool released on destroy cannot load or play again.
     */
    private lateinit var SOUND_POOL: SoundPool


    // 加载按键音频
    fun FragmentActivity.initSound() {
        SOUND_POOL = SoundPool(10, AudioManager.STREAM_MUSIC, 0)

        rawMap.set(SOUND_XUAN_SHI_JIAN, SOUND_POOL.load(this, R.raw.xuanshijian, 1))
        rawMap.set(SOUND_XUAN_SHI_JIAN2, SOUND_POOL.load(this, R.raw.xuanshijian2, 1))
        rawMap.set(SOUND_KAI_GUAN_KAI, SOUND_POOL.load(this, R.raw.kaiguankai, 1))
        rawMap.set(SOUND_KAI_GUAN_GUAN, SOUND_POOL.load(this, R.raw.kaiguanguan, 1))
        rawMap.set(SOUND_AN_JIAN, SOUND_POOL.load(this, R.raw.anjian, 1))
        rawMap.set(SOUND_SWITCH, SOUND_POOL.load(this, R.raw.switch004, 1))


        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                // All loaded sounds are unloaded and the pool released when the activity that
                // called initSound is destroyed.
                rawMap.forEach { (_, value) ->
                    SOUND_POOL.unload(value)
                }
                SOUND_POOL.release()
                rawMap.clear()
                Logger.e("回收按键音频")
            }
        }
        lifecycle.addObserver(observer)
    }

    fun playerSound(sound: String) {
        // Sound is on unless the setting "key_switch_sound" has been set to false.
        val play = SPUtils.getBoolean("key_switch_sound", defValue = true)
        if (play) {
            // Throws if the sound was never loaded, for example before initSound or after
            // onDestroy has cleared the map.
            SOUND_POOL.play(rawMap[sound]!!, 1f, 1f, 0, 0, 1f)
        }
    }
}
