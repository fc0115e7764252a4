/*
 * Builds a program's sign-up screen: it loads a program through the view model, turns each
 * question into a view from the question view factory, and makes the submit button usable only
 * while the rules checkbox is checked. Tapping submit sends an analytics event, disables the
 * button and asks the view model to save. A success message containing "sucesso" closes the screen
 * with a result code, while an error message shows a snackbar and re-enables the button. Tapping
 * the rules text downloads a PDF behind a progress dialog and opens it once the view model reports
 * the download finished. Attachment questions receive activity results whose request code equals
 * their hash code.
 */
package br.com.gardania.redesabesp.view.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.factory.QuestaoViewFactory
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.view.CenterProgressBar
import br.com.gardania.redesabesp.view.component.questoes.QuestaoAnexoView
import br.com.gardania.redesabesp.viewmodel.ProgramaViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView

import java.io.File
import java.util.ArrayList

import javax.inject.Inject

class ProgramaActivity : BaseActivity() {

    /**
     * Filled by the graph injection in onCreate, which has to run before the view model lookup
     * that uses this factory.
     */
    @Inject lateinit var viewModelFactory: ViewModelFactory<ProgramaViewModel>
    private var viewModel: ProgramaViewModel? = null
    private var programaId: Long? = null
    private var progressBar: CenterProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_programas)
        (application as RedeApplication).graph.inject(this)
        // The button starts disabled and only becomes usable when the rules checkbox is checked.
        val finalizar = findViewById<Button>(R.id.finalizar)
        finalizar.isEnabled = false
        finalizar.isClickable = false
        this.viewModel = ViewModelProviders.of(this, viewModelFactory).get(ProgramaViewModel::class.java)
        // The launching intent must carry extras, or the non-null assertion throws.
        programaId = intent.extras!!.getLong(PROGRAMA_ID)
        val tituloPrograma = intent.extras!!.getString(TITULO_PROGRAMA)
        val tituloView = findViewById<TextView>(R.id.titulo_tela)
        tituloView.text = tituloPrograma

        // Each emission clears the container and rebuilds every question view, so a repeated
        // emission does not duplicate views; a null program or question list yields an empty form.
        this.viewModel?.programa?.observe(this, Observer {
            it.let {
                val respostas = ArrayList<RespostaDelegate>()
                val container = findViewById<LinearLayout>(R.id.container_questoes)
                container.removeAllViews()
                val questoes = it?.questoes ?: ArrayList<Questao>()
                for (questao in questoes) {
                    val resposta = QuestaoViewFactory.criarView(questao, this)
                    respostas.add(resposta)
                    container.addView(resposta.getView())
                }
                // Kept on the view model in question order so that saving and onActivityResult can
                // reach the same answer delegates.
                this.viewModel?.respostas = respostas.toTypedArray()

                // The rules link, checkbox and submit button appear only after a program emission
                // arrives.
                val regulamento = findViewById<TextView>(R.id.text_regulamento)
                regulamento.visibility = View.VISIBLE
                val aceiteRegulamento = findViewById<CheckBox>(R.id.check_concordo_regulamento)
                aceiteRegulamento.visibility = View.VISIBLE
                val botaoFinalizar = findViewById<Button>(R.id.finalizar)
                botaoFinalizar.visibility = View.VISIBLE
            }
        })

        this.viewModel?.loading?.observe(this, Observer {
            it.let {
                // A null loading value counts as not loading.
                val loading = it ?: false
                val progressLoading = findViewById<ProgressBar>(R.id.loading)
                progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
            }
        })

        // The click subscription is stored in the activity's disposables.
        disposables.add(
            RxView.clicks(findViewById<Button>(R.id.finalizar))
                .subscribe({
                    AnalyticsUtils.enviarEvento("Inscrever-se em Programa", "Cadastro",
                        "Inscrição - Programa", application
                    )
                    // Disabled until an error message arrives, so repeated taps cannot start a
                    // second save while one is pending.
                    val botaoFinalizar = findViewById<Button>(R.id.finalizar)
                    botaoFinalizar.isEnabled = false
                    botaoFinalizar.isClickable = false
                    viewModel?.salvar() })
        )

        this.viewModel?.sucessoMessage?.observe(this, Observer {
            it.let {
                Toast.makeText(this, it ?: "", Toast.LENGTH_SHORT).show()
                // Only a message containing "sucesso" ends the screen, returning result code CADASTRO_COMPLETO
                // to the caller; any other message is just toasted.
                if (it?.contains("sucesso") == true) {
                    setResult(ProgramaNoticiaDetailActivity.CADASTRO_COMPLETO)
                    finish()
                }
            }
        })

        this.viewModel?.errorMessage?.observe(this, Observer {
            it.let {
                // Up to eight lines let long server errors show in full.
                val snackbar = Snackbar.make(findViewById(R.id.root), it ?: "", Snackbar.LENGTH_SHORT)
                snackbar.let {
                    val textView = it.view.findViewById<TextView>(R.id.snackbar_text)
                    textView.maxLines = 8
                    textView.minLines = 1
                    it.show()
                }
                // Re-enabled after an error so the user can submit again.
                val botaoFinalizar = findViewById<Button>(R.id.finalizar)
                botaoFinalizar.isEnabled = true
                botaoFinalizar.isClickable = true
            }
        })

        // The fetch starts after the program and loading observers are registered.
        this.viewModel?.getPrograma(programaId ?: -1L)

        // The progress dialog is dismissed for either outcome; true opens the PDF, while false or
        // null shows a retry message.
        this.viewModel?.finishDownload?.observe(this, Observer {
            progressBar?.dismiss()
            if (viewModel?.finishDownload?.value == true) {
                showRegulamento()
            } else {
                Snackbar.make(findViewById(R.id.text_regulamento),
                    "Um erro ocorreu ao baixar o regulamento. Tente novamente.",
                    Snackbar.LENGTH_SHORT).show()
            }
        })

        findViewById<TextView>(R.id.text_regulamento).setOnClickListener {
          downloadRegulamento(programaId ?: -1L)
        }

        findViewById<CheckBox>(R.id.check_concordo_regulamento).setOnCheckedChangeListener { _, isChecked ->
            // The finalize button is usable only while the rules are accepted
            findViewById<Button>(R.id.finalizar).isEnabled = isChecked
            findViewById<Button>(R.id.finalizar).isClickable = isChecked
        }

    }

    /**
     * Cancelled results and results without data are ignored; for the rest, only the
     * QuestaoAnexoView whose hash code equals the request code receives the data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            viewModel?.respostas?.forEach {
                if (it.hashCode() == requestCode && it is QuestaoAnexoView) {
                    it.result(data)
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The dialog is kept in a field so the finishDownload observer can dismiss it.
     */
    private fun downloadRegulamento(programa_id: Long) {
        progressBar = CenterProgressBar(this)
        progressBar?.show()
        viewModel?.downloadRegulamento(programa_id)
    }

    private fun showRegulamento() {
        val intent = Intent(Intent.ACTION_VIEW)
        // The viewer is pointed at regulamento.pdf in the external cache directory.
        val file = File("$externalCacheDir/regulamento.pdf")
        // Above API 23 the file is shared as a content URI from the FileProvider authority, and
        // older versions use a plain file URI; the read-grant flag lets the viewer open either.
        if (Build.VERSION.SDK_INT > 23) {
            intent.setDataAndType(FileProvider.getUriForFile(this, "br.com.gardania.redesabesp.fileprovider"
                , file), "application/pdf")
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/pdf")
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val rootView = window.decorView.rootView
            Snackbar.make(rootView, "Nenhum leitor de PDF encontrado.",
                Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Extra keys the launching intent must supply.
         */
        const val PROGRAMA_ID = "programa_id"
        const val TITULO_PROGRAMA = "titulo_programa"
        const val ESCOLHER_DOCUMENTO = 976
    }

    /**
     * Screen name supplied to the base activity.
     */
    override fun getScreenLabel(): String {
        return "Detalhes - Programa"
    }
}
