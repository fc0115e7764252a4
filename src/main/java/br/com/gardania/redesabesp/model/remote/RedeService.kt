/*
 * Declares a REST API as a Retrofit interface, and Retrofit builds the implementation at runtime
 * from these annotations. For each method, the path, query and headers come from the annotations,
 * and the converter set on the Retrofit instance serializes any body. Each call returns an RxJava
 * Single or Observable, so no request is sent until something subscribes. Most methods wrap the
 * result in Response, so a non-2xx status still arrives as a value whose body is null and whose
 * errorBody holds the server text. login, mudarHumor, getAudioComment and
 * downloadArquivoComentario return bare types, so a non-2xx status reaches them as an error.
 */
package br.com.gardania.redesabesp.model.remote

import br.com.gardania.redesabesp.model.entidade.Avaliacao
import br.com.gardania.redesabesp.model.entidade.AvaliacaoConvenio
import br.com.gardania.redesabesp.model.entidade.Banner
import br.com.gardania.redesabesp.model.entidade.CategoriaConvenio
import br.com.gardania.redesabesp.model.entidade.Checkin
import br.com.gardania.redesabesp.model.entidade.Comentario
import br.com.gardania.redesabesp.model.entidade.Convenio
import br.com.gardania.redesabesp.model.entidade.CurtirComentario
import br.com.gardania.redesabesp.model.entidade.Espaco
import br.com.gardania.redesabesp.model.entidade.Foto
import br.com.gardania.redesabesp.model.entidade.InscricaoPrograma
import br.com.gardania.redesabesp.model.entidade.Manutencao
import br.com.gardania.redesabesp.model.entidade.Mensagem
import br.com.gardania.redesabesp.model.entidade.MensagemRH
import br.com.gardania.redesabesp.model.entidade.Noticia
import br.com.gardania.redesabesp.model.entidade.Notificacao
import br.com.gardania.redesabesp.model.entidade.Programa
import br.com.gardania.redesabesp.model.entidade.ReservasStatus
import br.com.gardania.redesabesp.model.entidade.Saldo
import br.com.gardania.redesabesp.model.entidade.TipoFolha
import br.com.gardania.redesabesp.model.entidade.Usuario
import br.com.gardania.redesabesp.model.remote.consultas.CanalRhCadastroConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ComentarioResposta
import br.com.gardania.redesabesp.model.remote.consultas.ComentariosPublicacaoResponse
import br.com.gardania.redesabesp.model.remote.consultas.CompensacaoResposta
import br.com.gardania.redesabesp.model.remote.consultas.ConvenioConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ConvenioConsultaTexto
import br.com.gardania.redesabesp.model.remote.consultas.CurtirConsulta
import br.com.gardania.redesabesp.model.remote.consultas.EventosResponse
import br.com.gardania.redesabesp.model.remote.consultas.HoleriteConsulta
import br.com.gardania.redesabesp.model.remote.consultas.HumorConsulta
import br.com.gardania.redesabesp.model.remote.consultas.LoginConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ProgramaResposta
import br.com.gardania.redesabesp.model.remote.consultas.PublicacoesResponse
import br.com.gardania.redesabesp.model.remote.consultas.RegistroConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ReservaConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ReservaDelete
import br.com.gardania.redesabesp.model.remote.consultas.ReservaReuniaoConsulta
import br.com.gardania.redesabesp.model.remote.consultas.ScheduleResponse

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Obtain instances through Retrofit.create, because the relative paths below resolve against the
 * base URL configured there and have no leading slash.
 */
interface RedeService {

    /**
     * Because the return type is a bare Single<Usuario>, a non-2xx reply makes the Single fail
     * with an HttpException rather than emit a value.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/oauth/autenticar")
    fun login(@Body consulta: LoginConsulta): Single<Usuario>

    /**
     * The request has no body, and Response<Void> discards any reply body, so callers can judge
     * the result only from its status code.
     */
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("api/v1/oauth/autorizar")
    fun checkToken(): Single<Response<Void>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/usuario/upload/foto")
    fun enviarFoto(@Body foto: Foto): Observable<Response<Void>>

    /**
     * When the status is not 2xx, body() is null; read errorBody() instead.
     */
    @GET("api/v1/usuario/saldo-programa-de-reconhecimento")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun carregarSaldoProgRec(): Single<Response<Saldo>>

