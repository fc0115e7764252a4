/*
 * Four groups of string constants keep fixed, display-style names in one place. Each group is a
 * class that cannot be instantiated, with its values held as compile-time constants in its
 * companion object. Tela, Evento, Categoria and Label are separate namespaces, so the same member
 * name can appear in several groups with different text: canalRh is "CanalRh" in Tela and "Canal
 * RH" in Label. Because the members are const val, callers refer to them as
 * AnalyticsParams.Tela.login and the like, and the text is inlined where it is used.
 */
package br.com.gardania.redesabesp.util

/**
 * The private constructor blocks instances of the outer class, which serves only as a container
 * for the nested groups.
 */
class AnalyticsParams private constructor() {

    /**
     * Tela values mix plain words with pairs separated by " - ", such as "CanalRh - Cadastro", and
     * several contain accented characters, so any exact string comparison elsewhere must match
     * them character for character.
     */
    class Tela private constructor() {
        companion object {
            const val login = "Login"
            const val canalRh = "CanalRh"
            const val canalRhCadastro = "CanalRh - Cadastro"
            const val visualizarCanalRh = "CanalRh - Visualizar"
            const val noticias = "Notícias"
            const val eventos = "Eventos"
            const val reservaSala = "Reserva de sala"
            const val holerite = "Holerite"
            const val detalhePrograma = "Detalhes - Programa"
            const val detalheNoticia = "Detalhes - Notícia"
            const val notificacoes = "Notificações"
            const val espacosReserva = "Espaços - Reserva"
            const val minhasReservas = "Minhas Reservas"
            const val colaboradorPerfil = "Perfil do Colaborador"
            const val colaboradorServicos = "Serviços do Colaborador"
            const val meusProgramas = "Meus Programas"
            const val calendarioCompensacao = "Calendario Compensação"
            const val convenios = "Convênios"
            const val cadastroPrograma = "Cadastrar Programa"
            const val calendarioSalasReuniao = "Calendário salas de reunião"
            const val horarioSalaReuniao = "Horários sala de reunião"
            const val programas = "Programas"
            const val resumoReserva = "Resumo Reserva"
        }
    }

    /**
     * Evento values are longer verb phrases. Its logout has the same text, "Logout", as
     * Categoria.logout, while Label.logout reads "Logout do Usuário", so the three are not
     * interchangeable.
     */
    class Evento private constructor() {
        companion object {
            /**
             * This text joins the words used separately by Categoria.autenticacao ("Autenticação")
             * and Label.usuario ("Usuário").
             */
            const val autenticar = "Autenticação do Usuário"
            const val logout = "Logout"
            const val issoEComVoce = "Consulta Isso é com Você"
            const val cadastrarSolicitacaoCanalRh = "Cadastrar Solicitação no Canal RH"
            const val visualizarCanalRh = "Visualizar Canal RH"
            const val detalheChamadoCanalRh = "Detalhes Chamado"
            const val visualizarNoticias = "Consultar Notícias"
            const val visualizarNoticiasRH = "Visualizar Notícias RH"
            const val visaulizarFolhaPagamento = "Visualizar Folha de Pagamento"
            const val visaulizarHolerite = "Visualizar Holerite"
            const val visualizarProgramas = "Consultar Programas"
            const val visualizarTodosEventos = "Visualizar todos Eventos"
            const val fazerReservaCoworking = "Criar reserva Coworking"
            const val fazerReservaSalaReuniao = "Criar reserva Sala Reunião"
            const val excluirReservaCoworking = "Excluir reserva Coworking"
            const val excluirReservaSalaReuniao = "Excluir reserva Sala Reunião"
            const val alterarReservaCoworking = "Alterar reserva Coworking"
            const val alterarReservaSalaReuniao = "Alterar reserva Sala Reunião"
            const val consultarReservasCoworking = "Visualizar reservas Coworking"
            const val consultarReservasSalaReuniao = "Visualizar reservas Sala Reunião"
            const val inscreverPrograma = "Inscrever-se em Programa"
            const val visualizarDetalhesPrograma = "Visualizar Detalhes Programa"
            const val visualizarDetalhesNoticia = "Visualizar Detalhes Notícia"
            const val visualizarNotificacoes = "Visualizar Notificações"
            const val visualizarMeusProgramas = "Visualizar meus Programas"
            /**
             * The text here is only "Visualizar Calendário", shorter than the Tela and Label
             * entries for the same calendar, which both include "Compensação".
             */
            const val visualizarCalendarioCompensacao = "Visualizar Calendário"
            const val visualizarConvenios = "Visualizar Convênios"
            const val filtrarConvenios = "Filtrar Convênios por categoria"
            const val pesquisarConvenios = "Pesquisar Convênios"
            const val curtirNoticia = "Curtir Notícia"
            const val publicarEmEvento = "Cadastrar Publicação para Evento"
            const val curtirPublicacao = "Curtir Publicação de Evento"
            const val comentarPublicacao = "Cadastrar Comentário em Publicação de Evento"
            const val apagarPublicacao = "Apagar Publicação em Aprovação"
            const val visualizarPublicacoesEmAprovacao = "Visualizar Publicações em Aprovação"
            const val visualizarPublicacoesAprovadas = "Visualizar Publicações Aprovadas"
            const val checkinEstabelecimento = "Fazer Checkin"
            const val tracarRota = "Traçar Rota"
            const val avaliarEstabelecimento = "Avaliar Estabelecimento"
            const val curtirPrograma = "Curtir Programa"
        }
    }

    /**
     * Categoria holds seven broad kinds: consulta, cadastro, atualizacao and exclusao, plus
     * autenticacao, logout and erro.
     */
    class Categoria private constructor() {
        companion object {
            const val logout = "Logout"
            const val autenticacao = "Autenticação"
            const val consulta = "Consulta"
            const val cadastro = "Cadastro"
            const val atualizacao = "Atualização"
            const val exclusao = "Exclusão"
            const val erro = "Erro"
        }
    }

    /**
     * Label entries often repeat a Tela or Evento subject in a different form: detalhesPrograma
     * reads "Detalhes de Programa", whereas Tela.detalhePrograma reads "Detalhes - Programa".
     */
    class Label private constructor() {
        companion object {
            const val usuario = "Usuário"
            const val logout = "Logout do Usuário"
            const val issoEComVoce = "Isso é com você"
            const val canalRh = "Canal RH"
            const val canalRhCadastro = "Cadastro - Canal RH"
            const val noticias = "Notícias"
            const val eventos = "Eventos"
            const val holerite = "Holerite"
            const val programas = "Programas"
            const val detalhesPrograma = "Detalhes de Programa"
            const val detalhesNoticia = "Detalhes de Notícia"
            const val notificacoes = "Notificações"
            const val coworking = "Coworking"
            const val salaReuniao = "Sala de Reunião"
            const val inscricaoPrograma = "Inscrição - Programa"
            const val servicos = "Serviços"
            const val calendarioCompensacao = "Calendário de compensação"
            const val convenios = "Convênios"
        }
    }

}
