/*
 * Stand-in for the app's REST server (the real one can't be had here): login and session, the
 * user's photo, mood, points and devices, home banners, notifications, maintenance flags, Canal RH
 * requests, payslips (holerite), compensation dates, and stored files (upload and thumbnails).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.RedeServer.Pedido;
import server.RedeServer.Resposta;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import static server.Estado.texto;
import static server.Estado.vazio;
import static server.RedeServer.exigir;

final class Pessoal {

    private static final String[] FUNCIONALIDADES = {null, "Banners", "Programas", "Isso é com você", "Notícias",
            "Canal RH", "Holerite", "Coworking", "Compensação", "Convênios", "Eventos", "Sala de reunião"};
    private static final List<String> SITUACOES = List.of("Aberto", "Em andamento", "Respondido"); // ids 1, 2, 3

    private static final class Chamado {
        long id;
        String login, titulo, descritivo, area, resposta, situacao;
        Integer arquivo;
        LocalDateTime abertura, dataResposta;
        boolean lido;
    }

    private final Estado e;
    private final Map<String, Set<String>> dispositivos = new HashMap<>();
    private final List<Chamado> chamados = new ArrayList<>();

    Pessoal(Estado e) {
        this.e = e;
        for (JsonObject b : e.lista("banners")) e.registrar(b, "arquivo");
        for (JsonObject o : e.lista("canalRh")) {
            Chamado c = new Chamado();
            c.id = o.get("id").getAsLong();
            c.login = texto(o, "usuario");
            c.titulo = texto(o, "titulo");
            c.descritivo = texto(o, "descritivo");
            c.area = texto(o, "area");
            c.situacao = texto(o, "situacao");
            c.resposta = texto(o, "resposta");
            c.abertura = Estado.lerData(texto(o, "dataAbertura"));
            c.dataResposta = o.has("dataResposta") ? Estado.lerData(texto(o, "dataResposta")) : null;
            c.lido = o.get("lido").getAsBoolean();
            c.arquivo = e.registrar(o, "arquivo");
            chamados.add(c);
        }
    }

    void rotas(RedeServer s) {
        s.rotaPublica("POST", "oauth/autenticar", this::login);
        s.rota("POST", "oauth/autorizar", p -> Resposta.mensagem("Token válido."));
        s.rota("POST", "usuario/upload/foto", this::foto);
        s.rota("GET", "usuario/saldo-programa-de-reconhecimento", this::saldo);
        s.rota("POST", "usuario/humor", this::humor);
        s.rota("POST", "dispositivo/registrar", this::registrar);
        s.rota("POST", "banner/pesquisar", p -> Resposta.json(e.dados.getAsJsonArray("banners").deepCopy()));
        s.rota("GET", "notificacao", this::notificacoes);
        s.rota("GET", "manutencao/pesquisar", this::manutencoes);
        s.rota("GET", "canalrh/carregar", this::chamados);
        s.rota("GET", "canalrh/carregar/(\\d+)", p -> Resposta.json(chamadoJson(chamado(p), true)));
        s.rota("GET", "canalrh/lido/(\\d+)", this::lido);
        s.rota("POST", "canalrh/cadastrar", this::cadastrarChamado);
        s.rota("GET", "holerite/tipo", p -> Resposta.json(e.dados.getAsJsonArray("tiposHolerite").deepCopy()));
        s.rota("POST", "holerite/?", this::holerite);
        s.rota("GET", "compensacao/pesquisar/([^/]+)", this::compensacoes);
        s.rota("POST", "arquivo/upload", this::upload);
        s.rotaPublica("GET", "arquivo/(\\d+)/thumbnail", this::miniatura);
    }

    List<String> dispositivos(String login) { return new ArrayList<>(dispositivos.getOrDefault(login, Set.of())); }

    // ---- login and user ----

    private Resposta login(Pedido p) {
        JsonObject j = p.json();
        String usuario = texto(j, "usuario"), senha = texto(j, "senha");
        Estado.Usuario u = e.usuarios.values().stream()
                .filter(x -> x.login.equalsIgnoreCase(String.valueOf(usuario).trim()) || x.email.equalsIgnoreCase(String.valueOf(usuario).trim()))
                .findFirst().orElse(null);
        exigir(u != null && u.senha.equals(senha), 401, "Usuário ou senha inválidos.");
        String token = UUID.randomUUID().toString();
        e.tokens.put(token, u);
        return Resposta.json(e.usuarioJson(u, token));
    }

    private Resposta foto(Pedido p) {
        JsonObject j = p.json();
        String conteudo = texto(j, "conteudo"), tipo = texto(j, "mimetype");
        exigir(!vazio(conteudo), 400, "Foto não informada.");
        exigir(tipo == null || tipo.startsWith("image/"), 400, "A foto deve ser uma imagem.");
        p.usuario.foto = Base64.getEncoder().encodeToString(Estado.base64(conteudo));
        return Resposta.mensagem("Foto atualizada com sucesso.");
    }

    private Resposta saldo(Pedido p) {
        JsonObject o = new JsonObject();
        o.addProperty("saldo", p.usuario.saldo);
        return Resposta.json(o);
    }

    private Resposta humor(Pedido p) {
        JsonObject j = p.json();
        exigir(p.usuario.login.equalsIgnoreCase(String.valueOf(texto(j, "login"))), 403, "Login diferente do usuário autenticado.");
        Long h = Estado.longo(j, "humor");
        exigir(h != null && h >= 0 && h <= 4, 400, "Humor deve ser de 0 a 4.");
        p.usuario.humor = h.intValue();
        return Resposta.json(e.usuarioJson(p.usuario, p.token));
    }

    private Resposta registrar(Pedido p) {
        String codigo = texto(p.json(), "codigo");
        exigir(!vazio(codigo), 400, "Código do dispositivo não informado.");
        for (Set<String> codigos : dispositivos.values()) codigos.remove(codigo); // a device belongs to one user
        dispositivos.computeIfAbsent(p.login(), k -> new LinkedHashSet<>()).add(codigo);
        return Resposta.mensagem("Dispositivo registrado com sucesso.");
    }

    // ---- home: notifications, maintenance ----

    private Resposta notificacoes(Pedido p) {
        JsonArray r = new JsonArray();
        e.lista("notificacoes").stream()
                .filter(n -> !n.has("usuario") || p.login().equals(texto(n, "usuario")))
                .sorted(Comparator.comparing((JsonObject n) -> texto(n, "data")).reversed())
                .forEach(n -> r.add(Estado.copia(n, "usuario")));
        return Resposta.json(r);
    }

    private Resposta manutencoes(Pedido p) {
        JsonArray r = new JsonArray();
        for (JsonObject m : e.lista("manutencoes")) {
            int id = m.get("funcionalidade").getAsInt();
            if (id < 1 || id >= FUNCIONALIDADES.length) continue; // the app drops the whole list on an unknown id
            JsonObject f = new JsonObject();
            f.addProperty("id", id);
            f.addProperty("nome", FUNCIONALIDADES[id]);
            f.addProperty("descricao", FUNCIONALIDADES[id] + " em manutenção");
            JsonObject o = new JsonObject();
            o.addProperty("mensagem", texto(m, "mensagem"));
            o.add("funcionalidade", f);
            r.add(o);
        }
        return Resposta.json(r);
    }

    // ---- Canal RH ----

    private Chamado chamado(Pedido p) {
        long id = p.id(1);
        return chamados.stream().filter(c -> c.id == id && c.login.equals(p.login())).findFirst()
                .orElseThrow(() -> new RedeServer.Falha(404, "Chamado não encontrado."));
    }

    private JsonObject chamadoJson(Chamado c, boolean comConteudo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("titulo", c.titulo);
        o.addProperty("descritivo", c.descritivo);
        JsonObject arq = e.arquivoJson(c.arquivo, comConteudo);
        o.add("arquivo", arq == null ? new JsonObject() : arq);
        o.addProperty("area", c.area);
        o.addProperty("resposta", c.resposta);
        JsonObject sit = new JsonObject();
        sit.addProperty("id", SITUACOES.indexOf(c.situacao) + 1);
        sit.addProperty("nome", c.situacao);
        o.add("situacao", sit);
        o.addProperty("dataAbertura", Estado.iso(c.abertura));
        if (c.dataResposta != null) o.addProperty("dataResposta", Estado.iso(c.dataResposta));
        o.addProperty("lido", c.lido);
        return o;
    }

    private Resposta chamados(Pedido p) {
        List<Chamado> meus = chamados.stream().filter(c -> c.login.equals(p.login()))
                .sorted(Comparator.comparing((Chamado c) -> c.abertura).reversed()).collect(Collectors.toList());
        if (!p.todos()) meus = meus.subList(0, Math.min(meus.size(), e.parametro("itensResumo")));
        JsonArray r = new JsonArray();
        for (Chamado c : meus) r.add(chamadoJson(c, false));
        return Resposta.json(r);
    }

    private Resposta lido(Pedido p) {
        chamado(p).lido = true;
        return Resposta.mensagem("Chamado marcado como lido.");
    }

    private Resposta cadastrarChamado(Pedido p) {
        JsonObject j = p.json();
        Chamado c = new Chamado();
        c.titulo = texto(j, "titulo");
        c.area = texto(j, "area");
        c.descritivo = texto(j, "descritivo");
        exigir(!vazio(c.titulo), 400, "Assunto não pode ser vazio.");
        exigir(!vazio(c.area), 400, "Departamento RH não pode ser vazio.");
        exigir(!vazio(c.descritivo), 400, "A Mensagem não pode ser vazia.");
        c.id = chamados.stream().mapToLong(x -> x.id).max().orElse(0) + 1;
        c.login = p.login();
        c.situacao = SITUACOES.get(0);
        c.abertura = Estado.agora();
        c.lido = true; // written by the user; it turns unread when HR answers
        c.arquivo = e.registrar(j, "arquivo");
        chamados.add(c);
        return Resposta.mensagem(String.format("Chamado nº %04d cadastrado com sucesso.", c.id));
    }

    // ---- holerite and compensation ----

    private Resposta holerite(Pedido p) {
        JsonObject j = p.json();
        String ano = texto(j, "ano"), mes = texto(j, "mes"), tipo = texto(j, "tipo");
        JsonObject folha = null;
        for (JsonElement t : e.dados.getAsJsonArray("tiposHolerite"))
            if (t.getAsJsonObject().get("codigoFolha").getAsString().equals(tipo)) folha = t.getAsJsonObject();
        exigir(folha != null, 400, "Tipo de folha inválido.");
        exigir(ano != null && ano.matches("\\d{4}") && mes != null && mes.matches("\\d{1,2}")
                && Integer.parseInt(mes) >= 1 && Integer.parseInt(mes) <= 12, 400, "Período inválido.");
        YearMonth periodo = YearMonth.of(Integer.parseInt(ano), Integer.parseInt(mes));
        exigir(!periodo.isAfter(YearMonth.from(Estado.hoje())), 404, "Holerite não disponível para o período informado.");
        String competencia = String.format("%02d/%d", periodo.getMonthValue(), periodo.getYear());
        String descricao = folha.get("descricaoFolha").getAsString();
        byte[] pdf = Pdf.documento("Demonstrativo de Pagamento", List.of(
                "Tipo de folha: " + descricao + " (código " + tipo + ")",
                "Competência: " + competencia,
                "Colaborador: " + p.usuario.nome,
                "Matrícula: " + p.usuario.matricula,
                "",
                "Documento emitido em " + Estado.agora().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")) + "."));
        return Resposta.pdf(String.format("holerite_%02d_%d_%s.pdf", periodo.getMonthValue(), periodo.getYear(), tipo), pdf);
    }

    private Resposta compensacoes(Pedido p) {
        String ano = p.m.group(1);
        exigir(ano.matches("\\d{4}"), 400, "Ano inválido.");
        JsonArray r = new JsonArray();
        e.lista("compensacoes").stream()
                .filter(c -> Estado.lerData(texto(c, "dataFolga")).getYear() == Integer.parseInt(ano))
                .sorted(Comparator.comparing(c -> Estado.lerData(texto(c, "dataFolga"))))
                .forEach(c -> r.add(c.deepCopy()));
        return Resposta.json(r);
    }

    // ---- files ----

    private Resposta upload(Pedido p) {
        exigir(p.multipart(), 400, "Envie o arquivo como multipart/form-data.");
        RedeServer.Parte parte = p.partes().get("arquivo");
        exigir(parte != null && parte.dados.length > 0, 400, "Arquivo não informado.");
        String tipo = parte.tipo == null || parte.tipo.equals("application/octet-stream") ? Estado.tipoImagem(parte.dados) : parte.tipo;
        JsonObject o = new JsonObject();
        o.addProperty("id", e.guardar(parte.dados, tipo, parte.nomeArquivo));
        return Resposta.json(o);
    }

    /** Image bytes of a stored file; for audio or video, the placeholder image "miniatura" of dados.json. */
    private Resposta miniatura(Pedido p) {
        Estado.Arquivo a = e.arquivo((int) p.id(1));
        exigir(a != null, 404, "Arquivo não encontrado.");
        if (a.mimetype != null && a.mimetype.startsWith("image/")) return Resposta.bytes(a.mimetype, a.dados);
        byte[] b = Estado.base64(e.dados.getAsJsonObject("imagens").get("miniatura").getAsString());
        return Resposta.bytes(Estado.tipoImagem(b), b);
    }
}
