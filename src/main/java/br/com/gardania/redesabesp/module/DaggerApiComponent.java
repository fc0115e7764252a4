/*
 * Builds this app's dependency graph from one ApiModule and injects it into activities, fragments,
 * Firebase services and view models. A caller gets a Builder, supplies the module and calls build.
 * The constructor then runs initialize, which keeps the module and wraps its database and Picasso
 * factories in DoubleCheck providers, so each of those objects is created once per component and
 * reused. Each public inject overload hands its target to a private helper that sets the target's
 * fields. Usually that field is a ViewModelFactory wrapping a view model created new for that call
 * and filled with the API client plus, for some types, the database, shared preferences, file
 * utilities or Picasso.
 */
package br.com.gardania.redesabesp.module;

import br.com.gardania.redesabesp.model.local.BancoLocal;
import br.com.gardania.redesabesp.model.remote.FirebaseNotificationIdService;
import br.com.gardania.redesabesp.model.remote.FirebaseNotificationIdService_MembersInjector;
import br.com.gardania.redesabesp.model.remote.FirebaseNotificationService;
import br.com.gardania.redesabesp.view.activity.ActivityCanalRh;
import br.com.gardania.redesabesp.view.activity.ActivityCanalRhCadastro;
import br.com.gardania.redesabesp.view.activity.ActivityCanalRhCadastro_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ActivityCanalRh_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ActivityHolerite;
import br.com.gardania.redesabesp.view.activity.ActivityHolerite_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ActivityInscricoesPrograma;
import br.com.gardania.redesabesp.view.activity.ActivityInscricoesPrograma_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ActivityVisualizarCanalRh;
import br.com.gardania.redesabesp.view.activity.ActivityVisualizarCanalRh_MembersInjector;
import br.com.gardania.redesabesp.view.activity.CalendarioCompensacaoActivity;
import br.com.gardania.redesabesp.view.activity.CalendarioCompensacaoActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.CalendarioSalaReuniaoActivity;
import br.com.gardania.redesabesp.view.activity.CalendarioSalaReuniaoActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ComentariosPublicacaoActivity;
import br.com.gardania.redesabesp.view.activity.ComentariosPublicacaoActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ConveniosActivity;
import br.com.gardania.redesabesp.view.activity.ConveniosActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ConveniosCheckinActivity;
import br.com.gardania.redesabesp.view.activity.ConveniosCheckinActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.EspacosListActivity;
import br.com.gardania.redesabesp.view.activity.EspacosListActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.EventosActivity;
import br.com.gardania.redesabesp.view.activity.EventosActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.HomeActivity;
import br.com.gardania.redesabesp.view.activity.HomeActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.LoginActivity;
import br.com.gardania.redesabesp.view.activity.LoginActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.MeusProgramasActivity;
import br.com.gardania.redesabesp.view.activity.MeusProgramasListActivity;
import br.com.gardania.redesabesp.view.activity.MeusProgramasListActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivity;
import br.com.gardania.redesabesp.view.activity.MinhasReservasListActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.NoticiasActivity;
import br.com.gardania.redesabesp.view.activity.NoticiasActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.NoticiasRHActivity;
import br.com.gardania.redesabesp.view.activity.NoticiasRHActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.NotificacoesActivity;
import br.com.gardania.redesabesp.view.activity.NotificacoesActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ProgramaActivity;
import br.com.gardania.redesabesp.view.activity.ProgramaActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity;
import br.com.gardania.redesabesp.view.activity.ProgramaNoticiaDetailActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ProgramasListActivity;
import br.com.gardania.redesabesp.view.activity.ProgramasListActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.PublicacoesEventoActivity;
import br.com.gardania.redesabesp.view.activity.PublicacoesEventoActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ReservaDataActivity;
import br.com.gardania.redesabesp.view.activity.ReservaDataActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ResumoReservaActivity;
import br.com.gardania.redesabesp.view.activity.ResumoReservaActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivity;
import br.com.gardania.redesabesp.view.activity.SalaReuniaoActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.ScheduleActivity;
import br.com.gardania.redesabesp.view.activity.ScheduleActivity_MembersInjector;
import br.com.gardania.redesabesp.view.activity.SplashActivity;
import br.com.gardania.redesabesp.view.activity.SplashActivity_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.AudioDialogFragment;
import br.com.gardania.redesabesp.view.fragment.AudioDialogFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.AudioTextCommentFragment;
import br.com.gardania.redesabesp.view.fragment.AudioTextCommentFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragment;
import br.com.gardania.redesabesp.view.fragment.ColaboradorFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.MeusProgramasFragment;
import br.com.gardania.redesabesp.view.fragment.MeusProgramasFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.NoticiasFragment;
import br.com.gardania.redesabesp.view.fragment.NoticiasFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.ProgramasListFragment;
import br.com.gardania.redesabesp.view.fragment.ProgramasListFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.PublicacoesListFragment;
import br.com.gardania.redesabesp.view.fragment.PublicacoesListFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.PublicarFragment;
import br.com.gardania.redesabesp.view.fragment.PublicarFragment_MembersInjector;
import br.com.gardania.redesabesp.view.fragment.ServicosFragment;
import br.com.gardania.redesabesp.view.fragment.ServicosFragment_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.AudioTextCommentViewModel;
import br.com.gardania.redesabesp.viewmodel.AudioTextCommentViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.BaseViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.CalendarioCompensacaoViewModel;
import br.com.gardania.redesabesp.viewmodel.CalendarioCompensacaoViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.CanalRhCadastroViewModel;
import br.com.gardania.redesabesp.viewmodel.CanalRhCadastroViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.CanalRhViewModel;
import br.com.gardania.redesabesp.viewmodel.CanalRhViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ColaboradorViewModel;
import br.com.gardania.redesabesp.viewmodel.ColaboradorViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel;
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ComentarioViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.ComentariosPublicacaoViewModel;
import br.com.gardania.redesabesp.viewmodel.ComentariosPublicacaoViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ConveniosCheckinViewModel;
import br.com.gardania.redesabesp.viewmodel.ConveniosCheckinViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ConveniosViewModel;
import br.com.gardania.redesabesp.viewmodel.ConveniosViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.EspacosViewModel;
import br.com.gardania.redesabesp.viewmodel.EspacosViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.EventosViewModel;
import br.com.gardania.redesabesp.viewmodel.EventosViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.EventosViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.HoleriteViewModel;
import br.com.gardania.redesabesp.viewmodel.HoleriteViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.HoleriteViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.HomeViewModel;
import br.com.gardania.redesabesp.viewmodel.HomeViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.HomeViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.InscricoesProgramaViewModel;
import br.com.gardania.redesabesp.viewmodel.InscricoesProgramaViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.LoginViewModel;
import br.com.gardania.redesabesp.viewmodel.LoginViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.LoginViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.MeusProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.MeusProgramasViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.MinhasReservasViewModel;
import br.com.gardania.redesabesp.viewmodel.MinhasReservasViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.NoticiasRHViewModel;
import br.com.gardania.redesabesp.viewmodel.NoticiasRHViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel;
import br.com.gardania.redesabesp.viewmodel.NoticiasViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel;
import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.NotificacoesViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.ProgramaViewModel;
import br.com.gardania.redesabesp.viewmodel.ProgramaViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ProgramaViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel;
import br.com.gardania.redesabesp.viewmodel.ProgramasViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.PublicacoesEventoViewModel;
import br.com.gardania.redesabesp.viewmodel.PublicacoesEventoViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.PublicacoesEventoViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.ReservaDataViewModel;
import br.com.gardania.redesabesp.viewmodel.ReservaDataViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ResumoReservaViewModel;
import br.com.gardania.redesabesp.viewmodel.ResumoReservaViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ResumoReservaViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.SalaReuniaoViewModel;
import br.com.gardania.redesabesp.viewmodel.SalaReuniaoViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ScheduleViewModel;
import br.com.gardania.redesabesp.viewmodel.ScheduleViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ScheduleViewModel_MembersInjector;
import br.com.gardania.redesabesp.viewmodel.ServicosViewModel;
import br.com.gardania.redesabesp.viewmodel.ServicosViewModel_Factory;
import br.com.gardania.redesabesp.viewmodel.ViewModelFactory;
import br.com.gardania.redesabesp.viewmodel.VisualizarCanalRhViewModel;
import br.com.gardania.redesabesp.viewmodel.VisualizarCanalRhViewModel_Factory;

