/*
 * Implements a Picasso Callback: when an image finishes loading, it hands the holder's loading
 * view to ViewUtil.goneView.
 */
package br.com.gardania.redesabesp.view.adapter

import br.com.gardania.redesabesp.common.util.ViewUtil

import com.squareup.picasso.Callback

internal class PublicacoesLoadingCallback(private val holder: PublicacoesAdapter.PublicacoesViewHolder?) : Callback {
    override fun onSuccess() {
        ViewUtil.goneView(holder?.loading)
    }

    override fun onError(e: Exception?) {

    }
}
