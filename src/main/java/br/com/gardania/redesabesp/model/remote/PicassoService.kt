package br.com.gardania.redesabesp.model.remote

import android.content.Context

import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import okhttp3.OkHttpClient

object PicassoService {

    fun getPicasso(context: Context): Picasso {
        // The thumbnails come from the API, so their requests carry the same Authorization header
        // as the Retrofit client.
        val client = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(context))
                .build()

        return Picasso.Builder(context)
                .downloader(OkHttp3Downloader(client))
                .build()
    }
}
