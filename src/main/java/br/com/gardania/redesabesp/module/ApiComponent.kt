/*
 * Dagger singleton component built from ApiModule that injects members into the app's screens,
 * fragments and Firebase services. Each inject overload takes one concrete class, and Dagger
 * generates an injector for it that fills that class's @Inject fields from ApiModule's providers.
 * Providers marked @Singleton give one instance per component, so the component has to be created
 * once and kept for those objects to be shared. Unscoped providers run again on each injection.
 */
package br.com.gardania.redesabesp.module

import br.com.gardania.redesabesp.model.remote.FirebaseNotificationIdService
import br.com.gardania.redesabesp.model.remote.FirebaseNotificationService
import br.com.gardania.redesabesp.view.activity.ActivityCanalRh
import br.com.gardania.redesabesp.view.activity.ActivityCanalRhCadastro
import br.com.gardania.redesabesp.view.activity.ActivityHolerite
import br.com.gardania.redesabesp.view.activity.ActivityInscricoesPrograma
import br.com.gardania.redesabesp.view.activity.ActivityVisualizarCanalRh
import br.com.gardania.redesabesp.view.activity.CalendarioCompensacaoActivity
import br.com.gardania.redesabesp.view.activity.CalendarioSalaReuniaoActivity
import br.com.gardania.redesabesp.view.activity.ComentariosPublicacaoActivity
import br.com.gardania.redesabesp.view.activity.ConveniosActivity
import br.com.gardania.redesabesp.view.activity.ConveniosCheckinActivity
import br.com.gardania.redesabesp.view.activity.EspacosListActivity
import br.com.gardania.redesabesp.view.activity.EventosActivity
import br.com.gardania.redesabesp.view.activity.HomeActivity
import br.com.gardania.redesabesp.view.activity.LoginActivity
import br.com.gardania.redesabesp.view.activity.MeusProgramasActivity
import br.com.gardania.redesabesp.view.activity.MeusProgramasListActivity
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivity
import br.com.gardania.redesabesp.view.activity.NoticiasActivity
import br.com.gardania.redesabesp.view.activity.NoticiasRHActivity
import br.com.gardania.redesabesp.view.activity.NotificacoesActivity
import br.com.gardania.redesabesp.view.activity.ProgramaActivity
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity
import br.com.gardania.redesabesp.view.activity.ProgramasListActivity
import br.com.gardania.redesabesp.view.activity.PublicacoesEventoActivity
import br.com.gardania.redesabesp.view.activity.ReservaDataActivity
import br.com.gardania.redesabesp.view.activity.ResumoReservaActivity
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivity
import br.com.gardania.redesabesp.view.activity.ScheduleActivity
import br.com.gardania.redesabesp.view.activity.SplashActivity
import br.com.gardania.redesabesp.view.fragment.AudioDialogFragment
import br.com.gardania.redesabesp.view.fragment.AudioTextCommentFragment
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragment
import br.com.gardania.redesabesp.view.fragment.MeusProgramasFragment
import br.com.gardania.redesabesp.view.fragment.NoticiasFragment
import br.com.gardania.redesabesp.view.fragment.ProgramasListFragment
import br.com.gardania.redesabesp.view.fragment.PublicacoesListFragment
import br.com.gardania.redesabesp.view.fragment.PublicarFragment
import br.com.gardania.redesabesp.view.fragment.ServicosFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = arrayOf(ApiModule::class))
interface ApiComponent {
    /**
     * The overload is chosen by the static type of the argument. Passing a subclass through a
     * listed supertype injects only the supertype's fields, and a type with no matching overload
     * fails to compile, so each new screen needs its own line here.
     */
    fun inject(activity: LoginActivity)
    fun inject(activity: HomeActivity)
    fun inject(activity: NoticiasActivity)
    fun inject(activity: NoticiasRHActivity)
    fun inject(activity: MeusProgramasActivity)
    fun inject(activity: NotificacoesActivity)
    fun inject(activity: SalaReuniaoActivity)
    fun inject(activity: EspacosListActivity)
    fun inject(activity: CalendarioSalaReuniaoActivity)
    fun inject(activity: ConveniosActivity)
    fun inject(activity: CalendarioCompensacaoActivity)
    fun inject(activity: ReservaDataActivity)
    fun inject(activity: SplashActivity)
    fun inject(activity: ActivityHolerite)
    fun inject(activity: ScheduleActivity)
    fun inject(activity: MeusProgramasListActivity)
    fun inject(activity: MinhasReservasListActivity)
    fun inject(activity: ProgramaActivity)
    fun inject(activity: ConveniosCheckinActivity)
    fun inject(activity: ResumoReservaActivity)
    fun inject(activity: PublicacoesEventoActivity)
    fun inject(activity: EventosActivity)
    fun inject(activity: ComentariosPublicacaoActivity)
    fun inject(activity: ActivityCanalRhCadastro)
    fun inject(activity: ActivityCanalRh)
    fun inject(activity: ProgramasListActivity)
    fun inject(activity: ActivityVisualizarCanalRh)
    fun inject(activity: ActivityInscricoesPrograma)
    fun inject(activity: ProgramaNoticiaDetailActivity)

    /**
     * Dagger treats fragments the same way as activities, injecting the fields declared in each
     * listed class and its superclasses.
     */
    fun inject(fragment: PublicacoesListFragment)
    fun inject(fragment: ColaboradorFragment)
    fun inject(fragment: MeusProgramasFragment)
    fun inject(fragment: ProgramasListFragment)
    fun inject(fragment: AudioTextCommentFragment)
    fun inject(fragment: PublicarFragment)
    fun inject(fragment: ServicosFragment)
    fun inject(fragment: AudioDialogFragment)
    fun inject(fragment: NoticiasFragment)

    /**
     * The two Firebase services take the same providers as the screens, so when they use the same
     * component instance they share its singleton database and Picasso.
     */
    fun inject(firebaseService: FirebaseNotificationService)
    fun inject(firebaseService: FirebaseNotificationIdService)
}