import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Each public inject overload here implements one declared by ApiComponent. Java picks the
 * overload from the argument's static type at compile time, so an object passed under a supertype
 * reaches that supertype's overload, if there is one, rather than its own.
 */
public final class DaggerApiComponent implements ApiComponent {
  /**
   * Memoizing provider for the local database, set once in initialize. Its first get() calls the
   * module's database factory, and every later get() returns that same object. The Login, Home and
   * Schedule view models therefore share one BancoLocal for the life of this component.
   */
  private Provider<BancoLocal> getDatabaseProvider;

  /**
   * Module kept for the proxy calls that fetch the API client, shared preferences and file
   * utilities. Unlike the two providers, these calls reach the module on every injection, so
   * whether they return a shared object is up to the module.
   */
  private ApiModule apiModule;

  /**
   * Memoizing provider for Picasso, built on the first get(). The Comentario, Eventos and
   * PublicacoesEvento view models all receive this one instance.
   */
  private Provider<Picasso> getPicassoProvider;

  /**
   * Only Builder.build reaches this constructor, and build has already rejected a missing module.
   * initialize therefore always receives a non-null module, and every field is set before any
   * inject method can run.
   */
  private DaggerApiComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns an empty Builder. apiModule must be called on it before build, or build throws
   * IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a LoginViewModel through the factory's no-argument method, then fills its fields
   * through injectLoginViewModel. A new instance results on every call: SplashActivity,
   * LoginActivity and FirebaseNotificationIdService each get their own.
   */
  private LoginViewModel getLoginViewModel() {
    return injectLoginViewModel(LoginViewModel_Factory.newLoginViewModel());
  }

  /**
   * Wraps a freshly built LoginViewModel in a new ViewModelFactory. SplashActivity and
   * LoginActivity each call this, so they hold separate factories around separate view models.
   */
  private ViewModelFactory<LoginViewModel> getViewModelFactoryOfLoginViewModel() {
    return new ViewModelFactory<LoginViewModel>(getLoginViewModel());
  }

  /**
   * New HomeViewModel with the API client, the shared database and shared preferences injected.
   */
  private HomeViewModel getHomeViewModel() {
    return injectHomeViewModel(HomeViewModel_Factory.newHomeViewModel());
  }

  /**
   * One of the two factories HomeActivity receives; the other wraps a NotificacoesViewModel.
   */
  private ViewModelFactory<HomeViewModel> getViewModelFactoryOfHomeViewModel() {
    return new ViewModelFactory<HomeViewModel>(getHomeViewModel());
  }

  /**
   * New NotificacoesViewModel that receives the API client and shared preferences but no database.
   */
  private NotificacoesViewModel getNotificacoesViewModel() {
    return injectNotificacoesViewModel(NotificacoesViewModel_Factory.newNotificacoesViewModel());
  }

  /**
   * Used by both HomeActivity and NotificacoesActivity. Each injection builds its own
   * NotificacoesViewModel, so state held in one is not seen by the other.
   */
  private ViewModelFactory<NotificacoesViewModel> getViewModelFactoryOfNotificacoesViewModel() {
    return new ViewModelFactory<NotificacoesViewModel>(getNotificacoesViewModel());
  }

