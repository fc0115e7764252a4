/*
 * Re-enables the confirm button each time errorMessage posts a value, whatever its text, so the
 * user can submit again.
 */
package br.com.gardania.redesabesp.view.fragment

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.Button

import br.com.gardania.redesabesp.R

internal class ExcluirReservaErrorObserver(val dialogView: View) : Observer<String> {

    override fun onChanged(t: String?) {
        dialogView.findViewById<Button>(R.id.btn_yes).isEnabled = true
    }
}
