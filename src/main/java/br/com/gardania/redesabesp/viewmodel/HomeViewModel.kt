/*
 * Backs the home screen by exposing the stored mood and user as LiveData read from the local
 * database, and by writing the results of RxJava calls into MutableLiveData fields for the view to
 * observe. Each action method runs its work on the io scheduler or through androidSubscribe, posts
 * the outcome to one field and adds its subscription to disposables. local and sp are injected
 * after construction, so the lazy properties must not be read before injection.
 */
package br.com.gardania.redesabesp.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.content.SharedPreferences

import br.com.gardania.redesabesp.common.enumeration.HumorEnum
import br.com.gardania.redesabesp.common.extension.androidSubscribe
import br.com.gardania.redesabesp.common.util.AccountUtil
import br.com.gardania.redesabesp.model.entidade.Foto
import br.com.gardania.redesabesp.model.entidade.Humor
import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.model.entidade.Saldo
import br.com.gardania.redesabesp.model.entidade.Usuario
import br.com.gardania.redesabesp.model.local.BancoLocal
import br.com.gardania.redesabesp.model.remote.consultas.HumorConsulta

import com.google.firebase.iid.FirebaseInstanceId

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class HomeViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Lazy so the DAO is reached only on first read, after local has been injected; reading a
     * lateinit field before then throws.
     */
    val humorEntity: LiveData<Humor> by lazy {
        local.humorDao().getHumor()
    }

    val usuario: LiveData<Usuario> by lazy {
        // The user is looked up by the preference value stored under the key from
        // AccountUtil.getToken(), or by "" when nothing is stored.
        local.usuarioDao().getUsuario(sp.getString(AccountUtil.getToken(), ""))
    }

    @Inject lateinit var local: BancoLocal

    @Inject lateinit var sp: SharedPreferences


    var disconnected = MutableLiveData<Boolean>()

    var saldo = MutableLiveData<Saldo>()

    var funcionalidadesManutencao = MutableLiveData<List<Manutencao>>()

    //Carregamento
    var status = MutableLiveData<Boolean>()

    var error = MutableLiveData<String>()

    //Sucesso do envio da foto
    var success = MutableLiveData<Boolean>()

    fun saveHumor(humor: HumorEnum) {
        // Read on the calling thread before the callable runs; it is null until the LiveData has
        // loaded a value, and then a new row is inserted.
        var entity = humorEntity.value
        Single.fromCallable {
            if (entity == null) {
                entity = Humor()
                // Each new mood row gets the same uuid, 1.
                entity!!.uuid = 1
                entity!!.humor = humor
                local.humorDao().insertHumor(entity!!)
            } else {
                entity!!.humor = humor
                local.humorDao().updateHumor(entity!!)
            }
            // The remote call is made only when usuario already holds a user, and a null login is
            // sent as an empty string.
            val consulta = usuario.value?.let { HumorConsulta(it.login ?: "", humor.code) }
            consulta?.let {
                service.mudarHumor(it).subscribe({}, {})
            }
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
                .also { disposables.add(it) }

    }

    fun firebaseIdRevoke() {
        Single.fromCallable {
            val instance = FirebaseInstanceId.getInstance()
            instance.deleteInstanceId()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Set only on success; if deleting the instance id fails, the error is dropped
                    // and disconnected keeps its value.
                    disconnected.value = true
                }, {})
                .also { disposables.add(it) }
    }

    /**
     * On a response saldo takes its body, which may be null; failures are ignored.
     */
    fun getSaldoProgRec() {
        service.carregarSaldoProgRec()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ saldo.value = it.body() }, {})
                .also { disposables.add(it) }
    }

    fun salvarFoto(foto: Foto) {
        service.enviarFoto(foto)
                .androidSubscribe()
                .doOnSubscribe { status.value = true }
                .doFinally { status.value = false }
                .subscribe({
                    // Only the in-memory user held by usuario changes, and it changes whatever
                    // isSuccessful says.
                    usuario.value?.foto = foto.base64
                    success.value = it.isSuccessful
                }, { error.value = it.message!! })
                .also { disposables.add(it) }
    }

    /**
     * A null body posts an empty list, so observers never get null from a response; on failure the
     * field is unchanged and status still returns to false.
     */
    fun getManutencoes() {
        service.funcionalidadesEmManutencao()
                .androidSubscribe()
                .doOnSubscribe { status.value = true }
                .doFinally { status.value = false }
                .subscribe({ funcionalidadesManutencao.value = it.body() ?: mutableListOf() }, {})
                .also { disposables.add(it) }
    }

    /**
     * Empty, so a refresh request reloads nothing here.
     */
    override fun refreshItens() {

    }
}
