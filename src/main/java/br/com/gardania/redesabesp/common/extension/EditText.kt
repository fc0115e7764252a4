/*
 * Caps an EditText's input length by replacing its filters with a single length filter.
 */
package br.com.gardania.redesabesp.common.extension

import android.text.InputFilter
import android.widget.EditText

fun EditText.limitLength(maxLength: Int) {
    this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
