/*
 * Stand-in for the app's REST server (the real one can't be had here): partners (convênios) with
 * categories, search by distance (haversine, within parametros.raioMetros metres, which is also
 * what parametro/raio answers) and by text, ratings 1-5 per user (average, count, my rating) and
 * check-ins. A check-in within 200 m of a partner, or with its name, also rates that partner.
 * Also stands in for the Google Directions call (/maps/api/directions/json): an L-shaped route,
 * origin -> (origin lat, destination lng) -> destination, as steps with encoded polylines.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import server.RedeServer.Falha;
import server.RedeServer.Pedido;
import server.RedeServer.Resposta;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import static server.Estado.longo;
import static server.Estado.real;
import static server.Estado.texto;
import static server.Estado.vazio;
import static server.RedeServer.exigir;

/**
 * Serves the partner, rating and check-in routes from one Estado, and builds Directions-style
 * routes. The constructor seeds ratings from the "avaliacoes" list in dados.json. pesquisar,
 * pesquisarTexto and minhaAvaliacao render partners through convenioJson, which reads the notas
 * map that both avaliar and checkin write. Ratings and check-ins are kept in memory for this
 * server instance only.
 */
final class Convenios {

    private static final class Nota {
        final long id;
        int valor;
        Nota(long id, int valor) { this.id = id; this.valor = valor; }
    }

    private final Estado e;
    private final List<JsonObject> convenios, categorias;
    /** convênio id → login → rating. */
    private final Map<Long, Map<String, Nota>> notas = new HashMap<>();
    private final List<JsonObject> checkins = new ArrayList<>();
    private long proximaNota = 1;

    Convenios(Estado e) {
        this.e = e;
        convenios = e.lista("convenios");
        categorias = e.lista("categoriasConvenio");
        for (JsonObject a : e.lista("avaliacoes")) avaliar(a.get("convenio").getAsLong(), texto(a, "usuario"), a.get("nota").getAsInt());
    }

    void rotas(RedeServer s) {
        s.rota("GET", "parametro/raio", p -> Resposta.json(new JsonPrimitive((double) e.parametro("raioMetros"))));
        s.rota("GET", "convenio/pesquisarCategorias", p -> Resposta.json(lista(categorias, c -> c.deepCopy())));
        s.rota("POST", "convenio/pesquisar", this::pesquisar);
        s.rota("POST", "convenio/pesquisarTodos", this::pesquisarTexto);
        s.rota("POST", "convenio/checkin", this::checkin);
        s.rota("POST", "avaliacao/cadastrar", this::avaliar);
        s.rota("GET", "avaliacao/local-convenio/(\\d+)", this::minhaAvaliacao);
    }

    private static JsonArray lista(List<JsonObject> l, Function<JsonObject, JsonObject> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(f.apply(o));
        return a;
    }

    private JsonObject convenio(long id) {
        return convenios.stream().filter(c -> c.get("id").getAsLong() == id).findFirst()
                .orElseThrow(() -> new Falha(404, "Convênio não encontrado."));
    }

    private JsonObject categoria(JsonObject c) {
        long id = c.get("categoria").getAsLong();
        return categorias.stream().filter(x -> x.get("id").getAsLong() == id).findFirst().orElseThrow().deepCopy();
    }

    private JsonObject convenioJson(JsonObject c, String login) {
        JsonObject o = c.deepCopy();
        o.add("categoria", categoria(c));
        Map<String, Nota> n = notas.getOrDefault(c.get("id").getAsLong(), Map.of());
        double media = n.values().stream().mapToInt(x -> x.valor).average().orElse(0);
        o.addProperty("mediaAvaliacao", Math.round(media * 10) / 10.0);
        o.addProperty("totalAvaliacao", n.size());
        o.addProperty("nota", n.containsKey(login) ? n.get(login).valor : 0);
        return o;
    }

