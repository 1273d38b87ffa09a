/*
 * Drives the home screen. On start it runs the update and sound setup, goes full screen, and wires
 * four icon views plus a horizontal list of sound effects, then scales the content block to fit
 * the screen. Item taps and the alarm icon flip a SoundEffect's check flag, and handleClick then
 * starts or stops that effect's animators and media player. The alarm toggle swaps the list for
 * the alarm panel with animation, and only when that ends tells MainTimeObserver which mode to
 * use. A local ACTION_END_ALARM broadcast unchecks the checked effects that are on screen.
 */
package com.ixbelix.suishentingfm.ui.activity.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.common.ACTION_END_ALARM
import com.ixbelix.suishentingfm.databinding.ActivityMainBinding
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.adapter.SoundEffect
import com.ixbelix.suishentingfm.ui.adapter.SoundEffectAdapter
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.AppUpdateHelper
import com.ixbelix.suishentingfm.ui.helper.SoundEffectHelper
import com.ixbelix.suishentingfm.ui.helper.clickAnimator
import com.ixbelix.suishentingfm.ui.helper.localRegisterReceiver
import com.ixbelix.suishentingfm.ui.observer.MainTimeObserver
import com.ixbelix.suishentingfm.ui.utils.FullyLinearLayoutManager
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import com.yanzhenjie.sofia.Utils
import me.jessyan.autosize.internal.CancelAdapt
import kotlin.math.min

class MainActivity : BaseActivity<ActivityMainBinding>(), CancelAdapt {

    /**
     * All four lateinit fields are assigned only in initView, so onClick, actionEndAlarm and the
     * broadcast handler rely on initView having run first.
     */
    private lateinit var mMainTimeObserver: MainTimeObserver
    private lateinit var mAdapter: SoundEffectAdapter
    /**
     * Kept outside the adapter's list. Its check flag alone records whether the alarm panel is
     * showing, and mAdapter.setting draws it onto ivAlarm and ivAlarmLight.
     */
    private lateinit var alarmSoundEffect: SoundEffect
    private lateinit var settingClickAnimator: Animator

    override fun initView() {
        //检测升级
        with(AppUpdateHelper) { initUpdate() }
        //初始化声音
        with(SoundEffectHelper) { initSound() }


        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        Utils.invasionStatusBar(this)
        Utils.invasionNavigationBar(this)

        // Taps on these four views arrive in onClick(View?). List items go through the
        // two-argument overload instead.
        bindViewClick(vb.ivFm, vb.ivEarth, vb.ivAlarm, vb.ivSetting)

        mMainTimeObserver = MainTimeObserver(mThis, vb)
        // Registered on the lifecycle so the observer receives this activity's lifecycle events.
        lifecycle.addObserver(mMainTimeObserver)
        alarmSoundEffect =
            SoundEffect(null, R.mipmap.icon_alarm, R.mipmap.icon_alarm_light, false, null, false)
        settingClickAnimator = clickAnimator(vb.ivSetting)

        mAdapter = SoundEffectAdapter(this)
        mAdapter.setOnClickAdapterListenter { view, position -> onClick(view, position) }
        mAdapter.datas = SoundEffectAdapter.soundEffects()
        vb.rvList.adapter = mAdapter
        vb.rvList.layoutManager = FullyLinearLayoutManager(this, RecyclerView.HORIZONTAL)
        vb.rvList.itemAnimator?.let {
            if (it is DefaultItemAnimator) {
                // With change animations off, notifyItemChanged in the click and alarm-end paths
                // rebinds an item without the default cross-fade.
                it.supportsChangeAnimations = false
            }
        }

        // Scale the content to fit the screen, then re-attach it centered in the root
        vb.rvList.post {
            // The nested posts wait until layout has measured root and viewContent, so the
            // measured sizes read below are set.
            vb.root.post {
                val w = vb.root.measuredWidth.toFloat() / vb.viewContent.measuredWidth
                val h = vb.root.measuredHeight.toFloat() / vb.viewContent.measuredHeight
                // The smaller ratio keeps the aspect ratio. Example: a 1080x2000 root and
                // 1200x1600 content give w=0.9 and h=1.25, so minRate=0.9 and the content becomes
                // 1080x1440.
                val minRate = min(w, h)

                val parent = vb.viewContent.parent as ViewGroup
                // The view must leave its current parent before addView below, because adding a
                // view that still has a parent throws IllegalStateException.
                parent.removeView(vb.viewContent)

                // With the pivot at the top-left corner, scaling keeps scaleContent anchored at
                // its origin, so its visible size is its measured size times minRate.
                vb.scaleContent.pivotX = 0F
                vb.scaleContent.pivotY = 0F
                vb.scaleContent.scaleX = minRate
                vb.scaleContent.scaleY = minRate
                val width = (vb.viewContent.measuredWidth * minRate).toInt()
                val height = (vb.viewContent.measuredHeight * minRate).toInt()

                // This runs after the addView below has taken effect. It replaces the WRAP_CONTENT
                // size with the scaled one, and only then is scrollView dropped from the root.
                vb.viewContent.post {
                    val layoutParams = vb.viewContent.layoutParams
                    layoutParams.width = width
                    layoutParams.height = height
                    vb.viewContent.layoutParams = layoutParams

                    vb.root.removeView(vb.scrollView)
                }

                val layoutParams =
                    RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // Centering in the root shares the leftover space evenly on the axis where the
                // ratio was larger.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                vb.root.addView(vb.viewContent, layoutParams)
            }
        }

        localRegisterReceiver(ACTION_END_ALARM) { actionEndAlarm(it) }

    }

