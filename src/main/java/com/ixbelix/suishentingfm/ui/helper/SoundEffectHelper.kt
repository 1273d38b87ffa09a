/*
 * Plays short UI sounds and builds press animations, a breathing animation and looping audio, each
 * tied to a FragmentActivity's lifecycle. initSound must run before playerSound. It creates the
 * shared SoundPool, maps each name constant to a loaded sound ID, and on destroy unloads the
 * clips, releases the pool and clears the map. The extension functions follow the same pattern:
 * they build an object, add an onDestroy observer that stops it, and return it unstarted.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.SoundPool
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.ui.interceptor.BraetheInterpolator
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.ixbelix.suishentingfm.ui.utils.SPUtils

object SoundEffectHelper {

    const val SOUND_XUAN_SHI_JIAN = "xuanshijian"
    const val SOUND_XUAN_SHI_JIAN2 = "xuanshijian2"
    const val SOUND_KAI_GUAN_KAI = "kaiguankai"
    const val SOUND_KAI_GUAN_GUAN = "kaiguanguan"
    const val SOUND_AN_JIAN = "anjian"
    const val SOUND_SWITCH = "switch004"
    /**
     * Holds the sound IDs from SoundPool.load, keyed by the name constants. It is empty before
     * initSound runs and again after the activity is destroyed.
     */
    private val rawMap = mutableMapOf<String, Int>()
    /**
     * One shared pool, limited to 10 streams playing at once; each initSound makes a new one, since
     * a pool released on destroy cannot load or play again.
     */
    private lateinit var soundPool: SoundPool


    // 加载按键音频
    fun FragmentActivity.initSound() {
        soundPool = SoundPool(10, AudioManager.STREAM_MUSIC, 0)

        // Loading is asynchronous, so the ID is usable at once, but playing before the clip
        // finishes loading may be silent.
        rawMap.set(SOUND_XUAN_SHI_JIAN, soundPool.load(this, R.raw.xuanshijian, 1))
        rawMap.set(SOUND_XUAN_SHI_JIAN2, soundPool.load(this, R.raw.xuanshijian2, 1))
        rawMap.set(SOUND_KAI_GUAN_KAI, soundPool.load(this, R.raw.kaiguankai, 1))
        rawMap.set(SOUND_KAI_GUAN_GUAN, soundPool.load(this, R.raw.kaiguanguan, 1))
        rawMap.set(SOUND_AN_JIAN, soundPool.load(this, R.raw.anjian, 1))
        rawMap.set(SOUND_SWITCH, soundPool.load(this, R.raw.switch004, 1))


        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                rawMap.forEach { (_, value) ->
                    soundPool.unload(value)
                }
                soundPool.release()
                rawMap.clear()
                Logger.e("回收按键音频")
            }
        }
        lifecycle.addObserver(observer)
    }

    fun playerSound(sound: String) {
        // Sounds play only while the "key_switch_sound" preference is true, which it is by
        // default.
        val play = SPUtils.getBoolean("key_switch_sound", defValue = true)
        if (play) {
            // The name must be one of the constants loaded by initSound, or the !! throws. The
            // clip plays at full volume on both channels, priority 0, with no loop and at normal
            // rate.
            soundPool.play(rawMap[sound]!!, 1f, 1f, 0, 0, 1f)
        }
    }
}

// 呼吸按钮动画
fun FragmentActivity.lightAnimator(view: View, showAlphaAnimator:Boolean): Animator {

    // The set first shrinks the view to 90% and back in 200 ms. When showAlphaAnimator is true, it
    // then fades the view between full and 20% alpha every 6 s, forever, shaped by
    // BraetheInterpolator.
    val animatorSet = AnimatorSet()
    var animatorList = mutableListOf<Animator>()
    val animatorYX = AnimatorSet()
    val scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f)
    val scaleXAnimation = ObjectAnimator.ofFloat(view,"scaleX",1.0f,0.9f,1.0f)
    animatorYX.interpolator = LinearInterpolator()
    animatorYX.playTogether(scaleXAnimation, scaleYAnimation)
    animatorYX.duration = 200

    animatorList.add(animatorYX)


    if (showAlphaAnimator) {
        val animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.2f)
        animatorAlpha.duration = 6000
        animatorAlpha.interpolator = BraetheInterpolator()
        animatorAlpha.repeatCount = ValueAnimator.INFINITE
        animatorList.add(animatorAlpha)
    }

    // The animations play one after another, so the fade starts only after the press pulse. With
    // the endless fade the set never finishes on its own, which is why onDestroy stops it.
    animatorSet.playSequentially(animatorList)


    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            animatorSet.end()
            animatorSet.cancel()
            Logger.e("回收呼吸灯动画")
        }
    }

    lifecycle.addObserver(observer)

    return animatorSet
}

// 击动画
fun FragmentActivity.clickAnimator(view: View): Animator {

    // 点击
    val scaleAnimationSet = AnimatorSet()

    // This is the same 200 ms pulse to 90% scale on both axes, without the fade, and the caller
    // must start it.
    val scaleYAnimation = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 1.0f)
    val scaleXAnimation = ObjectAnimator.ofFloat(view,"scaleX",1.0f,0.9f,1.0f)

    scaleAnimationSet.interpolator = LinearInterpolator()
    scaleAnimationSet.playTogether(scaleXAnimation, scaleYAnimation)

    scaleAnimationSet.duration = 200

    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            scaleAnimationSet.end()
            scaleAnimationSet.cancel()
            Logger.e("回收点击动画")
        }
    }

    lifecycle.addObserver(observer)

    return scaleAnimationSet
}

// 播放音频
fun FragmentActivity.mediaPlayerObserver(rawId :Int):MediaPlayer{
    // MediaPlayer.create returns a player that is already prepared, so the caller can call start()
    // directly. It loops until the activity is destroyed, when it is stopped and released.
    val mediaPlayer = MediaPlayer.create(this, rawId)
    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
    mediaPlayer.isLooping = true
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            mediaPlayer.stop()
            mediaPlayer.release()
            Logger.e("回收播放音频")
        }
    }

    lifecycle.addObserver(observer)

    return mediaPlayer
}
