/*
 * Shows a list of notifications, each with a reformatted timestamp and its text. Assigning a new
 * list to `notificacoes` redraws everything. Each bind parses the notification's `data` string and
 * formats it for display. Because `getItemViewType` returns the position, each position gets its
 * own view type.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Notificacao

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import kotlin.properties.Delegates

class NotificacoesAdapter : RecyclerView.Adapter<NotificacoesAdapter.NotificacoesViewHolder>() {

    /**
     * Only reassigning the property fires `notifyDataSetChanged`. Adding to or removing from the
     * current list in place does not refresh the view.
     */
    var notificacoes: ArrayList<Notificacao> by Delegates.observable(arrayListOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = notificacoes.size

    override fun onBindViewHolder(holder: NotificacoesViewHolder, position: Int) {
        val notificacao = notificacoes[position]

        // A source value shaped as year-month-dayThour:minute:second is shown as "hour:minute -
        // day/month/year".
        val viewFormat = SimpleDateFormat("HH:mm - dd/MM/yyyy", Locale.getDefault())
        val parseFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

        // `SimpleDateFormat.parse(String)` reads from the start of the text and may ignore
        // trailing characters. If the start does not match the pattern, it throws
        // `ParseException`, which is not caught here.
        val date = parseFormat.parse(notificacao.data)

        holder.data?.text = viewFormat.format(date)

        holder.conteudo?.text = notificacao.conteudo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificacoesAdapter.NotificacoesViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.activity_notificacao_item, parent, false)

        return NotificacoesViewHolder(view)
    }

    /**
     * Each position becomes its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class NotificacoesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * `findViewById` yields null when the inflated layout lacks the id, hence the nullable
         * fields and the safe calls in `onBindViewHolder`.
         */
        val data: TextView? = view.findViewById(R.id.data)
        val conteudo: TextView? = view.findViewById(R.id.conteudo)
    }

}
