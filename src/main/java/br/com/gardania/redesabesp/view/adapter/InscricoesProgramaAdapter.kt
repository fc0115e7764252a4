/*
 * Pages through a user's program enrollments, one page per enrollment, showing the enrollment date
 * and one view per answered question built by QuestaoViewFactory. Assigning inscricoes sorts every
 * enrollment's questions and refreshes the pager. instantiateItem returns the inflated layout
 * itself, which destroyItem removes and isViewFromObject matches by identity.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.factory.QuestaoViewFactory
import br.com.gardania.redesabesp.model.entidade.InscricaoPrograma
import br.com.gardania.redesabesp.model.entidade.InscricaoProgramaItem

import java.text.SimpleDateFormat

import kotlin.properties.Delegates

class InscricoesProgramaAdapter(context: Context) : PagerAdapter()  {

    private var mContext: Context = context

    /**
     * Sorting runs only when a new list is assigned, not when the current list is changed in
     * place. A question without ordem sorts as 1, so ordens 3, null, 2 come out in the order null,
     * 2, 3.
     */
    var inscricoes by Delegates.observable(arrayListOf<InscricaoPrograma>(), { _, _, newValue ->
        newValue.forEach {inscricao ->
            inscricao.questoes = inscricao.questoes?.sortedBy {questao -> questao.questao?.ordem ?: 1}
        }

        notifyDataSetChanged()})

    override fun getCount(): Int {
        return inscricoes.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)
        val layout = inflater.inflate(R.layout.activity_inscricao_programa_item, container, false) as ViewGroup

        // The pager expects instantiateItem to attach the page view to the container itself, so
        // the layout is added here before it is filled.
        container.addView(layout)
        val txtData = layout.findViewById<TextView>(R.id.dataInscricao)
        val viewRespostas = layout.findViewById<LinearLayout>(R.id.view_respostas)

        val inscricao = inscricoes[position]
        val dateFormat = SimpleDateFormat("dd/MM/yyyy")

        inscricao.data?.apply {
            txtData.text = dateFormat.format(this)
            txtData.visibility = View.VISIBLE
        }

        val items = inscricao.questoes ?: arrayListOf<InscricaoProgramaItem>()
        items.forEach {resposta ->
            val respostaView = QuestaoViewFactory.criarViewResposta(resposta, mContext)
            viewRespostas.addView(respostaView)
        }

        return layout

    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }
}
