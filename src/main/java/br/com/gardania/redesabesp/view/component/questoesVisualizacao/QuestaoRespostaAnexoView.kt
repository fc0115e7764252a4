/*
 * Shows a question's attachment as a tappable button labelled with the attachment name. Tapping it
 * decodes the Base64 content into a file in the app's external documents folder and asks another
 * app to display it. The click listener copies the attachment's MIME type and content into
 * `mimeTemp` and `base64Temp`. Then `openFile` reads those fields, writes the file, fires a view
 * intent and clears them. `openFile` depends on the listener filling both fields first.
 */
package br.com.gardania.redesabesp.view.component.questoesVisualizacao

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.design.widget.Snackbar
import android.support.v4.content.FileProvider
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.InscricaoProgramaItem

import java.io.File
import java.io.FileOutputStream

class QuestaoRespostaAnexoView : AppCompatButton {

    private val inscricaoItem: InscricaoProgramaItem
    /**
     * Staging for the attachment between the click listener and `openFile`. An empty value in
     * either field means there is nothing to open, and both are reset to empty after each attempt.
     */
    var base64Temp: String = String()
    var mimeTemp: String = String()

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, inscricaoItem: InscricaoProgramaItem)
            : super(context, attrs, defStyleAttr) {
        this.inscricaoItem = inscricaoItem
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, inscricaoItem: InscricaoProgramaItem)
            : super(context, attrs) {
        this.inscricaoItem = inscricaoItem
        setupView()
    }

    constructor(context: Context, inscricaoItem: InscricaoProgramaItem) : super(context) {
        this.inscricaoItem = inscricaoItem
        setupView()
    }

    private fun setupView() {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val paddingMargem = this.context.resources.getDimensionPixelSize(R.dimen.margem_padrao)
        this.setPadding(paddingMargem, paddingMargem, paddingMargem, paddingMargem)

        this.setBackgroundColor(this.context.resources.getColor(android.R.color.transparent))
        this.compoundDrawablePadding = this.context.resources.getDimensionPixelSize(R.dimen.margem_padrao)
        // Puts the attachment icon at the start of the text, separated by the standard margin.
        this.setCompoundDrawablesWithIntrinsicBounds(this.context.resources.getDrawable(R.drawable.anexo), null, null, null)

        // Uses the generic attachment label when there is no attachment or its name is null.
        val textAnexo = this.inscricaoItem.anexo?.nome ?: this.context.getString(R.string.anexo)
        this.text = textAnexo
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.resources.getDimension(R.dimen.font_canal_rh));
        this.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        this.setTextColor(Color.BLACK)
        this.isAllCaps = false

        // This later call overrides the black colour set above, so the text renders dark gray.
        this.setTextColor(this.context.resources.getColor(android.R.color.darker_gray))

        this.setOnClickListener {
            // A missing attachment produces empty strings here, which makes `openFile` skip all
            // work.
            this@QuestaoRespostaAnexoView.mimeTemp = this@QuestaoRespostaAnexoView.inscricaoItem.anexo?.mimetype ?: String()
            this@QuestaoRespostaAnexoView.base64Temp = this@QuestaoRespostaAnexoView.inscricaoItem.anexo?.conteudo ?: String()
            openFile()
        }
    }

    private fun openFile() {

        if (this.base64Temp.isNotEmpty() && this.mimeTemp.isNotEmpty()) {
            val pdfAsBytes = Base64.decode(this.base64Temp, Base64.DEFAULT)

            val DIRECTORY = this.context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            // The extension is the MIME subtype, for example "application/pdf" gives "/temp.pdf".
            // Every attachment of the same type reuses the same file name.
            val NAME = "/temp.${mimeTemp.split("/")[1]}"
            val PATH = DIRECTORY.absolutePath + NAME
            val outputFile = File(PATH)
            // The stream below opens in append mode, so without this delete the new bytes would
            // follow the previous attachment's bytes.
            if (outputFile.exists()) {
                outputFile.delete()
            }

            val os = FileOutputStream(outputFile, true)
            os.write(pdfAsBytes)
            os.flush()
            os.close()
            val _intentenv = Intent()
            _intentenv.action = Intent.ACTION_VIEW
            // se android 7.0 ou maior
            if (Build.VERSION.SDK_INT > 23) {
                _intentenv.setDataAndType(
                    FileProvider.getUriForFile(
                        this.context,
                        "br.com.gardania.redesabesp.fileprovider",
                        File(PATH)
                    ), mimeTemp
                )
            } else {
                _intentenv.setDataAndType(Uri.fromFile(File(PATH)), mimeTemp)
            }
            // Lets the receiving app read the content URI without holding storage permissions
            // itself.
            _intentenv.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // When no app opens this type, a snackbar is shown instead of crashing.
            try {
                context.startActivity(_intentenv)
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(this, "Nenhum aplicativo encontrado para abrir o anexo.", Snackbar.LENGTH_LONG).show()
            }

            // Cleared whether or not an app was found, so the next tap reloads from the
            // attachment.
            this.base64Temp = String()
            this.mimeTemp = String()
        }
    }
}
