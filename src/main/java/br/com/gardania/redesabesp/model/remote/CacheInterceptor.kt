/*
 * Rewrites each response's Cache-Control to no-cache after the call returns, so a cache must
 * revalidate before reusing it.
 */
package br.com.gardania.redesabesp.model.remote

import okhttp3.Interceptor
import okhttp3.Response

class CacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain?): Response {
        if (chain == null) {
            return Response.Builder().build()
        }

        // header() replaces any Cache-Control value the server sent.
        return chain.proceed(chain.request()).newBuilder()
                .header("Cache-Control", "no-cache")
                .build()
    }
}
