/*
 * Shows programs in a horizontal carousel that zooms the centred card, with a button that opens
 * every program. bind casts the item to a program list and sets up the inner recycler view with a
 * carousel layout manager and an adapter over that list. Taps on a card or on the button go to the
 * fragment delegate. Unlike the news carousel, every row decodes its image content, so a row
 * without any shows an empty image instead of a hidden one.
 */
package br.com.gardania.redesabesp.view.viewHolder

import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragmentDelegate

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener

class ColaboradorProgramasViewHolder(val view: View, val delegate: ColaboradorFragmentDelegate) :
    BaseViewHolder(view) {

    val viewPager = view.findViewById<RecyclerView>(R.id.programas_resumo)

    val verTodos = view.findViewById<Button>(R.id.ver_todos)

    override fun bind(item: Any) {
        // Any item that is not a List returns here without changing the carousel.
        val programas = item as? List<Programa> ?: return

        val adapter = ProgramasAdapter(programas)
        val layoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
        // The zoom listener scales each card by its distance from the centre, so the middle card
        // appears largest.
        layoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
        viewPager.layoutManager = layoutManager
        viewPager.setHasFixedSize(true)
        viewPager.adapter = adapter
        viewPager.addOnScrollListener(CenterScrollListener())

        // Setting the handler again on a later bind replaces the earlier one.
        verTodos.setOnClickListener { delegate.abrirTodosProgramas() }
    }

    inner class ProgramasAdapter(val programas: List<Programa>) :
        RecyclerView.Adapter<ProgramasViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramasViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.image_text_list_item,
                        parent, false
            )

            // viewType is the row's position, so this lookup finds the program the view was
            // inflated for.
            view.setOnClickListener(View.OnClickListener { delegate.abrirDetalhesPrograma(programas[viewType]) })

            return ProgramasViewHolder(view)
        }

        override fun onBindViewHolder(holder: ProgramasViewHolder, position: Int) {

            val programa = programas[position]
            view.tag = position

            // No image content decodes to no bytes, so the row shows no picture.
            val image = Base64.decode(programa.imagem?.conteudo ?: "", Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
            // Bytes that cannot be decoded also give a null bitmap, which clears the image.
            holder.image?.setImageBitmap(bitmap)

            holder.titulo?.text = programa.titulo

        }

        override fun getItemCount(): Int {
            return programas.size
        }

        /**
         * One view type per position keeps each inflated view tied to the single program its click
         * listener captured.
         */
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    inner class ProgramasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titulo: TextView? = view.findViewById(R.id.title)
        val image: ImageView? = view.findViewById(R.id.image)
    }

}
