/*
 * Read-only block for one answered question: vertical, padded by the standard margin on every
 * side, with the question text in bold above the stored answer, both at the same text size.
 */
package br.com.gardania.redesabesp.view.component.questoesVisualizacao

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.InscricaoProgramaItem

class QuestaoRespostaTextoView : LinearLayout {

    /**
     * Fixed at construction; the view is built once from it and never rebuilt.
     */
    private val inscricaoItem: InscricaoProgramaItem

    constructor(context: Context, inscricaoItem: InscricaoProgramaItem) : super(context) {
        this.inscricaoItem = inscricaoItem
        // Each constructor stores the item before setupView, which reads it.
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, inscricaoItem: InscricaoProgramaItem)
            : super(context, attrs) {
        this.inscricaoItem = inscricaoItem
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, inscricaoItem: InscricaoProgramaItem)
            : super(context, attrs, defStyleAttr) {
        this.inscricaoItem = inscricaoItem
        setupView()
    }

    private fun setupView() {
        this.orientation = LinearLayout.VERTICAL
        // The block spans its parent's width and wraps its height.
        this.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val paddingMargem = this.context.resources.getDimensionPixelSize(R.dimen.margem_padrao)
        this.setPadding(paddingMargem, paddingMargem, paddingMargem, paddingMargem)

        val titulo = TextView(context)
        // A null questao or answer leaves that line empty.
        titulo.text = this.inscricaoItem.questao?.descritivo
        titulo.setTypeface(null, Typeface.BOLD)
        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        titulo.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.resources.getDimension(R.dimen.font_canal_rh))
        this.addView(titulo)

        val respostaView = TextView(context)
        respostaView.text = this.inscricaoItem.resposta
        respostaView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.resources.getDimension(R.dimen.font_canal_rh))
        this.addView(respostaView)
    }
}
