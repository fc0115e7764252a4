/*
 * Shows a screen where the user picks a month and year and a payroll type, checks both, asks
 * HoleriteViewModel to download that payroll as a PDF, and opens the result in an external PDF
 * viewer. onCreate wires everything once. The picker and spinner write into the view model's mes,
 * ano and tipo values. The button runs visualizarFolha, which validates and then starts the
 * download. The finishDownload observer then calls showFolhaPagamento. The screen's Rx
 * subscriptions end with it; the view model drives the loading, validity, error and type-list
 * state that the observers render.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.support.v4.content.FileProvider
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.MensagemRH
import br.com.gardania.redesabesp.model.entidade.TipoFolha
import br.com.gardania.redesabesp.view.CenterProgressBar
import br.com.gardania.redesabesp.view.component.MesAnoPicker
import br.com.gardania.redesabesp.viewmodel.HoleriteViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxAdapterView

import io.reactivex.disposables.Disposable

import java.io.File
import java.text.DecimalFormat
import java.util.Calendar

import javax.inject.Inject

class ActivityHolerite : BaseActivity(), ActivityHoleriteDelegate  {


    @Inject
    lateinit var viewModelFactory: ViewModelFactory<HoleriteViewModel>

    lateinit var mesAnoPicker: MesAnoPicker

    private var myCalendar: Calendar? = null
    private var viewModel: HoleriteViewModel? = null
    private var progressBar: CenterProgressBar? = null
    private var format = DecimalFormat("00")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_holerite)
        (application as RedeApplication).graph.inject(this)
        myCalendar = Calendar.getInstance()
        // The graph.inject call above must run first, because viewModelFactory is lateinit and
        // reading it before injection throws.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(HoleriteViewModel::class.java)

        mesAnoPicker = MesAnoPicker(this)
        format = DecimalFormat("00")
        // Both picker buttons copy the selection into the view model, but only the first also
        // writes the visible text field. The "00" format pads the month, so month 3 is stored as
        // "03" and shown as "03/" followed by the year.
        mesAnoPicker.build(DialogInterface.OnClickListener { dialog, which ->
            findViewById<EditText>(R.id.periodo).setText(format.format(mesAnoPicker.getSelectedMonth()) + "/" + mesAnoPicker.getSelectedYear())

            viewModel?.mes?.value = format.format( mesAnoPicker.getSelectedMonth())
            viewModel?.ano?.value = mesAnoPicker.getSelectedYear().toString()
        }, DialogInterface.OnClickListener { dialog, which ->
            viewModel?.mes?.value = format.format( mesAnoPicker.getSelectedMonth())
            viewModel?.ano?.value = mesAnoPicker.getSelectedYear().toString()
        })
        // The subscription is kept in the activity's disposables, which end with it.
        disposables.add(RxView.clicks(findViewById(R.id.periodo)).subscribe { mesAnoPicker.show() })

        val tipoAdapter = ArrayAdapter<TipoFolha>(this, android.R.layout.simple_spinner_item)

        tipoAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        val spinner : Spinner? = findViewById(R.id.tipoSpinner)
        spinner?.adapter = tipoAdapter
        // Every spinner selection pushes the chosen item into viewModel.tipo. The as? cast yields
        // null for anything that is not a TipoFolha, and stream errors are only logged.
        val disposable: Disposable = RxAdapterView.itemSelections(findViewById<Spinner>(R.id.tipoSpinner)).subscribe({
            _ ->
            run {
                var tipo : TipoFolha? =findViewById<Spinner>(R.id.tipoSpinner).selectedItem as? TipoFolha?
                viewModel?.tipo?.setValue(tipo)
            }
        }, {
            e -> Log.e("Erro",e?.message)
        })


        disposables.add(disposable)
        // A null value counts as not loading. While loading, the spinner is shown and the button
        // is blanked and disabled.
        viewModel?.loading?.observe(this, Observer { value ->
            val exibeLoading = value ?: false
            findViewById<ProgressBar>(R.id.loading).visibility = if (exibeLoading) View.VISIBLE else View.GONE
            findViewById<Button>(R.id.visualizarFolhaBtn).setText(if(exibeLoading)"" else getString(R.string.visualizar_folha))
            findViewById<Button>(R.id.visualizarFolhaBtn).isEnabled = !exibeLoading
        })




        viewModel?.getTipos()
        viewModel?.errorMessage?.observe(this,Observer { value  ->
            Snackbar.make(findViewById(R.id.root),value.toString(), Snackbar.LENGTH_SHORT).show()
        } )
        // Each emission adds the "selecione" placeholder before the fetched types, so the
        // placeholder sits first and is the default selection that visualizarFolha rejects.
        viewModel?.tiposFolha?.observe(this,Observer { value ->
            val tipoFolha = viewModel?.tiposFolha?.value
            tipoAdapter?.add(TipoFolha("",getText(R.string.selecione).toString()))
            tipoAdapter?.addAll(tipoFolha)
        })
        // Sends the analytics event before validating, so it is recorded even when validation
        // fails.
        disposables.add(RxView.clicks(findViewById(R.id.visualizarFolhaBtn)).subscribe {
            AnalyticsUtils.enviarEvento("Visualizar Folha de Pagamento", "Consulta", "Holerite", application)
            visualizarFolha()
        })

        // A true value opens the downloaded file, and false shows the service error snackbar.
        viewModel?.finishDownload?.observe(this, Observer{
            _ ->
            run {
                progressBar?.dismiss()
                if (viewModel?.finishDownload?.value!!) {
                    showFolhaPagamento()
                } else {
                    Snackbar.make(findViewById(R.id.root), getText(R.string.erro_servico), Snackbar.LENGTH_SHORT).show()
                }
            }
        })
        // Both this valid observer and the loading observer set the button's isEnabled, so
        // whichever emits last decides its state.
        observeValid()
        viewModel?.bindValidations(this)
    }

    private fun showFolhaPagamento() {
        val intent = Intent(Intent.ACTION_VIEW)
        // Looks for the PDF in the external cache directory under a name built from the view
        // model's period fields and the selected type's codigoFolha.
        val file = File(this.externalCacheDir.toString() + "/folha_" + viewModel?.mes?.value + '_' + viewModel?.ano?.value + '_' + viewModel?.tipo?.value?.codigoFolha + ".pdf")
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val uri = FileProvider.getUriForFile(this, "br.com.gardania.redesabesp.fileprovider", file)
            intent.setDataAndType(uri, "application/pdf")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf")
        }

        // Without this grant, the external viewer could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val view = this.getWindow().getDecorView().getRootView()
            Snackbar.make(view, getText(R.string.leitor_pdf_nao_encontrado), Snackbar.LENGTH_SHORT).show()
        }

    }

    /**
     * A null validity leaves the button disabled.
     */
    fun observeValid() {
        viewModel?.valid?.observe(this, Observer { valid ->
            findViewById<Button>(R.id.visualizarFolhaBtn)?.isEnabled = valid ?: false
        })
    }


    /**
     * Resets both tints to gray, then checks the period before the type, so only the first failing
     * field is flagged red per click.
     */
    private fun visualizarFolha() {
        ViewCompat.setBackgroundTintList(findViewById(R.id.tipoSpinner), ColorStateList.valueOf(Color.GRAY))
        ViewCompat.setBackgroundTintList(findViewById(R.id.periodo), ColorStateList.valueOf(Color.GRAY))

        val tipoFolha = findViewById<Spinner>(R.id.tipoSpinner)?.selectedItem as TipoFolha

        if (TextUtils.isEmpty(findViewById<EditText>(R.id.periodo).text)) {
            findViewById<EditText>(R.id.periodo)?.error = getString(R.string.error_periodo_vazio)
            ViewCompat.setBackgroundTintList(findViewById(R.id.periodo), ColorStateList.valueOf(Color.RED))
        } else if (tipoFolha.descricaoFolha == getText(R.string.selecione)) {
            findViewById<TextInputLayout>(R.id.tipo_layout)?.error = getString(R.string.error_tipo_nao_selecionado)
            ViewCompat.setBackgroundTintList(findViewById(R.id.tipoSpinner), ColorStateList.valueOf(Color.RED))
        } else {
            // Clears any earlier errors on both fields before starting the download.
            findViewById<TextInputLayout>(R.id.tipo_layout)?.error = null
            findViewById<EditText>(R.id.periodo)?.error = null
            viewModel?.downloadFolhaPagamento()

        }
    }

    override fun getScreenLabel(): String {
        return "Holerite"
    }

    /**
     * Has no effect on this screen.
     */
    override fun mensagemClick(mensagem: MensagemRH) {

    }
}
