// Stand-in for Anko (org.jetbrains.anko): write-only view properties imageResource and textColorResource.
@file:JvmName("Sdk15PropertiesKt")
package org.jetbrains.anko

import android.widget.ImageView
import android.widget.TextView

var ImageView.imageResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(v) = setImageResource(v)

var TextView.textColorResource: Int
    @Deprecated("Property does not have a getter", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException("Property does not have a getter")
    set(v) = setTextColor(androidx.core.content.ContextCompat.getColor(context, v))
