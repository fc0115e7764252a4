/*
 * Fills event cards with a title, a description, an optional banner image and a sentence about the
 * event's dates, and sends a tapped Evento to the delegate's abrirDetalhes. The banner is loaded
 * through the Picasso request returned by the delegate's getArquivo, and its callback hides the
 * progress bar. Assigning a new eventos list redraws everything. As in the other adapters, each
 * position is its own view type, and the click listener uses viewType as the index.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Evento
import br.com.gardania.redesabesp.view.activity.EventosActivityDelegate

import com.squareup.picasso.Callback

import java.text.SimpleDateFormat

import kotlin.properties.Delegates

class EventosAdapter(val delegates: EventosActivityDelegate?) : RecyclerView.Adapter<EventosAdapter.EventosViewHolder>() {

    var eventos: ArrayList<Evento> by Delegates.observable(arrayListOf()) { _, _, _ -> notifyDataSetChanged() }

    companion object {
        val PAGE_SIZE: Int = 7
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventosViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.eventos_list_item, parent, false)

        view.setOnClickListener {
            delegates?.abrirDetalhes(eventos[viewType])
        }

        return EventosViewHolder(view)
    }

    override fun getItemCount(): Int {
        return eventos.size
    }

    override fun onBindViewHolder(holder: EventosViewHolder, position: Int) {

        val evento: Evento = eventos[position]

        // With no banner, the image is hidden but still takes up its space, and the progress bar
        // is removed from the layout.
        if (evento.banner == null) {
            holder.imagem?.visibility = View.INVISIBLE
            holder.loading.visibility = View.GONE
        } else
            delegates?.getArquivo(evento.banner?.id)?.into(holder.imagem, object : Callback {
                override fun onSuccess() {
                    holder.loading.visibility = View.GONE
                }

                override fun onError(e: Exception?) {
                }
            })

        // Two-digit day and month, then a four-digit year, separated by slashes.
        val formatter = SimpleDateFormat("dd/MM/yyyy")

        holder.conteudo.text = evento.descricao
        holder.titulo?.text = evento.titulo

        // The date line is written only when both dates exist; otherwise data keeps whatever text
        // it already had.
        if (evento.dataFim != null && evento.dataInicio != null)
            // A strictly later end date gives the range sentence; an end date equal to or before
            // the start gives the single-day sentence, which uses only the start date.
            if (evento.dataFim!!.after(evento.dataInicio))
                holder.data.text = "O evento ocorrerá entre ${formatter.format(evento.dataInicio)} e ${formatter.format(evento.dataFim)}"
            else
                holder.data.text = "O evento ocorrerá em ${formatter.format(evento.dataInicio)}."
    }

    // The view type is the item position, so onCreateViewHolder can bind the click to its item
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class EventosViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val titulo = view.findViewById<TextView>(R.id.titulo)
        val conteudo = view.findViewById<TextView>(R.id.conteudo)
        val imagem = view.findViewById<ImageView>(R.id.imagem)
        val data = view.findViewById<TextView>(R.id.data_evento)
        val loading = view.findViewById<ProgressBar>(R.id.loading)
    }
}
