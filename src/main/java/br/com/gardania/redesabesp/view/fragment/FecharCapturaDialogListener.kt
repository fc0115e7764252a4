/*
 * Click listener that dismisses the given capture dialog whenever the view is clicked.
 */
package br.com.gardania.redesabesp.view.fragment

import android.support.v7.app.AlertDialog
import android.view.View

internal class FecharCapturaDialogListener internal constructor(private val capturaDialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        capturaDialog.dismiss()
    }
}
