/*
 * Shows the about screen. It sets the installed version name and a rate button whose text ends in
 * an icon and which opens the app's store page.
 */
package br.com.gardania.redesabesp.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.widget.TextView

import br.com.gardania.redesabesp.R

class SobreActivity : BaseActivity() {
    override fun getScreenLabel(): String = "Sobre o app"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sobre)

        findViewById<AppCompatButton>(R.id.rateAppButton).setOnClickListener {
            // Opens the Play Store listing for this package through ACTION_VIEW, and the system
            // picks the app that handles the link.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$packageName")))
        }
        // The text ends in two spaces. The span covers only the last one, so the like_white icon
        // replaces it and one space stays between the words and the icon.
        val ssb = SpannableString("Avalie nosso aplicativo  ")
        ssb.setSpan(ImageSpan(this, R.drawable.like_white, ImageSpan.ALIGN_BOTTOM), ssb.length -1, ssb.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        findViewById<AppCompatButton>(R.id.rateAppButton).text = ssb

        // The version name is read from the installed package's info for this package name.
        findViewById<TextView>(R.id.versao_app).text = packageManager?.getPackageInfo(packageName, 0)?.versionName
    }
}
