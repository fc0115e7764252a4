/*
 * Dialog button listener that dismisses the dialog held in the shared reference at click time, and
 * does nothing when the reference is empty.
 */
package br.com.gardania.redesabesp.view.fragment

import android.app.Dialog
import android.content.DialogInterface

import java.util.concurrent.atomic.AtomicReference

internal class FecharDialogListener internal constructor(private val dialog: AtomicReference<Dialog?>) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        dialog.get()?.dismiss()
    }
}
