package br.com.gardania.redesabesp.view.viewHolder

import android.view.View

import br.com.gardania.redesabesp.view.fragment.ColaboradorFragmentDelegate

/** The news section of the home feed: the same carousel as the HR news, whose "ver todos" opens all the news. */
class ColaboradorNoticiasViewHolder(view: View, delegate: ColaboradorFragmentDelegate) :
    ColaboradorNoticiasRHViewHolder(view, delegate) {

    override fun abrirTodas() = delegate.abrirTodasNoticias()
}
