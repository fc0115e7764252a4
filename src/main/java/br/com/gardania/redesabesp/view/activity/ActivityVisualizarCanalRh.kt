/*
 * Shows one Canal RH ticket, with its question, answer and optional attachment. onCreate observes
 * the view model's message and error LiveData, then asks for the message whose id came in the
 * intent. Tapping the attachment stores its Base64 content and MIME type in two fields, then calls
 * verifyStoragePermissions. That either opens the file at once or requests storage access, in
 * which case onRequestPermissionsResult opens it later. openFile decodes the bytes to a temp file,
 * launches a viewer and clears the stored fields.
 */
package br.com.gardania.redesabesp.view.activity

import android.Manifest
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory
import br.com.gardania.redesabesp.viewmodel.VisualizarCanalRhViewModel

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

class ActivityVisualizarCanalRh : BaseActivity() {
    override fun getScreenLabel(): String = "CanalRh - Visualizar"

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VisualizarCanalRhViewModel>

    private var viewModel: VisualizarCanalRhViewModel? = null

    /**
     * These fields carry the attachment from the tap to openFile, across the permission prompt.
     * openFile does nothing unless both are non-null.
     */
    private var base64Temp: String? = null
    private var mimeTemp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_visualizar_canal_rh)

        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(VisualizarCanalRhViewModel::class.java)

        viewModel!!.mensagem.observe(this, Observer {
            if (it == null) return@Observer

            // The protocol is zero-padded to four digits, so 42 becomes "Chamado nº 0042". Longer
            // numbers are shown unchanged.
            findViewById<TextView>(R.id.app_title).text = "Chamado nº ${it.protocolo.toString().padStart(4,'0')}"
            // Builds a Brazilian Portuguese pattern with day, full month name, year, hour and
            // minute. The same formatter is reused for the answer date.
            val pattern = DateFormat.getBestDateTimePattern(Locale("pt", "br"), "dMMMMyhm")
            val simpl = SimpleDateFormat(pattern)

            findViewById<TextView>(R.id.data_pergunta).text = simpl.format(it.dataAbertura)
            findViewById<TextView>(R.id.assunto_pergunta).text = it.titulo
            findViewById<TextView>(R.id.departamento_pergunta).text = it.departamento
            findViewById<TextView>(R.id.mensagem_pergunta).text = it.descricao

            // The attachment button is changed only when there is content. Otherwise it keeps its
            // layout state.
            if (it.arquivo != null && it.arquivo!!.conteudo != null) {
                findViewById<Button>(R.id.anexo_pergunta).visibility = View.VISIBLE
                findViewById<Button>(R.id.anexo_pergunta).text = "Anexo"

                val arquivo = it.arquivo!!

                // The click captures the local arquivo, so it uses this message's attachment even
                // if the LiveData later emits another one.
                findViewById<Button>(R.id.anexo_pergunta).setOnClickListener {
                    base64Temp = arquivo.conteudo
                    mimeTemp = arquivo.mimetype

                    verifyStoragePermissions()
                }
            }

            // TextUtils.isEmpty treats null and "" alike: with no answer, the whole answer section
            // is hidden.
            if (TextUtils.isEmpty(it.resposta)) {
                findViewById<LinearLayout>(R.id.resposta_container).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.mensagem_resposta).text = it.resposta
                findViewById<TextView>(R.id.data_resposta).text = simpl.format(it.dataResposta)
            }
        })

        viewModel!!.errorMessage.observe(this, Observer {
            if (it == null) return@Observer

            val view = findViewById<RelativeLayout>(R.id.container)
            Snackbar.make(view, it, Snackbar.LENGTH_SHORT).show()
        })

        // A missing extra yields -1, which is passed to getMensagem unchanged.
        val mensagem = intent.getLongExtra("mensagem", -1)

        viewModel!!.getMensagem(mensagem)

        AnalyticsUtils.enviarEvento("Detalhes Chamado", "Consulta", "Canal RH", application)
    }

    private fun openFile(){
        if (base64Temp == null || mimeTemp == null) return

        val pdfAsBytes = Base64.decode(base64Temp, Base64.DEFAULT)

        val mime = mimeTemp!!

        // The extension is the MIME subtype, so "application/pdf" gives temp.pdf. Index 1 of the
        // split is read, so the MIME type must contain a slash.
        val filePath = "${getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).absolutePath}/temp.${mime.split("/")[1]}"

        val file = File(filePath)

        // Every attachment reuses the same file name. Deleting the old file first means the
        // append-mode stream below starts from an empty file.
        if (file.exists()){
            file.delete()
        }

        val os = FileOutputStream(file, true)

        os.write(pdfAsBytes)
        os.flush()
        os.close()

        val intent = Intent()

        intent.action = Intent.ACTION_VIEW

        // Above API 23 the viewer gets a content URI from FileProvider; otherwise it gets a plain
        // file URI. The authority string must match a provider the app declares.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            val uri = FileProvider.getUriForFile(this,
                    "br.com.gardania.redesabesp.fileprovider", file)

            intent.setDataAndType(uri, mimeTemp)
        }else {
            intent.setDataAndType(Uri.fromFile(file), mimeTemp)
        }

        // Lets the receiving app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        startActivity(intent)

        // Cleared after launching, so a later permission callback without a new tap does nothing.
        mimeTemp = null
        base64Temp = null
    }

    /**
     * Only the write permission is checked. If it is already granted, the file opens right away.
     */
    internal fun verifyStoragePermissions() {
        // Check if we have write permission
        val permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            )
        }else{
            openFile()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The callback reacts only to this screen's request code. An empty result, as when the
        // prompt is cancelled, returns early; any other result leads to openFile.
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            if (grantResults.isEmpty()) return

            openFile()
        }

    }

    /**
     * Both storage permissions are requested together. The code 1065 identifies this request in
     * onRequestPermissionsResult.
     */
    companion object {
        private val PERMISSIONS_STORAGE = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        private var REQUEST_EXTERNAL_STORAGE = 1065
    }
}
