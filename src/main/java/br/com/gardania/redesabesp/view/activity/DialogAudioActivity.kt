/*
 * Activity that only inflates the activity_dialog_audio layout and adds no behaviour of its own.
 */
package br.com.gardania.redesabesp.view.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import br.com.gardania.redesabesp.R

class DialogAudioActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_audio)
    }
}
