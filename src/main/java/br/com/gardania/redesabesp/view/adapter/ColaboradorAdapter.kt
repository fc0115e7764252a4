/*
 * Builds a sectioned list in which each entry pairs a ColaboradorEnum section with that section's
 * data. A section's layout resource id serves as its view type, so onCreateViewHolder inflates
 * that layout directly and picks the matching holder class, and bind gives the holder the data.
 * addItem keeps one entry per section, replacing an existing one or inserting a new one, and
 * always leaves the list sorted by the enum's position.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import br.com.gardania.redesabesp.common.enumeration.ColaboradorEnum
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragmentDelegate
import br.com.gardania.redesabesp.view.viewHolder.BaseViewHolder
import br.com.gardania.redesabesp.view.viewHolder.ColaboradorBannerViewHolder
import br.com.gardania.redesabesp.view.viewHolder.ColaboradorNoticiasRHViewHolder
import br.com.gardania.redesabesp.view.viewHolder.ColaboradorNoticiasViewHolder
import br.com.gardania.redesabesp.view.viewHolder.ColaboradorProgramasViewHolder

class ColaboradorAdapter(private val delegate: ColaboradorFragmentDelegate) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Invariant: at most one pair per ColaboradorEnum, ordered by its position field.
     */
    private val items = arrayListOf<Pair<ColaboradorEnum, Any>>()

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position].second)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is the layout id returned by getItemViewType, so it can be inflated as is.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            ColaboradorEnum.BANNER.layout -> ColaboradorBannerViewHolder(view)
            ColaboradorEnum.NOTICIAS_RH.layout -> ColaboradorNoticiasRHViewHolder(view, delegate)
            ColaboradorEnum.NOTICIAS.layout -> ColaboradorNoticiasViewHolder(view, delegate)
            ColaboradorEnum.PROGRAMAS.layout -> ColaboradorProgramasViewHolder(view, delegate)
            else -> throw NotImplementedError()
        }
    }

    override fun getItemCount(): Int =
            items.size

    override fun getItemViewType(position: Int): Int =
            items[position].first.layout

    fun addItem(item: Pair<ColaboradorEnum, Any>) {
        // Looks for an entry of the same section; if one exists, the new data replaces it in
        // place.
        val existItem = items.find { it.first == item.first }

        if (existItem != null) {
            val index = items.indexOf(existItem)
            items[index] = item
        } else {
            // The index is clamped to the list size: a section with position 3 added to a two-item
            // list goes in at index 2.
            val index = if (items.count() < item.first.position) items.count() else item.first.position
            items.add(index, item)
        }

        if (items.size > 1) {
            // The stable sort reorders everything by position, whatever index was used above.
            val mItems = items.sortedBy { it.first.position }
            items.clear()
            items.addAll(mItems)
        }

        notifyDataSetChanged()
    }

    fun removeItem(item: ColaboradorEnum) {
        // Drops every entry of that section; the refresh happens even if nothing matched.
        items.removeAll { it.first == item }

        notifyDataSetChanged()
    }
}
