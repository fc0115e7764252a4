/*
 * Shows a list of Reserva entries in a RecyclerView and sends the delete and edit actions back to
 * a SalaReuniaoActivityDelegate. Assigning a new list to reservas refreshes the whole list. Each
 * bind formats the reservation date in the America/Sao_Paulo time zone and joins its time ranges
 * into one text. It also sets click listeners that pass this row's reserva to the delegate.
 */
package br.com.gardania.redesabesp.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Reserva
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivityDelegate
import br.com.gardania.redesabesp.view.component.SwipeRevealLayout

import java.text.SimpleDateFormat
import java.util.TimeZone

import kotlin.properties.Delegates

class SalaReuniaoAdapter(val delegates: SalaReuniaoActivityDelegate?) : RecyclerView.Adapter<SalaReuniaoAdapter.SalaReuniaoViewHolder>() {

    /**
     * Only assigning a new list calls notifyDataSetChanged. Adding to or removing from the current
     * list in place does not refresh the rows.
     */
    var reservas: ArrayList<Reserva> by Delegates.observable(ArrayList(), { _, _, _ ->
        notifyDataSetChanged()
    })

    override fun getItemCount(): Int = reservas.size

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SalaReuniaoViewHolder {
        val viewInflated = LayoutInflater.from(parent.context)
                .inflate(R.layout.activity_sala_reuniao_list_item, parent, false)

        return SalaReuniaoViewHolder(viewInflated)
    }

    override fun onBindViewHolder(holder: SalaReuniaoViewHolder, position: Int) {

        // The formatters are built again on every bind. "dd" gives a two-digit day such as "07",
        // and "MMM" gives the month abbreviation in the default locale.
        val fusoHorario = TimeZone.getTimeZone("America/Sao_Paulo")
        val dateFormatDia = SimpleDateFormat("dd")
        dateFormatDia.timeZone = fusoHorario
        val dateFormatMes = SimpleDateFormat("MMM")
        dateFormatMes.timeZone = fusoHorario

        val reserva = reservas[position]

        holder.espaco?.text = reserva.espaco?.nome
        holder.local?.text = reserva.espaco?.local
        holder.dia?.text = dateFormatDia.format(reserva.data)
        holder.mes?.text = dateFormatMes.format(reserva.data).toUpperCase()

        // Each range is added as "inicio até fim", with ", " between entries. One range from
        // 08:00 to 09:00 gives "08:00 até 09:00".
        var horarios = ""
        reserva.horarios?.forEach {
            val inicio = it.inicio
            val fim = it.fim
            horarios += (if (horarios.isEmpty()) "" else ", ") + "$inicio até $fim"
        }
        holder.hora?.text = horarios


        // The listener keeps the reserva from this bind. It asks the delegate for a dialog, then
        // closes the row's SwipeRevealLayout.
        holder.btnExcluir?.setOnClickListener {
            delegates?.callDialog(reserva)
            holder.root?.close(false)
        }

        holder.btnEditar?.setOnClickListener {
            val horaTimeZone = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            horaTimeZone.timeZone = fusoHorario

            this.delegates?.editarReserva(reserva)
        }


    }


    /**
     * findViewById returns null when an id is missing from the layout, and onBindViewHolder skips
     * null views through safe calls.
     */
    inner class SalaReuniaoViewHolder(viewParent: View) : RecyclerView.ViewHolder(viewParent) {
        val espaco: TextView? = viewParent.findViewById(R.id.salaReuniaoTextViewEspaco)
        val local: TextView? = viewParent.findViewById(R.id.salaReuniaoTextViewLocal)
        val dia: TextView? = viewParent.findViewById(R.id.salaReuniaoTextViewDia)
        val mes: TextView? = viewParent.findViewById(R.id.salaReuniaoTextViewMes)
        val hora: TextView? = viewParent.findViewById(R.id.salaReuniaoTextViewHora)
        var btnExcluir: ImageButton? = viewParent.findViewById(R.id.salaReuniaoBtnExcluir)
        var btnEditar: ImageButton? = viewParent.findViewById(R.id.salaReuniaoBtnEditar)
        var root: SwipeRevealLayout? = viewParent.findViewById(R.id.salaReuniaoRoot)
    }
}
