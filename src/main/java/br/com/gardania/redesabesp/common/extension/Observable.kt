/*
 * Extension helpers for RxJava Observables used with Retrofit: one runs work on the IO scheduler
 * and delivers results on the main thread, and the other unwraps responses and turns failures into
 * readable error messages.
 */
package br.com.gardania.redesabesp.common.extension

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONObject

import retrofit2.Response

fun <T: Any> Observable<T>.androidSubscribe(): Observable<T> =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

@Suppress("UNCHECKED_CAST")
fun <T: Any> Observable<Response<T>>.subscribeRede(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe( {resp ->
        if (!resp.isSuccessful){
            // Takes the error_description field of the JSON error body as the message.
            val erro = JSONObject(resp.errorBody()?.string()).get("error_description").toString()
            onError(Throwable(erro, Throwable()))
        } else {onNext(resp.body() as T)}
    },
        {
            // Any I/O failure gets a fixed connection message; other errors pass through
            // unchanged.
            if (it is UnknownHostException || it is SocketTimeoutException || it is SocketException || it is IOException)
                onError(Throwable("Houve um problema ao consultar o servidor. Verifique sua conexão.", Throwable()))
            else onError(it)
        }
    )
