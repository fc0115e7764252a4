package br.com.gardania.redesabesp.view.viewHolder

import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.view.fragment.ServicosFragmentDelegate

import com.azoft.carousellayoutmanager.CarouselLayoutManager
import com.azoft.carousellayoutmanager.CarouselZoomPostLayoutListener
import com.azoft.carousellayoutmanager.CenterScrollListener

class ServicosProgramasViewHolder(val view: View, val delegate: ServicosFragmentDelegate) : BaseViewHolder(view) {


    val viewPager = view.findViewById<RecyclerView>(R.id.programas_resumo)
    val verTodos = view.findViewById<Button>(R.id.ver_todos)

    override fun bind(item: Any) {
        // The cast cannot check element types at runtime, so any List passes it; an item that is
        // not a list gives null and bind does nothing.
        val programas =  (item as? List<Programa>)
        programas?.let {
            // With three or more programs the button is made visible; with two or fewer its
            // visibility is left as it already is.
            if(it.size > 2) {
                verTodos.visibility = View.VISIBLE
            }
            val carouselLayoutManager = CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true)
            carouselLayoutManager.setPostLayoutListener(CarouselZoomPostLayoutListener())
            viewPager.layoutManager = carouselLayoutManager

            viewPager.setHasFixedSize(true)

            viewPager.adapter = ProgramasAdapter(it)

            viewPager.addOnScrollListener(CenterScrollListener())
            verTodos.setOnClickListener { delegate.abrirTodosProgramas() }
        }
    }

    inner class ProgramasAdapter(val programas: List<Programa>) : RecyclerView.Adapter<ProgramasViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProgramasViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.image_text_list_item, parent, false)

            view.setOnClickListener{
                // viewType equals the position, so a view created for position 3 opens
                // programas[3].
                delegate.abrirDetalhesPrograma(programas[viewType])
            }
            return ProgramasViewHolder(view)
        }

        override fun onBindViewHolder(holder: ProgramasViewHolder, position: Int) {
            val programa = programas[position]
            view.tag = position

            programa.imagem?.let { imagem ->
                val decodedByte = Base64.decode(imagem.conteudo ?: "", Base64.DEFAULT)
                // decodeByteArray returns null when the bytes are not an image, and
                // setImageBitmap(null) clears the image.
                val bitmap = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.size)
                holder.image?.setImageBitmap(bitmap)
            }

            holder.titulo?.text = programa.titulo
        }

        override fun getItemCount(): Int = this.programas.size

        // The view type is the position, so onCreateViewHolder knows which item a view is for
        override fun getItemViewType(position: Int): Int {
            return position
        }
    }

    inner class ProgramasViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both lookups can be null, which the safe calls in onBindViewHolder allow for.
         */
        val titulo = view.findViewById<TextView>(R.id.title)
        val image = view.findViewById<ImageView>(R.id.image)
    }
}