  /**
   * New CanalRhViewModel whose only injected member is the API client.
   */
  private CanalRhViewModel getCanalRhViewModel() {
    return injectCanalRhViewModel(CanalRhViewModel_Factory.newCanalRhViewModel());
  }

  /**
   * Factory for ActivityCanalRh, rebuilt each time that activity is injected.
   */
  private ViewModelFactory<CanalRhViewModel> getViewModelFactoryOfCanalRhViewModel() {
    return new ViewModelFactory<CanalRhViewModel>(getCanalRhViewModel());
  }

  /**
   * New NoticiasViewModel with just the API client.
   */
  private NoticiasViewModel getNoticiasViewModel() {
    return injectNoticiasViewModel(NoticiasViewModel_Factory.newNoticiasViewModel());
  }

  /**
   * Shared by NoticiasActivity, NoticiasFragment and ProgramaNoticiaDetailActivity; each receives
   * a distinct factory and view model.
   */
  private ViewModelFactory<NoticiasViewModel> getViewModelFactoryOfNoticiasViewModel() {
    return new ViewModelFactory<NoticiasViewModel>(getNoticiasViewModel());
  }

  /**
   * New NoticiasRHViewModel with just the API client.
   */
  private NoticiasRHViewModel getNoticiasRHViewModel() {
    return injectNoticiasRHViewModel(NoticiasRHViewModel_Factory.newNoticiasRHViewModel());
  }

  /**
   * Factory handed to NoticiasRHActivity.
   */
  private ViewModelFactory<NoticiasRHViewModel> getViewModelFactoryOfNoticiasRHViewModel() {
    return new ViewModelFactory<NoticiasRHViewModel>(getNoticiasRHViewModel());
  }

  /**
   * New ProgramasViewModel with just the API client. It is a different type from the singular
   * ProgramaViewModel, which also gets file utilities.
   */
  private ProgramasViewModel getProgramasViewModel() {
    return injectProgramasViewModel(ProgramasViewModel_Factory.newProgramasViewModel());
  }

  /**
   * Reached from ProgramaNoticiaDetailActivity, ProgramasListActivity and ProgramasListFragment.
   */
  private ViewModelFactory<ProgramasViewModel> getViewModelFactoryOfProgramasViewModel() {
    return new ViewModelFactory<ProgramasViewModel>(getProgramasViewModel());
  }

  /**
   * New ColaboradorViewModel with just the API client.
   */
  private ColaboradorViewModel getColaboradorViewModel() {
    return injectColaboradorViewModel(ColaboradorViewModel_Factory.newColaboradorViewModel());
  }

  /**
   * Factory for ColaboradorFragment.
   */
  private ViewModelFactory<ColaboradorViewModel> getViewModelFactoryOfColaboradorViewModel() {
    return new ViewModelFactory<ColaboradorViewModel>(getColaboradorViewModel());
  }

  /**
   * New ServicosViewModel with just the API client.
   */
  private ServicosViewModel getServicosViewModel() {
    return injectServicosViewModel(ServicosViewModel_Factory.newServicosViewModel());
  }

  /**
   * Factory for ServicosFragment.
   */
  private ViewModelFactory<ServicosViewModel> getViewModelFactoryOfServicosViewModel() {
    return new ViewModelFactory<ServicosViewModel>(getServicosViewModel());
  }

  /**
   * New VisualizarCanalRhViewModel with just the API client.
   */
  private VisualizarCanalRhViewModel getVisualizarCanalRhViewModel() {
    return injectVisualizarCanalRhViewModel(VisualizarCanalRhViewModel_Factory.newVisualizarCanalRhViewModel());
  }

  /**
   * Factory for ActivityVisualizarCanalRh.
   */
  private ViewModelFactory<VisualizarCanalRhViewModel> getViewModelFactoryOfVisualizarCanalRhViewModel() {
    return new ViewModelFactory<VisualizarCanalRhViewModel>(getVisualizarCanalRhViewModel());
  }

  /**
   * New ProgramaViewModel that receives the API client and the module's file utilities.
   */
  private ProgramaViewModel getProgramaViewModel() {
    return injectProgramaViewModel(ProgramaViewModel_Factory.newProgramaViewModel());
  }

  /**
   * Factory for ProgramaActivity only.
   */
  private ViewModelFactory<ProgramaViewModel> getViewModelFactoryOfProgramaViewModel() {
    return new ViewModelFactory<ProgramaViewModel>(getProgramaViewModel());
  }

  /**
   * New MeusProgramasViewModel with just the API client.
   */
  private MeusProgramasViewModel getMeusProgramasViewModel() {
    return injectMeusProgramasViewModel(MeusProgramasViewModel_Factory.newMeusProgramasViewModel());
  }

  /**
   * Used by MeusProgramasListActivity and MeusProgramasFragment. MeusProgramasActivity itself
   * receives nothing.
   */
  private ViewModelFactory<MeusProgramasViewModel> getViewModelFactoryOfMeusProgramasViewModel() {
    return new ViewModelFactory<MeusProgramasViewModel>(getMeusProgramasViewModel());
  }

  /**
   * New CanalRhCadastroViewModel with just the API client.
   */
  private CanalRhCadastroViewModel getCanalRhCadastroViewModel() {
    return injectCanalRhCadastroViewModel(CanalRhCadastroViewModel_Factory.newCanalRhCadastroViewModel());
  }

  /**
   * Factory for ActivityCanalRhCadastro.
   */
  private ViewModelFactory<CanalRhCadastroViewModel> getViewModelFactoryOfCanalRhCadastroViewModel(
      ) {
    return new ViewModelFactory<CanalRhCadastroViewModel>(getCanalRhCadastroViewModel());
  }

  /**
   * New HoleriteViewModel that receives the API client and file utilities.
   */
  private HoleriteViewModel getHoleriteViewModel() {
    return injectHoleriteViewModel(HoleriteViewModel_Factory.newHoleriteViewModel());
  }

