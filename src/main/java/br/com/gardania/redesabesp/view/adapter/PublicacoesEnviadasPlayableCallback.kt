/*
 * Implements a Picasso Callback for PublicacoesEnviadasAdapter rows: when an image loads, it
 * passes the loading view to ViewUtil.goneView and the play button to ViewUtil.showView.
 */
package br.com.gardania.redesabesp.view.adapter

import br.com.gardania.redesabesp.common.util.ViewUtil

import com.squareup.picasso.Callback

internal class PublicacoesEnviadasPlayableCallback(private val holder: PublicacoesEnviadasAdapter.PublicacoesEnviadasViewHolder?) : Callback {
    override fun onSuccess() {
        ViewUtil.goneView(holder?.loading)
        ViewUtil.showView(holder?.playButton)
    }

    override fun onError(e: Exception?) {

    }
}
