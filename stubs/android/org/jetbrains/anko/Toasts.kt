/*
 * Stand-in for Anko Commons' toast helpers (org.jetbrains.anko, 0.10.x; not served here):
 * only the two Context extensions the app calls, each showing a real Toast.
 */
package org.jetbrains.anko

import android.content.Context
import android.support.annotation.StringRes
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_SHORT).apply { show() }

fun Context.longToast(@StringRes message: Int): Toast = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }

fun Context.longToast(message: CharSequence): Toast = Toast.makeText(this, message, Toast.LENGTH_LONG).apply { show() }