    /**
     * The part name contains escaped quotes, which close the name inside the Content-Disposition
     * header and add a filename parameter, so every upload is labelled imagem.png whatever its
     * actual content.
     */
    @Multipart
    @POST("api/v1/arquivo/upload")
    fun enviarArquivo(@Part("arquivo\"; filename=\"imagem.png\" ") arquivo: RequestBody):
            Observable<Response<Void>>

    @Headers("Content-Type: application/x-www-form-urlencoded")
    @GET("api/v1/noticia/pesquisar/{tipo}")
    fun noticias(@Path("tipo")tipo:Int, @Query("todos")todos:Boolean): Observable<Response<List<Noticia>>>

    /**
     * The converter must parse the reply body as a bare JSON number to produce the Double.
     */
    @GET("api/v1/parametro/raio")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun obterRaio(): Observable<Response<Double>>

    /**
     * The filters are fixed in the path string; espacosReuniao differs only in tipo=R instead of
     * tipo=C.
     */
    @GET("api/v1/coworking?status=1&tipo=C")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun espacos(): Observable<Response<List<Espaco>>>

    @GET("api/v1/coworking?status=1&tipo=R")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun espacosReuniao(): Observable<Response<List<Espaco>>>

    @GET("api/v1/coworking/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun espacoById(@Path("id") id: Int): Observable<Response<Espaco>>

    @GET("api/v1/convenio/pesquisarCategorias")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun pesquisarCategorias() : Observable<Response<ArrayList<CategoriaConvenio>>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/convenio/checkin")
    fun fazerCheckin(@Body checkin: Checkin) : Observable<Response<Mensagem>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/avaliacao/cadastrar")
    fun avaliarLocal(@Body avaliacao: Avaliacao) : Observable<Response<Mensagem>>

    @GET("api/v1/avaliacao/local-convenio/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun pesquisarAvaliacaoById(@Path("id") id: Long): Observable<Response<AvaliacaoConvenio>>

    /**
     * This method and the next share a name and are told apart only by their body type, and each
     * goes to a different path.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/convenio/pesquisar")
    fun pesquisarConvenio(@Body convenioConsulta: ConvenioConsulta): Observable<Response<List<Convenio>>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/convenio/pesquisarTodos")
    fun pesquisarConvenio(@Body pesquisa: ConvenioConsultaTexto): Observable<Response<List<Convenio>>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/coworking/reserva")
    fun reserva(@Body reserva: ReservaConsulta): Observable<Response<Mensagem>>

    @Headers("Content-Type: application/json")
    @PUT("api/v1/coworking/reserva")
    fun editarReserva(@Body reserva: ReservaConsulta): Observable<Response<Mensagem>>

    @HTTP(method = "DELETE", path = "api/v1/coworking/reserva/{id}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun excluirReserva(@Path("id") id: Int, @Body emailResponsavel: ReservaDelete): Observable<Response<Mensagem>>

    /**
     * This method builds exactly the same request as excluirReserva: the same method, the same
     * path and the same body type.
     */
    @HTTP(method = "DELETE", path = "api/v1/coworking/reserva/{id}", hasBody = true)
    @Headers("Content-Type: application/json")
    fun excluirReservaSalaReuniao(@Path("id") id: Int, @Body emailResponsavel: ReservaDelete): Observable<Response<Mensagem>>

    /**
     * This method is the tipo=C twin of reservasReuniao, and both decode into the same
     * ReservasStatus shape.
     */
    @GET("api/v1/coworking/reserva?tipo=C")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun reservas(): Observable<Response<ReservasStatus>>

    @GET("api/v1/coworking/reserva?tipo=R")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun reservasReuniao(): Observable<Response<ReservasStatus>>

    @GET("api/v1/coworking/termo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun downloadTermoCoworking(): Observable<Response<ResponseBody>>

    /**
     * The trailing slash is part of the resolved URL. The payslip file arrives as a raw
     * ResponseBody in the reply to this POST.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/holerite/")
    fun downloadFolhaPagamento(@Body holeriteConsulta: HoleriteConsulta): Observable<Response<ResponseBody>>

    @GET("api/v1/manutencao/pesquisar")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun funcionalidadesEmManutencao(): Observable<Response<List<Manutencao>>>

    @GET("api/v1/holerite/tipo")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun getTipoHolerite() : Observable<Response<List<TipoFolha>>>

    /**
     * ano is inserted into the path as text, URL-encoded by Retrofit.
     */
    @GET("api/v1/compensacao/pesquisar/{ano}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun obterDatasCompensacao(@Path("ano") ano: String): Observable<Response<List<CompensacaoResposta>>>

    @Headers("Content-Type: application/json")
    @POST("api/v1/formulario/resposta")
    fun cadastrarPrograma(@Body programaResposta: ProgramaResposta): Observable<Response<Mensagem>>

    @GET("api/v1/formulario/usuario")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun programasByUser(@Query("todos")todos: Boolean): Observable<Response<List<Programa>>>

    @GET("api/v1/formulario")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun programas(@Query("todos") todos: Boolean): Observable<Response<List<Programa>>>

    /**
     * programaById and programa below produce identical requests.
     */
    @GET("api/v1/formulario/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun programaById(@Path("id") id: Int): Observable<Response<Programa>>

    @GET("api/v1/formulario/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun programa(@Path("id") id: Int): Observable<Response<Programa>>

    @GET("api/v1/formulario/inscricao/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun inscricoes(@Path("id") id: Int): Observable<Response<List<InscricaoPrograma>>>

    /**
     * Unlike most id paths here, this one takes a Long; the regulation file comes back as a raw
     * body.
     */
    @GET("api/v1/formulario/{id}/regulamento")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun downloadRegulamentoPrograma(@Path("id") id: Long) : Observable<Response<ResponseBody>>

    @DELETE("api/v1/comentario/{idComentario}")
    @Headers("Content-Type:application/json")
    fun deleteComment(@Path("idComentario") id: Long) : Observable<Response<ResponseBody>>

    @GET("api/v1/noticia/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun noticiaById(@Path("id") id: Int): Observable<Response<Noticia>>

    /**
     * This is a POST with no body parameter, so Retrofit sends an empty request body.
     */
    @POST("api/v1/banner/pesquisar")
    @Headers("Content-Type: application/json")
    fun banners(): Observable<Response<List<Banner>>>

    @GET("api/v1/notificacao")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun notificacoes(): Observable<Response<List<Notificacao>>>

    @POST("api/v1/noticia/curtir")
    @Headers("Content-Type: application/json")
    fun curtir(@Body curtir: CurtirConsulta): Single<Response<Void>>

    /**
     * Retrofit omits a null query parameter, so the default produces, for example,
     * api/v1/coworking/3/reserva?dataReserva=X. Passing idReserva = 7 appends &idReserva=7.
     */
    @GET("api/v1/coworking/{idCoworking}/reserva")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getScheduleByDay(@Path("idCoworking") idCoworking: Int,
                         @Query("dataReserva") dataReserva: String,
                         @Query("idReserva") idReserva: Int? = null): Observable<Response<ScheduleResponse>>

    /**
     * This method shares its path with editarReservaReuniao below, and the two differ only in
     * using POST versus PUT.
     */
    @POST("api/v1/coworking/{idCoworking}/reserva")
    @Headers("Content-Type:application/json")
    fun fazerReservaReuniao(@Path("idCoworking") idCoworking: Int, @Body horarioReserva: ReservaReuniaoConsulta): Observable<Response<Mensagem>>

    @PUT("api/v1/coworking/{idCoworking}/reserva")
    @Headers("Content-Type:application/json")
    fun editarReservaReuniao(@Path("idCoworking") idCoworking: Int, @Body horarioReserva: ReservaReuniaoConsulta): Observable<Response<Mensagem>>

    /**
     * The updated Usuario is returned directly, so a non-2xx status surfaces as an error instead
     * of a Response.
     */
    @POST("api/v1/usuario/humor")
    @Headers("Content-Type: application/json")
    fun mudarHumor(@Body humor: HumorConsulta): Single<Usuario>

    @POST("api/v1/dispositivo/registrar")
    @Headers("Content-Type: application/json")
    fun registrarDispositivo(@Body registro: RegistroConsulta): Single<Response<Void>>

    /**
     * Retrofit drops null multipart parts, so a comment can be sent with or without a file. A null
     * idComentario, however, makes Retrofit throw IllegalArgumentException when building the
     * request, because path values must not be null.
     */
    @POST("api/v1/comentario/{idComentarioPai}")
    @Multipart
    fun comentarPublicacao(@Path("idComentarioPai") idComentario: Long?,
                           @Part data: MultipartBody.Part?,
                           @Part("name") name: RequestBody?,
                           @Part("mimeType") mimeType: RequestBody?,
                           @Part("comentario") comentario:RequestBody?) : Observable<Response<ComentarioResposta>>

    /**
     * The return type is a bare Observable, so a non-2xx status becomes an onError. The audio is
     * fully buffered before it is emitted.
     */
    @GET("api/v1/comentario/{idComentario}/download")
    @Headers("Content-Type:application/json")
    fun getAudioComment(@Path("idComentario") idComentario: Long) : Observable<ResponseBody>

    /**
     * pageNumber selects one page of replies under the parent comment; the page size and numbering
     * are set by the server.
     */
    @GET("api/v1/comentario/{idComentarioEventoPai}")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getComentariosPublicacao(@Path("idComentarioEventoPai") idComentarioEventoPai: Long
    , @Query("pageNumber") pageNumber: Int,): Observable<Response<ComentariosPublicacaoResponse>>


    @GET("api/v1/evento")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun obterEventos(@Query("pageNumber") pageNumber: Int): Observable<Response<EventosResponse>>

    /**
     * The multipart overload attaches a file together with its name, MIME type and text as
     * separate form parts, all of which must be non-null here.
     */
    @POST("api/v1/evento/{idEvento}/comentario")
    @Multipart
    fun comentarComArquivo(@Path("idEvento") idEvento: Long,
                           @Part data: MultipartBody.Part,
                           @Part("name") name: RequestBody,
                           @Part("mimeType") mimeType: RequestBody,
                           @Part("comentario") comentario:RequestBody) : Observable<Response<ComentarioResposta>>

    /**
     * The JSON overload posts to the same path as the multipart one and is selected by passing a
     * Comentario instead of parts.
     */
    @POST("api/v1/evento/{idEvento}/comentario")
    @Headers("Content-Type:application/json")
    fun comentarComArquivo(@Path("idEvento") idEvento: Long,
                           @Body comentario:Comentario) : Observable<Response<ComentarioResposta>>

    /**
     * This method sends a Comentario as JSON to attach a file to an existing comment identified by
     * both ids.
     */
    @POST("api/v1/evento/{idEvento}/comentario/{idComentario}/upload")
    @Headers("Content-Type:application/json")
    fun uploadArquivoComentario(@Path("idEvento") idEvento: Long,
                                @Path("idComentario")idComentario: Long,
                           @Body comentario:Comentario) : Observable<Response<ComentarioResposta>>

    /**
     * Both status and pageNumber are always sent, since they are non-nullable query parameters.
     */
    @GET("api/v1/evento/{idEvento}/comentario")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    fun getPublicacoes(@Path("idEvento") idEvento: Long,
                       @Query("pageNumber") pageNumber: Int,
                       @Query("status") status: Int): Observable<Response<PublicacoesResponse>>

    /**
     * This download also returns a bare body, so an HTTP failure arrives through onError.
     */
    @GET("api/v1/evento/{idEvento}/comentario/{idComentario}/download")
    @Headers("Content-Type:application/json")
    fun downloadArquivoComentario(@Path("idEvento") idEvento: Long,
                                  @Path("idComentario") idComentario: Long): Observable<ResponseBody>

    @DELETE("api/v1/evento/{idEvento}/comentario/{idComentarioEvento}")
    @Headers("Content-Type:application/json")
    fun deletarComentario(@Path("idEvento") idEvento: Long,
                          @Path("idComentarioEvento") idComentario: Long): Observable<Response<ResponseBody>>

    /**
     * The event id goes in the path, while the CurtirComentario body identifies the comment.
     */
    @POST("api/v1/evento/{idEvento}/comentario/curtir")
    @Headers( "Content-Type:application/json")
    fun curtirComentario(@Path("idEvento") idEvento: Long,
                         @Body curtirComentario: CurtirComentario): Observable<Response<ResponseBody>>

    /**
     * The result is declared as ArrayList instead of List, so the converter yields a mutable list.
     */
    @GET("api/v1/canalrh/carregar")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun canalRhMensagens(@Query("todos") todos: Boolean): Observable<Response<ArrayList<MensagemRH>>>

    /**
     * The value passed as protocolo fills the {id} placeholder.
     */
    @GET("api/v1/canalrh/carregar/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun carregarMensagemRh(@Path("id") protocolo: Long): Observable<Response<MensagemRH>>

    /**
     * This is a GET that marks the message as read on the server; only the status code is
     * meaningful.
     */
    @GET("api/v1/canalrh/lido/{id}")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    fun lerMensagemRh(@Path("id") id: Long): Single<Response<Void>>

    /**
     * The message is posted as JSON, and the reply body is discarded.
     */
    @POST("api/v1/canalrh/cadastrar")
    @Headers("Content-Type: application/json")
    fun cadastrarMensagemRh(@Body mensagem: CanalRhCadastroConsulta): Single<Response<Void>>

}