  /**
   * Factory for ActivityHolerite.
   */
  private ViewModelFactory<HoleriteViewModel> getViewModelFactoryOfHoleriteViewModel() {
    return new ViewModelFactory<HoleriteViewModel>(getHoleriteViewModel());
  }

  /**
   * New MinhasReservasViewModel with just the API client.
   */
  private MinhasReservasViewModel getMinhasReservasViewModel() {
    return injectMinhasReservasViewModel(MinhasReservasViewModel_Factory.newMinhasReservasViewModel());
  }

  /**
   * Factory for MinhasReservasListActivity.
   */
  private ViewModelFactory<MinhasReservasViewModel> getViewModelFactoryOfMinhasReservasViewModel(
      ) {
    return new ViewModelFactory<MinhasReservasViewModel>(getMinhasReservasViewModel());
  }

  /**
   * New EspacosViewModel with just the API client.
   */
  private EspacosViewModel getEspacosViewModel() {
    return injectEspacosViewModel(EspacosViewModel_Factory.newEspacosViewModel());
  }

  /**
   * Factory for EspacosListActivity.
   */
  private ViewModelFactory<EspacosViewModel> getViewModelFactoryOfEspacosViewModel() {
    return new ViewModelFactory<EspacosViewModel>(getEspacosViewModel());
  }

  /**
   * New ReservaDataViewModel with just the API client.
   */
  private ReservaDataViewModel getReservaDataViewModel() {
    return injectReservaDataViewModel(ReservaDataViewModel_Factory.newReservaDataViewModel());
  }

  /**
   * Given to both ReservaDataActivity and CalendarioSalaReuniaoActivity, each with its own
   * instance.
   */
  private ViewModelFactory<ReservaDataViewModel> getViewModelFactoryOfReservaDataViewModel() {
    return new ViewModelFactory<ReservaDataViewModel>(getReservaDataViewModel());
  }

  /**
   * New ResumoReservaViewModel that receives the API client and file utilities.
   */
  private ResumoReservaViewModel getResumoReservaViewModel() {
    return injectResumoReservaViewModel(ResumoReservaViewModel_Factory.newResumoReservaViewModel());
  }

  /**
   * Factory for ResumoReservaActivity.
   */
  private ViewModelFactory<ResumoReservaViewModel> getViewModelFactoryOfResumoReservaViewModel(
      ) {
    return new ViewModelFactory<ResumoReservaViewModel>(getResumoReservaViewModel());
  }

  /**
   * New CalendarioCompensacaoViewModel with just the API client.
   */
  private CalendarioCompensacaoViewModel getCalendarioCompensacaoViewModel() {
    return injectCalendarioCompensacaoViewModel(CalendarioCompensacaoViewModel_Factory.newCalendarioCompensacaoViewModel());
  }

  /**
   * Factory for CalendarioCompensacaoActivity.
   */
  private ViewModelFactory<CalendarioCompensacaoViewModel> getViewModelFactoryOfCalendarioCompensacaoViewModel(
      ) {
    return new ViewModelFactory<CalendarioCompensacaoViewModel>(getCalendarioCompensacaoViewModel());
  }

  /**
   * New ComentarioViewModel that receives the API client and the memoized Picasso. Calling this
   * forces Picasso's creation if no earlier injection has done so.
   */
  private ComentarioViewModel getComentarioViewModel() {
    return injectComentarioViewModel(ComentarioViewModel_Factory.newComentarioViewModel());
  }

  /**
   * Handed to PublicacoesListFragment, PublicarFragment and AudioDialogFragment. These three share
   * the view model type but never an instance.
   */
  private ViewModelFactory<ComentarioViewModel> getViewModelFactoryOfComentarioViewModel() {
    return new ViewModelFactory<ComentarioViewModel>(getComentarioViewModel());
  }

  /**
   * New InscricoesProgramaViewModel with just the API client.
   */
  private InscricoesProgramaViewModel getInscricoesProgramaViewModel() {
    return injectInscricoesProgramaViewModel(InscricoesProgramaViewModel_Factory.newInscricoesProgramaViewModel());
  }

  /**
   * Factory for ActivityInscricoesPrograma.
   */
  private ViewModelFactory<InscricoesProgramaViewModel> getViewModelFactoryOfInscricoesProgramaViewModel(
      ) {
    return new ViewModelFactory<InscricoesProgramaViewModel>(getInscricoesProgramaViewModel());
  }

  /**
   * New ConveniosViewModel with just the API client.
   */
  private ConveniosViewModel getConveniosViewModel() {
    return injectConveniosViewModel(ConveniosViewModel_Factory.newConveniosViewModel());
  }

  /**
   * Factory for ConveniosActivity.
   */
  private ViewModelFactory<ConveniosViewModel> getViewModelFactoryOfConveniosViewModel() {
    return new ViewModelFactory<ConveniosViewModel>(getConveniosViewModel());
  }

  /**
   * New ConveniosCheckinViewModel with just the API client.
   */
  private ConveniosCheckinViewModel getConveniosCheckinViewModel() {
    return injectConveniosCheckinViewModel(ConveniosCheckinViewModel_Factory.newConveniosCheckinViewModel());
  }

  /**
   * Factory for ConveniosCheckinActivity.
   */
  private ViewModelFactory<ConveniosCheckinViewModel> getViewModelFactoryOfConveniosCheckinViewModel(
      ) {
    return new ViewModelFactory<ConveniosCheckinViewModel>(getConveniosCheckinViewModel());
  }

  /**
   * New EventosViewModel that receives the API client and the shared Picasso.
   */
  private EventosViewModel getEventosViewModel() {
    return injectEventosViewModel(EventosViewModel_Factory.newEventosViewModel());
  }

  /**
   * Factory for EventosActivity.
   */
  private ViewModelFactory<EventosViewModel> getViewModelFactoryOfEventosViewModel() {
    return new ViewModelFactory<EventosViewModel>(getEventosViewModel());
  }

