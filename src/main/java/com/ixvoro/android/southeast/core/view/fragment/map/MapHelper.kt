/*
 * Supplies map-screen helpers: animations that show, hide or shake a view, and a reverse lookup
 * from a Marker to its key in a caller-supplied map. showAnimation gets its width animation from
 * createDropAnimator, which rewrites the view's layout width on every frame. closeAnimation and
 * operateAnimation move a view between GONE and VISIBLE with slide, fade and spring effects. The
 * class holds no state of its own, and getInstance lazily creates one shared instance under a
 * lock.
 */
package com.ixvoro.android.southeast.core.view.fragment.map

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.gms.maps.model.Marker
import java.util.Locale

class MapHelper {
    enum class MapData {
        /**
         * 问题件
         */
        PROBLEM,

        /**
         * 正常件
         */
        NORMAL,

        /**
         * 待揽件
         */
        RECEIVE,
    }

    enum class MapOptionViewState {
        /**
         * 清除所有选项
         */
        CLEAN_ALL,

        /**
         * 添加所有数据
         */
        ADD_ALL_DATA,
    }

    /**
     * 判断str1中是否包含str2
     *
     * @param str1 字符串1
     * @param str2 字符串2
     * @return 是否包含的结果
     */
    private fun contains(str1: String, str2: String): Boolean {
        var result = false
        // An empty string on either side gives false, even though Kotlin's own contains treats the
        // empty string as contained in every string.
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            // Lowercasing with Locale.ROOT keeps the match independent of the device language, so
            // "ABC" and "bc" become "abc" and "bc" and match.
            val keyword1 = str1.lowercase(Locale.ROOT)
            val keyword2 = str2.lowercase(Locale.ROOT)
            if (keyword1.contains(keyword2)) {
                result = true
            }
        }
        return result
    }

    /**
     * 显示动画
     */
    fun showAnimation(view: View, backView: View, context: Context) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The display width in pixels is the end width when expanding and the start width when
        // collapsing.
        val screenWidth = wm.defaultDisplay.width
        // Visibility picks the direction. A view that is INVISIBLE or GONE is shown first so its
        // width can grow from 0 to screenWidth, and backView appears at once.
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
            backView.visibility = View.VISIBLE
            val anim = createDropAnimator(view, 0, screenWidth)
            anim.start()
        } else {
            // Collapsing runs from screenWidth down to 0. Both views are hidden only in
            // onAnimationEnd, so the shrink stays on screen until it finishes.
            val anim = createDropAnimator(view, screenWidth, 0)
            // 给anim添加监听器
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    backView.visibility = View.GONE
                }
            })
            anim.start()
        }
    }

    /**
     * 属性动画---改变view宽度的动画
     *
     * @param view 目标view
     * @param start 开始值
     * @param end 结束值
     * @return animator
     */
    private fun createDropAnimator(view: View, start: Int, end: Int): ValueAnimator {
        // No duration is set, so ValueAnimator's default applies. Each frame writes the animated
        // int into layoutParams.width and assigns layoutParams back, which makes the view lay
        // itself out again. For example, 0 to 1080 widens the view through the pixel widths in
        // between.
        val animator = ValueAnimator.ofInt(start, end)
        animator.addUpdateListener { arg0 ->
            val value = arg0.animatedValue as Int
            val layoutParams = view.layoutParams
            layoutParams.width = value
            view.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * view关闭时的动画
     *
     * @param view 目标view
     */
    fun closeAnimation(view: View) {
        // translationY passes three keyframes, 0, then -100 px, then the view's height. Over 600
        // ms the view lifts slightly and then slides down by its own height.
        val animator =
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                0f,
                -100f,
                view.height.toFloat(),
            )
        animator.duration = 600
        animator.interpolator = DecelerateInterpolator()
        // 动画结束需要完成的操作
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // The view is hidden only after the slide ends. Its translationY stays at its
                // height, and the spring in operateAnimation later moves it back to 0.
                view.visibility = View.GONE
            }
        })
        animator.start()
    }

    /**
     * view显示或关闭时的动画
     *
     * @param view 目标view
     */
    fun operateAnimation(view: View) {
        // Only a GONE view is opened. Any other visibility, including INVISIBLE, goes to
        // closeAnimation.
        if (view.visibility == View.GONE) {
            view.visibility = View.VISIBLE
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.duration = 600
            animator.addUpdateListener { valueAnimator ->
                val alpha = valueAnimator.animatedValue as Float
                view.alpha = alpha
            }
            // The spring starts from the view's current translationY, such as the height left by
            // closeAnimation. The 10000 start velocity, very low stiffness and low-bouncy damping
            // give a strong first push before the view settles at 0. Meanwhile alpha fades from 0
            // to 1 over 600 ms.
            val springForce = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y, 0f)
            springForce.spring.apply {
                stiffness = SpringForce.STIFFNESS_VERY_LOW
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            }
            springForce.setStartVelocity(10000f)
            view.visibility = View.VISIBLE
            animator.start()
            springForce.start()
        } else {
            closeAnimation(view)
        }
    }

    /**
     * 存在错误时的view抖动
     *
     * @param view 目标view
     */
    fun errorAnimation(view: View) {
        // The apply block replaces the constructor's final position of 500 with 0, so the spring
        // pulls translationX back to 0. Damping of 0.2 and a start velocity of 500 make the view
        // swing past 0 several times, which reads as a shake.
        val springForce = SpringAnimation(view, DynamicAnimation.TRANSLATION_X, 500f)
        springForce.spring.apply {
            stiffness = 200f
            dampingRatio = 0.2f
            finalPosition = 0f
        }
        springForce.setStartVelocity(500f)
        springForce.start()
    }

    /**
     * 根据maker获得对应的运单号
     *
     * @param markerMap 存储数据的Map
     * @param marker 值
     * @return 获得值
     */
    fun getBillCodeFromMarker(markerMap: Map<String, Marker>, marker: Marker?): String {
        // A null marker returns the empty string, the same result as when no entry matches, so
        // callers cannot tell the two cases apart.
        if (marker == null) {
            return ""
        }
        // The scan compares Marker ids, so a different Marker object with the same id also
        // matches. When several entries match, the first key in the map's iteration order wins.
        for (key in markerMap.keys) {
            val markerNow = markerMap[key]
            if (markerNow!!.id == marker.id) {
                return key
            }
        }
        return ""
    }

    companion object {
        /**
         * 单例模式操作
         */
        private var instance: MapHelper? = null

        /**
         * 锁定信息
         */
        private val mLock: Any = Any()

        /**
         * 获得 MapHelper 实例
         */
        fun getInstance(): MapHelper {
            // The outer check skips the lock once an instance exists. The inner check under mLock
            // stops two threads that race past the outer check from each creating one.
            if (instance == null) {
                synchronized(mLock) {
                    if (instance == null) {
                        instance = MapHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
