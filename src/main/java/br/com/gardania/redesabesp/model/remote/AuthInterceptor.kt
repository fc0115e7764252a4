/*
 * Adds a bearer token to each outgoing OkHttp request. It reads the token from AccountUtil on
 * every call, so a token stored later applies to the next request.
 */
package br.com.gardania.redesabesp.model.remote

import android.content.Context

import br.com.gardania.redesabesp.common.util.AccountUtil

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain?): Response {
        if (chain == null) {
            return Response.Builder().build()
        }

        val request = chain.request()
        val token = AccountUtil.getUserAuth(context)

        // With no stored token, the request goes on unchanged and has no Authorization header.
        if (token == null) {
            return chain.proceed(chain.request())
        }

        val requestBuilder = request.newBuilder().addHeader("Authorization", "Bearer $token")
        // Rebuilding with the original method and body keeps the request payload intact, so only
        // the header changes.
        val newRequest = requestBuilder.method(request.method(), request.body()).build()

        return chain.proceed(newRequest)
    }
}