    /** Great-circle distance in kilometres. */
    static double distancia(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(h));
    }

    private static double distancia(JsonObject c, double lat, double lng) {
        return distancia(lat, lng, c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble());
    }

    /** Partners within the radius of {latitude, longitude}, nearest first; "categoria" (a category id) filters. */
    private Resposta pesquisar(Pedido p) {
        JsonObject j = p.json();
        Double lat = real(j, "latitude"), lng = real(j, "longitude");
        exigir(lat != null && lng != null, 400, "Localização não informada.");
        Long cat = longo(j, "categoria");
        List<JsonObject> l = convenios.stream()
                .filter(c -> distancia(c, lat, lng) * 1000 <= e.parametro("raioMetros"))
                .filter(c -> cat == null || c.get("categoria").getAsLong() == cat)
                .sorted(Comparator.comparingDouble(c -> distancia(c, lat, lng))).collect(Collectors.toList());
        return Resposta.json(lista(l, c -> convenioJson(c, p.login())));
    }

    /** Partners whose name, benefit, description, address or category contain "parametro" (case and accents ignored). */
    private Resposta pesquisarTexto(Pedido p) {
        String termo = Estado.normal(texto(p.json(), "parametro")).trim();
        List<JsonObject> l = convenios.stream()
                .filter(c -> Estado.normal(String.join(" ", texto(c, "nome"), String.valueOf(texto(c, "beneficio")), String.valueOf(texto(c, "descricao")),
                        String.valueOf(texto(c, "endereco")), texto(categoria(c), "nome"))).contains(termo))
                .sorted(Comparator.comparing(c -> Estado.normal(texto(c, "nome")))).collect(Collectors.toList());
        return Resposta.json(lista(l, c -> convenioJson(c, p.login())));
    }

    private void avaliar(long convenio, String login, int nota) {
        Map<String, Nota> n = notas.computeIfAbsent(convenio, k -> new HashMap<>());
        if (n.containsKey(login)) n.get(login).valor = nota;
        else n.put(login, new Nota(proximaNota++, nota));
    }

    private Resposta avaliar(Pedido p) {
        JsonObject j = p.json();
        Long id = longo(j, "localConvenioId"), nota = longo(j, "nota");
        exigir(id != null, 400, "Informe o convênio.");
        convenio(id);
        exigir(nota != null && nota >= 1 && nota <= 5, 400, "A nota deve ser de 1 a 5.");
        avaliar(id, p.login(), nota.intValue());
        return Resposta.mensagem("Avaliação registrada com sucesso.");
    }

    private Resposta minhaAvaliacao(Pedido p) {
        JsonObject c = convenio(p.id(1));
        Nota n = notas.getOrDefault(c.get("id").getAsLong(), Map.of()).get(p.login());
        JsonObject o = new JsonObject();
        if (n != null) o.addProperty("id", n.id);
        o.add("locaisConvenio", convenioJson(c, p.login()));
        o.addProperty("nota", n == null ? 0 : n.valor);
        JsonObject u = Estado.copia(e.usuarioJson(p.usuario, p.token), "access_token", "token_type", "foto");
        o.add("usuario", u);
        return Resposta.json(o);
    }

    private Resposta checkin(Pedido p) {
        JsonObject j = p.json();
        Double lat = real(j, "latitude"), lng = real(j, "longitude");
        Long nota = longo(j, "nota");
        exigir(!vazio(texto(j, "nome")), 400, "Informe o local do check-in.");
        exigir(lat != null && lng != null, 400, "Localização não informada.");
        exigir(nota != null && nota >= 1 && nota <= 5, 400, "A nota deve ser de 1 a 5.");
        JsonObject c = j.deepCopy();
        c.addProperty("usuario", p.login());
        c.addProperty("data", Estado.iso(Estado.agora()));
        checkins.add(c);
        for (JsonObject conv : convenios)
            if (distancia(conv, lat, lng) <= 0.2 || Estado.normal(texto(conv, "nome")).equals(Estado.normal(texto(j, "nome"))))
                avaliar(conv.get("id").getAsLong(), p.login(), nota.intValue());
        return Resposta.mensagem("Check-in realizado com sucesso.");
    }

    // ---- Google Directions stand-in ----

    static Resposta rota(Map<String, String> q) {
        double[] de, para;
        try {
            de = ponto(q.get("origin"));
            para = ponto(q.get("destination"));
        } catch (RuntimeException x) {
            JsonObject erro = new JsonObject();
            erro.addProperty("status", "INVALID_REQUEST");
            erro.add("routes", new JsonArray());
            return Resposta.json(erro);
        }
        // Unlike Google Directions, which follows roads and gives each leg and step a duration,
        // this always returns one leg of exactly two straight steps with distances only. The path
        // bends at (origin lat, destination lng); for example, (0,0) to (1,1) turns at (0,1).
        double[] canto = {de[0], para[1]};
        JsonArray steps = new JsonArray();
        steps.add(passo(de, canto));
        steps.add(passo(canto, para));
        JsonObject leg = new JsonObject();
        leg.add("distance", extensao(distancia(de[0], de[1], canto[0], canto[1]) + distancia(canto[0], canto[1], para[0], para[1])));
        leg.add("start_location", local(de));
        leg.add("end_location", local(para));
        leg.add("steps", steps);
        JsonArray legs = new JsonArray();
        legs.add(leg);
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.add("routes", routes);
        return Resposta.json(o);
    }

    private static double[] ponto(String s) {
        String[] p = s.split(",");
        return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    private static JsonObject local(double[] p) {
        JsonObject o = new JsonObject();
        o.addProperty("lat", p[0]);
        o.addProperty("lng", p[1]);
        return o;
    }

    private static JsonObject extensao(double km) {
        JsonObject o = new JsonObject();
        o.addProperty("value", Math.round(km * 1000));
        o.addProperty("text", String.format(Locale.ROOT, "%.1f km", km));
        return o;
    }

    /** A step from a to b: five evenly spaced points, encoded as a Google polyline. */
    private static JsonObject passo(double[] a, double[] b) {
        List<double[]> pontos = new ArrayList<>();
        for (int i = 0; i <= 4; i++) pontos.add(new double[]{a[0] + (b[0] - a[0]) * i / 4, a[1] + (b[1] - a[1]) * i / 4});
        JsonObject poly = new JsonObject();
        poly.addProperty("points", codificar(pontos));
        JsonObject o = new JsonObject();
        o.add("distance", extensao(distancia(a[0], a[1], b[0], b[1])));
        o.add("start_location", local(a));
        o.add("end_location", local(b));
        o.add("polyline", poly);
        return o;
    }

    /** Encoded polyline algorithm: 1e-5 degree units, deltas, zig-zag, 5-bit chunks + 63. */
    static String codificar(List<double[]> pontos) {
        StringBuilder s = new StringBuilder();
        long lat0 = 0, lng0 = 0;
        for (double[] p : pontos) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            valor(s, lat - lat0);
            valor(s, lng - lng0);
            lat0 = lat;
            lng0 = lng;
        }
        return s.toString();
    }

    private static void valor(StringBuilder s, long v) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            s.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        s.append((char) (v + 63));
    }
}
