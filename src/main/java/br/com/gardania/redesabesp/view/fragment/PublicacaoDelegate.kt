/*
 * Declares what a host must supply for attachments, audio and video recording or playback, file
 * deletion, downloads and post removal, and it exposes a Picasso instance and a nullable
 * hasArchive result.
 */
package br.com.gardania.redesabesp.view.fragment

import android.widget.TextView

import com.squareup.picasso.Picasso

interface PublicacaoDelegate {

    fun comentarComArquivo(comentarioTextView: TextView?)

    fun showDialog()

    fun abrirGaleria()

    fun abrirGaleriaVideo()

    fun gravarAudio()

    fun deleteAudioFile()

    fun deleteVideoFile()

    fun deleteImageFile()


    fun getPicasso(): Picasso?

    fun baixarArquivo(id: Long)

    fun hasArchive(): Int?

    fun startRecord()

    fun stopRecord()

    fun playVideo()

    fun deletePost(idComentario: Long, position: Int)
}
