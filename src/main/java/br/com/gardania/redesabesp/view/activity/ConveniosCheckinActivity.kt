/*
 * Lets the user pick an establishment and submit a rated check-in for it through the view model.
 * The establishment comes either from a Convenio passed in the intent or from a Google Places
 * autocomplete search biased to the São Paulo area. A suggestion tap triggers a place-by-id
 * lookup, and its callback fills localSelecionado and reveals the rating bar. The send button
 * appears only for a score above zero, and its click builds a new Checkin with the current score.
 * The view model's LiveData drives the spinner, the error toast and, on success, analytics plus a
 * confirmation dialog that closes the screen.
 */
package br.com.gardania.redesabesp.view.activity

import android.app.Dialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Checkin
import br.com.gardania.redesabesp.model.entidade.Convenio
import br.com.gardania.redesabesp.view.adapter.PlaceAutocompleteAdapter
import br.com.gardania.redesabesp.view.component.CustomRatingBar
import br.com.gardania.redesabesp.viewmodel.ConveniosCheckinViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.places.AutocompleteFilter
import com.google.android.gms.location.places.PlaceBuffer
import com.google.android.gms.location.places.Places
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.jakewharton.rxbinding2.view.RxView

import javax.inject.Inject

/**
 * Implements both GoogleApiClient callback interfaces itself, so the same instance is registered
 * as both listeners when the client is built in onCreate.
 */
