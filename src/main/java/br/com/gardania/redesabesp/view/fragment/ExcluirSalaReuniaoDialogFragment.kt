/*
 * Shows an editable e-mail field prefilled from the Reserva and, on confirmation, stores the typed
 * address in the Reserva before passing it to delegate.excluirReserva. The fields viewModel,
 * reserva and delegate are lateinit and must be set before the dialog is built. Whether the
 * confirm button is usable depends on the e-mail text subscription, its click handler and
 * SalaReuniaoViewModel.errorMessage; loadingExclusao replaces it with a progress bar, and both
 * observers end with this fragment's lifecycle.
 */
package br.com.gardania.redesabesp.view.fragment

import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivityDelegate
import br.com.gardania.redesabesp.viewmodel.SalaReuniaoViewModel

import com.jakewharton.rxbinding2.widget.RxTextView

class ExcluirSalaReuniaoDialogFragment : DialogFragment() {

    lateinit var viewModel: SalaReuniaoViewModel
    lateinit var reserva: Reserva
    lateinit var delegate: SalaReuniaoActivityDelegate

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The return inside this inline let exits onCreateDialog itself; the bare Dialog after the
        // elvis operator is only reached when activity is null.
        return activity?.let {
            val layoutInflater = it.layoutInflater
            val dialogView = layoutInflater.inflate(R.layout.dialog_excluir_reserva, null)
            val builder = AlertDialog.Builder(it).setCancelable(false)
                .setView(dialogView)

            // Kept off until text validation runs; RxTextView emits the current text on subscribe,
            // so a valid prefilled address enables it immediately.
            dialogView.findViewById<Button>(R.id.btn_yes).isEnabled = false

            dialogView.findViewById<Button>(R.id.btn_no)
                .setOnClickListener {
                    dismiss()
                }

            // An empty field results from a null emailResponsavel, and that text never validates.
            dialogView.findViewById<EditText>(R.id.email_gerente_edt).setText(reserva.emailResponsavel ?: "")

            dialogView.findViewById<Button>(R.id.btn_yes).setOnClickListener {
                // Turned off right away so a second tap cannot call excluirReserva again; it comes
                // back after an errorMessage emission or a valid text change.
                dialogView.findViewById<Button>(R.id.btn_yes).isEnabled = false
                reserva.emailResponsavel = dialogView.findViewById<EditText>(R.id.email_gerente_edt).text.toString()
                delegate.excluirReserva(reserva)
            }

            viewModel.errorMessage.observe(this, ExcluirSalaReuniaoErrorObserver(dialogView))
            viewModel.loadingExclusao.observe(this, Observer {
                // A null loading value falls into the else branch and restores the button.
                if (it == true) {
                    dialogView.findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                    dialogView.findViewById<Button>(R.id.btn_yes).visibility = View.INVISIBLE
                } else {
                    dialogView.findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    dialogView.findViewById<Button>(R.id.btn_yes).visibility = View.VISIBLE
                }
            })

            RxTextView.textChanges(dialogView.findViewById<EditText>(R.id.email_gerente_edt))
                .subscribe {
                    if (it.isValidEmail()) {
                        dialogView.findViewById<Button>(R.id.btn_yes).isEnabled = true
                    } else {
                        dialogView.findViewById<Button>(R.id.btn_yes).isEnabled = false
                        dialogView.findViewById<EditText>(R.id.email_gerente_edt).error = resources.getString(R.string.error_email)
                    }
                }

            return builder.create()
        } ?: Dialog(requireContext())
    }

    fun CharSequence.isValidEmail(): Boolean =
        this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches() && this.length > 5
}
