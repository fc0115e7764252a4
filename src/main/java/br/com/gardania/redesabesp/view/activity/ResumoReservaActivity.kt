/*
 * Shows the summary of a reservation passed in through the intent and lets the user submit it as a
 * create or an edit, for either a coworking or a meeting-room booking. onCreate reads the extras,
 * fills the screen through loadReserva and wires clicks and text changes into
 * ResumoReservaViewModel. The view model reports back through its sucessoMessage, errorMessage,
 * status and finishDownload streams, which open the success dialog, show errors, toggle the
 * loading spinner or open the downloaded terms PDF. The flag reuniao and the value tipoReserva,
 * both set during onCreate, decide which view-model call is made and where the dialog navigates
 * afterwards.
 */
package br.com.gardania.redesabesp.view.activity

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.enumeration.CodigoReservaEnum
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.model.remote.consultas.ReservaReuniaoConsulta
import br.com.gardania.redesabesp.view.CenterProgressBar
import br.com.gardania.redesabesp.viewmodel.ResumoReservaViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import java.io.File
import java.text.SimpleDateFormat
import java.util.TimeZone

import javax.inject.Inject

class ResumoReservaActivity : BaseActivity() {

    private var viewModel: ResumoReservaViewModel? = null
    private var reserva: Reserva? = null
    private var progressBar: CenterProgressBar? = null

    /**
     * Built once in onCreate and reused by loadDialog and the success observer, so it must exist
     * before any view-model message arrives.
     */
    lateinit var dialog: Dialog

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ResumoReservaViewModel>
    /**
     * Set only by loadReserva when the intent carries a "reuniao" extra; the submit handler reads
     * it to choose the meeting-room calls.
     */
    private var reuniao: Boolean = false
    /**
     * Non-null only when the intent has a TIPO_RESERVA extra; it switches off the email and terms
     * checks and sends the user to SalaReuniaoActivity after success.
     */
    private var tipoReserva: CodigoReservaEnum? = null

