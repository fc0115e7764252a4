/*
 * Lists convenios in a RecyclerView, filling each row with name, category name and average rating.
 * Taps go to the optional delegate: the row navigates to the item, one icon checks in and another
 * rates it. The rating icon shows whether the user has already given a grade.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Convenio
import br.com.gardania.redesabesp.view.activity.ConveniosActivityDelegate

import java.util.ArrayList

/**
 * convenios is a plain var, so replacing it does not refresh the rows by itself; when delegates is
 * null, taps do nothing.
 */
class ConveniosAdapter(
        var convenios: ArrayList<Convenio>,
        val delegates: ConveniosActivityDelegate?
) :
        RecyclerView.Adapter<ConveniosAdapter.ConveniosViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ConveniosViewHolder(LayoutInflater.from(parent.context)
                            .inflate(R.layout.activity_convenios_list_item, parent, false))

    override fun getItemCount(): Int {
        return convenios.size
    }

    override fun onBindViewHolder(holder: ConveniosViewHolder, position: Int) {
        val convenio = convenios[position]
        val nomeConvenio = convenio.nome
        val categoriaConvenio = convenio.categoria
        val mediaConvenio = convenio.mediaAvaliacao
        val notaUsuario = convenio.nota

        holder.itemView.setOnClickListener {
            delegates?.navegar(convenio)
        }

        holder.titulo?.text = nomeConvenio
        holder.categoriaConvenio?.text = categoriaConvenio?.nome
        holder.nota?.text = mediaConvenio.toString()
        // Check-in and rating read convenios[position] at tap time rather than the bound convenio,
        // so they use whatever list is current then.
        holder.checkin?.setOnClickListener {
            delegates?.fazerCheckin(convenios[position])
        }

        holder.rating?.setOnClickListener {
            delegates?.avaliar(convenios[position], notaUsuario)
        }

        // A user grade of, say, 3 shows the done icon; 0 or a negative value shows the rate icon.
        if (notaUsuario > 0) {
            holder.rating?.setImageResource(R.drawable.avaliacao_feita)
        } else {
            holder.rating?.setImageResource(R.drawable.avaliar)
        }
    }

    /**
     * Using the position as the view type keeps each holder tied to one position.
     */
    override fun getItemViewType(position: Int) = position

    inner class ConveniosViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val titulo = view.findViewById<AppCompatTextView>(R.id.titulo_convenio)
        val categoriaConvenio = view.findViewById<AppCompatTextView>(R.id.categoriaConvenio)
        val nota = view.findViewById<TextView>(R.id.media_convenio)
        val checkin = view.findViewById<AppCompatImageView>(R.id.checkin)
        val rating = view.findViewById<AppCompatImageView>(R.id.rating)
    }
}
