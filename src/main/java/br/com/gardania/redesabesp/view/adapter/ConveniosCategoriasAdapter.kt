/*
 * Shows a list of category strings as tappable chips, exactly one of which is highlighted.
 * Replacing categorias redraws every row. Binding paints each row in the default colours; the row
 * at positionClicked instead gets the highlight colours and sends its text, wrapped in a
 * CategoriaConvenio, to the delegate's filtrarConvenios. A tap only stores the row's position and
 * redraws the list, so the highlight and the filter request both come from the rebind that
 * follows.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.CategoriaConvenio
import br.com.gardania.redesabesp.view.activity.ConveniosFiltrosDelegate

import kotlin.properties.Delegates

class ConveniosCategoriasAdapter(val delegates: ConveniosFiltrosDelegate, val context: Context) : RecyclerView.Adapter<ConveniosCategoriasAdapter.ConvenioCategoriaViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first category is selected and filtered
     * as soon as it is bound. It is not reset when categorias is replaced, so the same index stays
     * selected in the new list.
     */
    private var positionClicked: Int = 0

    /**
     * Only assigning a new list triggers notifyDataSetChanged; adding to or removing from the
     * current ArrayList in place does not.
     */
    var categorias: ArrayList<String> by Delegates.observable(arrayListOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount(): Int {
        return categorias.size
    }

    override fun onBindViewHolder(holder: ConvenioCategoriaViewHolder, position: Int) {

        val categoria = categorias[position]

        holder.categoria?.text = categoria

        holder.categoria?.setTextColor(context.resources.getColor(R.color.preto_filtros))
        holder.root?.background?.setColorFilter(context.resources.getColor(R.color.branco_bg_filtros), PorterDuff.Mode.SRC_ATOP)

        // For example, after a tap on row 2, positionClicked is 2: rebinding row 2 takes this
        // branch, while rows 0, 1 and 3 take the else branch.
        if (position == positionClicked) {
            holder.itemView?.findViewById<TextView>(R.id.categoriaConvenio)?.setTextColor(context.resources.getColor(R.color.branco_bg_filtros))
            holder.root?.background?.setColorFilter(context.resources.getColor(R.color.azul_bg_filtros), PorterDuff.Mode.SRC_ATOP)
            // The filter is requested during binding, so it runs every time the selected row is
            // bound, including after each tap and after each list replacement.
            delegates.filtrarConvenios(CategoriaConvenio(holder.itemView?.findViewById<TextView>(R.id.categoriaConvenio)?.text?.toString()))
        } else {
            holder.root?.background?.setColorFilter(context.resources.getColor(R.color.branco_bg_filtros), PorterDuff.Mode.SRC_ATOP)
            holder.itemView?.findViewById<TextView>(R.id.categoriaConvenio)?.setTextColor(context.resources.getColor(R.color.preto_filtros))
        }

        // The listener captures the position at bind time; notifyDataSetChanged rebinds every row,
        // which refreshes that captured value.
        holder.itemView?.setOnClickListener {
            positionClicked = position
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConvenioCategoriaViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_categoria_convenio_list_item, parent, false)
        return ConvenioCategoriaViewHolder(view)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ConvenioCategoriaViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val categoria = view.findViewById<TextView>(R.id.categoriaConvenio)
        val root = view.findViewById<ConstraintLayout>(R.id.root)
    }
}