class ConveniosCheckinActivity : BaseActivity(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    override fun getScreenLabel(): String =
        "Convênios"

    val TAG = ConveniosCheckinActivity::class.java.simpleName

    /**
     * Assigned once in onCreate; every use goes through safe calls.
     */
    private var viewModel: ConveniosCheckinViewModel? = null

    /**
     * Built in onCreate and connected in onStart; both the autocomplete adapter and the
     * place-by-id lookup use it.
     */
    private lateinit var client: GoogleApiClient
    private var mAdapter: PlaceAutocompleteAdapter? = null

    /**
     * Set only from the intent's Convenio or from a successful place lookup, which are also the
     * only paths that make the rating bar, and so the send button, reachable.
     */
    private lateinit var localSelecionado: Checkin

    private lateinit var dialog: Dialog

    /**
     * Non-null only when the launching intent carries the "convenio" extra.
     */
    private var convenio: Convenio? = null

    /**
     * Injected by the application graph in onCreate, before the view model is requested from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<ConveniosCheckinViewModel>

    /**
     * Runs on a suggestion tap; the suggestion only carries an id and text, so full details (name,
     * coordinates, address) are fetched by id and handled in mUpdatePlaceDetailsCallback.
     */
    private val mAutocompleteClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
        val item = mAdapter?.getItem(position)
        val placeId = item?.placeId
        val primaryText = item?.getPrimaryText(null)
        Log.i(TAG, MSG_AUTOCOMPLETE_ITEM_SELECTED + ": " + primaryText)
        Places.GeoDataApi.getPlaceById(client, placeId).setResultCallback(mUpdatePlaceDetailsCallback)
    }

    /**
     * Receives the place details: on failure it shows the hint text; on success it fills the
     * search box and labels, resets the rating to zero and waits for a score before offering send.
     */
    private val mUpdatePlaceDetailsCallback = ResultCallback<PlaceBuffer> { places ->
        val status = places.status
        if (!status.isSuccess) {
            Log.e(TAG, MSG_PLACE_QUERY_DID_NOT_COMPLETE + ": " + places.status.toString())
            // The buffer is released on the failure path too, since it is returned before the
            // release at the end.
            places.release()
            findViewById<TextView>(R.id.text_view_dica).visibility = View.VISIBLE
            return@ResultCallback
        }
        // Only the first entry is used, as a lookup by a single id is expected to yield one place.
        val place = places.get(0)
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).setText(place.name.toString())
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).clearFocus()

        // nota starts at 0 here; the score actually sent is read from the rating bar at click
        // time, not from this object.
        localSelecionado = Checkin(
                nome = place.name.toString(),
                latitude = place.latLng.latitude,
                longitude = place.latLng.longitude,
                nota = 0,
                endereco = place.address.toString()
        )

        findViewById<TextView>(R.id.textViewNome).text = place.name.toString()
        findViewById<TextView>(R.id.textViewEndereco).text = place.address.toString()
        findViewById<TextView>(R.id.textViewAvalieExperiencia).visibility = View.VISIBLE
        findViewById<CustomRatingBar>(R.id.ratingBar).visibility = View.VISIBLE
        findViewById<CustomRatingBar>(R.id.ratingBar).score = (0).toFloat()
        // Hidden because the score was just reset to zero; the scoreChanged listener shows it
        // again once the user rates.
        findViewById<AppCompatButton>(R.id.btnEviar).visibility = View.GONE
        findViewById<AppCompatImageView>(R.id.imageViewClose).visibility = View.VISIBLE
        findViewById<AppCompatImageView>(R.id.imageViewCheckin).visibility = View.VISIBLE
        findViewById<TextView>(R.id.text_view_dica).visibility = View.GONE

        // Released only after every field of place has been read, because place comes from this
        // buffer.
        places.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convenios_checkin)

        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ConveniosCheckinViewModel::class.java)

        // A passed Convenio pre-selects the establishment, so the user can rate it without
        // searching.
        if (this.intent?.getSerializableExtra(CONVENIO) != null) {
            convenio = this.intent?.getSerializableExtra(CONVENIO) as Convenio
        }

        if (convenio != null) {
            localSelecionado = Checkin(
                    nome = convenio?.nome,
                    latitude = convenio?.latitude,
                    longitude = convenio?.longitude,
                    nota = convenio?.nota,
                    endereco = convenio?.endereco
            )

            findViewById<TextView>(R.id.textViewNome).text = convenio?.nome
            findViewById<TextView>(R.id.textViewEndereco).text = convenio?.endereco
            findViewById<TextView>(R.id.textViewAvalieExperiencia).visibility = View.VISIBLE
            findViewById<CustomRatingBar>(R.id.ratingBar).visibility = View.VISIBLE
            // Starts the bar at the convenio's stored score; a null nota throws here, so a passed
            // Convenio must carry a score.
            findViewById<CustomRatingBar>(R.id.ratingBar).setScore(convenio?.nota?.toFloat() ?: throw NullPointerException())
            findViewById<AppCompatImageView>(R.id.imageViewClose).visibility = View.VISIBLE
            findViewById<AppCompatImageView>(R.id.imageViewCheckin).visibility = View.VISIBLE
            findViewById<TextView>(R.id.text_view_dica).visibility = View.GONE
        }

        // Built once and reused by loadDialog; the transparent window background lets the dialog
        // layout's own shape show.
        dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_confirmar_checkin)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The subscription is kept in the activity's disposables. Each click sends a fresh
        // Checkin copying the selection and truncating the bar's score, e.g. 3.7 becomes 3.
        disposables.add(
                RxView.clicks(findViewById<AppCompatButton>(R.id.btnEviar)).subscribe({
                    viewModel?.fazerCheckin(
                            Checkin(nome = localSelecionado.nome.toString(),
                                    latitude = localSelecionado.latitude,
                                    longitude = localSelecionado.longitude,
                                    nota = findViewById<CustomRatingBar>(R.id.ratingBar).score.toInt(),
                                    endereco = localSelecionado.endereco
                            )
                    )
                })

        )
        // Keeps send visible only for a positive score; returning to zero hides it again.
        findViewById<CustomRatingBar>(R.id.ratingBar).onScoreChanged = object : CustomRatingBar.IRatingBarCallbacks {
            override fun scoreChanged(score: Float) {
                findViewById<AppCompatButton>(R.id.btnEviar).visibility = if (score > 0) View.VISIBLE else View.GONE
            }
        }

        // Needed for the convenio case: its score was set before this listener was attached, so
        // scoreChanged never ran for it.
        if (findViewById<CustomRatingBar>(R.id.ratingBar).score > 0) findViewById<AppCompatButton>(R.id.btnEviar).visibility = View.VISIBLE

        // Success is recognised only when the message contains the lowercase "sucesso". It then
        // sends two analytics events and shows the confirmation dialog.
        viewModel?.sucessoMessage?.observe(this, Observer { t ->
            if (t?.contains(SUCESSO) == true) {
                AnalyticsUtils.enviarEvento("Fazer Checkin", "Cadastro", "Convênios", application)
                AnalyticsUtils.enviarEvento("Avaliar Estabelecimento", "Cadastro", "Convênios", application)
                loadDialog()
            }
        })

        // Any emission shows the same generic toast; the message content is ignored.
        viewModel?.errorMessage?.observe(this, Observer {
            Toast.makeText(this, "Não foi possível processar a solicitação", Toast.LENGTH_SHORT).show()
        })

        // A null value counts as not loading; the button text is blanked while loading so the
        // spinner stands in for it.
        viewModel?.loading?.observe(this, Observer {
            val mostrarLoading = it ?: false
            findViewById<ProgressBar>(R.id.loading).visibility = if (mostrarLoading) View.VISIBLE else View.GONE
            findViewById<AppCompatButton>(R.id.btnEviar).text = if (mostrarLoading) "" else "Enviar"
        })

        // Registers this activity for connection callbacks; no connection is made until onStart
        // calls connect.
        client = GoogleApiClient.Builder(this.baseContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build()

        // Limits suggestions to establishments in Brazil.
        val autocompleteFilter = AutocompleteFilter.Builder()
                .setTypeFilter(AutocompleteFilter.TYPE_FILTER_ESTABLISHMENT)
                .setCountry(BRASIL)
                .build()

        // LIMITE_SP biases results toward São Paulo, while the filter still governs type and
        // country.
        mAdapter = PlaceAutocompleteAdapter(this, client, LIMITE_SP, autocompleteFilter)
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).setAdapter(mAdapter)

        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).onItemClickListener = mAutocompleteClickListener

        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).inputType = InputType.TYPE_CLASS_TEXT
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).clearFocus()
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).inputType = InputType.TYPE_CLASS_TEXT
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

        // Returns the screen to the empty-search state and hides send. localSelecionado keeps the
        // old place, but it cannot be sent, since the rating bar stays hidden until a new
        // selection.
        findViewById<AppCompatImageView>(R.id.imageViewClose).setOnClickListener {
            findViewById<TextView>(R.id.textViewNome).text = ""
            findViewById<TextView>(R.id.textViewEndereco).text = ""
            findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).setText("")
            findViewById<TextView>(R.id.textViewAvalieExperiencia).visibility = View.GONE
            findViewById<CustomRatingBar>(R.id.ratingBar).score = 0.toFloat()
            findViewById<CustomRatingBar>(R.id.ratingBar).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.imageViewClose).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.btnEviar).visibility = View.GONE
            findViewById<AppCompatImageView>(R.id.imageViewCheckin).visibility = View.GONE
            findViewById<TextView>(R.id.text_view_dica).visibility = View.VISIBLE
        }
    }

    /**
     * Connecting here means place queries can succeed only once the activity has started.
     */
    override fun onStart() {
        Log.d(TAG, MSG_ON_START)
        client.connect()
        super.onStart()
    }

    // Disconnected while the screen is stopped, so the client and its callbacks don't hold it; onStart connects again.
    override fun onStop() {
        client.disconnect()
        super.onStop()
    }

    override fun onResume() {
        Log.d(TAG, MSG_ON_RESUME)
        super.onResume()
        // Drops focus from the search field each time the screen returns to the foreground.
        findViewById<AutoCompleteTextView>(R.id.autoCompletePesquisar).clearFocus()

    }

    /**
     * Each call reattaches the OK listener, replacing the previous one. OK dismisses the dialog
     * and finishes the activity, ending the flow after a successful check-in.
     */
    fun loadDialog() {
        dialog.show()
        dialog.findViewById<TextView>(R.id.textViewOk).setOnClickListener {
            dialog.dismiss()
            finish()
        }
    }


    override fun onConnected(connectionHint: Bundle?) {
        Log.d(TAG, MSG_ON_CONNECTED)
    }

    override fun onConnectionSuspended(cause: Int) {
        TODO("not implemented")
    }

    /**
     * Only logs the failure; autocomplete queries will then run without a connected client.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Log.d(TAG, ON_CONNECTION_FAILED)
        Log.d(TAG, ON_CONNECTION_FAILED + ": " + connectionResult.errorMessage)
        Log.d(TAG, ON_CONNECTION_FAILED + ": " + connectionResult.errorCode)
    }

    companion object {
        /**
         * Intent extra key read in onCreate to receive a pre-selected Convenio.
         */
        private const val CONVENIO = "convenio"
        private const val MSG_ON_START = "onStart"
        private const val MSG_ON_RESUME = "onResume"
        private const val MSG_AUTOCOMPLETE_ITEM_SELECTED = "Autocomplete item selected"
        private const val MSG_PLACE_QUERY_DID_NOT_COMPLETE = "Place query did not complete. Error"
        private const val MSG_ON_CONNECTED = "onConnected"
        private const val ON_CONNECTION_FAILED = "onConnectionFailed"
        private const val BRASIL = "BR"
        /**
         * Substring looked for in the view model's success message.
         */
        private const val SUCESSO = "sucesso"

        private val LATITUDE_SAO_PAULO_SW: Double = -24.035078
        private val LONGITUDE_SAO_PAULO_SW: Double = -46.68175
        private val LATITUDE_SAO_PAULO_NE: Double = -23.325134
        private val LONGITUDE_SAO_PAULO_NE: Double = -46.334407


        // Bounds around São Paulo used to bias the place autocomplete results
        private val LIMITE_SP: LatLngBounds = LatLngBounds(LatLng(LATITUDE_SAO_PAULO_SW, LONGITUDE_SAO_PAULO_SW), LatLng(LATITUDE_SAO_PAULO_NE, LONGITUDE_SAO_PAULO_NE))

    }
}
