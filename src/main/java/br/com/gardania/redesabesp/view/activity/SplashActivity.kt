/*
 * Shows the splash layout and, on every resume, decides where the user goes next. With an active
 * Wi-Fi or mobile network it waits 1.5 seconds and then sends users with no stored auth straight
 * to LoginActivity. Users with stored auth wait for LoginViewModel to validate the token: success
 * opens HomeActivity, and error clears the auth and opens LoginActivity. Without a connection it
 * shows a dialog whose retry button runs the resume check again and whose cancel button closes the
 * screen.
 */
package br.com.gardania.redesabesp.view.activity

import android.app.AlertDialog
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils

import br.com.gardania.redesabesp.R
import br.com.gardania.redesabesp.RedeApplication
import br.com.gardania.redesabesp.common.util.AccountUtil
import br.com.gardania.redesabesp.viewmodel.LoginViewModel
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory

import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory<LoginViewModel>
    private var viewModel: LoginViewModel? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        (application as RedeApplication).graph.inject(this)
        // viewModelFactory is lateinit, so the inject call above must run first; the view model is
        // then kept for the later checkToken call.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel::class.java)
    }

    override fun onResume() {
        super.onResume()
        if (hasConnection())
            load()
        else
            alertNoConnection()
    }

    // A pending routing is dropped when the splash leaves the screen; onResume posts it again.
    override fun onPause() {
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    private fun checkToken() {
        // Both observers are registered before checkToken is called so the result is caught, and
        // each route calls finish so the splash screen leaves the back stack.
        viewModel!!.success.observe(this, Observer { startActivity(Intent(this, HomeActivity::class.java)); finish() })
        // Removing the stored auth on error means the next launch goes directly to the login
        // screen.
        viewModel!!.error.observe(this, Observer { AccountUtil.removeUserAuth(this); startActivity(Intent(this, LoginActivity::class.java)); finish() })
        viewModel!!.checkToken()
    }

    private fun load() {
        // The handler uses the looper of the thread that built it (the main thread), so the routing
        // below runs on the UI thread after 1500 ms.
        handler.postDelayed({
            // TextUtils.isEmpty is true for both null and "", so a missing auth value also goes to
            // login.
            if (TextUtils.isEmpty(AccountUtil.getUserAuth(this))) {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()

            } else
                checkToken()
        }, 1500)
    }

    private fun hasConnection(): Boolean {
        val connectivity = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = connectivity.activeNetworkInfo
        // Only Wi-Fi and mobile count as connected: no active network, or any other network type,
        // gives false.
        return if (info != null) info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_MOBILE else false
    }

    private fun alertNoConnection() {
        AlertDialog.Builder(this, R.style.AppThemeAlertDialog).apply {
            setTitle(getString(R.string.atencao))
            setMessage(getString(R.string.no_connection))
            // Calling onResume directly reruns the connection check and either loads or shows this
            // dialog again.
            setPositiveButton(R.string.try_again) { _, _ -> onResume() }
            setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
            show()
        }
    }
}
