/*
 * Implements a Picasso Callback: when an image loads, it passes the holder's loading view to
 * ViewUtil.goneView and its play button to ViewUtil.showView.
 */
package br.com.gardania.redesabesp.view.adapter

import br.com.gardania.redesabesp.common.util.ViewUtil

import com.squareup.picasso.Callback

internal class PublicacoesPlayableCallback(private val holder: PublicacoesAdapter.PublicacoesViewHolder?) : Callback {
    override fun onSuccess() {
        ViewUtil.goneView(holder?.loading)
        ViewUtil.showView(holder?.playButton)
    }

    override fun onError(e: Exception?) {

    }
}
