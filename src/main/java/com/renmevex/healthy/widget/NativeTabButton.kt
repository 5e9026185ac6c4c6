/*
 * A vertical LinearLayout holding a 24dp icon over a 12sp title, made clickable in the
 * constructor. Setting selectedImage, unselectedImage or isSelectedButton calls refresh, which
 * picks the icon and title color from the current selection state. The click handler casts the
 * context to MainActivity, so the button only works inside that activity; anywhere else a tap
 * throws ClassCastException.
 */
package com.renmevex.healthy.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renmevex.healthy.MainActivity
import com.renmevex.healthy.R

/**
 * A bottom tab of MainActivity: an icon over a title. A tap shows page [index] through
 * MainActivity.setFragmentShow, which also sets [isSelectedButton] on every tab.
 */
class NativeTabButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val text = TextView(context)

    /**
     * Mirrors each new title into the TextView; a null title clears the text.
     */
    var title: String? = null
        set(value) {
            field = value
            text.text = value
        }

    /**
     * Plain page number sent to setFragmentShow on tap; it stays 0 unless set.
     */
    var index: Int = 0

    /**
     * Swapping either drawable redraws immediately, even when the other state is the one showing.
     */
    var selectedImage: Drawable? = null
        set(value) {
            field = value
            refresh()
        }

    var unselectedImage: Drawable? = null
        set(value) {
            field = value
            refresh()
        }

    /**
     * Selected shows selectedImage with color_main text; unselected shows unselectedImage with
     * text_grey.
     */
    var isSelectedButton: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    /**
     * Runs after icon and text exist because they are declared above; property setters do not run
     * for the initial values, hence the refresh at the end.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Converts 24dp to pixels for the current screen, e.g. density 2.0 gives 48 pixels square.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        addView(icon, LayoutParams(size, size))
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        text.gravity = Gravity.CENTER
        addView(text, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        isClickable = true
        // Reads index at tap time, so changing index later takes effect without a new listener.
        setOnClickListener { (context as MainActivity).setFragmentShow(index) }
        // Shows the unselected state at construction: no icon yet, since both drawables start
        // null, and grey text.
        refresh()
    }

    private fun refresh() {
        icon.setImageDrawable(if (isSelectedButton) selectedImage else unselectedImage)
        text.setTextColor(ContextCompat.getColor(context, if (isSelectedButton) R.color.color_main else R.color.text_grey))
    }
}