    override fun onClick(v: View?) {
        when (v) {
            // Both icons open MoreActivity for a logged-in user. Otherwise they show a toast and
            // open LoginActivity.
            vb.ivFm, vb.ivEarth -> {
                if (UserCache.isLogin()) {
                    val intent = Intent(this, MoreActivity::class.java)
                    startActivity(intent)
                } else {
                    toastMessageLong("请先登录")
                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                }
            }
            vb.ivAlarm -> {
                // The flag is flipped first so that setting, handleClick and the animation branch
                // below all see the new state.
                alarmSoundEffect.check = !alarmSoundEffect.check
                mAdapter.setting(vb.ivAlarm, vb.ivAlarmLight, alarmSoundEffect)
                handleClick(vb.ivAlarm, alarmSoundEffect)

                var animatorSet: AnimatorSet
                // To show the panel, the list fades out over 400 ms. At the end of the fade the
                // list turns invisible and clAlarm visible, and clAlarm then slides in over 500 ms
                // from one panel width to the left. For example, a 600 px panel starts at -600.
                // The whole sequence takes 900 ms.
                if (alarmSoundEffect.check) {
                    animatorSet = AnimatorSet()
                    val animator =
                        ObjectAnimator.ofFloat(vb.rvList, "alpha", 1F, 0F)
                    animator.duration = 400
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            vb.rvList.visibility = View.INVISIBLE
                            vb.clAlarm.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })

                    val animatorContent = ObjectAnimator.ofFloat(
                        vb.clAlarm,
                        "translationX",
                        -1f * vb.clAlarm.measuredWidth,
                        0f
                    )
                    animatorContent.duration = 500
                    animatorSet.playSequentially(animator, animatorContent)
                } else {
                    // To hide the panel, the order is reversed: the panel slides out, then the
                    // visibilities swap, then the list fades back in.
                    animatorSet = AnimatorSet()
                    val animatorContent = ObjectAnimator.ofFloat(
                        vb.clAlarm,
                        "translationX",
                        0f,
                        -1f * vb.clAlarm.measuredWidth
                    )
                    animatorContent.duration = 500
                    animatorContent.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            vb.clAlarm.visibility = View.INVISIBLE
                            vb.rvList.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationStart(animation: Animator) {
                        }

                    })

                    val animator =
                        ObjectAnimator.ofFloat(vb.rvList, "alpha", 0F, 1F)
                    animator.duration = 400

