/*
 * Login screen. The button sends the typed user and password to LoginViewModel.login; the status
 * LiveData drives the progress bar and the error LiveData is shown in a Snackbar. When the view
 * model publishes the logged-in Usuario, its token is stored with AccountUtil (SplashActivity and
 * AuthInterceptor read it back) and HomeActivity replaces this screen.
 */
package br.com.gardania.redesabesp.view.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.view.View

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AccountUtil
import br.com.gardania.redesabesp.common.util.AnalyticsUtils
import br.com.gardania.redesabesp.model.entidade.Usuario
import br.com.gardania.redesabesp.viewmodel.LoginViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<LoginViewModel>
    private var viewModel: LoginViewModel? = null

    override fun getScreenLabel(): String {
        return "Login"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        (application as RedeApplication).graph.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)

        viewModel!!.status.observe(this, Observer {
            val carregando = it ?: false
            loading.visibility = if (carregando) View.VISIBLE else View.GONE
            btnEntrar.isEnabled = !carregando
        })

        viewModel!!.error.observe(this, Observer {
            Snackbar.make(conteudo, it ?: "", Snackbar.LENGTH_SHORT).show()
        })

        viewModel!!.usuario.observe(this, Observer<Usuario> {
            it?.let { usuario ->
                AccountUtil.setUserAuth(this, usuario.token)
                AnalyticsUtils.enviarEvento("Autenticação do Usuário", "Autenticação", "Usuário", application)
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        })

        btnEntrar.setOnClickListener {
            viewModel!!.login(edtUsuario.text.toString(), edtSenha.text.toString())
        }
    }
}
