/*
 * Holds HTTP cache constants: a cache size of 10 MiB (10 × 1024 × 1024 bytes) and Cache-Control
 * header strings, where the enabled header allows caching for 3600 seconds (60*60).
 */
package br.com.gardania.redesabesp.common.util

class CacheControlUtils {

    private constructor()

    companion object {

        const val CACHE_SIZE = 10L * 1024 * 1024
        const val MAX_AGE = 60*60
        const val NO_CACHE = "no-cache"
        const val PUBLIC = "public, max-age=$MAX_AGE"
        const val HEADER_NO_CACHE = "Cache-Control: ${NO_CACHE}"
        const val HEADER_CACHE_ENABLED = "Cache-Control: ${PUBLIC}"

    }
}
