/*
 * Loads partner establishments (Convenio), their categories, ratings and a search radius from the
 * inherited service, and draws a route between two map points. Each request is wrapped with
 * androidSubscribe. A loading flag is set to true on subscribe and cleared in doFinally, so it
 * resets on both success and error. The result or error text is posted to a LiveData, and the
 * subscription goes into disposables. The full list from getConvenios is kept privately so that
 * getConveniosFitrados can restore it when the search clause is empty.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.MutableLiveData
import android.util.Log

import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.extension.subscribeRede
import br.com.gardania.redesabesp.common.util.UrlServidor
import br.com.gardania.redesabesp.model.entidade.Avaliacao
import br.com.gardania.redesabesp.model.entidade.AvaliacaoConvenio
import br.com.gardania.redesabesp.model.entidade.CategoriaConvenio
import br.com.gardania.redesabesp.model.entidade.Convenio
import br.com.gardania.redesabesp.model.entidade.Mensagem
import br.com.gardania.redesabesp.model.remote.consultas.ConvenioConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ConvenioConsultaTexto

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap

import java.net.URL

import javax.inject.Inject

class ConveniosViewModel @Inject constructor(): BaseViewModel() {

    /**
     * Backup of the last location-based result; filtrados is the list the screen shows and is the
     * only one that text searches overwrite.
     */
    private val convenios: MutableLiveData<ArrayList<Convenio>> = MutableLiveData()
    val filtrados: MutableLiveData<ArrayList<Convenio>> = MutableLiveData()
    var loading = MutableLiveData<Boolean>()
    var loadingListaConvenios = MutableLiveData<Boolean>()
    var loadingAvaliacao = MutableLiveData<Boolean>()
    var errorMessage = MutableLiveData<String>()
    var errorMessageConsultaId = MutableLiveData<String>()
    var sucessoMessage = MutableLiveData<String>()
    var raio = MutableLiveData<Double>()
    val avaliacaoConvenio = MutableLiveData<AvaliacaoConvenio>()
    var categorias = MutableLiveData<ArrayList<CategoriaConvenio>>()

    fun getConvenios(latitude: Double, longitude: Double) {

        val single = service.pesquisarConvenio(ConvenioConsulta(latitude = latitude, longitude = longitude))
                .androidSubscribe()
                .doOnSubscribe {
                    loading.value = true
                    loadingListaConvenios.value = true
                }
                .doFinally {
                    loading.value = false
                    loadingListaConvenios.value = false
                }

        disposables.add(
                single.subscribeRede({
                    // Each LiveData gets its own ArrayList copy, so changes to the filtered list
                    // do not alter this backup.
                    this.convenios.value = ArrayList(it)
                    this.filtrados.value = ArrayList(it)
                }, {
                    this.errorMessage.value = it.message
                }))
    }

    fun getConveniosFitrados(clausula: String) {
        // An empty clause makes no request and puts the backup instance itself into filtrados; if
        // getConvenios has not yet succeeded, this posts null.
        if (clausula.isEmpty()) this.filtrados.value = this.convenios.value
        else {
            // Non-empty clauses are searched on the server, and only filtrados changes.
            val single = service.pesquisarConvenio(ConvenioConsultaTexto(clausula))
                    .androidSubscribe()
                    .doOnSubscribe {
                        loading.value = true
                        loadingListaConvenios.value = true
                    }
                    .doFinally {
                        loading.value = false
                        loadingListaConvenios.value = false
                    }

            disposables.add(single.subscribeRede({
                this.filtrados.value = ArrayList(it)
            }, {
                this.errorMessage.value = it.message
            }))
        }
    }

    fun getCategorias() {
        disposables.add(this.service.pesquisarCategorias()
                .androidSubscribe()
                .doOnSubscribe {
                    loading.value = true
                }
                .doFinally {
                    loading.value = false
                }
                .subscribeRede({
                    this.categorias.value = it
                }, {
                    this.errorMessage.value = it.message
                }))
    }

    fun pesquisarAvaliacaoById(id: Long) {

        disposables.add(this.service.pesquisarAvaliacaoById(id)
                .androidSubscribe()
                .doOnSubscribe {
                    loading.value = true
                }
                .doFinally {
                    loading.value = false
                }
                .subscribe({
                    avaliacaoConvenio.value = it.body()
                    Log.i("AVALIACAO_CONVENIO", "${it.body()}")
                }, {
                    // Lookup failures go to their own LiveData, kept apart from errorMessage.
                    this.errorMessageConsultaId.value = it.localizedMessage
                }))
    }

    fun avaliarLocal(avaliacao: Avaliacao) {

        disposables.add(this.service.avaliarLocal(avaliacao)
                .androidSubscribe()
                .doOnSubscribe {
                    // Rating submission has its own flag, so it does not toggle the general
                    // loading indicator.
                    loadingAvaliacao.value = true
                }
                .doFinally {
                    loadingAvaliacao.value = false
                }
                .subscribe({
                    // The body is nullable, and then null is posted as the success message.
                    val mensagem: Mensagem? = it.body()
                    this.sucessoMessage.value = mensagem?.mensagem
                }, {
                    this.errorMessage.value = it.localizedMessage
                }))

    }

    fun getRaio() {
        disposables.add(service.obterRaio()
                .androidSubscribe()
                .doOnSubscribe {
                    loading.value = true
                }
                .doFinally {
                    loading.value = false
                }
                .subscribeRede({
                    raio.value = it
                }, {
                    this.errorMessage.value = it.message
                }))
    }

    fun getURL(from : LatLng, to : LatLng, mapsKey : String) : String {
        // Coordinates use Double's string form, e.g. from (-23.5, -46.6) gives origin=-23.5,-46.6.
        val origin = "origin=" + from.latitude + "," + from.longitude
        val dest = "destination=" + to.latitude + "," + to.longitude
        val key = "key=$mapsKey"
        val params = "$origin&$dest&sensor=false&$key"
        return UrlServidor.url("https://maps.googleapis.com/maps/api/directions/json?$params")
    }

    // Decodes a Google encoded polyline string into a list of coordinates
    fun decodePoly(encoded: String): List<LatLng> {
        val poly = ArrayList<LatLng>()
        // index walks the string, while lat and lng are running totals in units of 1e-5 degrees,
        // because each encoded pair is a delta from the previous point.
        var index = 0
        val len = encoded.length
        var lat = 0
        var lng = 0

        while (index < len) {
            var b: Int
            var shift = 0
            var result = 0
            // Each character minus 63 is a 6-bit chunk: the low 5 bits are data, placed 5 bits
            // higher each round, and bit 0x20 means another chunk follows; e.g. 'A' (65) gives 2,
            // which has no continuation bit, so result is 2.
            do {
                // A string that ends mid-value makes this read past the end and throw
                // StringIndexOutOfBoundsException.
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            // Bit 0 carries the sign: result 2 gives delta 1, while result 3 gives (1).inv() = -2.
            val dlat = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lat += dlat

            shift = 0
            result = 0
            do {
                b = encoded[index++].toInt() - 63
                result = result or (b and 0x1f shl shift)
                shift += 5
            } while (b >= 0x20)
            val dlng = if (result and 1 != 0) (result shr 1).inv() else result shr 1
            lng += dlng

            // Dividing by 1E5 turns the integer totals into degrees, e.g. lat 1 becomes 0.00001.
            val p = LatLng((lat.toDouble() / 1E5),
                    (lng.toDouble() / 1E5))
            poly.add(p)
        }
        return poly
    }

    fun buildPolyline(origem: LatLng, destino: LatLng, keyMaps: String, corLinha: Int): Pair<LatLngBounds.Builder, PolylineOptions> {

        // readText fetches the URL synchronously, so this call blocks the calling thread until the
        // Directions response arrives.
        val url = URL(this.getURL(origem, destino, keyMaps))
        val text = url.readText()
        val lineOptions = PolylineOptions()
        lineOptions.color(corLinha)
        lineOptions.width(12f)
        lineOptions.endCap(RoundCap())
        val bounds = LatLngBounds.Builder()

        val parser: Parser = Parser()
        val stringBuilder: StringBuilder = StringBuilder(text)
        val json: JsonObject = parser.parse(stringBuilder) as JsonObject

        val routes = json.array<Any>("routes")

        var routeSeq: List<LatLng>? = listOf()

        // If routes is missing or empty, routeSeq stays empty and the line becomes a straight
        // segment from origin to destination.
        if (routes?.size ?: 0 > 0) {

            val legs = routes?.get("legs")

            val steps = if (legs != null) legs["steps"] else null
            // Only the first element of steps is used; each of its step objects adds the decoded
            // points of its polyline, and the results are joined in order.
            val firstSteps = if (legs != null && steps != null) steps.first() else null
            val routeToEnd = firstSteps as? JsonArray<*>
            routeSeq = routeToEnd?.flatMap {
                val polyline = it as JsonObject
                // A step without polyline points yields an empty string, which decodes to no
                // points.
                val points: String = (polyline.obj("polyline")?.string("points")) ?: ""
                decodePoly(points) ?: listOf()
            }

        }

        // The origin and destination are added outside the decoded path, so the line always
        // reaches both markers, and the bounds cover every drawn point for fitting the camera.
        lineOptions.add(origem)
        bounds.include(origem)

        (routeSeq ?: listOf()).forEach {
            lineOptions.add(it)
            bounds.include(it)
        }

        lineOptions.add(destino)
        bounds.include(destino)

        return Pair(bounds, lineOptions)
    }

    override fun refreshItens() {
        TODO("not implemented")
    }
}
