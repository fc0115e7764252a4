/*
 * Points the app's hard-coded hosts at a local server replacement when the JVM system property
 * "rede.server" (e.g. "http://127.0.0.1:8080") is set: its scheme and host(:port) replace those of
 * the given URL, path and query stay. Without the property the URL is returned unchanged.
 */
package br.com.gardania.redesabesp.common.util

object UrlServidor {

    fun url(original: String): String {
        val servidor = System.getProperty("rede.server") ?: return original
        val fimHost = original.indexOfAny(charArrayOf('/', '?'), original.indexOf("://") + 3)
        return servidor.trimEnd('/') + (if (fimHost < 0) "" else original.substring(fimHost))
    }
}
