/*
 * Click listener that ignores the clicked view and shows a short "Em breve!" Snackbar anchored to
 * the given view.
 */
package br.com.gardania.redesabesp.view.activity

import android.support.design.widget.Snackbar
import android.view.View

private class EmBreveOnClickListener
    internal constructor(private val anchor: View) : View.OnClickListener {
    override fun onClick(view: View) {
        Snackbar.make(anchor, "Em breve!", Snackbar.LENGTH_SHORT).show()
    }
}