  /**
   * New PublicacoesEventoViewModel that receives the API client and the shared Picasso.
   */
  private PublicacoesEventoViewModel getPublicacoesEventoViewModel() {
    return injectPublicacoesEventoViewModel(PublicacoesEventoViewModel_Factory.newPublicacoesEventoViewModel());
  }

  /**
   * Factory for PublicacoesEventoActivity.
   */
  private ViewModelFactory<PublicacoesEventoViewModel> getViewModelFactoryOfPublicacoesEventoViewModel(
      ) {
    return new ViewModelFactory<PublicacoesEventoViewModel>(getPublicacoesEventoViewModel());
  }

  /**
   * New ComentariosPublicacaoViewModel with just the API client.
   */
  private ComentariosPublicacaoViewModel getComentariosPublicacaoViewModel() {
    return injectComentariosPublicacaoViewModel(ComentariosPublicacaoViewModel_Factory.newComentariosPublicacaoViewModel());
  }

  /**
   * Factory for ComentariosPublicacaoActivity.
   */
  private ViewModelFactory<ComentariosPublicacaoViewModel> getViewModelFactoryOfComentariosPublicacaoViewModel(
      ) {
    return new ViewModelFactory<ComentariosPublicacaoViewModel>(getComentariosPublicacaoViewModel());
  }

  /**
   * Has no ViewModelFactory counterpart: AudioTextCommentFragment receives this view model object
   * directly.
   */
  private AudioTextCommentViewModel getAudioTextCommentViewModel() {
    return injectAudioTextCommentViewModel(AudioTextCommentViewModel_Factory.newAudioTextCommentViewModel());
  }

  /**
   * New ScheduleViewModel that receives the API client, the shared database and shared
   * preferences, the same three dependencies LoginViewModel and HomeViewModel get.
   */
  private ScheduleViewModel getScheduleViewModel() {
    return injectScheduleViewModel(ScheduleViewModel_Factory.newScheduleViewModel());
  }

  /**
   * Factory for ScheduleActivity.
   */
  private ViewModelFactory<ScheduleViewModel> getViewModelFactoryOfScheduleViewModel() {
    return new ViewModelFactory<ScheduleViewModel>(getScheduleViewModel());
  }

  /**
   * New SalaReuniaoViewModel with just the API client.
   */
  private SalaReuniaoViewModel getSalaReuniaoViewModel() {
    return injectSalaReuniaoViewModel(SalaReuniaoViewModel_Factory.newSalaReuniaoViewModel());
  }

  /**
   * Factory for SalaReuniaoActivity.
   */
  private ViewModelFactory<SalaReuniaoViewModel> getViewModelFactoryOfSalaReuniaoViewModel() {
    return new ViewModelFactory<SalaReuniaoViewModel>(getSalaReuniaoViewModel());
  }

  /**
   * Nothing is asked of the module here. DoubleCheck.provider only wraps the two factories, so the
   * module's database and Picasso methods first run when an injection needs them. The field
   * assignment must stay, because every proxy call later reads this.apiModule and would fail on
   * null without it.
   */
  private void initialize(final Builder builder) {
    this.apiModule = builder.apiModule;
    this.getDatabaseProvider = DoubleCheck.provider(ApiModule_GetDatabaseFactory.create(builder.apiModule));
    this.getPicassoProvider = DoubleCheck.provider(ApiModule_GetPicassoFactory.create(builder.apiModule));
  }

  /**
   * Accepts the service but leaves it untouched, reading neither the module nor the providers.
   */
  @Override
  public void inject(FirebaseNotificationService service) {
    // No members are injected.
  }

  /**
   * The splash screen gets a LoginViewModel factory, the same kind LoginActivity receives.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  /**
   * HomeActivity receives two factories, one wrapping a HomeViewModel and one wrapping a
   * NotificacoesViewModel.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  /**
   * Supplies LoginActivity with its own LoginViewModel factory.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ActivityCanalRh activity) {
    injectActivityCanalRh(activity);
  }

  @Override
  public void inject(NoticiasActivity activity) {
    injectNoticiasActivity(activity);
  }

  @Override
  public void inject(NoticiasRHActivity activity) {
    injectNoticiasRHActivity(activity);
  }

  /**
   * ProgramaNoticiaDetailActivity receives two factories, one for ProgramasViewModel and one for
   * NoticiasViewModel.
   */
  @Override
  public void inject(ProgramaNoticiaDetailActivity activity) {
    injectProgramaNoticiaDetailActivity(activity);
  }

  @Override
  public void inject(NotificacoesActivity activity) {
    injectNotificacoesActivity(activity);
  }

  /**
   * Fragments go through the same path as activities and receive one ViewModelFactory.
   */
  @Override
  public void inject(ColaboradorFragment fragment) {
    injectColaboradorFragment(fragment);
  }

  @Override
  public void inject(ServicosFragment fragment) {
    injectServicosFragment(fragment);
  }

  @Override
  public void inject(ActivityVisualizarCanalRh activity) {
    injectActivityVisualizarCanalRh(activity);
  }

  @Override
  public void inject(ProgramaActivity activity) {
    injectProgramaActivity(activity);
  }

  @Override
  public void inject(ProgramasListActivity activity) {
    injectProgramasListActivity(activity);
  }

  /**
   * Like the Firebase message service, this activity type is accepted without any field being set.
   */
  @Override
  public void inject(MeusProgramasActivity activity) {
    // No members are injected.
  }

  @Override
  public void inject(MeusProgramasListActivity activity) {
    injectMeusProgramasListActivity(activity);
  }

  /**
   * NoticiasFragment receives the same kind of factory NoticiasActivity does, with a separate view
   * model.
   */
  @Override
  public void inject(NoticiasFragment fragment) {
    injectNoticiasFragment(fragment);
  }

