package com.renmevex.healthy.ui

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renmevex.healthy.ui.login.LoginInfoBean
import com.renmevex.healthy.util.AccountUtils
import org.robolectric.Shadows.shadowOf

/** Caches the seed user as sign-in does. */
fun signIn() = AccountUtils.saveUserCache(LoginInfoBean().apply { id = 1; name = "张明" })

/** Scrolls [list] to its end and drags a finger 400 px up over its refresh layout: load more. */
fun pullUp(list: RecyclerView) {
    // Scroll to the last row and let layout finish first, so the drag starts with the list at its
    // end.
    list.scrollToPosition(list.adapter!!.itemCount - 1)
    shadowOf(Looper.getMainLooper()).idle()
    val t = SystemClock.uptimeMillis()
    // Every event goes to the list's parent (its refresh layout) and shares one down time, so
    // together they form one gesture.
    fun send(action: Int, y: Float) = (list.parent as View).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
    send(MotionEvent.ACTION_DOWN, 400f)
    // The finger moves to y = 320, 240, 160, 80 and 0, which is 400 px up in five steps of 80.
    for (y in 320 downTo 0 step 80) send(MotionEvent.ACTION_MOVE, y.toFloat())
    send(MotionEvent.ACTION_UP, 0f)
}

/** The rows [list] has laid out. */
fun rows(list: RecyclerView): List<View> {
    // Runs pending layout first. childCount covers only laid-out rows, not every item in the
    // adapter.
    shadowOf(Looper.getMainLooper()).idle()
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The address Glide was last asked to load into [image]. */
fun shownUrl(image: View): String = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
    .let { request -> request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request) as String }
