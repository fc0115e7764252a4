/*
 * Lists the programs a user is enrolled in inside a RecyclerView, decoding each program's Base64
 * image and showing its enrollment status. A tap on an item's content goes to the delegate's
 * abrirDetalhes. Replacing programas refreshes the whole list. Because each position is its own
 * view type, a holder is created per position and its click listener is fixed to that index.
 */
package br.com.gardania.redesabesp.view.adapter

import android.content.Context
import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.activity.ProgramasListActivityDelegate

import kotlin.properties.Delegates

class MeusProgramasAdapter(val delegates: ProgramasListActivityDelegate?) : RecyclerView.Adapter<MeusProgramasAdapter.ProgramasViewHolder>() {

    var context: Context? = null

    var programas by Delegates.observable(arrayListOf<Programa>(), { _, _, _ -> notifyDataSetChanged()})

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramasViewHolder {
        // Kept for the string lookup in onBindViewHolder; binding always follows creation, so the
        // value is set by then.
        context = parent.context

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_programas_list_item, parent, false)

        val viewConteudo = view.findViewById<LinearLayout>(R.id.view_conteudo)
        viewConteudo.setOnClickListener {
            delegates?.abrirDetalhes(programas[viewType])
        }

        return ProgramasViewHolder(view)
    }

    override fun getItemCount(): Int {
        return programas.size
    }

    override fun onBindViewHolder(holder: ProgramasViewHolder, position: Int) {
        val programa = programas[position]

        // Items with no image content hide the image view. DEFAULT selects the standard Base64
        // alphabet, and bytes that do not form a bitmap give null, which clears the image.
        if (programa.imagem?.conteudo == null) {
            holder.imagem?.visibility = View.GONE
        } else {
            holder.imagem?.visibility = View.VISIBLE
            val decode = Base64.decode(programa.imagem?.conteudo, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decode, 0, decode.size)

            holder.imagem?.setImageBitmap(decodedByte)
        }

        holder.titulo?.text = programa.titulo
        holder.conteudo?.text = programa.descricao

        // A null count throws here. Counts of 0 or 1 get the layout's own inscrito text, and only
        // counts above 1 get the formatted plural message.
        val quantidadeInscricao = programa.quantidadeInscrito!!

        if (quantidadeInscricao > 1) {
            holder.inscrito?.text = context?.resources?.getString(R.string.esta_inscrito_varias, quantidadeInscricao)
        } else holder.inscrito?.setText(R.string.inscrito)

        holder.inscrito?.visibility = View.VISIBLE
        holder.inscrevaBtn?.visibility = View.GONE
    }

    // Each position gets its own view type so the click listener can use it as the index
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ProgramasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titulo: TextView? = view.findViewById<TextView>(R.id.titulo)
        val conteudo: TextView? = view.findViewById<TextView>(R.id.conteudo)
        val imagem: ImageView? = view.findViewById<ImageView>(R.id.imagem)
        val inscrito: TextView? = view.findViewById<TextView>(R.id.inscrito)
        val inscrevaBtn: Button? = view.findViewById<Button>(R.id.inscrevaBtn)
    }

}