  @Override
  public void inject(ActivityCanalRhCadastro activity) {
    injectActivityCanalRhCadastro(activity);
  }

  @Override
  public void inject(ActivityHolerite activity) {
    injectActivityHolerite(activity);
  }

  @Override
  public void inject(MinhasReservasListActivity activity) {
    injectMinhasReservasListActivity(activity);
  }

  @Override
  public void inject(EspacosListActivity activity) {
    injectEspacosListActivity(activity);
  }

  @Override
  public void inject(ReservaDataActivity activity) {
    injectReservaDataActivity(activity);
  }

  @Override
  public void inject(ResumoReservaActivity activity) {
    injectResumoReservaActivity(activity);
  }

  @Override
  public void inject(CalendarioCompensacaoActivity activity) {
    injectCalendarioCompensacaoActivity(activity);
  }

  /**
   * MeusProgramasFragment is filled with the same view model type MeusProgramasListActivity gets.
   */
  @Override
  public void inject(MeusProgramasFragment fragment) {
    injectMeusProgramasFragment(fragment);
  }

  @Override
  public void inject(ProgramasListFragment fragment) {
    injectProgramasListFragment(fragment);
  }

  /**
   * Injected with a ComentarioViewModel factory, as are PublicarFragment and AudioDialogFragment.
   */
  @Override
  public void inject(PublicacoesListFragment fragment) {
    injectPublicacoesListFragment(fragment);
  }

  @Override
  public void inject(PublicarFragment fragment) {
    injectPublicarFragment(fragment);
  }

  @Override
  public void inject(ActivityInscricoesPrograma activity) {
    injectActivityInscricoesPrograma(activity);
  }

  @Override
  public void inject(ConveniosActivity activity) {
    injectConveniosActivity(activity);
  }

  @Override
  public void inject(ConveniosCheckinActivity activity) {
    injectConveniosCheckinActivity(activity);
  }

  @Override
  public void inject(EventosActivity activity) {
    injectEventosActivity(activity);
  }

  @Override
  public void inject(PublicacoesEventoActivity activity) {
    injectPublicacoesEventoActivity(activity);
  }

  /**
   * Unlike the activities, this service receives a ready LoginViewModel itself rather than a
   * factory.
   */
  @Override
  public void inject(FirebaseNotificationIdService service) {
    injectFirebaseNotificationIdService(service);
  }

  @Override
  public void inject(AudioDialogFragment fragment) {
    injectAudioDialogFragment(fragment);
  }

  /**
   * This calendar screen is filled with a ReservaDataViewModel factory, not a view model named
   * after itself.
   */
  @Override
  public void inject(CalendarioSalaReuniaoActivity activity) {
    injectCalendarioSalaReuniaoActivity(activity);
  }

  @Override
  public void inject(ComentariosPublicacaoActivity activity) {
    injectComentariosPublicacaoActivity(activity);
  }

  /**
   * The fragment receives its view model directly rather than through a factory.
   */
  @Override
  public void inject(AudioTextCommentFragment fragment) {
    injectAudioTextCommentFragment(fragment);
  }

  @Override
  public void inject(ScheduleActivity activity) {
    injectScheduleActivity(activity);
  }

  @Override
  public void inject(SalaReuniaoActivity activity) {
    injectSalaReuniaoActivity(activity);
  }

  /**
   * Sets the base API service first, then the database and shared preferences. The client and
   * preferences are fetched from the module on each call, while the database comes from the
   * memoized provider and is the same object every time.
   */
  private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    LoginViewModel_MembersInjector.injectLocalDb(instance, getDatabaseProvider.get());
    LoginViewModel_MembersInjector.injectSharedPref(instance, ApiModule_GetSharedPrefFactory.proxyGetSharedPref(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field and returns the same activity so calls can be chained.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfLoginViewModel());
    return instance;
  }

