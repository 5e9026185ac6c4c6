/*
 * ViewPager whose touch handling can be switched off: when scrollable is false both touch methods
 * return false without calling ViewPager, so drags never move the pager.
 */
package com.renmevex.healthy.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose swiping can be switched off with setScroll(false); setCurrentItem still works.
 */
class NoScrollViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    /**
     * Starts true, so the pager swipes normally until setScroll(false).
     */
    private var scrollable = true

    fun setScroll(scroll: Boolean) {
        scrollable = scroll
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onTouchEvent(ev)

    /**
     * Not intercepting leaves touches to the child views of the current page.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = scrollable && super.onInterceptTouchEvent(ev)
}
