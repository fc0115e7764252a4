/*
 * Dagger module that supplies networking, storage and image loading, all built from the Context
 * given to its constructor. Retrofit runs over an OkHttp client with a disk cache, authentication,
 * logging and a per-request boundary header, and RedeService is created lazily from it. The Room
 * database and Picasso are singleton-scoped, while SharedPreferences and FileUtils are created
 * again for each request.
 */
package br.com.gardania.redesabesp.module

import android.arch.persistence.room.Room
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import br.com.gardania.redesabesp.common.util.CacheControlUtils
import br.com.gardania.redesabesp.common.util.FileUtils
import br.com.gardania.redesabesp.common.util.UrlServidor
import br.com.gardania.redesabesp.model.local.BancoLocal
import br.com.gardania.redesabesp.model.remote.AuthInterceptor
import br.com.gardania.redesabesp.model.remote.PicassoService
import br.com.gardania.redesabesp.model.remote.RedeService

import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class ApiModule(val context: Context) {

    @Provides
    @Singleton
    fun getRetrofit(): Retrofit {
        // Cached responses are stored in the app's cache directory, capped at
        // CacheControlUtils.CACHE_SIZE bytes.
        val myCache = Cache(context.cacheDir, CacheControlUtils.CACHE_SIZE)

        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BASIC

        // Interceptors run in the order they are added, so the logger sees each request after
        // AuthInterceptor has changed it but before the boundary header is added.
        val client = OkHttpClient.Builder().cache(myCache)
                .addInterceptor(AuthInterceptor(context))
                .addInterceptor(logging)
                .addInterceptor(object : Interceptor {
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val newRequest = chain.request().newBuilder()
                        // The timestamp makes the boundary differ between requests made in
                        // different milliseconds, and the header value gets two more leading
                        // dashes.
                        val boundary = "*****" + System.currentTimeMillis().toString() + "*****"
                        newRequest.addHeader("boundary", "--" + boundary)
                        return chain.proceed(newRequest.build())
                    }
                })
                .build()

        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .baseUrl(UrlServidor.url("https://api.portal.example/app/"))
                .client(client)
                .build()
    }

    // One client, connection pool and cache for every injection.
    private val service: RedeService by lazy { getRetrofit().create(RedeService::class.java) }

    @Provides
    fun getClient(): RedeService {
        return service
    }

    @Provides
    @Singleton
    fun getDatabase(): BancoLocal {
        // The application context is used so the database does not hold a reference to a
        // shorter-lived Context.
        return Room.databaseBuilder(context.applicationContext, BancoLocal::class.java, "local_storage").build()
    }

    @Provides
    fun getSharedPref(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    fun getFileUtils(): FileUtils {
        return FileUtils(context)
    }

    @Provides
    @Singleton
    fun getPicasso(): Picasso {
        return PicassoService.getPicasso(context)
    }
}
