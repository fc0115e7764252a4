/*
 * Stand-in for the app's REST server (the real one can't be had here): news (noticia), programs
 * (formulario) with their questions, enrolments (the user's answers; one user may enrol several
 * times, quantidadeInscrito counts them), likes of news and programs per user, and the program
 * regulation PDFs. "todos=false" lists only the newest parametros.itensResumo items.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.RedeServer.Falha;
import server.RedeServer.Pedido;
import server.RedeServer.Resposta;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static server.Estado.longo;
import static server.Estado.texto;
import static server.Estado.vazio;
import static server.RedeServer.exigir;

final class Programas {

    private static final DateTimeFormatter DATA_BR = DateTimeFormatter.ofPattern("d/M/uuuu").withResolverStyle(ResolverStyle.STRICT);

    private static final class Inscricao {
        final int programa;
        final String login;
        final LocalDateTime data;
        final JsonArray itens;
        Inscricao(int programa, String login, LocalDateTime data, JsonArray itens) {
            this.programa = programa; this.login = login; this.data = data; this.itens = itens;
        }
    }

    private final Estado e;
    private final List<JsonObject> noticias, programas;
    private final List<Inscricao> inscricoes = new ArrayList<>();
    /** "noticia:<id>" or "programa:<id>" → login → liked (true) or disliked (false). */
    private final Map<String, Map<String, Boolean>> curtidas = new HashMap<>();
    private long proximoItem = 1;

    Programas(Estado e) {
        this.e = e;
        noticias = e.lista("noticias");
        programas = e.lista("programas");
        for (JsonObject n : noticias) { e.registrar(n, "arquivo"); e.registrar(n, "anexo"); }
        for (JsonObject p : programas) e.registrar(p, "arquivo");
        for (JsonObject i : e.lista("inscricoes")) {
            JsonObject prog = programa(i.get("formularioId").getAsInt());
            inscricoes.add(new Inscricao(prog.get("id").getAsInt(), texto(i, "usuario"), Estado.lerData(texto(i, "data")),
                    respostas(prog, i.getAsJsonArray("usuarioResposta"))));
        }
    }

    void rotas(RedeServer s) {
        s.rota("GET", "noticia/pesquisar/(\\d+)", this::noticias);
        s.rota("GET", "noticia/(\\d+)", p -> Resposta.json(noticiaJson(noticia(p.m.group(1)), p.login())));
        s.rota("POST", "noticia/curtir", this::curtir);
        s.rota("GET", "formulario", this::programas);
        s.rota("GET", "formulario/usuario", this::meusProgramas);
        s.rota("GET", "formulario/(\\d+)", p -> Resposta.json(programaJson(programa((int) p.id(1)), p.login(), true)));
        s.rota("GET", "formulario/inscricao/(\\d+)", this::inscricoes);
        s.rota("GET", "formulario/(\\d+)/regulamento", this::regulamento);
        s.rota("POST", "formulario/resposta", this::inscrever);
    }

    // ---- news ----

    private JsonObject noticia(String id) {
        return noticias.stream().filter(n -> texto(n, "id").equals(id)).findFirst()
                .orElseThrow(() -> new Falha(404, "Notícia não encontrada."));
    }

    private JsonObject noticiaJson(JsonObject n, String login) {
        JsonObject o = Estado.copia(n, "tipo");
        o.addProperty("usuarioCurtiu", curtidas.getOrDefault("noticia:" + texto(n, "id"), Map.of()).get(login));
        return o;
    }

    private Resposta noticias(Pedido p) {
        int tipo = (int) p.id(1);
        exigir(tipo == 0 || tipo == 1, 400, "Tipo de notícia inválido (0 notícias, 1 RH).");
        List<JsonObject> l = noticias.stream().filter(n -> n.get("tipo").getAsInt() == tipo)
                .sorted(Comparator.comparing((JsonObject n) -> Estado.lerData(texto(n, "dataCriacao"))).reversed())
                .collect(Collectors.toList());
        return Resposta.json(resumo(l, p, n -> noticiaJson(n, p.login())));
    }

    private Resposta curtir(Pedido p) {
        JsonObject j = p.json();
        String programaId = texto(j, "programaId"), noticiaId = texto(j, "noticiaId");
        exigir((programaId == null) != (noticiaId == null), 400, "Informe programaId ou noticiaId.");
        exigir(j.has("curtir") && !j.get("curtir").isJsonNull(), 400, "Informe curtir (true ou false).");
        String chave;
        if (noticiaId != null) chave = "noticia:" + texto(noticia(noticiaId), "id");
        else chave = "programa:" + programa(Integer.parseInt(programaId)).get("id").getAsInt();
        curtidas.computeIfAbsent(chave, k -> new HashMap<>()).put(p.login(), j.get("curtir").getAsBoolean());
        return Resposta.mensagem("Avaliação registrada com sucesso.");
    }

    // ---- programs ----

    private JsonObject programa(int id) {
        return programas.stream().filter(x -> x.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Falha(404, "Programa não encontrado."));
    }

    private List<Inscricao> minhas(int programa, String login) {
        return inscricoes.stream().filter(i -> i.programa == programa && i.login.equals(login)).collect(Collectors.toList());
    }

    private JsonObject programaJson(JsonObject prog, String login, boolean comQuestoes) {
        JsonObject o = comQuestoes ? Estado.copia(prog, "regulamento") : Estado.copia(prog, "regulamento", "questoes");
        int quantidade = minhas(prog.get("id").getAsInt(), login).size();
        o.addProperty("quantidadeInscrito", quantidade);
        o.addProperty("inscrito", quantidade > 0);
        o.addProperty("usuarioCurtiu", curtidas.getOrDefault("programa:" + prog.get("id").getAsInt(), Map.of()).get(login));
        return o;
    }

    private static boolean aberto(JsonObject prog) {
        return !prog.has("dataFim") || !Estado.lerData(texto(prog, "dataFim")).isBefore(Estado.agora());
    }

    private JsonArray resumo(List<JsonObject> l, Pedido p, Function<JsonObject, JsonObject> f) {
        if (!p.todos()) l = l.subList(0, Math.min(l.size(), e.parametro("itensResumo")));
        JsonArray r = new JsonArray();
        for (JsonObject o : l) r.add(f.apply(o));
        return r;
    }

    private List<JsonObject> porInicio(Stream<JsonObject> s) {
        return s.sorted(Comparator.comparing((JsonObject x) -> Estado.lerData(texto(x, "dataInicio"))).reversed()).collect(Collectors.toList());
    }

    /** Programs still open (no dataFim, or dataFim not past). */
    private Resposta programas(Pedido p) {
        return Resposta.json(resumo(porInicio(programas.stream().filter(Programas::aberto)), p, x -> programaJson(x, p.login(), false)));
    }

    /** Programs the user is enrolled in. */
    private Resposta meusProgramas(Pedido p) {
        List<JsonObject> l = porInicio(programas.stream().filter(x -> !minhas(x.get("id").getAsInt(), p.login()).isEmpty()));
        return Resposta.json(resumo(l, p, x -> programaJson(x, p.login(), false)));
    }

    private Resposta inscricoes(Pedido p) {
        JsonObject prog = programa((int) p.id(1));
        JsonArray r = new JsonArray();
        for (Inscricao i : minhas(prog.get("id").getAsInt(), p.login())) {
            JsonObject o = new JsonObject();
            o.addProperty("dataInscricao", Estado.iso(i.data));
            o.add("usuarioRespostas", i.itens.deepCopy());
            r.add(o);
        }
        return Resposta.json(r);
    }

    private Resposta regulamento(Pedido p) {
        JsonObject prog = programa((int) p.id(1));
        List<String> linhas = new ArrayList<>();
        for (JsonElement l : prog.getAsJsonArray("regulamento")) linhas.add(l.getAsString());
        return Resposta.pdf("regulamento.pdf", Pdf.documento("Regulamento - " + texto(prog, "titulo"), linhas));
    }

    private Resposta inscrever(Pedido p) {
        JsonObject j = p.json();
        Long id = longo(j, "formularioId");
        exigir(id != null, 400, "Informe formularioId.");
        JsonObject prog = programa(id.intValue());
        exigir(aberto(prog), 400, "As inscrições para este programa estão encerradas.");
        exigir(j.has("usuarioResposta") && j.get("usuarioResposta").isJsonArray(), 400, "Informe usuarioResposta.");
        inscricoes.add(new Inscricao(prog.get("id").getAsInt(), p.login(), Estado.agora(), respostas(prog, j.getAsJsonArray("usuarioResposta"))));
        return Resposta.mensagem("Inscrição realizada com sucesso.");
    }

    /**
     * Checks the answers against the program's questions and builds the stored items
     * (InscricaoProgramaItem: id, questao, and resposta, questaoRespostas or arquivo by type).
     * Types: 1 combo and 5 multiple choice take questaoRespostaId; 3 attachment takes arquivo
     * (Base64), mimetype and nome; 6 date "dd/MM/yyyy"; 7 time "H:m"; 2, 4 and others text up to
     * tipo.tamanho (150) characters. An empty answer counts as none.
     */
    private JsonArray respostas(JsonObject prog, JsonArray usuarioResposta) {
        Map<Long, JsonObject> questoes = new LinkedHashMap<>();
        for (JsonElement q : prog.getAsJsonArray("questoes")) questoes.put(q.getAsJsonObject().get("id").getAsLong(), q.getAsJsonObject());
        Map<Long, List<JsonObject>> porQuestao = new HashMap<>();
        for (JsonElement el : usuarioResposta) {
            Long q = longo(el.getAsJsonObject(), "questaoId");
            exigir(q != null && questoes.containsKey(q), 400, "Questão " + q + " não pertence ao programa.");
            porQuestao.computeIfAbsent(q, k -> new ArrayList<>()).add(el.getAsJsonObject());
        }
        JsonArray itens = new JsonArray();
        List<String> faltando = new ArrayList<>();
        for (JsonObject q : questoes.values()) {
            List<JsonObject> rs = porQuestao.getOrDefault(q.get("id").getAsLong(), List.of());
            String nome = texto(q, "descritivo");
            int tipo = q.getAsJsonObject("tipo").get("id").getAsInt();
            JsonObject item = new JsonObject();
            boolean respondida;
            if (tipo == 1 || tipo == 5) {
                JsonArray escolhidas = new JsonArray();
                for (JsonObject r : rs) {
                    Long alt = longo(r, "questaoRespostaId");
                    if (alt == null) continue;
                    JsonObject opcao = null;
                    for (JsonElement o : q.getAsJsonArray("questaoResposta"))
                        if (o.getAsJsonObject().get("id").getAsLong() == alt) opcao = o.getAsJsonObject();
                    exigir(opcao != null, 400, "Alternativa inválida em '" + nome + "'.");
                    escolhidas.add(opcao.deepCopy());
                }
                exigir(tipo != 1 || escolhidas.size() <= 1, 400, "Escolha só uma alternativa em '" + nome + "'.");
                respondida = escolhidas.size() > 0;
                item.add("questaoRespostas", escolhidas);
            } else if (tipo == 3) {
                String conteudo = rs.isEmpty() ? null : texto(rs.get(0), "arquivo");
                respondida = !vazio(conteudo);
                if (respondida) {
                    Estado.base64(conteudo); // refused now if invalid; stored once all answers pass
                    item.add("arquivo", rs.get(0).deepCopy());
                }
            } else {
                String txt = rs.isEmpty() ? null : texto(rs.get(0), "resposta");
                respondida = !vazio(txt);
                if (respondida && tipo == 6) {
                    try { LocalDate.parse(txt.trim(), DATA_BR); } catch (DateTimeParseException x) { throw new Falha(400, "Data inválida em '" + nome + "'."); }
                } else if (respondida && tipo == 7) {
                    String[] hm = txt.trim().split(":");
                    exigir(txt.trim().matches("\\d{1,2}:\\d{1,2}") && Integer.parseInt(hm[0]) < 24 && Integer.parseInt(hm[1]) < 60,
                            400, "Hora inválida em '" + nome + "'.");
                } else if (respondida) {
                    Long tamanho = longo(q.getAsJsonObject("tipo"), "tamanho");
                    int max = tamanho == null ? 150 : tamanho.intValue();
                    exigir(txt.length() <= max, 400, "Resposta muito longa em '" + nome + "' (máximo " + max + " caracteres).");
                }
                item.addProperty("resposta", txt);
            }
            if (respondida) {
                item.add("questao", q.deepCopy());
                itens.add(item);
            } else if (q.has("obrigatorio") && q.get("obrigatorio").getAsBoolean()) {
                faltando.add("Campo " + nome + " obrigatório");
            }
        }
        exigir(faltando.isEmpty(), 400, String.join("\n", faltando));
        for (JsonElement el : itens) {
            JsonObject item = el.getAsJsonObject();
            item.addProperty("id", proximoItem++);
            if (item.has("arquivo")) {
                JsonObject a = item.getAsJsonObject("arquivo");
                String mime = texto(a, "mimetype");
                int arq = e.guardar(Estado.base64(texto(a, "arquivo")), mime == null || mime.equals("*/*") ? "application/octet-stream" : mime, texto(a, "nome"));
                item.add("arquivo", e.arquivoJson(arq, true));
            }
        }
        return itens;
    }
}
