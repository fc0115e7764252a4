/*
 * Shows the service types as a horizontal carousel that zooms the centered card, and turns a tap
 * on a card into the matching delegate action. bind accepts an array of TipoServicosEnum and
 * installs the carousel layout manager, a new adapter and a scroll listener on the inner
 * RecyclerView. The adapter gives each position its own view type, so the click listener set in
 * onCreateViewHolder can find its enum entry by index. The when block then maps each of seven
 * entries to a different delegate method. Cards take their image resource and title straight from
 * the enum entry.
 */
package br.com.gardania.redesabesp.view.viewHolder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.enumeration.TipoServicosEnum
import br.com.gardania.redesabesp.view.fragment.ServicosFragmentDelegate

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener

class ServicosViewHolder(val view: View, val delegate: ServicosFragmentDelegate) : BaseViewHolder(view) {


    val viewPager = view.findViewById<RecyclerView>(R.id.servicos_resumo)
    val verTodos = view.findViewById<Button>(R.id.todos_os_servicos)

    override fun bind(item: Any) {
        // Arrays keep their element type at runtime, so only a TipoServicosEnum array passes; any
        // other item leaves the carousel unbound.
        val tipoServicos = item as? Array<TipoServicosEnum>
        tipoServicos?.let {
            val carouselLayoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
            carouselLayoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
            viewPager.layoutManager = carouselLayoutManager

            viewPager.setHasFixedSize(true)

            viewPager.adapter = TiposServicosAdapter(it)

            viewPager.addOnScrollListener(CenterScrollListener())
        }
    }

    inner class TiposServicosAdapter(val tiposServicos: Array<TipoServicosEnum>) : RecyclerView.Adapter<TiposServicosViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TiposServicosViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.image_text_list_item, parent, false)

            view.setOnClickListener{
                // viewType is the adapter position, so a card created at position 2 reads
                // tiposServicos[2] when clicked.
                val tipo = tiposServicos[viewType]
                // An entry with no branch here does nothing on click.
                when(tipo){
                    TipoServicosEnum.CANAL_RH -> delegate.abrirCanalRh()
                    TipoServicosEnum.HOLERITE -> delegate.abrirHolerite()
                    TipoServicosEnum.COWORKING -> delegate.abrirCoworking()
                     TipoServicosEnum.SALA_REUNIAO ->  delegate.abrirSalaReuniao()
                    TipoServicosEnum.COMPENSACAO -> delegate.abrirCompensacao()
                    TipoServicosEnum.CONVENIOS -> delegate.abrirConvenios()
                    TipoServicosEnum.EVENTOS -> delegate.abrirEventos()
                }
            }

            return TiposServicosViewHolder(view)
        }

        override fun onBindViewHolder(holder: TiposServicosViewHolder, position: Int) {
            val tipoServico = tiposServicos[position]

            view.tag = position

            // imagem is passed as a drawable resource id.
            holder.image?.setImageResource(tipoServico.imagem)
            holder.titulo?.text = tipoServico.titulo
        }

        /**
         * Every array entry becomes one card.
         */
        override fun getItemCount(): Int = this.tiposServicos.size

        // The view type is the position, so onCreateViewHolder knows which item a view is for
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    inner class TiposServicosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titulo = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<ImageView>(R.id.image)
    }
}
