/*
 * Stand-in for the app's REST server (the real one can't be had here): events (paged), their
 * publications (comentários de evento: text plus an image, video or audio kept as bytes with its
 * MIME type), comments on a publication (comentários filhos), likes (curtiu 1, dislike 0, none)
 * per user, deletions by the author, and media downloads.
 * Publication status (query "status" of GET evento/{id}/comentario): 1 = approved, listed for
 * everyone; 0 = pending, listed only to its author. A new publication is pending and becomes
 * approved parametros.segundosAprovacao seconds after it was sent (the moderation stand-in);
 * seeded ones are approved. Comments on a publication need no approval.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.RedeServer.Falha;
import server.RedeServer.Parte;
import server.RedeServer.Pedido;
import server.RedeServer.Resposta;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Estado.longo;
import static server.Estado.texto;
import static server.Estado.vazio;
import static server.RedeServer.exigir;

final class Eventos {

    static final int PENDENTE = 0, APROVADA = 1;

    private static final class Comentario {
        long id;
        int evento;
        Long pai;                  // null for a publication
        String login, descricao;
        Integer arquivo;
        LocalDateTime data;
        boolean aprovado;          // seeded publications and all comments
        final Map<String, Integer> votos = new HashMap<>();
    }

    /** Text and optional file of a new publication or comment. */
    private static final class Midia {
        byte[] dados;
        String tipo, nome, texto;
    }

    private final Estado e;
    private final List<JsonObject> eventos;
    private final List<Comentario> comentarios = new ArrayList<>();
    private long proximo = 1;

    Eventos(Estado e) {
        this.e = e;
        eventos = e.lista("eventos");
        for (JsonObject ev : eventos) e.registrar(ev, "banner");
        for (JsonObject o : e.lista("publicacoes")) {
            Comentario pub = semear(o, null);
            if (o.has("comentarios"))
                for (JsonElement f : o.getAsJsonArray("comentarios")) semear(f.getAsJsonObject(), pub);
        }
    }

    private Comentario semear(JsonObject o, Comentario pai) {
        Comentario c = new Comentario();
        c.id = proximo++;
        c.evento = pai == null ? o.get("evento").getAsInt() : pai.evento;
        c.pai = pai == null ? null : pai.id;
        c.login = texto(o, "usuario");
        c.descricao = texto(o, "descricao");
        c.arquivo = e.registrar(o, "arquivo");
        c.data = Estado.lerData(texto(o, "data"));
        c.aprovado = true;
        if (o.has("curtidas"))
            for (Map.Entry<String, JsonElement> v : o.getAsJsonObject("curtidas").entrySet()) c.votos.put(v.getKey(), v.getValue().getAsInt());
        comentarios.add(c);
        return c;
    }

    void rotas(RedeServer s) {
        s.rota("GET", "evento", this::eventos);
        s.rota("GET", "evento/(\\d+)/comentario", this::publicacoes);
        s.rota("POST", "evento/(\\d+)/comentario", this::publicar);
        s.rota("POST", "evento/(\\d+)/comentario/curtir", this::curtir);
        s.rota("POST", "evento/(\\d+)/comentario/(\\d+)/upload", this::anexar);
        s.rota("GET", "evento/(\\d+)/comentario/(\\d+)/download", p -> download(doEvento(p, p.id(2))));
        s.rota("DELETE", "evento/(\\d+)/comentario/(\\d+)", p -> excluir(p, doEvento(p, p.id(2)), "Publicação removida com sucesso."));
        s.rota("POST", "comentario/(\\d+)", this::comentar);
        s.rota("GET", "comentario/(\\d+)", this::comentariosDaPublicacao);
        s.rota("GET", "comentario/(\\d+)/download", p -> download(comentario(p.id(1))));
        s.rota("DELETE", "comentario/(\\d+)", p -> excluir(p, comentario(p.id(1)), "Comentário excluído com sucesso."));
    }

    // ---- events ----

    private JsonObject evento(long id) {
        return eventos.stream().filter(x -> x.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new Falha(404, "Evento não encontrado."));
    }

    private Resposta eventos(Pedido p) {
        List<JsonObject> l = eventos.stream()
                .sorted(Comparator.comparing((JsonObject x) -> Estado.lerData(texto(x, "dataInicio"))).reversed())
                .collect(Collectors.toList());
        return Resposta.json(Estado.pagina(l, p.pagina(), e.parametro("tamanhoPaginaEventos"), JsonObject::deepCopy));
    }

    // ---- publications and comments ----

    private Comentario comentario(long id) {
        return comentarios.stream().filter(c -> c.id == id).findFirst()
                .orElseThrow(() -> new Falha(404, "Comentário não encontrado."));
    }

    /** Publication or comment id of the event in the path (group 1). */
    private Comentario doEvento(Pedido p, long id) {
        Comentario c = comentario(id);
        exigir(c.evento == p.id(1), 404, "Comentário não encontrado neste evento.");
        return c;
    }

    private int status(Comentario c) {
        boolean aprovada = c.aprovado || !c.data.plusSeconds(e.parametro("segundosAprovacao")).isAfter(Estado.agora());
        return aprovada ? APROVADA : PENDENTE;
    }

    private List<Comentario> filhos(Comentario c) {
        return comentarios.stream().filter(x -> x.pai != null && x.pai == c.id).collect(Collectors.toList());
    }

    /** Fields shared by ComentarioResponse and ComentarioFilhoResponse. */
    private JsonObject base(Comentario c, String login) {
        JsonObject o = new JsonObject();
        o.addProperty("comentarioEventoId", c.id);
        o.addProperty("curtiu", c.votos.get(login));
        o.addProperty("descricao", c.descricao);
        o.addProperty("nomeUsuario", e.usuario(c.login).nome);
        o.add("arquivoComentario", e.arquivoJson(c.arquivo, false));
        o.add("fotoUsuario", e.fotoJson(e.usuario(c.login)));
        o.addProperty("countCurtidas", c.votos.values().stream().filter(v -> v == 1).count());
        o.addProperty("countNaoCurtidas", c.votos.values().stream().filter(v -> v == 0).count());
        return o;
    }

    private Resposta publicacoes(Pedido p) {
        long evento = evento(p.id(1)).get("id").getAsLong();
        int status = Integer.parseInt(p.q("status", String.valueOf(APROVADA)));
        exigir(status == PENDENTE || status == APROVADA, 400, "status deve ser 0 (pendente) ou 1 (aprovada).");
        List<Comentario> l = comentarios.stream()
                .filter(c -> c.evento == evento && c.pai == null && status(c) == status && (status == APROVADA || c.login.equals(p.login())))
                .sorted(Comparator.comparing((Comentario c) -> c.data).thenComparing(c -> c.id).reversed())
                .collect(Collectors.toList());
        return Resposta.json(Estado.pagina(l, p.pagina(), e.parametro("tamanhoPaginaPublicacoes"), c -> {
            JsonObject o = base(c, p.login());
            o.addProperty("countComentarios", filhos(c).size());
            o.addProperty("status", status(c));
            return o;
        }));
    }

    private Resposta comentariosDaPublicacao(Pedido p) {
        Comentario pub = comentario(p.id(1));
        exigir(pub.pai == null, 404, "Publicação não encontrada.");
        List<Comentario> l = filhos(pub);
        l.sort(Comparator.comparing((Comentario c) -> c.data).thenComparing(c -> c.id));
        return Resposta.json(Estado.pagina(l, p.pagina(), e.parametro("tamanhoPaginaComentarios"), c -> {
            JsonObject o = base(c, p.login());
            o.addProperty("podeExcluir", c.login.equals(p.login()));
            return o;
        }));
    }

    /** Reads parts data/name/mimeType/comentario (multipart), or the JSON Comentario {data: [bytes], name, mimeType, comentario}. */
    private static Midia midia(Pedido p) {
        Midia m = new Midia();
        String nome;
        if (p.multipart()) {
            Map<String, Parte> partes = p.partes();
            Parte dados = partes.get("data");
            m.dados = dados == null ? null : dados.dados;
            m.tipo = partes.containsKey("mimeType") ? partes.get("mimeType").texto().trim() : dados == null ? null : dados.tipo;
            nome = partes.containsKey("name") ? partes.get("name").texto().trim() : null;
            m.texto = partes.containsKey("comentario") ? partes.get("comentario").texto() : null;
        } else {
            JsonObject j = p.json();
            if (j.has("data") && j.get("data").isJsonArray()) {
                JsonArray a = j.getAsJsonArray("data");
                m.dados = new byte[a.size()];
                for (int i = 0; i < a.size(); i++) m.dados[i] = a.get(i).getAsByte();
            }
            m.tipo = texto(j, "mimeType");
            nome = texto(j, "name");
            m.texto = texto(j, "comentario");
        }
        if (m.dados != null && m.dados.length == 0) m.dados = null;
        if (m.dados != null) {
            exigir(m.tipo != null && (m.tipo.equals("image/jpeg") || m.tipo.equals("image/png") || m.tipo.startsWith("video/") || m.tipo.startsWith("audio/")),
                    400, "Tipo de arquivo não suportado: " + m.tipo);
            m.nome = (vazio(nome) ? "arquivo" : nome) + "." + m.tipo.substring(m.tipo.indexOf('/') + 1);
        }
        return m;
    }

    private Comentario novo(Pedido p, int evento, Long pai, Midia m) {
        exigir(m.dados != null || !vazio(m.texto), 400, pai == null ? "A publicação precisa de um arquivo ou de um texto." : "O comentário está vazio.");
        Comentario c = new Comentario();
        c.id = proximo++;
        c.evento = evento;
        c.pai = pai;
        c.login = p.login();
        c.descricao = m.texto == null ? "" : m.texto;
        c.arquivo = m.dados == null ? null : e.guardar(m.dados, m.tipo, m.nome);
        c.data = Estado.agora();
        c.aprovado = pai != null;
        comentarios.add(c);
        return c;
    }

    private static Resposta id(Comentario c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        return Resposta.json(o);
    }

    private Resposta publicar(Pedido p) {
        JsonObject ev = evento(p.id(1));
        return id(novo(p, ev.get("id").getAsInt(), null, midia(p)));
    }

    private Resposta comentar(Pedido p) {
        Comentario pub = comentario(p.id(1));
        exigir(pub.pai == null, 404, "Publicação não encontrada.");
        return id(novo(p, pub.evento, pub.id, midia(p)));
    }

    private Resposta anexar(Pedido p) {
        Comentario c = doEvento(p, p.id(2));
        exigir(c.login.equals(p.login()), 403, "Só o autor pode enviar arquivos para a publicação.");
        Midia m = midia(p);
        exigir(m.dados != null, 400, "Arquivo não informado.");
        c.arquivo = e.guardar(m.dados, m.tipo, m.nome);
        if (!vazio(m.texto)) c.descricao = m.texto;
        return id(c);
    }

    private Resposta curtir(Pedido p) {
        JsonObject j = p.json();
        Long id = longo(j, "comentarioEventoId");
        exigir(id != null, 400, "Informe comentarioEventoId.");
        Comentario c = doEvento(p, id);
        Long curtiu = longo(j, "curtiu");
        exigir(curtiu == null || curtiu == 0 || curtiu == 1, 400, "curtiu deve ser 1, 0 ou ausente.");
        if (curtiu == null) c.votos.remove(p.login());
        else c.votos.put(p.login(), curtiu.intValue());
        JsonObject o = base(c, p.login());
        return Resposta.json(o);
    }

    private Resposta download(Comentario c) {
        Estado.Arquivo a = e.arquivo(c.arquivo);
        exigir(a != null, 404, "Este comentário não tem arquivo.");
        return Resposta.bytes(a.mimetype, a.dados);
    }

    private Resposta excluir(Pedido p, Comentario c, String mensagem) {
        exigir(c.login.equals(p.login()), 403, "Só o autor pode excluir.");
        comentarios.removeAll(filhos(c));
        comentarios.remove(c);
        return Resposta.mensagem(mensagem);
    }
}
