/*
 * Shows an event's publications in tabs. The event id, name and banner id come from intent extras,
 * a tab adapter built with the event id backs the ViewPager, and the banner image is loaded
 * through PublicacoesEventoViewModel. An optional tab extra picks the tab shown first. On destroy
 * the activity clears the foto entry in the default shared preferences.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.preference.PreferenceManager
import android.support.design.widget.TabLayout

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.model.entidade.Evento
import br.com.gardania.redesabesp.view.adapter.EventosTabAdapter
import br.com.gardania.redesabesp.viewmodel.PublicacoesEventoViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_publicacoes_evento.*

class PublicacoesEventoActivity() : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<PublicacoesEventoViewModel>
    private var viewModel: PublicacoesEventoViewModel? = null
    private var eventos = ArrayList<Evento>()
    private var offset: Int = 1;
    private var totalPaginas: Int = 1;

    override fun getScreenLabel(): String {
        return "Publicações evento"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publicacoes_evento)

        // The extras bundle must exist. A missing value becomes the text null through toString,
        // which makes the Long and Int conversions below throw.
        val nomeEvento = intent.extras.get("eventoNome").toString()
        val eventoId = intent.extras.get("eventoId").toString().toLong()
        val bannerId = intent.extras.get("eventoBannerId").toString().toInt();
        val adapter = EventosTabAdapter(supportFragmentManager, this, eventoId);

        titulo_evento.text = nomeEvento;

        viewpager.adapter = adapter;
        // setupWithViewPager creates one tab per adapter page, so the tab selection below has to
        // come after it.
        tabLayout.setupWithViewPager(viewpager);

        // Defaults to the first tab. An index past the last tab makes getTabAt return null, which
        // leaves the default selection in place.
        val selectedTabPosition = intent.extras.getInt("tab", 0);
        tabLayout.getTabAt(selectedTabPosition)?.select();

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })


        (application as RedeApplication).graph.inject(this)

        // Injection just above must precede this lookup, since viewModelFactory is a lateinit
        // field.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(PublicacoesEventoViewModel::class.java)

        // The safe calls skip loading the banner when getArquivo returns null.
        viewModel?.getArquivo(bannerId)?.into(banner_evento);
    }

    // These keys match the literal extra names read in onCreate, so callers can use them when
    // building the intent.
    companion object {
        const val EVENTO_ID = "eventoId";
        const val EVENTO_NOME = "eventoNome";
        const val EVENTO_BANNER_ID = "eventoBannerId";
        const val TAB = "tab";
    }

    override fun onDestroy() {
        super.onDestroy()
        // Writing null for foto removes that key from the default shared preferences once this
        // screen is destroyed.
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        sharedPref.edit().putString("foto", null).apply()
    }
}
