/*
 * Builds a single-line text field for a short free-text answer, with the same response and
 * validation flow as the long-text version but no minimum line count. The edit field sits inside
 * this TextInputLayout, with the question text as hint and a length limit from the question type.
 * gerarResposta returns one response with the typed text, even when empty. validar resets the
 * error and tint, then marks a required empty field.
 */
package br.com.gardania.redesabesp.view.component.questoes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.support.v4.view.ViewCompat
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import br.com.gardania.redesabesp.common.extension.limitLength
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.model.remote.consultas.BaseUsuarioResposta
import br.com.gardania.redesabesp.model.remote.consultas.RespostaUsuarioResposta

class QuestaoTextoView : TextInputLayout, RespostaDelegate {

    private val questao: Questao
    /**
     * Built with the same constructor arguments as the layout, then added as its only child in
     * setupView.
     */
    private val edit: TextInputEditText

    constructor(context: Context, questao: Questao) : super(context) {
        this.questao = questao
        this.edit = TextInputEditText(context)
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, questao: Questao) : super(context, attrs) {
        this.questao = questao
        this.edit = TextInputEditText(context, attrs)
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, questao: Questao) : super(context, attrs, defStyleAttr) {
        this.questao = questao
        this.edit = TextInputEditText(context, attrs, defStyleAttr)
        setupView()
    }

    fun setupView() {
        this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Falls back to 150 when the question has no tipo.
        edit.limitLength(questao.tipo?.tamanho ?: 150)

        edit.hint = questao.descritivo
        addView(edit)
    }

    /**
     * Always exactly one response, carrying the typed text and the question id.
     */
    override fun gerarResposta() = mutableListOf<BaseUsuarioResposta>(
            RespostaUsuarioResposta(edit.text.toString(), questao.id)
    )

    override fun validar(): Error? {
        var error: Error? = null
        //Limpa o error.
        this.error = null
        // Clears the red tint left by an earlier failed check before checking again.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.GRAY))

        // Only null or zero-length text fails, and only when the question is required. Text made
        // only of spaces passes.
        if (TextUtils.isEmpty(edit.text) && questao.obrigatorio) {
            error = Error("Campo ${questao.descritivo} obrigatório")
            // Shown under the field by the layout, while the Error object goes back to the caller.
            this.error = "Campo ${questao.descritivo} obrigatório"
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.RED))
        }

        return error
    }

    override fun getView(): View {
        return this
    }

}
