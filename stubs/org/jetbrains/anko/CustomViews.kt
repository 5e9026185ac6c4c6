// Stand-in for Anko (org.jetbrains.anko): setImageResource / setTextColorResource as importable functions.
package org.jetbrains.anko

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

fun ImageView.setImageResource(imageResource: Int) = setImageResource(imageResource)

fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))
