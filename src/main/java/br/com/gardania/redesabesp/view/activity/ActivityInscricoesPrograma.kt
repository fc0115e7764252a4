/*
 * Shows a program's enrollments as tabs in a pager. onCreate injects the factory, gets the view
 * model, gives it the program id from the launching intent, and observes three LiveData values:
 * the enrollment list fills the adapter, the error message shows a snackbar, and the loading flag
 * toggles the progress bar. The observers and the pager are wired before refreshItens is called,
 * so the first load's results reach the screen.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.view.adapter.InscricoesProgramaAdapter
import br.com.gardania.redesabesp.viewmodel.InscricoesProgramaViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

class ActivityInscricoesPrograma : BaseActivity() {

    /**
     * Intent extra keys a caller must use to pass the program id and the title shown above the
     * tabs.
     */
    companion object {
        const val PROGRAMA_ID = "id_programa"
        const val TITULO_PROGRAMA = "titulo_programa"
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<InscricoesProgramaViewModel>

    var model: InscricoesProgramaViewModel? = null
    var adapter: InscricoesProgramaAdapter? = null

    override fun getScreenLabel() = "Programas"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inscricao_programa)

        (application as RedeApplication).graph.inject(this)

        // ViewModelProviders scopes the model to this activity, so the same instance comes back if
        // the activity is recreated.
        model = ViewModelProviders.of(this, viewModelFactory)
                .get(InscricoesProgramaViewModel::class.java)

        // A missing extra yields -1, which is handed to the model unchanged.
        model?.id = intent.getIntExtra(PROGRAMA_ID, -1)
        adapter = InscricoesProgramaAdapter(this)

        // A null list becomes an empty list, which clears the adapter. The title is set from the
        // intent each time a list arrives.
        model?.inscricoes?.observe(this, Observer {
            adapter?.inscricoes = it ?: ArrayList()
            findViewById<TextView>(R.id.textViewTituloPrograma).text = intent.getStringExtra(TITULO_PROGRAMA)
        })

        model?.errorMessage?.observe(this, Observer {
            val view = findViewById<ConstraintLayout>(R.id.root)
            Snackbar.make(view, "Um erro ocorreu ao carregar os dados: $it", Snackbar.LENGTH_SHORT).show()
        })

        model?.loading?.observe(this, Observer {
            // A null flag counts as false and hides the progress bar.
            val isLoading = it ?: false

            val loading = findViewById<ProgressBar>(R.id.loading)
            loading.visibility = if (isLoading) View.VISIBLE else View.GONE
        })

        // Seta o adapter para o viewPager
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = adapter

        // Vincula a tabLayout ao viewPager
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        // Passing true for autoRefresh makes the tabs rebuild whenever the adapter reports a data
        // change.
        tabLayout.setupWithViewPager(findViewById(R.id.viewPager), true)

        model?.refreshItens()
    }
}