    public override fun getScreenLabel(): String = "Resumo Reserva"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resumo_reserva)

        (application as RedeApplication).graph.inject(this)

        dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_confirmar_reserva)
        // The window background is made transparent so that only the dialog layout's own content
        // is drawn.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ResumoReservaViewModel::class.java)

        reserva = intent?.getSerializableExtra("reserva") as Reserva

        // With TIPO_RESERVA present no manager email or terms acceptance is asked for, so those
        // views are hidden and the button starts enabled.
        if (intent.getSerializableExtra("TIPO_RESERVA") != null) {
            tipoReserva = intent?.getSerializableExtra("TIPO_RESERVA") as CodigoReservaEnum
            findViewById<EditText>(R.id.email_gerente_edt).visibility = View.GONE
            val btnConcluir = findViewById<Button>(R.id.btnConcluir)
            btnConcluir.isEnabled = true
            btnConcluir.isClickable = true
            findViewById<CheckBox>(R.id.checkBoxConcordoTermo).visibility = View.GONE
            findViewById<TextView>(R.id.text_regulamento).visibility = View.GONE
        }
        // Must run before the click subscription can fire, because it sets reuniao, which the
        // handler reads.
        loadReserva()
        // The button is made unclickable at once to block repeat submits; only the errorMessage
        // observer makes it clickable again. A null id means a new reservation, so the view model
        // creates it; otherwise it edits it. Meeting bookings also send the scheduled slot from
        // the HORARIO_AGENDADO extra and the space id.
        disposables.add(RxView.clicks(findViewById<Button>(R.id.btnConcluir)).subscribe { _ ->

            findViewById<Button>(R.id.btnConcluir).isClickable = false
            reserva?.emailResponsavel = (findViewById<EditText>(R.id.email_gerente_edt).text.toString())

            if (!reuniao) {

                if (reserva!!.id == null) {
                    AnalyticsUtils.enviarEvento("Criar reserva Coworking", "Cadastro", "Coworking", this.application)
                    viewModel?.fazerReserva(reserva!!)
                } else {
                    viewModel?.editarReserva(reserva!!)
                }
            } else {
                if (reserva!!.id == null) {
                    viewModel?.fazerReservaReuniao(intent.extras!!.get("HORARIO_AGENDADO") as ReservaReuniaoConsulta,
                            reserva?.espaco?.id!!)
                } else {
                    viewModel?.editarReservaReuniao(intent.extras!!.get("HORARIO_AGENDADO") as ReservaReuniaoConsulta,
                            reserva?.espaco?.id!!)
                }
            }
        })

        // The button is enabled only when the box is checked and the email is valid. The email
        // watcher below applies the same pair of conditions from its side.
        findViewById<CheckBox>(R.id.checkBoxConcordoTermo).setOnClickListener {
            if (findViewById<CheckBox>(R.id.checkBoxConcordoTermo).isChecked && isValidEmail(findViewById<EditText>(R.id.email_gerente_edt).text) ) {
                closeKeyBoard()
                findViewById<Button>(R.id.btnConcluir).isEnabled = true
            } else {
                closeKeyBoard()
                findViewById<Button>(R.id.btnConcluir).isEnabled = false
            }
        }

        // Only messages containing "sucesso" open the confirmation dialog; any other non-null text
        // is ignored here.
        viewModel?.sucessoMessage?.observe(this, Observer<String> { s ->
            if(s != null) {
                if(s.contains("sucesso")){
                    val view = dialog.findViewById<TextView>(R.id.textViewSucesso)
                    view.text = s
                    loadDialog()
                    findViewById<Button>(R.id.btnConcluir).isClickable = false
                }
            }
        })

        // A null message becomes an empty snackbar. Up to eight lines are allowed so that long
        // server errors are not cut off, and the button becomes clickable again so the user can
        // retry.
        viewModel?.errorMessage?.observe(this, Observer<String> { s ->
            val snackbar = Snackbar
                    .make(findViewById<ConstraintLayout>(R.id.root), s ?: "", Snackbar.LENGTH_LONG)

            val view: View = snackbar.view
            val textView = view.findViewById<TextView>(android.support.design.R.id.snackbar_text)
            textView.maxLines = 8
            textView.minLines = 1
            snackbar.show()
            findViewById<Button>(R.id.btnConcluir).isClickable = true
        })

        // A null status is treated like false: the spinner is hidden and the label goes back to
        // "Concluir". While true, the label is cleared and the spinner is shown.
        viewModel!!.status.observe(this, Observer<Boolean> { status ->
            if (status == null) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                findViewById<Button>(R.id.btnConcluir).text = "Concluir"
                return@Observer
            }

            findViewById<ProgressBar>(R.id.loading).visibility = when (status) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            findViewById<Button>(R.id.btnConcluir).text = when (status) {
                true -> ""
                false -> "Concluir"
            }
        })

        // The observer reads the current value again instead of its argument. Only true opens the
        // PDF; false or null shows a retry message.
        viewModel?.finishDownload?.observe(this, Observer<Boolean> { s ->
            progressBar?.dismiss()
            val isDownloadFinished = viewModel?.finishDownload?.value
            if (isDownloadFinished == true)
                showTermo()
            else
                Snackbar.make(findViewById<TextView>(R.id.text_regulamento), "Um erro ocorreu ao baixar o termo. Tente novamente.", Snackbar.LENGTH_LONG).show()
        })
        findViewById<TextView>(R.id.text_regulamento).setOnClickListener {
            downloadTermo()
        }

        // The email is only validated when it is shown. RxTextView.textChanges emits the current
        // text on subscribe, so an email prefilled by loadReserva is checked at once. Empty text
        // disables the button, with no error shown.
        if(tipoReserva == null){
            RxTextView.textChanges(findViewById<EditText>(R.id.email_gerente_edt))
                    .subscribe { charSequence: CharSequence ->
                        if (charSequence.isNotEmpty()) {
                            if (isValidEmail(charSequence.toString())) {
                                findViewById<Button>(R.id.btnConcluir).isEnabled = findViewById<CheckBox>(R.id.checkBoxConcordoTermo).isChecked
                            } else {
                                findViewById<Button>(R.id.btnConcluir).isEnabled = false
                                findViewById<EditText>(R.id.email_gerente_edt).error = resources.getString(R.string.error_email)
                            }
                        } else findViewById<Button>(R.id.btnConcluir).isEnabled = false
                    }
        }

        findViewById<EditText>(R.id.email_gerente_edt).setOnFocusChangeListener{
            _, hasFocus ->
            if(!hasFocus){
                closeKeyBoard()
            }
        }
    }

    fun isValidEmail(email: CharSequence): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches() && email.length > 5
    }

    private fun downloadTermo() {
        viewModel?.downloadTermo()
    }

    /**
     * Tapping OK and dismissing the dialog both lead to the same place. That is
     * SalaReuniaoActivity when tipoReserva is set, and otherwise the reservation list. CLEAR_TOP
     * with NEW_TASK reuses an existing instance in the back stack, and finish removes this screen.
     */
    fun loadDialog() {

        dialog.show()

        dialog.findViewById<TextView>(R.id.textViewOk).setOnClickListener {
            var intent = Intent(this, MinhasReservasListActivity::class.java)
            if(tipoReserva != null)
                intent = Intent(this, SalaReuniaoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // This tap has already moved on: the dismiss listener must not do it a second time.
            dialog.setOnDismissListener(null)
            dialog.dismiss()
            finish()
        }
        dialog.setOnDismissListener {
            var intent = Intent(this, MinhasReservasListActivity::class.java)
            if(tipoReserva != null)
                intent = Intent(this, SalaReuniaoActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }

    }

    private fun closeKeyBoard(){
        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(this.findViewById<ConstraintLayout>(R.id.root).windowToken, 0)
    }
    /**
     * Day and month are formatted in the America/Sao_Paulo time zone, so a date near midnight UTC
     * shows the local calendar day. The month abbreviation follows the default locale and is
     * upper-cased.
     */
    fun loadReserva() {
        val dia = SimpleDateFormat("dd")
        val mes = SimpleDateFormat("MMM")
        dia.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
        mes.timeZone = TimeZone.getTimeZone("America/Sao_Paulo")
        findViewById<TextView>(R.id.textViewDia).text = dia.format(reserva?.data)
        findViewById<TextView>(R.id.textViewMes).text = mes.format(reserva?.data).toUpperCase()
        findViewById<TextView>(R.id.textViewLocal).text = reserva?.espaco?.local
        findViewById<TextView>(R.id.textViewEspaco).text = reserva?.espaco?.nome
        // A "reuniao" extra holds the meeting period text, which is shown as is; its presence
        // alone sets reuniao to true.
        if (intent.hasExtra("reuniao")) {
                findViewById<TextView>(R.id.tipo_turno).text = "Período"
                findViewById<TextView>(R.id.textViewTurno).text = intent.extras!!.getString("reuniao")
                reuniao = true
        }
        else {
            // Turn names are lower-cased, then capitalised, and joined with ", ". For example,
            // turns MANHA and TARDE build "Manha, Tarde, ", and the last two characters are cut
            // off to give "Manha, Tarde". The label is rewritten on every pass, so it ends with
            // the full list. With no horarios the label is left unchanged.
            var turno = ""
            reserva?.horarios?.forEach {
                turno = "$turno${it.turno.toString().toLowerCase().capitalize()}, "
                findViewById<TextView>(R.id.textViewTurno).text = turno.substring(0, turno.length -2)
            }
        }
        // Prefills the field for edits; a missing email becomes empty text.
        findViewById<EditText>(R.id.email_gerente_edt).setText(reserva?.emailResponsavel ?: "")
    }

    /**
     * The PDF is expected at termo_reserva.pdf in the external cache directory.
     */
    private fun showTermo() {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(externalCacheDir.toString() + "/termo_reserva.pdf")
        val uri: Uri
        // From API 24 on, a content URI from FileProvider is used, and the authority must match a
        // provider set up for this app or getUriForFile throws. Older versions use a plain file
        // URI. The read-permission flag lets the viewer app open the content URI.
        if (Build.VERSION.SDK_INT > 23) {
            uri = FileProvider.getUriForFile(this, "br.com.gardania.redesabesp.fileprovider", file)
            intent.setDataAndType(uri, "application/pdf")
        } else {
            uri = Uri.fromFile(file)
            intent.setDataAndType(uri, "application/pdf")
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // When no app can open PDFs, a snackbar is shown instead of crashing.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Snackbar.make(window.decorView.rootView, "Nenhum leitor de PDF encontrado.", Snackbar.LENGTH_LONG).show()
        }
    }
}
