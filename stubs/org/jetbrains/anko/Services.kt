// Stand-in for Anko (org.jetbrains.anko): system service accessors and toast.
package org.jetbrains.anko

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

val Context.inputMethodManager: InputMethodManager
    get() = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun Context.toast(message: CharSequence): Toast =
    Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }
