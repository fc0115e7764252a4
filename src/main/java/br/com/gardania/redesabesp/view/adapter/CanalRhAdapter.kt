/*
 * Displays HR messages (MensagemRH) in a RecyclerView and forwards row taps to the activity
 * through delegate.mensagemClick. Assigning a new list to mensagens triggers a full refresh. Each
 * bind fills the title, description and zero-padded protocol number. It sets the status text and
 * colour from situacao's name, shows the attachment icon depending on arquivo's id, and gives the
 * row a read or unread background and indicator.
 */
package br.com.gardania.redesabesp.view.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.MensagemRH
import br.com.gardania.redesabesp.view.activity.ActivityCanalRhDelegate

import kotlin.properties.Delegates

class CanalRhAdapter(val delegate: ActivityCanalRhDelegate) : RecyclerView.Adapter<CanalRhAdapter.CanalRhViewHolder>() {
    /**
     * Only reassigning the property fires notifyDataSetChanged; adding to or removing from the
     * current list in place does not refresh the view.
     */
    var mensagens: ArrayList<MensagemRH> by Delegates.observable(arrayListOf()) { _, _, _ -> notifyDataSetChanged() }

    override fun getItemCount(): Int = mensagens.size

    override fun onBindViewHolder(holder: CanalRhViewHolder, position: Int) {
        val message = mensagens[position]

        // The listener is set again on every bind so a recycled row reports the message it
        // currently shows.
        holder.root?.setOnClickListener { delegate.mensagemClick(message) }

        // A null lido falls to the else branch, so it is shown as unread.
        if (message.lido == true) {
            holder.root?.setBackgroundResource(R.color.bg_mensagem_lida)
            holder.indicador?.setImageResource(R.drawable.mensagemlida)
        } else {
            holder.root?.setBackgroundColor(Color.WHITE)
            holder.indicador?.setImageResource(R.drawable.novamensagem)
        }


        holder.titulo?.text = message.titulo
        holder.conteudo?.text = message.descricao
        // padStart pads to four characters: a protocolo of 7 becomes "Nº 0007", while 12345 stays
        // "Nº 12345".
        holder.numeroProtocolo?.text = "Nº " + message.protocolo.toString().padStart(4, '0')

        // Only these two status names change the text colour; any other name keeps the colour
        // already on that view.
        when (message.situacao?.nome) {
            "Em andamento" -> holder.status?.setTextColor(holder.root?.context?.resources?.getColor(R.color.emAndamento)!!)
            "Respondido" -> holder.status?.setTextColor(Color.GREEN)
        }

        holder.status?.text = message.situacao?.nome
        // The attachment icon is visible only when arquivo has a non-null id.
        holder.anexo?.visibility = if (message.arquivo!!.id == null) View.GONE else View.VISIBLE

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CanalRhViewHolder {
        return CanalRhViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activity_canal_rh_item, parent, false))
    }

    /**
     * Views are looked up once per holder; each is nullable, so a layout without one of these ids
     * just skips that part of the binding.
     */
    inner class CanalRhViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: RelativeLayout? = view.findViewById(R.id.root)
        val indicador: ImageView? = view.findViewById(R.id.indicador_lido)
        val titulo: TextView? = view.findViewById(R.id.titulo)
        val conteudo: TextView? = view.findViewById(R.id.conteudo)
        val numeroProtocolo: TextView? = view.findViewById(R.id.numero_protocolo)
        val status: TextView? = view.findViewById(R.id.status_chamado)
        val anexo: ImageView? = view.findViewById(R.id.tem_anexo)
    }
}
