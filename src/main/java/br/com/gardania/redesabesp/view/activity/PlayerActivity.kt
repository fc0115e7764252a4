/*
 * Shows a cached media file whose type comes from the "mimeType" intent extra. Images are decoded
 * into imageView, while video and audio both play in videoView with a MediaController. lerArquivo
 * builds the cache path from the mime type and must run before tempFile is read. onDestroy deletes
 * that same file, and onPause/onResume save and restore the playback position.
 */
package br.com.gardania.redesabesp.view.activity

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.MediaController

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.common.extension.audioTypes
import br.com.gardania.redesabesp.common.extension.videoTypes

import kotlinx.android.synthetic.main.activity_player.*

import java.io.File

class PlayerActivity : BaseActivity() {

  var mimeType = ""
  private lateinit var tempFile: File
  private var videoStopPosition: Int = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_player)

    mimeType = intent?.getStringExtra("mimeType") as String

    // Drops any parameters after ';', so "video/mp4;codecs=x" becomes "video/mp4" before the type
    // lookups.
    mimeType = mimeType.split(";")[0]

    // Sets the lateinit tempFile, which every later step in onCreate reads.
    lerArquivo()

    val imagensTypes = arrayListOf("image/jpeg", "image/png")

    videoView.seekTo(100)

    // If the cached file is missing, or the type matches no list, nothing is shown.
    if (tempFile.exists()) {
      if (imagensTypes.contains(mimeType)) {
        val foto = BitmapFactory.decodeFile(tempFile.absolutePath)
        imageView.setImageBitmap(foto)
        imageView.visibility = View.VISIBLE
        videoView.visibility = View.INVISIBLE
      } else if (videoTypes().contains(mimeType)) {
        videoView.visibility = View.VISIBLE
        imageView.visibility = View.INVISIBLE
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(tempFile.absolutePath)
        videoView.start()
      } else if (audioTypes().contains(mimeType)) {
        // Audio uses the same VideoView as video, so the MediaController provides its playback
        // controls.
        videoView.visibility = View.VISIBLE
        imageView.visibility = View.INVISIBLE
        videoView.setMediaController(MediaController(this))
        videoView.setVideoPath(tempFile.absolutePath)
        videoView.start()
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()

    // Deletes the cached file when the activity goes away, not when it is recreated (rotation).
    if (!isChangingConfigurations) removerArquivo(tempFile.absolutePath)
  }

  // The media file is cached under a name derived from its mime type
  private fun lerArquivo() {
    val tempdir = cacheDir
    // For example, "video/mp4" maps to "<cacheDir>/video.mp4".
    val arquivo = "${tempdir.path}/${mimeType.replace("/",".")}"
    tempFile = File(arquivo)
  }

  private fun removerArquivo(tempFile: String) {
    val file = File(tempFile)
    if (file.exists()) {
      file.delete()
    }
  }

  override fun onPause() {
    super.onPause()
    // Stores the position in milliseconds so onResume can seek back to it.
    videoStopPosition = videoView.currentPosition
    videoView.pause()
  }

  override fun onResume() {
    super.onResume()
    videoView.seekTo(videoStopPosition)
    videoView.resume()
  }

  override fun getScreenLabel(): String = "Player de áudio/vídeo"
}
