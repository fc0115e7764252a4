/*
 * Implements a Picasso Callback for PublicacoesEnviadasAdapter rows: when an image loads, it
 * passes the loading view to ViewUtil.goneView.
 */
package br.com.gardania.redesabesp.view.adapter

import br.com.gardania.redesabesp.common.util.ViewUtil

import com.squareup.picasso.Callback

internal class PublicacoesEnviadasLoadingCallback(private val holder: PublicacoesEnviadasAdapter.PublicacoesEnviadasViewHolder?) : Callback {
    override fun onSuccess() {
        ViewUtil.goneView(holder?.loading)
    }

    override fun onError(e: Exception?) {

    }
}
