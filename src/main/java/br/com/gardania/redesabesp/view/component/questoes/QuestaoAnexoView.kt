/*
 * A button that lets the user pick a document, reads the whole file into memory and keeps it as
 * Base64 text, with its MIME type, as the answer to one question. A click launches the system
 * document picker from the hosting Activity, using hashCode() as the request code. result() takes
 * the returned Intent, stores the content and file name, and shows that name as the button text.
 * gerarResposta packs the Base64, MIME type, question id and current button text into one answer.
 * validar only reports an error when nothing has been attached and the question is mandatory.
 */
package br.com.gardania.redesabesp.view.component.questoes

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.OpenableColumns
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.model.remote.consultas.AnexoUsuarioResposta
import br.com.gardania.redesabesp.model.remote.consultas.BaseUsuarioResposta
import java.util.concurrent.atomic.AtomicInteger

class QuestaoAnexoView : Button, RespostaDelegate {

    /**
     * Stays empty until result() reads a file; validar treats empty as "no attachment".
     */
    var base64: String = ""
    /**
     * Wildcard default, replaced by the resolver's type only when the name query returns a first
     * row.
     */
    var mimeType: String = "*/*"
    val questao: Questao

    /**
     * Two views are equal when their question, MIME type and encoded content match; id and button
     * text are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QuestaoAnexoView

        if (questao != other.questao) return false
        if (mimeType != other.mimeType) return false
        if (base64 != other.base64) return false

        return true
    }

    // Stable per-instance id, also used as the request code for the document picker
    override fun hashCode(): Int {
        // The first call takes the next value from the shared counter and stores it in id, and
        // later calls return the stored value. For example, the first view to be hashed gets 0 and
        // the next one gets 1. The inner return exits hashCode directly with the new id.
        return id ?: let {
            id = uuid.getAndIncrement()
            return id!!
        }
    }

    /**
     * Null until hashCode first runs.
     */
    var id : Int? = null

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
        questao: Questao
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.questao = questao
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, questao: Questao) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.questao = questao
        setup()
    }

    constructor(context: Context, attrs: AttributeSet, questao: Questao) : super(context, attrs) {
        this.questao = questao
        setup()
    }

    constructor(context: Context, questao: Questao) : super(context) {
        this.questao = questao
        setup()
    }

    /**
     * Called by every constructor after questao is assigned.
     */
    private fun setup() {
        this.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setBackgroundColor(context.resources.getColor(android.R.color.transparent))
        compoundDrawablePadding = context.resources.getDimension(R.dimen.margem_padrao).toInt()
        setCompoundDrawablesWithIntrinsicBounds(
            context.resources.getDrawable(R.drawable.anexo),
            null,
            null,
            null
        )
        text = context.getString(R.string.add_anexo)
        textAlignment = TEXT_ALIGNMENT_VIEW_START
        isAllCaps = false
        setTextColor(context.resources.getColor(android.R.color.darker_gray))
        // The picker only opens when the context is an Activity; otherwise the click does nothing.
        // Passing hashCode() as the request code lets the result be matched back to this view.
        setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.type = "*/*"
            if (context is Activity)
                (context as Activity).startActivityForResult(intent, hashCode())
        }
    }

    /**
     * A null Intent leaves base64, mimeType and the text unchanged.
     */
    fun result(data: Intent?) {
        data?.also { result ->
            var name = result.data.path
            val returnCursor = context.contentResolver.query(result.data, null, null, null, null, null)
            if (returnCursor != null && returnCursor.moveToFirst()) {
                val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                name = returnCursor.getString(nameIndex)
                mimeType = context.contentResolver.getType(result.data)
            }
            // Closed whether or not a row was found, before the file itself is opened.
            returnCursor?.close()
            val inputStream = context.contentResolver.openInputStream(result.data)
            val bytes = inputStream.readBytes()
            inputStream.close()
            // NO_WRAP yields a single line with no line breaks inside the encoded text.
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP)
            // This text is what gerarResposta later sends as the attachment name.
            setText(name)
        }
    }

    /**
     * Always returns exactly one answer, even when base64 is still empty.
     */
    override fun gerarResposta(): List<BaseUsuarioResposta> =
        mutableListOf<BaseUsuarioResposta>().let { list ->
            list.add(AnexoUsuarioResposta(base64, mimeType, questao.id, text.toString()))

            return@let list
        }


    /**
     * Unlike the other question views, this one does not mark itself visually on failure.
     */
    override fun validar(): Error? = when {
        base64.isEmpty()
                && questao.obrigatorio -> Error("Campo ${questao.descritivo} obrigatório")
        else -> null
    }

    override fun getView(): View = this

    companion object {
        /**
         * Shared by every instance, so each view gets its own request code within the process.
         */
        var uuid = AtomicInteger(0)
    }
}
