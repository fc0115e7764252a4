/*
 * Stand-in for the app's REST server (the real one can't be had here): an in-memory server on
 * JDK com.sun.net.httpserver + Gson that answers every call of RedeService, the thumbnail URLs and
 * the Google Directions call, from the state loaded out of /server/dados.json.
 * This file: start/stop, routing (on the path from "api/v1/" on, whatever comes before it),
 * bearer-token check, request parsing (query, JSON, multipart) and answers.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.DateTimeException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RedeServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Rota> rotas = new ArrayList<>();
    /** Calls carried out: how many of each "METHOD path after api/v1/". */
    private final Map<String, Integer> feitas = new HashMap<>();
    /** Status answered, with no body, instead of the route's answer: by "METHOD path after api/v1/" regex. */
    private final Map<Pattern, Integer> respostas = new LinkedHashMap<>();
    private final Estado estado;
    private final Pessoal pessoal;

    private RedeServer(HttpServer http) {
        this.http = http;
        this.estado = new Estado();
        this.pessoal = new Pessoal(estado);
        pessoal.rotas(this);
        new Programas(estado).rotas(this);
        new Reservas(estado).rotas(this);
        new Convenios(estado).rotas(this);
        new Eventos(estado).rotas(this);
    }

    /** Starts a server with fresh state on 127.0.0.1; port 0 picks a free port. */
    public static RedeServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        RedeServer s = new RedeServer(http);
        http.createContext("/", s::atender);
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public int port() { return http.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Device codes registered (dispositivo/registrar) by the user with this login, oldest first. */
    public synchronized List<String> dispositivos(String login) { return pessoal.dispositivos(login); }

    /** How many calls of this method, on a path (after "api/v1/") matching the regex, have been carried out. */
    public synchronized long feitas(String metodo, String caminho) {
        Pattern p = Pattern.compile(Pattern.quote(metodo + " ") + caminho);
        return feitas.entrySet().stream().filter(f -> p.matcher(f.getKey()).matches()).mapToLong(Map.Entry::getValue).sum();
    }

    /** Puts a feature (funcionalidade 1..11) under maintenance, as an entry of dados.json "manutencoes" does. */
    public synchronized void manutencao(int funcionalidade) {
        JsonObject m = new JsonObject();
        m.addProperty("funcionalidade", funcionalidade);
        m.addProperty("mensagem", "Em manutenção");
        estado.dados.getAsJsonArray("manutencoes").add(m);
    }

    /** The data answered from (dados.json as loaded), to change before the app asks for it. */
    public JsonObject dados() { return estado.dados; }

    /** From now on, calls of this method on a path (after "api/v1/") matching the regex get this status and no body. */
    public synchronized void responder(String metodo, String caminho, int status) {
        respostas.put(Pattern.compile(Pattern.quote(metodo + " ") + caminho), status);
    }

    public static void main(String[] args) throws IOException {
        RedeServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.url());
    }

    // ---- routing ----

    interface Acao { Resposta executar(Pedido p) throws Exception; }

    private static final class Rota {
        final String metodo; final Pattern padrao; final boolean publica; final Acao acao;
        Rota(String metodo, String padrao, boolean publica, Acao acao) {
            this.metodo = metodo; this.padrao = Pattern.compile(padrao); this.publica = publica; this.acao = acao;
        }
    }

    /** Adds a route; padrao is a regex over the path after "api/v1/" (no query). Needs a token. */
    void rota(String metodo, String padrao, Acao acao) { rotas.add(new Rota(metodo, padrao, false, acao)); }

    /** Same, for calls that carry no valid token (login, thumbnails, directions). */
    void rotaPublica(String metodo, String padrao, Acao acao) { rotas.add(new Rota(metodo, padrao, true, acao)); }

    private void atender(HttpExchange ex) throws IOException {
        Resposta r;
        try {
            r = despachar(ex);
        } catch (Falha f) {
            r = Resposta.erro(f.status, f.getMessage());
        } catch (JsonParseException | IllegalStateException | NumberFormatException
                 | UnsupportedOperationException | ClassCastException | DateTimeException | NullPointerException e) {
            r = Resposta.erro(400, "Requisição inválida: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            r = Resposta.erro(500, "Erro interno: " + e);
        }
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.getResponseHeaders().set("Content-Type", r.tipo);
        if (r.nomeArquivo != null)
            ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + r.nomeArquivo + "\"");
        ex.sendResponseHeaders(r.status, r.corpo.length == 0 ? -1 : r.corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.corpo);
        }
    }

    private Resposta despachar(HttpExchange ex) throws Exception {
        byte[] corpo;
        try (InputStream in = ex.getRequestBody()) { corpo = in.readAllBytes(); }
        String caminho = ex.getRequestURI().getRawPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        String metodo = ex.getRequestMethod();
        if (caminho.endsWith("/maps/api/directions/json"))
            return Convenios.rota(query);
        int i = caminho.indexOf("api/v1/");
        if (i < 0) throw new Falha(404, "Recurso não encontrado: " + caminho);
        String resto = caminho.substring(i + "api/v1/".length());
        boolean existe = false;
        for (Rota rota : rotas) {
            Matcher m = rota.padrao.matcher(resto);
            if (!m.matches()) continue;
            existe = true;
            if (!rota.metodo.equals(metodo)) continue;
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer") ? auth.substring(6).trim() : "";
            Pedido p = new Pedido(metodo, m, query, corpo, ex.getRequestHeaders().getFirst("Content-Type"), token);
            synchronized (this) {
                p.usuario = estado.tokens.get(token);
                if (!rota.publica && p.usuario == null) throw new Falha(401, "Token inválido ou ausente.");
                feitas.merge(metodo + " " + resto, 1, Integer::sum);
                for (Map.Entry<Pattern, Integer> r : respostas.entrySet())
                    if (r.getKey().matcher(metodo + " " + resto).matches()) return new Resposta(r.getValue(), "text/plain", new byte[0]);
                return rota.acao.executar(p);
            }
        }
        throw new Falha(existe ? 405 : 404, (existe ? "Método não permitido: " : "Recurso não encontrado: ") + metodo + " " + resto);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String par : raw.split("&")) {
            if (par.isEmpty()) continue;
            int eq = par.indexOf('=');
            String k = eq < 0 ? par : par.substring(0, eq), v = eq < 0 ? "" : par.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- request, answer, failure ----

    /** An error answered as {"error_description": message} with the given status. */
    static final class Falha extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        Falha(int status, String mensagem) { super(mensagem); this.status = status; }
    }

    static void exigir(boolean condicao, int status, String mensagem) {
        if (!condicao) throw new Falha(status, mensagem);
    }

    static final class Pedido {
        final String metodo, contentType, token;
        final Matcher m;
        final Map<String, String> query;
        final byte[] corpo;
        Estado.Usuario usuario;

        Pedido(String metodo, Matcher m, Map<String, String> query, byte[] corpo, String contentType, String token) {
            this.metodo = metodo; this.m = m; this.query = query; this.corpo = corpo; this.contentType = contentType; this.token = token;
        }

        String login() { return usuario.login; }

        long id(int grupo) { return Long.parseLong(m.group(grupo)); }

        /** Query value, or padrao when absent. */
        String q(String nome, String padrao) { return query.getOrDefault(nome, padrao); }

        int pagina() {
            int n = Integer.parseInt(q("pageNumber", "1"));
            exigir(n >= 1, 400, "pageNumber começa em 1.");
            return n;
        }

        boolean todos() { return !"false".equals(q("todos", "true")); }

        boolean multipart() { return contentType != null && contentType.toLowerCase().startsWith("multipart/"); }

        JsonObject json() {
            exigir(corpo.length > 0, 400, "Corpo da requisição ausente.");
            JsonElement el = JsonParser.parseString(new String(corpo, StandardCharsets.UTF_8));
            exigir(el.isJsonObject(), 400, "Corpo deve ser um objeto JSON.");
            return el.getAsJsonObject();
        }

        /** multipart/form-data parts by name (parts without a filename are kept as bytes too). */
        Map<String, Parte> partes() {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
            exigir(b.find(), 400, "Multipart sem boundary.");
            byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            byte[] fim = ("\r\n--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            Map<String, Parte> partes = new LinkedHashMap<>();
            int pos = indice(corpo, delim, 0);
            exigir(pos >= 0, 400, "Multipart malformado.");
            pos += delim.length;
            while (pos + 1 < corpo.length && !(corpo[pos] == '-' && corpo[pos + 1] == '-')) {
                pos += 2; // CRLF after the boundary
                int cab = indice(corpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), pos);
                int prox = cab < 0 ? -1 : indice(corpo, fim, cab + 4);
                exigir(prox >= 0, 400, "Multipart malformado.");
                Parte parte = new Parte(new String(corpo, pos, cab - pos, StandardCharsets.UTF_8), Arrays.copyOfRange(corpo, cab + 4, prox));
                if (parte.nome != null) partes.put(parte.nome, parte);
                pos = prox + fim.length;
            }
            return partes;
        }

        private static int indice(byte[] dados, byte[] alvo, int de) {
            externo:
            for (int i = de; i <= dados.length - alvo.length; i++) {
                for (int j = 0; j < alvo.length; j++) if (dados[i + j] != alvo[j]) continue externo;
                return i;
            }
            return -1;
        }
    }

    static final class Parte {
        final String nome, nomeArquivo, tipo;
        final byte[] dados;

        Parte(String cabecalhos, byte[] dados) {
            this.dados = dados;
            String disp = grupo("(?im)^content-disposition:(.*)$", cabecalhos);
            nome = grupo("(?i)(?:^|;)\\s*name=\"([^\"]*)\"", disp);
            nomeArquivo = grupo("(?i)filename=\"([^\"]*)\"", disp);
            tipo = grupo("(?im)^content-type:\\s*(\\S+)", cabecalhos);
        }

        private static String grupo(String regex, String texto) {
            Matcher m = Pattern.compile(regex).matcher(texto == null ? "" : texto);
            return m.find() ? m.group(1) : null;
        }

        String texto() { return new String(dados, StandardCharsets.UTF_8); }
    }

    static final class Resposta {
        final int status;
        final String tipo;
        final byte[] corpo;
        String nomeArquivo;

        Resposta(int status, String tipo, byte[] corpo) { this.status = status; this.tipo = tipo; this.corpo = corpo; }

        static Resposta json(int status, JsonElement el) {
            return new Resposta(status, "application/json; charset=UTF-8", GSON.toJson(el).getBytes(StandardCharsets.UTF_8));
        }

        static Resposta json(JsonElement el) { return json(200, el); }

        /** {"message": texto} with 200. */
        static Resposta mensagem(String texto) {
            JsonObject o = new JsonObject();
            o.addProperty("message", texto);
            return json(o);
        }

        static Resposta erro(int status, String texto) {
            JsonObject o = new JsonObject();
            o.addProperty("error_description", texto);
            return json(status, o);
        }

        static Resposta bytes(String tipo, byte[] dados) { return new Resposta(200, tipo, dados); }

        static Resposta pdf(String nome, byte[] dados) {
            Resposta r = bytes("application/pdf", dados);
            r.nomeArquivo = nome;
            return r;
        }
    }
}
