/*
 * Lists Espaco entries as "local - nome" lines and passes a tapped entry to the delegate's
 * abrirCalendario. Assigning a new espacos list redraws the list. Each position has its own view
 * type, so the click listener created in onCreateViewHolder uses viewType as the item index.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Espaco
import br.com.gardania.redesabesp.view.activity.EspacosActivityDelegate

import kotlin.properties.Delegates

class EspacosAdapter(val delegates: EspacosActivityDelegate?) : RecyclerView.Adapter<EspacosAdapter.EspacosViewHolder>() {

    var espacos: ArrayList<Espaco> by Delegates.observable(arrayListOf()) { property, oldValue, newValue -> notifyDataSetChanged() }

    override fun getItemCount(): Int {
        return espacos.size
    }

    override fun onBindViewHolder(holder: EspacosViewHolder, position: Int) {
        val espaco = espacos[position]
        // A null local becomes an empty string, so local null with nome X shows " - X".
        holder.local?.text = "${espaco.local ?: ""} - ${espaco.nome}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EspacosViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_espacos_list_item, parent, false)
        // The lookup happens when the tap occurs, so it reads index viewType from whatever espacos
        // list is current at that moment; with a null delegate a tap does nothing.
        view.setOnClickListener {
            delegates?.abrirCalendario(espacos[viewType])
        }

        return EspacosViewHolder(view)
    }

    // The view type is the item position, so onCreateViewHolder can bind the click to its item
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class EspacosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val local = view.findViewById<TextView>(R.id.textViewLocal)
    }
}
