/*
 * Shows a post's comments as RecyclerView rows, each with author name, comment text or an audio
 * icon, a delete button and the author's photo. Assigning a new list to comentarioPublicacoes
 * redraws all rows. Taps on delete or on the audio icon go to the delegate along with the
 * comment's id.
 */
package br.com.gardania.redesabesp.view.adapter

import android.graphics.BitmapFactory
import android.support.v7.widget.RecyclerView
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.util.ViewUtil
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioFilhoResponse
import br.com.gardania.redesabesp.view.activity.ComentarioPublicacoesDelegate

import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

import kotlin.properties.Delegates

class ComentariosPublicacaoAdapter(val delegates: ComentarioPublicacoesDelegate) :
        RecyclerView.Adapter<ComentariosPublicacaoAdapter.ComentarioPublicacoesViewHolder>() {

    /**
     * Only reassigning the property fires the observer and notifyDataSetChanged; adding to or
     * removing from the current list in place does not refresh the rows.
     */
    var comentarioPublicacoes: ArrayList<ComentarioFilhoResponse>
            by Delegates.observable(ArrayList()) { _, _, _ ->
                notifyDataSetChanged()
            }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ComentarioPublicacoesViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.comentario_publicacao_item, parent, false)
            )

    override fun getItemCount() = comentarioPublicacoes.size

    override fun onBindViewHolder(holder: ComentarioPublicacoesViewHolder, position: Int) {
        val publicacao = comentarioPublicacoes[position]
        holder.autorPost.text = publicacao.nomeUsuario
        holder.textoComentario.text = publicacao.descricao
        if (publicacao.podeExcluir) {
            holder.excluir.visibility = View.VISIBLE
        } else {
            holder.excluir.visibility = View.GONE
        }
        // The listener captures the comment's id and the position as they were at bind time, and
        // asserts the id is non-null when tapped.
        holder.excluir.setOnClickListener {
            delegates.deleteComment(publicacao.id!!, position)
        }
        // With no attachment only the text shows; any listed audio type swaps the text for a
        // microphone icon that asks the delegate to download; any other mimetype matches no branch
        // and leaves both views as they were.
        when(publicacao.arquivo?.mimetype) {
            null -> {
                ViewUtil.invisibleView(holder.post)
                ViewUtil.showView(holder.textoComentario)
                holder.textoComentario.text = publicacao.descricao
            }
            "audio/x-midi",
            "audio/3gpp2",
            "audio/3gp",
            "audio/aac",
            "audio/m4a",
            "audio/ogg",
            "audio/wav",
            "audio/3gpp",
            "audio/midi",
            "audio/mpeg",
            "audio/webm" -> {
                val post = holder.post
                post.setImageResource(R.drawable.ic_microphone)
                post.scaleType = ImageView.ScaleType.CENTER_INSIDE
                ViewUtil.showView(holder.post)
                ViewUtil.invisibleView(holder.textoComentario)
                holder.post.setOnClickListener {
                    delegates.baixarArquivo(publicacao.id)
                }
            }
        }
        // The user photo arrives as Base64 text and is decoded into a bitmap on the spot; without
        // it the default profile drawable is loaded through Picasso.
        if (publicacao.fotoUsuario?.conteudo == null) {
            Picasso.get().load(R.drawable.ico_perfil).into(holder.fotoUsuario)
        } else {
            val bs = Base64.decode(publicacao.fotoUsuario?.conteudo, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.size)
            holder.fotoUsuario.setImageBitmap(bitmap)
        }
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder is only
     * reused for the same position.
     */
    override fun getItemViewType(position: Int) = position

    inner class ComentarioPublicacoesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val autorPost = view.findViewById<TextView>(R.id.autor_post)
        val post = view.findViewById<ImageView>(R.id.img_post)
        val fotoUsuario = view.findViewById<CircleImageView>(R.id.foto_usuario)
        val textoComentario = view.findViewById<TextView>(R.id.texto_post)
        val excluir = view.findViewById<ImageButton>(R.id.buttonDeletePost)
    }
}
