/*
 * A support-request form collects subject, department and message text plus one optional attached
 * document, then asks the view model to submit it. Each field is copied into the view model as it
 * changes. Submission runs only after a local check that no field is empty. Tapping the attach
 * button checks the storage permission first, then opens the system document picker, and the
 * picked file is read whole, Base64-encoded and stored on the view model. The view model's success
 * signal closes the screen with ActivityCanalRh.CADASTRO_COMPLETO, and its error signal shows a
 * snackbar.
 */
package br.com.gardania.redesabesp.view.activity

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.OpenableColumns
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Arquivo
import br.com.gardania.redesabesp.viewmodel.CanalRhCadastroViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_canal_rh_cadastro.*

/**
 * Tela de cadastro da [ActivityCanalRh]
 */
class ActivityCanalRhCadastro : BaseActivity() {

    @Inject lateinit var viewModelFactory: ViewModelFactory<CanalRhCadastroViewModel>
    private var viewModel: CanalRhCadastroViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_canal_rh_cadastro)

        (application as RedeApplication).graph.inject(this)
        // The factory must be injected by the graph call just above before this lookup.
        // ViewModelProviders keeps the same instance across configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(CanalRhCadastroViewModel::class.java)

        // Subject and department share the title length cap and the message uses the description
        // cap, both read from integer resources.
        assunto_rh.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.max_lenght_title)))
        departamento_rh.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.max_lenght_title)))
        mensagem_rh.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(resources.getInteger(R.integer.max_lenght_description)))

        // textChanges emits the current text on subscription, so the view model starts with the
        // field's existing content.
        disposables.add(RxTextView.textChanges(assunto_rh).subscribe { charSequence -> viewModel?.assunto = charSequence.toString() })
        disposables.add(RxTextView.textChanges(departamento_rh).subscribe { charSequence -> viewModel?.departamento = charSequence.toString() })
        disposables.add(RxTextView.textChanges(mensagem_rh).subscribe { charSequence -> viewModel?.mensagem = charSequence.toString() })

        disposables.add(RxView.clicks(adicionar_anexo).subscribe {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Only read permission is checked, but read and write are requested together under
                // code 669, which onRequestPermissionsResult matches.
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 669)
            } else {
                openDocumentPicker()
            }
        })

        disposables.add(RxView.clicks(cadastrar).subscribe {
            // The analytics event is sent on every tap, even when validation then stops the
            // submission.
            AnalyticsUtils.enviarEvento("Cadastrar Solicitação no Canal RH", "Cadastro", "Cadastro - Canal RH", application)
            cadastrar()
        })

        // The emitted value is ignored, so any emission closes the screen.
        viewModel?.sucesso?.observe(this, Observer {
            Toast.makeText(this@ActivityCanalRhCadastro, getString(R.string.msg_sucesso_cadastro), Toast.LENGTH_SHORT).show()
            setResult(ActivityCanalRh.CADASTRO_COMPLETO)
            finish()
        })

        viewModel?.errorMsg?.observe(this, Observer {
            // The error text is appended directly after the generic message, with no separator.
            Snackbar.make(root, getString(R.string.ocorreu_erro) + it, Snackbar.LENGTH_SHORT).show()
        })

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val REQUEST_CODE_ASK_PERMISSIONS = 669

        when (requestCode) {
            REQUEST_CODE_ASK_PERMISSIONS -> {
                // Only the first result is checked, which is READ_EXTERNAL_STORAGE because it
                // comes first in the requested array.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openDocumentPicker()
                } else {
                    Toast.makeText(this, "Permissão de acesso aos arquivos é necessária para selecionar um documento.", Toast.LENGTH_LONG).show()
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Escolher documento da galeria
     */
    private fun openDocumentPicker() {
        // Any MIME type is allowed, and the openable category limits the picker to content that
        // can be streamed. The result returns under ESCOLHER_DOCUMENTO.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(intent, ESCOLHER_DOCUMENTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ESCOLHER_DOCUMENTO && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // These defaults are kept when the cursor has no row: a wildcard type, and the URI
                // path as the name.
                var providerType = "*/*"
                var displayNameFile = data.data?.path

                val returnCursor = contentResolver.query(data.data, null, null, null, null, null)
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    // The first row's display name replaces the URI path, and the provider's type
                    // replaces the wildcard.
                    displayNameFile = returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    providerType = contentResolver.getType(data.data)
                }
                returnCursor?.close()

                val inputStream = contentResolver.openInputStream(data.data)
                // The whole stream is read, however it arrives. DEFAULT Base64 flags wrap the
                // output into lines.
                val buffer = inputStream.readBytes()
                inputStream.close()
                val base64 = Base64.encodeToString(buffer, Base64.DEFAULT)

                adicionar_anexo.text = displayNameFile
                // A new Arquivo replaces any earlier one, so only the last picked document is
                // kept.
                viewModel?.anexo = Arquivo()
                viewModel?.anexo?.mimetype = providerType
                viewModel?.anexo?.conteudo = base64
                viewModel?.anexo?.nome = displayNameFile

            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Validar campos
     */
    private fun cadastrar() {
        // Checks run in order and only the first empty field gets an error; for example, an empty
        // subject and message flags only the subject.
        if (TextUtils.isEmpty(assunto_rh.text)) {
            assunto_rh.error = "Assunto não pode ser vazio"
        } else if (TextUtils.isEmpty(departamento_rh.text)) {
            departamento_rh.error = "Departamento RH não pode ser vazio"
        } else if (TextUtils.isEmpty(mensagem_rh.text)) {
            mensagem_rh.error = "A Mensagem não pode ser vazia"
        } else {
            viewModel?.cadastrar()
        }
    }

    override fun getScreenLabel(): String {
        return "CanalRh - Cadastro"
    }

    companion object {
        /**
         * This request code tells the picker's result apart from other activity results.
         */
        const val ESCOLHER_DOCUMENTO = 976
    }

}
