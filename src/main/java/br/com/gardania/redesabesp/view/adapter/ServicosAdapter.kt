/*
 * Shows a list of sections, each stored as a pair of a ServicosEnum key and a payload that is
 * passed to the view holder's bind. The key's layout value serves as both the view type and the
 * layout resource to inflate, and it chooses between ServicosProgramasViewHolder and
 * ServicosViewHolder, which both receive the fragment delegate. addItem replaces an existing entry
 * with the same key rather than adding a second one.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.gardania.redesabesp.common.enumeration.ServicosEnum
import br.com.gardania.redesabesp.view.fragment.ServicosFragmentDelegate
import br.com.gardania.redesabesp.view.viewHolder.BaseViewHolder
import br.com.gardania.redesabesp.view.viewHolder.ServicosProgramasViewHolder
import br.com.gardania.redesabesp.view.viewHolder.ServicosViewHolder

class ServicosAdapter(val delegate: ServicosFragmentDelegate) :
    RecyclerView.Adapter<BaseViewHolder>() {

    val items = arrayListOf<Pair<ServicosEnum, Any>>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position].second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType holds the layout resource id returned by getItemViewType.
        val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        // Any layout other than the two known ones throws NotImplementedError.
        return when (viewType) {
            ServicosEnum.PROGRAMAS.layout -> ServicosProgramasViewHolder(v, delegate)
            ServicosEnum.SERVICOS.layout -> ServicosViewHolder(v, delegate)
            else -> throw NotImplementedError()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].first.layout
    }

    fun addItem(item: Pair<ServicosEnum, Any>, position: Int) {
        // Only the first entry with a matching key is replaced, and it keeps its current index.
        val contain = items.find { it.first == item.first }

        if (contain != null) {
            val index = items.indexOf(contain)
            items[index] = item
        } else {
            // A position past the end is clamped to the end. With 1 item and position 3, the item
            // is inserted at index 1.
            val insert = if (items.size < position) items.size else position
            items.add(insert, item)
        }
        // The whole list is redrawn, whether the entry was replaced or inserted.
        notifyDataSetChanged()
    }

}