                    animatorSet.playSequentially(animatorContent, animator)
                }

                // The mode changes only after the whole sequence ends. A missing key_switch_alarm
                // value counts as true; when it is false the mode is always SYSTEM whatever the
                // check flag says. The progress value is passed either way.
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (SPUtils.getBoolean("key_switch_alarm", true)) {
                            mMainTimeObserver.changeModel(
                                if (alarmSoundEffect.check) MainTimeObserver.ALARM else MainTimeObserver.SYSTEM,
                                vb.alarmTimeProgress.progress
                            )
                        } else {
                            mMainTimeObserver.changeModel(MainTimeObserver.SYSTEM,vb.alarmTimeProgress.progress)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }

                })

                animatorSet.start()
            }
            vb.ivSetting -> {
                // The click animation and press sound start before the settings screen opens.
                settingClickAnimator.start()
                SoundEffectHelper.playerSound(SoundEffectHelper.SOUND_AN_JIAN)
                val intent = Intent(this, SettingActivity::class.java)
                startActivity(intent)
            }
        }
    }

    fun onClick(view: View, position: Int) {
        // When identity is 0 or less, only positions 0 to 2 can be toggled. Any later position
        // opens VipOpenActivity and leaves its flag unchanged.
        if (UserCache.getUserInfoBean().identity <= 0 && position > 2) {
            val intent = Intent(this, VipOpenActivity::class.java)
            startActivity(intent)
            return
        }
        val bean = mAdapter.getItem(position)
        bean.check = !bean.check
        mAdapter.notifyItemChanged(position)
        handleClick(view, bean)

        // A missing key_switch_reverb value counts as true. When it is false, every other checked
        // effect is unchecked so only the tapped one stays on. This applies only to items that
        // have a bound view holder with an iv_effect view; checked items off screen keep their
        // flag.
        if (!SPUtils.getBoolean("key_switch_reverb", true)) {
            mAdapter.datas.forEachIndexed { index, soundEffect ->
                if (soundEffect.check && position != index) {
                    vb.rvList.findViewHolderForAdapterPosition(index)?.also { holder ->
                        holder.itemView.findViewById<View>(R.id.iv_effect)?.also {
                            soundEffect.check = false
                            mAdapter.notifyItemChanged(index)
                            handleClick(it, soundEffect)
                        }
                    }
                }
            }
        }

        // This item's flag is toggled above like any other before the navigation happens. A
        // logged-in user lands in MoreActivity with the extra "position" set to 1.
        if (R.mipmap.icon_sound_more == bean.resId) {
            if (UserCache.isLogin()) {
                val intent = Intent(this, MoreActivity::class.java)
                intent.putExtra("position", 1)
                startActivity(intent)
            } else {
                toastMessageLong("请先登录")
                val intent = Intent(this, LoginActivity::class.java)
                startActivity(intent)
            }
        }
    }

    /**
     * Unchecks and stops every checked effect, but only those with a visible view holder.
     * Off-screen items stay checked. The alarm icon's own flag is not touched.
     */
    fun actionEndAlarm(intent: Intent? = null) {
        mAdapter.datas.forEachIndexed { index, soundEffect ->
            if (soundEffect.check) {
                vb.rvList.findViewHolderForAdapterPosition(index)?.also { holder ->
                    holder.itemView.findViewById<View>(R.id.iv_effect)?.also {
                        soundEffect.check = false
                        mAdapter.notifyItemChanged(index)
                        handleClick(it, soundEffect)
                    }
                }
            }
        }
    }

    /**
     * The press sound plays and initFunction runs before the state is applied. Animators and the
     * media player are reached through safe calls, so any that are null are skipped.
     */
    private fun handleClick(view: View, bean: SoundEffect) {
        SoundEffectHelper.playerSound(SoundEffectHelper.SOUND_AN_JIAN)
        mAdapter.initFunction(view, bean)
        if (bean.check) {
            bean.checkAnimator?.start()
            bean.mediaPlayer?.start()
        } else {
            // Ending the check animator first stops it from running against the uncheck animator.
            // Pausing and seeking to 0 make the next check play from the start.
            bean.checkAnimator?.end()
            bean.unCheckAnimator?.start()
            bean.mediaPlayer?.let {
                it.pause()
                it.seekTo(0)
            }
        }
    }

    /**
     * Back opens the home screen instead of finishing, so this activity and its running sounds
     * stay alive.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.action = Intent.ACTION_MAIN
        intent.addCategory(Intent.CATEGORY_HOME)
        startActivity(intent)
    }
}
