/*
 * A text-input layout that wraps a ClickToSelectEditText offering the answer options of one
 * question, and remembers the option that was chosen. setupView, called by every constructor, sets
 * the question text as the hint, loads its respostas list (empty when null) and registers this
 * view as the selection listener. The selection callback stores the chosen Resposta. gerarResposta
 * then sends that Resposta's id with the question id. validar clears earlier error marking first,
 * then shows a red tint and a message when a mandatory question has no selection.
 */
package br.com.gardania.redesabesp.view.component.questoes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.design.widget.TextInputLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.model.entidade.Resposta
import br.com.gardania.redesabesp.model.remote.consultas.BaseUsuarioResposta
import br.com.gardania.redesabesp.model.remote.consultas.QuestaoUsuarioResposta
import br.com.gardania.redesabesp.view.component.ClickToSelectEditText

class QuestaoComboView : TextInputLayout, RespostaDelegate,
    ClickToSelectEditText.OnItemSelectedListener<Resposta> {

    private val questao: Questao
    private val spinner: ClickToSelectEditText<Resposta>
    /**
     * Null until the first selection; afterwards it holds the most recently chosen item.
     */
    private var respostaSelecionada: Resposta? = null

    constructor(context: Context, questao: Questao) : super(context) {
        this.questao = questao
        // The picker must exist before setupView, which configures it and adds it as a child.
        spinner = ClickToSelectEditText<Resposta>(context)
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, questao: Questao) : super(context, attrs) {
        this.questao = questao
        spinner = ClickToSelectEditText<Resposta>(context, attrs)
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, questao: Questao) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.questao = questao
        spinner = ClickToSelectEditText<Resposta>(context, attrs, defStyleAttr)
        setupView()
    }

    fun setupView() {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // A null question text gives an empty hint.
        this.spinner.setMHint(questao.descritivo ?: "")
        this.spinner.setItems(questao.respostas ?: mutableListOf())
        spinner.setOnItemSelectedListener(this)
        addView(spinner)
    }

    /**
     * Always returns one answer; with no selection the answer id is null.
     */
    override fun gerarResposta(): List<BaseUsuarioResposta> =
        mutableListOf<BaseUsuarioResposta>().let { list ->
            list.add(QuestaoUsuarioResposta(respostaSelecionada?.id, questao.id))

            return@let list
        }

    override fun validar(): Error? {
        // Resetting on each call clears a previous error once the user has chosen an option.
        error = null
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.GRAY))
        return when {
            respostaSelecionada == null && questao.obrigatorio -> {
                Error("Campo ${questao.descritivo} obrigatório").also {
                    error = "Campo ${questao.descritivo} obrigatório"
                    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.RED))
                }
            }
            else -> null
        }

    }

    /**
     * Only the item is kept; selectedIndex is ignored.
     */
    override fun onItemSelectedListener(item: Resposta, selectedIndex: Int) {
        this.respostaSelecionada = item
    }

    override fun getView(): View = this
}