  /**
   * Same three dependencies as LoginViewModel, stored under the HomeViewModel field names local
   * and sp.
   */
  private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    HomeViewModel_MembersInjector.injectLocal(instance, getDatabaseProvider.get());
    HomeViewModel_MembersInjector.injectSp(instance, ApiModule_GetSharedPrefFactory.proxyGetSharedPref(this.apiModule));
    return instance;
  }

  /**
   * Gets the client and shared preferences; no database is passed to this view model.
   */
  private NotificacoesViewModel injectNotificacoesViewModel(NotificacoesViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    NotificacoesViewModel_MembersInjector.injectSp(instance, ApiModule_GetSharedPrefFactory.proxyGetSharedPref(this.apiModule));
    return instance;
  }

  /**
   * Builds two independent view models for one activity. Each asks the module separately for its
   * API client.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfHomeViewModel());
    HomeActivity_MembersInjector.injectNotifViewModelFactory(instance, getViewModelFactoryOfNotificacoesViewModel());
    return instance;
  }

  /**
   * Sets LoginActivity's factory field.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfLoginViewModel());
    return instance;
  }

  /**
   * Only the API service field, inherited through BaseViewModel, is set.
   */
  private CanalRhViewModel injectCanalRhViewModel(CanalRhViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets ActivityCanalRh's factory field.
   */
  private ActivityCanalRh injectActivityCanalRh(ActivityCanalRh instance) {
    ActivityCanalRh_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfCanalRhViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private NoticiasViewModel injectNoticiasViewModel(NoticiasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets NoticiasActivity's factory field.
   */
  private NoticiasActivity injectNoticiasActivity(NoticiasActivity instance) {
    NoticiasActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNoticiasViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private NoticiasRHViewModel injectNoticiasRHViewModel(NoticiasRHViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets NoticiasRHActivity's factory field.
   */
  private NoticiasRHActivity injectNoticiasRHActivity(NoticiasRHActivity instance) {
    NoticiasRHActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNoticiasRHViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ProgramasViewModel injectProgramasViewModel(ProgramasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * The Programas factory is set before the Noticias factory; each wraps its own new view model.
   */
  private ProgramaNoticiaDetailActivity injectProgramaNoticiaDetailActivity(
      ProgramaNoticiaDetailActivity instance) {
    ProgramaNoticiaDetailActivity_MembersInjector.injectProgViewModelFactory(instance, getViewModelFactoryOfProgramasViewModel());
    ProgramaNoticiaDetailActivity_MembersInjector.injectNoticiasViewModelFactory(instance, getViewModelFactoryOfNoticiasViewModel());
    return instance;
  }

  /**
   * Sets NotificacoesActivity's factory field.
   */
  private NotificacoesActivity injectNotificacoesActivity(NotificacoesActivity instance) {
    NotificacoesActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNotificacoesViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ColaboradorViewModel injectColaboradorViewModel(ColaboradorViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the fragment's factory field.
   */
  private ColaboradorFragment injectColaboradorFragment(ColaboradorFragment instance) {
    ColaboradorFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfColaboradorViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ServicosViewModel injectServicosViewModel(ServicosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the fragment's factory field.
   */
  private ServicosFragment injectServicosFragment(ServicosFragment instance) {
    ServicosFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfServicosViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private VisualizarCanalRhViewModel injectVisualizarCanalRhViewModel(
      VisualizarCanalRhViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private ActivityVisualizarCanalRh injectActivityVisualizarCanalRh(
      ActivityVisualizarCanalRh instance) {
    ActivityVisualizarCanalRh_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfVisualizarCanalRhViewModel());
    return instance;
  }

  /**
   * After the base service, file utilities are fetched from the module on each call; nothing
   * caches them the way the database and Picasso are cached.
   */
  private ProgramaViewModel injectProgramaViewModel(ProgramaViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    ProgramaViewModel_MembersInjector.injectFileUtils(instance, ApiModule_GetFileUtilsFactory.proxyGetFileUtils(this.apiModule));
    return instance;
  }

  /**
   * Sets ProgramaActivity's factory field.
   */
  private ProgramaActivity injectProgramaActivity(ProgramaActivity instance) {
    ProgramaActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfProgramaViewModel());
    return instance;
  }

  /**
   * Sets the list activity's factory field.
   */
  private ProgramasListActivity injectProgramasListActivity(ProgramasListActivity instance) {
    ProgramasListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfProgramasViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private MeusProgramasViewModel injectMeusProgramasViewModel(MeusProgramasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private MeusProgramasListActivity injectMeusProgramasListActivity(
      MeusProgramasListActivity instance) {
    MeusProgramasListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMeusProgramasViewModel());
    return instance;
  }

  /**
   * Sets NoticiasFragment's factory field.
   */
  private NoticiasFragment injectNoticiasFragment(NoticiasFragment instance) {
    NoticiasFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfNoticiasViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private CanalRhCadastroViewModel injectCanalRhCadastroViewModel(CanalRhCadastroViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private ActivityCanalRhCadastro injectActivityCanalRhCadastro(ActivityCanalRhCadastro instance) {
    ActivityCanalRhCadastro_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfCanalRhCadastroViewModel());
    return instance;
  }

  /**
   * Sets the API service, then file utilities from the module.
   */
  private HoleriteViewModel injectHoleriteViewModel(HoleriteViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    HoleriteViewModel_MembersInjector.injectFileUtils(instance, ApiModule_GetFileUtilsFactory.proxyGetFileUtils(this.apiModule));
    return instance;
  }

  /**
   * Sets ActivityHolerite's factory field.
   */
  private ActivityHolerite injectActivityHolerite(ActivityHolerite instance) {
    ActivityHolerite_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfHoleriteViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private MinhasReservasViewModel injectMinhasReservasViewModel(MinhasReservasViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private MinhasReservasListActivity injectMinhasReservasListActivity(
      MinhasReservasListActivity instance) {
    MinhasReservasListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMinhasReservasViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private EspacosViewModel injectEspacosViewModel(EspacosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private EspacosListActivity injectEspacosListActivity(EspacosListActivity instance) {
    EspacosListActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfEspacosViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ReservaDataViewModel injectReservaDataViewModel(ReservaDataViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets ReservaDataActivity's factory field.
   */
  private ReservaDataActivity injectReservaDataActivity(ReservaDataActivity instance) {
    ReservaDataActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfReservaDataViewModel());
    return instance;
  }

  /**
   * Sets the API service, then file utilities from the module.
   */
  private ResumoReservaViewModel injectResumoReservaViewModel(ResumoReservaViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    ResumoReservaViewModel_MembersInjector.injectFileUtils(instance, ApiModule_GetFileUtilsFactory.proxyGetFileUtils(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private ResumoReservaActivity injectResumoReservaActivity(ResumoReservaActivity instance) {
    ResumoReservaActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfResumoReservaViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private CalendarioCompensacaoViewModel injectCalendarioCompensacaoViewModel(
      CalendarioCompensacaoViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private CalendarioCompensacaoActivity injectCalendarioCompensacaoActivity(
      CalendarioCompensacaoActivity instance) {
    CalendarioCompensacaoActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfCalendarioCompensacaoViewModel());
    return instance;
  }

  /**
   * Sets the fragment's factory field.
   */
  private MeusProgramasFragment injectMeusProgramasFragment(MeusProgramasFragment instance) {
    MeusProgramasFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMeusProgramasViewModel());
    return instance;
  }

  /**
   * Sets the fragment's factory field.
   */
  private ProgramasListFragment injectProgramasListFragment(ProgramasListFragment instance) {
    ProgramasListFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfProgramasViewModel());
    return instance;
  }

  /**
   * The Picasso here comes from the provider, so this view model and the Eventos and
   * PublicacoesEvento ones all hold one object.
   */
  private ComentarioViewModel injectComentarioViewModel(ComentarioViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    ComentarioViewModel_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
    return instance;
  }

  /**
   * Sets the fragment's factory field with a new ComentarioViewModel.
   */
  private PublicacoesListFragment injectPublicacoesListFragment(PublicacoesListFragment instance) {
    PublicacoesListFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfComentarioViewModel());
    return instance;
  }

  /**
   * Sets the fragment's factory field with a new ComentarioViewModel.
   */
  private PublicarFragment injectPublicarFragment(PublicarFragment instance) {
    PublicarFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfComentarioViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private InscricoesProgramaViewModel injectInscricoesProgramaViewModel(
      InscricoesProgramaViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private ActivityInscricoesPrograma injectActivityInscricoesPrograma(
      ActivityInscricoesPrograma instance) {
    ActivityInscricoesPrograma_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfInscricoesProgramaViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ConveniosViewModel injectConveniosViewModel(ConveniosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets ConveniosActivity's factory field.
   */
  private ConveniosActivity injectConveniosActivity(ConveniosActivity instance) {
    ConveniosActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfConveniosViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ConveniosCheckinViewModel injectConveniosCheckinViewModel(
      ConveniosCheckinViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private ConveniosCheckinActivity injectConveniosCheckinActivity(
      ConveniosCheckinActivity instance) {
    ConveniosCheckinActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfConveniosCheckinViewModel());
    return instance;
  }

  /**
   * Sets the API service, then the memoized Picasso.
   */
  private EventosViewModel injectEventosViewModel(EventosViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    EventosViewModel_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
    return instance;
  }

  /**
   * Sets EventosActivity's factory field.
   */
  private EventosActivity injectEventosActivity(EventosActivity instance) {
    EventosActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfEventosViewModel());
    return instance;
  }

  /**
   * Sets the API service, then the memoized Picasso.
   */
  private PublicacoesEventoViewModel injectPublicacoesEventoViewModel(
      PublicacoesEventoViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    PublicacoesEventoViewModel_MembersInjector.injectPicasso(instance, getPicassoProvider.get());
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private PublicacoesEventoActivity injectPublicacoesEventoActivity(
      PublicacoesEventoActivity instance) {
    PublicacoesEventoActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfPublicacoesEventoViewModel());
    return instance;
  }

  /**
   * Fills the service's field with a fully injected LoginViewModel, which includes the shared
   * database and shared preferences.
   */
  private FirebaseNotificationIdService injectFirebaseNotificationIdService(
      FirebaseNotificationIdService instance) {
    FirebaseNotificationIdService_MembersInjector.injectLoginViewModel(instance, getLoginViewModel());
    return instance;
  }

  /**
   * Sets the dialog's factory field with a new ComentarioViewModel.
   */
  private AudioDialogFragment injectAudioDialogFragment(AudioDialogFragment instance) {
    AudioDialogFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfComentarioViewModel());
    return instance;
  }

  /**
   * Sets the factory field with a ReservaDataViewModel, the same type ReservaDataActivity uses.
   */
  private CalendarioSalaReuniaoActivity injectCalendarioSalaReuniaoActivity(
      CalendarioSalaReuniaoActivity instance) {
    CalendarioSalaReuniaoActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfReservaDataViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private ComentariosPublicacaoViewModel injectComentariosPublicacaoViewModel(
      ComentariosPublicacaoViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets the activity's factory field.
   */
  private ComentariosPublicacaoActivity injectComentariosPublicacaoActivity(
      ComentariosPublicacaoActivity instance) {
    ComentariosPublicacaoActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfComentariosPublicacaoViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private AudioTextCommentViewModel injectAudioTextCommentViewModel(
      AudioTextCommentViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Uses the fragment's injectViewModel setter, not a factory setter, so the fragment holds the
   * view model object itself.
   */
  private AudioTextCommentFragment injectAudioTextCommentFragment(
      AudioTextCommentFragment instance) {
    AudioTextCommentFragment_MembersInjector.injectViewModel(instance, getAudioTextCommentViewModel());
    return instance;
  }

  /**
   * Sets the API service, then the shared database, then shared preferences, the same sequence
   * used for LoginViewModel.
   */
  private ScheduleViewModel injectScheduleViewModel(ScheduleViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    ScheduleViewModel_MembersInjector.injectLocal(instance, getDatabaseProvider.get());
    ScheduleViewModel_MembersInjector.injectSp(instance, ApiModule_GetSharedPrefFactory.proxyGetSharedPref(this.apiModule));
    return instance;
  }

  /**
   * Sets ScheduleActivity's factory field.
   */
  private ScheduleActivity injectScheduleActivity(ScheduleActivity instance) {
    ScheduleActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfScheduleViewModel());
    return instance;
  }

  /**
   * Only the API service is set.
   */
  private SalaReuniaoViewModel injectSalaReuniaoViewModel(SalaReuniaoViewModel instance) {
    BaseViewModel_MembersInjector.injectService(instance, ApiModule_GetClientFactory.proxyGetClient(this.apiModule));
    return instance;
  }

  /**
   * Sets SalaReuniaoActivity's factory field.
   */
  private SalaReuniaoActivity injectSalaReuniaoActivity(SalaReuniaoActivity instance) {
    SalaReuniaoActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfSalaReuniaoViewModel());
    return instance;
  }

  /**
   * Collects the single ApiModule the graph needs. Each build call makes a separate component with
   * its own DoubleCheck providers, so two components built from one Builder do not share a
   * database or Picasso instance.
   */
  public static final class Builder {
    /**
     * Stays null until apiModule is called; a second call replaces the earlier module.
     */
    private ApiModule apiModule;

    private Builder() {
    }

    /**
     * Refuses to build without a module, so initialize and the proxy calls always have one to use.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApiComponent(this);
    }

    /**
     * checkNotNull rejects null with a NullPointerException at this call, not later at build.
     * Returning this allows chaining such as builder().apiModule(module).build().
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
