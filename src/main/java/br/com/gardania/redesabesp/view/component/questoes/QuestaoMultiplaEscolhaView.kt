/*
 * Shows a question as a vertical card with its text, at most three of its answers as checkboxes
 * that only display state, and a dots icon when there are more than three. Tapping the card opens
 * a multi-choice dialog. selectedItems maps each answer to its checked state, and its key order
 * sets both the preview order and the dialog's item indexes. The dialog edits a copy of that map.
 * Only OK writes the copy back, moves checked answers to the front and rebuilds the card.
 * gerarResposta and validar both read the same map.
 */
package br.com.gardania.redesabesp.view.component.questoes

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.factory.RespostaDelegate
import br.com.gardania.redesabesp.model.entidade.Questao
import br.com.gardania.redesabesp.model.entidade.Resposta
import br.com.gardania.redesabesp.model.remote.consultas.BaseUsuarioResposta
import br.com.gardania.redesabesp.model.remote.consultas.QuestaoUsuarioResposta

class QuestaoMultiplaEscolhaView : LinearLayout, RespostaDelegate {

    private val questao: Questao
    /**
     * Filled by configureArrays with every answer unchecked, and replaced as a whole on each
     * dialog OK.
     */
    private var selectedItems: LinkedHashMap<Resposta, Boolean> = LinkedHashMap()

    constructor(context: Context, questao: Questao) : super(context) {
        this.questao = questao
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, questao: Questao) : super(context, attrs) {
        this.questao = questao
        setupView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, questao: Questao) : super(context, attrs, defStyleAttr) {
        this.questao = questao
        setupView()
    }

    /**
     * Runs after questao is assigned in every constructor. configureArrays must come before
     * addItems, because addItems draws from the map.
     */
    private fun setupView() {
        this.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
        val paddingSize = resources.getDimension(R.dimen.margem_padrao).toInt()
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
        configureArrays()
        addItems()
        setOnClickListener {
            createDialog().show()
        }
    }

    private fun configureArrays() {
        // With no answers the map stays empty, so gerarResposta returns nothing and validar fails
        // only when the question is required.
        if (questao.respostas == null) return

        for (respostas in questao.respostas!!) {
            selectedItems[respostas] = false
        }
    }

    private fun addItems() {
        // Cleared first because addItems runs again after every OK, and the children would
        // otherwise pile up.
        removeAllViews()
        val viewQuestao = TextView(context)
        viewQuestao.text = questao.descritivo
        addView(viewQuestao)

        if (questao.respostas == null) return

        var count = 0
        for (item in selectedItems.entries.iterator()) {

            val (resposta, checked) = item

            val check = CheckBox(context)
            check.text = resposta.descricao

            check.isChecked = checked

            // The boxes only mirror the map, and any change goes through the dialog opened by the
            // card's click listener.
            check.isClickable = false
            addView(check)
            // count is 3 after the third box, so the loop stops there. For example, with five
            // answers only the first three entries show, and after orderMap those are the checked
            // ones first.
            count++
            if (count > 2) {
                break
            }
        }

        // The dots stand for the answers beyond the three shown.
        if (questao.respostas!!.size > 3) {
            val viewRespostas = ImageView(context)
            viewRespostas.setImageResource(R.drawable.three_dots)
            val size = resources.getDimensionPixelSize(R.dimen.icone)
            viewRespostas.layoutParams = FrameLayout.LayoutParams(size, size, Gravity.LEFT)
            addView(viewRespostas)
        }
    }

    override fun gerarResposta(): List<BaseUsuarioResposta> {
        if (questao.respostas == null) return ArrayList()
        val lsResposta: MutableList<BaseUsuarioResposta> = mutableListOf()

        for (resposta in questao.respostas!!.iterator()) {
            // Comparing with true also covers a missing key. Looping over questao.respostas keeps
            // the question's own answer order in the result, not the reordered map's.
            if (selectedItems[resposta] == true)
                lsResposta.add(QuestaoUsuarioResposta(resposta.id, questao.id))
        }
        return lsResposta
    }

    override fun validar(): Error? {
        var error: Error? = null
        //Limpa o error.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.GRAY))
        // Set when at least one entry in the map is checked.
        var any = false
        selectedItems.iterator().forEach {
            if (it.value)
                any = true
        }

        if (!any && questao.obrigatorio) {
            error = Error("Campo ${questao.descritivo} obrigatório")
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.RED))
        }

        return error
    }

    override fun getView(): View {
        return this
    }

    private fun orderMap() {
        val mapList = selectedItems.toList()
        // false sorts before true, so checked entries come first, and the stable sort keeps the
        // earlier order within each group. For example, A=off, B=on, C=off, D=on becomes B, D, A,
        // C.
        val map = mapList.sortedBy { !it.second }.toMap()
        selectedItems = LinkedHashMap(map)
    }

    private fun createDialog(): AlertDialog {
        //Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(context)
        // The dialog toggles only this copy, so Cancel or dismissing the dialog leaves
        // selectedItems untouched.
        val listCopy = LinkedHashMap(selectedItems)
        builder.setTitle(questao.descritivo)

        // Labels and flags both come from selectedItems in the same order, and listCopy has that
        // same key order, so respostas[which] is the answer the user tapped.
        builder.setMultiChoiceItems(selectedItems.keys.map { i -> i.descricao }.toTypedArray(), selectedItems.values.toBooleanArray()) { _, which, isChecked ->
            val respostas = listCopy.keys.toTypedArray()
            listCopy[respostas[which]] = isChecked
        }

        builder.setPositiveButton(R.string.ok) { _, _ ->
            selectedItems = listCopy
            // Must run before addItems so the three-item preview shows checked answers first.
            orderMap()
            addItems()
        }

        builder.setNegativeButton(R.string.msg_cancelar) { _, _ ->
        }

        //Create the AlertDialog object and return it
        return builder.create()

    }

}
