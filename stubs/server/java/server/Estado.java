/*
 * Stand-in for the app's REST server (the real one can't be had here): shared state of one server
 * instance. Loads /server/dados.json from the class path, turns its dates into the wire formats,
 * and keeps users, tokens and stored files; plus date, JSON, Base64 and paging helpers.
 *
 * Dates in dados.json (keys data, dataCriacao, dataInicio, dataFim, dataFolga, dataInicial,
 * dataFinal, dataAbertura, dataResposta) may be absolute ("2019-03-05", "2019-03-05T08:00:00") or
 * relative to the load day in America/Sao_Paulo: "hoje", "hoje+3", "hoje-2T09:30" (calendar days),
 * "util+1" (the first weekday Mon-Fri after today). A date without a time means 12:00.
 * They are served as "yyyy-MM-dd'T'HH:mm:ssXXX" (Gson's default Date adapter reads it), except
 * inside "banners" and "notificacoes", whose String dates the app parses as "yyyy-MM-dd'T'HH:mm:ss".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Estado {

    static final ZoneId ZONA = ZoneId.of("America/Sao_Paulo");
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    static final DateTimeFormatter SEM_ZONA = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final Set<String> CHAVES_DATA = Set.of("data", "dataCriacao", "dataInicio", "dataFim", "dataFolga",
            "dataInicial", "dataFinal", "dataAbertura", "dataResposta");
    private static final Pattern RELATIVA = Pattern.compile("(hoje|util)([+-]\\d+)?(?:T(\\d{1,2}):(\\d{2}))?");

    static final class Usuario {
        String login, senha, nome, email, matricula, foto;
        Integer humor;
        int saldo;
    }

    static final class Arquivo {
        final int id;
        final byte[] dados;
        final String mimetype, nome;
        Arquivo(int id, byte[] dados, String mimetype, String nome) { this.id = id; this.dados = dados; this.mimetype = mimetype; this.nome = nome; }
    }

    final JsonObject dados;
    final Map<String, Usuario> usuarios = new LinkedHashMap<>();
    final Map<String, Usuario> tokens = new HashMap<>();
    private final Map<Integer, Arquivo> arquivos = new HashMap<>();

    Estado() {
        try (InputStream in = Estado.class.getResourceAsStream("/server/dados.json")) {
            if (in == null) throw new IllegalStateException("/server/dados.json not on the class path");
            dados = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        converterDatas(dados, false);
        for (JsonElement el : dados.getAsJsonArray("usuarios")) {
            Usuario u = RedeServer.GSON.fromJson(el, Usuario.class);
            usuarios.put(u.login, u);
        }
    }

    /** A list from dados.json as objects (empty when the key is absent). */
    List<JsonObject> lista(String chave) {
        List<JsonObject> l = new ArrayList<>();
        if (dados.has(chave)) for (JsonElement el : dados.getAsJsonArray(chave)) l.add(el.getAsJsonObject());
        return l;
    }

    int parametro(String nome) { return dados.getAsJsonObject("parametros").get(nome).getAsInt(); }

    Usuario usuario(String login) { return usuarios.get(login); }

    JsonObject usuarioJson(Usuario u, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("token_type", "bearer");
        o.addProperty("nome", u.nome);
        o.addProperty("foto", u.foto);
        o.addProperty("humor", u.humor == null ? null : String.valueOf(u.humor));
        o.addProperty("email", u.email);
        o.addProperty("matricula", u.matricula);
        o.addProperty("login", u.login);
        return o;
    }

    /** The user's photo as an Arquivo object {conteudo, mimetype}, or null when there is none. */
    JsonObject fotoJson(Usuario u) {
        if (u == null || u.foto == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("conteudo", u.foto);
        o.addProperty("mimetype", tipoImagem(base64(u.foto)));
        return o;
    }

    // ---- stored files ----

    int guardar(byte[] dados, String mimetype, String nome) {
        int id = arquivos.size() + 1;
        arquivos.put(id, new Arquivo(id, dados, mimetype, nome));
        return id;
    }

    Arquivo arquivo(Integer id) { return id == null ? null : arquivos.get(id); }

    /** Arquivo JSON {id, nome, mimetype, versao[, conteudo]}; null for no file. */
    JsonObject arquivoJson(Integer id, boolean comConteudo) {
        Arquivo a = arquivo(id);
        if (a == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id);
        o.addProperty("nome", a.nome);
        o.addProperty("mimetype", a.mimetype);
        o.addProperty("versao", 1);
        if (comConteudo) o.addProperty("conteudo", Base64.getEncoder().encodeToString(a.dados));
        return o;
    }

    /** Stores the file held in obj[chave] ({conteudo, mimetype, nome}) and writes its id there; returns the id. */
    Integer registrar(JsonObject obj, String chave) {
        if (!obj.has(chave) || !obj.get(chave).isJsonObject()) return null;
        JsonObject a = obj.getAsJsonObject(chave);
        String conteudo = texto(a, "conteudo");
        if (conteudo == null || conteudo.isEmpty()) return null;
        byte[] b = base64(conteudo);
        String tipo = texto(a, "mimetype");
        int id = guardar(b, tipo == null ? tipoImagem(b) : tipo, texto(a, "nome"));
        a.addProperty("id", id);
        return id;
    }

    // ---- dates ----

    static LocalDate hoje() { return LocalDate.now(ZONA); }

    static LocalDateTime agora() { return LocalDateTime.now(ZONA).withNano(0); }

    static String iso(LocalDateTime t) { return t.atZone(ZONA).format(ISO); }

    /** A calendar day, served at 12:00 in America/Sao_Paulo so that it stays on that day in any device zone. */
    static String isoDia(LocalDate d) { return iso(d.atTime(LocalTime.NOON)); }

    static LocalDateTime lerData(String s) {
        Matcher m = RELATIVA.matcher(s);
        if (m.matches()) {
            int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            LocalDate d = hoje();
            if (m.group(1).equals("hoje")) d = d.plusDays(n);
            else for (int i = 0; i < Math.abs(n); i++) {
                do d = d.plusDays(Integer.signum(n));
                while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY);
            }
            return d.atTime(m.group(3) == null ? LocalTime.NOON : LocalTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))));
        }
        if (s.length() == 10) return LocalDate.parse(s).atTime(LocalTime.NOON);
        try {
            return OffsetDateTime.parse(s).atZoneSameInstant(ZONA).toLocalDateTime();
        } catch (DateTimeParseException e) {
            return LocalDateTime.parse(s);
        }
    }

    private static void converterDatas(JsonElement el, boolean semZona) {
        if (el.isJsonArray()) {
            for (JsonElement x : el.getAsJsonArray()) converterDatas(x, semZona);
        } else if (el.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (CHAVES_DATA.contains(e.getKey()) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    LocalDateTime t = lerData(v.getAsString());
                    e.setValue(new JsonPrimitive(semZona ? SEM_ZONA.format(t) : iso(t)));
                } else {
                    converterDatas(v, semZona || e.getKey().equals("banners") || e.getKey().equals("notificacoes"));
                }
            }
        }
    }

    // ---- JSON, text, Base64, paging ----

    static String texto(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static Long longo(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : null;
    }

    static Double real(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsDouble() : null;
    }

    static boolean vazio(String s) { return s == null || s.trim().isEmpty(); }

    /** A deep copy of o without the given keys. */
    static JsonObject copia(JsonObject o, String... sem) {
        JsonObject c = o.deepCopy();
        for (String k : sem) c.remove(k);
        return c;
    }

    /** Lower case without accents, for text search. */
    static String normal(String s) {
        return s == null ? "" : Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase();
    }

    static byte[] base64(String s) {
        try {
            return Base64.getDecoder().decode(s.replaceAll("\\s", ""));
        } catch (IllegalArgumentException e) {
            throw new RedeServer.Falha(400, "Conteúdo Base64 inválido.");
        }
    }

    static String tipoImagem(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        return "image/jpeg";
    }

    /** Page {totalPages, number, totalElements, elements} of itens; numero starts at 1. */
    static <T> JsonObject pagina(List<T> itens, int numero, int tamanho, Function<T, JsonElement> f) {
        JsonArray elementos = new JsonArray();
        for (long i = (long) (numero - 1) * tamanho; i < Math.min(itens.size(), (long) numero * tamanho); i++) elementos.add(f.apply(itens.get((int) i)));
        JsonObject o = new JsonObject();
        o.addProperty("totalPages", (itens.size() + tamanho - 1) / tamanho);
        o.addProperty("number", numero);
        o.addProperty("totalElements", itens.size());
        o.add("elements", elementos);
        return o;
    }
}
