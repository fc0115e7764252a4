/*
 * Stand-in for the app's REST server (the real one can't be had here): coworking spaces (tipo "C")
 * and meeting rooms (tipo "R"), their reservations, the per-day schedule of a room and the
 * coworking terms PDF.
 * Rules: a date must not be past, must be one of the space's weekdays (dias[].dia, 0 = Sunday)
 * and not in indisponibilidades. Coworking: per date and shift (turno 0 morning, 1 afternoon,
 * 2 night) at most "vagas" reservations (1 when absent), and one user holds a shift once per date.
 * Meeting rooms: 30-minute grid inside the day's opening window, which spans the day's shifts
 * (0 = 08:00-12:00, 1 = 12:00-18:00, 2 = 18:00-22:00); ranges may not overlap. Each user may hold
 * parametros.maxReservasCoworking / maxReservasReuniao reservations from today on; at the limit
 * ReservasStatus.bloqueado is true and new ones are refused.
 * In the schedule, as in Reserva.horarios, ScheduleItem inicio/fim are the start and the end time.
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
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static server.Estado.longo;
import static server.Estado.texto;
import static server.RedeServer.exigir;

final class Reservas {

    private static final String[] TURNOS = {"Matutino", "Vespertino", "Noturno"};
    private static final int[][] JANELAS = {{8 * 60, 12 * 60}, {12 * 60, 18 * 60}, {18 * 60, 22 * 60}};
    private static final DateTimeFormatter DIA = DateTimeFormatter.ofPattern("d-M-uuuu");
    private static final DateTimeFormatter DIA_HORA = DateTimeFormatter.ofPattern("d-M-uuuu H:mm[:ss]");
    private static final DateTimeFormatter DIA_BR = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private static final class Reserva {
        int id, espaco;
        String login, tipo, email;
        LocalDate data;
        List<Integer> turnos = new ArrayList<>(); // coworking
        int inicio, fim;                           // meeting room, minutes of the day (fim 1440 = midnight)
    }

    private final Estado e;
    private final List<JsonObject> espacos;
    private final List<Reserva> reservas = new ArrayList<>();
    private int proximo = 1;

    Reservas(Estado e) {
        this.e = e;
        espacos = e.lista("espacos");
        for (JsonObject o : e.lista("reservas")) {
            Reserva r = new Reserva();
            r.id = proximo++;
            r.login = texto(o, "usuario");
            r.espaco = o.get("espaco").getAsInt();
            r.tipo = texto(espaco(r.espaco), "tipo");
            r.email = o.has("emailResponsavel") ? texto(o, "emailResponsavel") : e.usuario(r.login).email;
            r.data = Estado.lerData(texto(o, "data")).toLocalDate();
            if (o.has("turnos")) for (JsonElement t : o.getAsJsonArray("turnos")) r.turnos.add(t.getAsInt());
            if (o.has("inicio")) { r.inicio = minutos(LocalTime.parse(texto(o, "inicio"))); r.fim = minutos(LocalTime.parse(texto(o, "fim"))); }
            reservas.add(r);
        }
    }

    void rotas(RedeServer s) {
        s.rota("GET", "coworking", this::espacos);
        s.rota("GET", "coworking/termo", p -> Resposta.pdf("termo_reserva.pdf", Pdf.documento("Termo de uso do coworking", linhas("termoCoworking"))));
        s.rota("GET", "coworking/reserva", this::minhas);
        s.rota("POST", "coworking/reserva", p -> coworking(p, false));
        s.rota("PUT", "coworking/reserva", p -> coworking(p, true));
        s.rota("DELETE", "coworking/reserva/(\\d+)", this::excluir);
        s.rota("GET", "coworking/(\\d+)", p -> Resposta.json(espacoJson(espaco((int) p.id(1)))));
        s.rota("GET", "coworking/(\\d+)/reserva", this::agenda);
        s.rota("POST", "coworking/(\\d+)/reserva", p -> reuniao(p, false));
        s.rota("PUT", "coworking/(\\d+)/reserva", p -> reuniao(p, true));
    }

    private List<String> linhas(String chave) {
        List<String> l = new ArrayList<>();
        for (JsonElement x : e.dados.getAsJsonArray(chave)) l.add(x.getAsString());
        return l;
    }

    // ---- spaces ----

    private JsonObject espaco(int id) {
        return espacos.stream().filter(x -> x.get("id").getAsInt() == id).findFirst()
                .orElseThrow(() -> new Falha(404, "Espaço não encontrado."));
    }

    private static JsonObject espacoJson(JsonObject esp) { return Estado.copia(esp, "tipo", "status"); }

    private Resposta espacos(Pedido p) {
        String tipo = p.q("tipo", null), status = p.q("status", null);
        JsonArray r = new JsonArray();
        for (JsonObject esp : espacos)
            if ((tipo == null || tipo.equals(texto(esp, "tipo"))) && (status == null || status.equals(texto(esp, "status"))))
                r.add(espacoJson(esp));
        return Resposta.json(r);
    }

    /** The space's opening entry (dias[]) for that date, after checking the space works then. */
    private JsonObject dia(JsonObject esp, LocalDate data, boolean reservar) {
        exigir(!reservar || !data.isBefore(Estado.hoje()), 400, "Não é possível reservar uma data passada.");
        if (esp.has("indisponibilidades"))
            for (JsonElement i : esp.getAsJsonArray("indisponibilidades"))
                exigir(!Estado.lerData(texto(i.getAsJsonObject(), "data")).toLocalDate().equals(data), 409,
                        "Espaço indisponível em " + data.format(DIA_BR) + ": " + texto(i.getAsJsonObject(), "motivo") + ".");
        int semana = data.getDayOfWeek().getValue() % 7;
        for (JsonElement d : esp.getAsJsonArray("dias"))
            if (d.getAsJsonObject().get("dia").getAsInt() == semana) return d.getAsJsonObject();
        throw new Falha(400, "O espaço não funciona neste dia da semana.");
    }

    private static List<Integer> turnos(JsonObject dia) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement h : dia.getAsJsonArray("horarios")) l.add(h.getAsJsonObject().get("turno").getAsInt());
        return l;
    }

    /** Opening window of a meeting room on that day, {from, to} in minutes. */
    private static int[] janela(JsonObject dia) {
        int de = 24 * 60, ate = 0;
        for (int t : turnos(dia)) { de = Math.min(de, JANELAS[t][0]); ate = Math.max(ate, JANELAS[t][1]); }
        return new int[]{de, ate};
    }

    private static int minutos(LocalTime t) { return t.getHour() * 60 + t.getMinute(); }

    private static String hora(int minutos) { return String.format("%02d:%02d", minutos / 60 % 24, minutos % 60); }

    // ---- reservations ----

    private int maximo(String tipo) { return e.parametro(tipo.equals("C") ? "maxReservasCoworking" : "maxReservasReuniao"); }

    private List<Reserva> futuras(String login, String tipo) {
        return reservas.stream().filter(r -> r.login.equals(login) && r.tipo.equals(tipo) && !r.data.isBefore(Estado.hoje()))
                .sorted(Comparator.comparing((Reserva r) -> r.data).thenComparing(r -> r.inicio)).collect(Collectors.toList());
    }

    private Reserva minha(Pedido p, Long id, String tipo) {
        exigir(id != null, 400, "Informe o id da reserva.");
        return reservas.stream().filter(r -> r.id == id && r.login.equals(p.login()) && (tipo == null || r.tipo.equals(tipo)))
                .findFirst().orElseThrow(() -> new Falha(404, "Reserva não encontrada."));
    }

    private JsonObject reservaJson(Reserva r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", r.id);
        o.addProperty("emailResponsavel", r.email);
        o.add("espaco", espacoJson(espaco(r.espaco)));
        o.addProperty("data", Estado.isoDia(r.data));
        JsonArray horarios = new JsonArray();
        if (r.tipo.equals("C")) {
            for (int t : r.turnos) { JsonObject h = new JsonObject(); h.addProperty("turno", t); horarios.add(h); }
        } else {
            JsonObject h = new JsonObject();
            h.addProperty("inicio", hora(r.inicio));
            h.addProperty("fim", hora(r.fim));
            horarios.add(h);
        }
        o.add("horarios", horarios);
        return o;
    }

    private Resposta minhas(Pedido p) {
        String tipo = p.q("tipo", "C");
        exigir(tipo.equals("C") || tipo.equals("R"), 400, "tipo deve ser C ou R.");
        List<Reserva> l = futuras(p.login(), tipo);
        JsonObject o = new JsonObject();
        o.addProperty("bloqueado", l.size() >= maximo(tipo));
        o.addProperty("qtdMaxReservas", maximo(tipo));
        JsonArray a = new JsonArray();
        for (Reserva r : l) a.add(reservaJson(r));
        o.add("reservas", a);
        return Resposta.json(o);
    }

    private Resposta coworking(Pedido p, boolean edicao) {
        JsonObject j = p.json();
        Reserva r = edicao ? minha(p, longo(j, "id"), "C") : null;
        String email = texto(j, "emailResponsavel");
        exigir(email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), 400, "Informe um e-mail válido do responsável.");
        exigir(j.has("espaco") && j.getAsJsonObject("espaco").has("id"), 400, "Informe o espaço.");
        JsonObject esp = espaco(j.getAsJsonObject("espaco").get("id").getAsInt());
        exigir("C".equals(texto(esp, "tipo")), 400, "Este espaço não é de coworking.");
        exigir(texto(j, "data") != null, 400, "Informe a data.");
        LocalDate data = LocalDate.parse(texto(j, "data"));
        List<Integer> aceitos = turnos(dia(esp, data, true));
        List<Integer> pedidos = new ArrayList<>();
        if (j.has("horarios"))
            for (JsonElement h : j.getAsJsonArray("horarios")) {
                int t = h.getAsJsonObject().get("turno").getAsInt();
                exigir(t >= 0 && t <= 2 && aceitos.contains(t), 400, "Turno " + (t >= 0 && t <= 2 ? TURNOS[t] : t) + " não disponível neste dia.");
                if (!pedidos.contains(t)) pedidos.add(t);
            }
        exigir(!pedidos.isEmpty(), 400, "Escolha ao menos um turno.");
        exigir(edicao || futuras(p.login(), "C").size() < maximo("C"), 400, "Limite de " + maximo("C") + " reservas atingido.");
        int vagas = esp.has("vagas") ? esp.get("vagas").getAsInt() : 1;
        for (int t : pedidos) {
            for (Reserva o : reservas) {
                if (o == r || !o.tipo.equals("C") || !o.data.equals(data) || !o.turnos.contains(t)) continue;
                exigir(!o.login.equals(p.login()), 409, "Você já tem reserva no turno " + TURNOS[t] + " em " + data.format(DIA_BR) + ".");
            }
            long ocupadas = reservas.stream().filter(o -> o != r && o.espaco == esp.get("id").getAsInt() && o.data.equals(data) && o.turnos.contains(t)).count();
            exigir(ocupadas < vagas, 409, "Turno " + TURNOS[t] + " lotado em " + data.format(DIA_BR) + ". Escolha outra data ou turno.");
        }
        Reserva nova = r != null ? r : nova(p, "C");
        nova.espaco = esp.get("id").getAsInt();
        nova.email = email;
        nova.data = data;
        nova.turnos = pedidos;
        return Resposta.mensagem(edicao ? "Reserva alterada com sucesso." : "Reserva realizada com sucesso.");
    }

    private Reserva nova(Pedido p, String tipo) {
        Reserva r = new Reserva();
        r.id = proximo++;
        r.login = p.login();
        r.tipo = tipo;
        reservas.add(r);
        return r;
    }

    private Resposta reuniao(Pedido p, boolean edicao) {
        JsonObject esp = espaco((int) p.id(1));
        exigir("R".equals(texto(esp, "tipo")), 400, "Este espaço não é uma sala de reunião.");
        JsonObject j = p.json();
        Reserva r = edicao ? minha(p, longo(j, "id"), "R") : null;
        exigir(texto(j, "inicio") != null && texto(j, "fim") != null, 400, "Informe início e fim.");
        LocalDateTime ini = LocalDateTime.parse(texto(j, "inicio"), DIA_HORA), fimT = LocalDateTime.parse(texto(j, "fim"), DIA_HORA);
        LocalDate data = ini.toLocalDate();
        int a = minutos(ini.toLocalTime()), b = minutos(fimT.toLocalTime());
        // the app ends a range at the last slot with "00:00" of the same day: midnight ending the day
        if (b == 0 && (fimT.toLocalDate().equals(data) || fimT.toLocalDate().equals(data.plusDays(1)))) b = 24 * 60;
        else exigir(fimT.toLocalDate().equals(data), 400, "Início e fim devem ser no mesmo dia.");
        exigir(a % 30 == 0 && b % 30 == 0, 400, "Os horários devem ser em intervalos de 30 minutos.");
        exigir(b > a, 400, "O fim deve ser depois do início.");
        int[] janela = janela(dia(esp, data, true));
        exigir(a >= janela[0] && b <= janela[1], 400, "Fora do horário de funcionamento (" + hora(janela[0]) + " às " + hora(janela[1]) + ").");
        exigir(!data.equals(Estado.hoje()) || a >= minutos(LocalTime.now(Estado.ZONA)) - 29, 400, "Esse horário já passou.");
        exigir(edicao || futuras(p.login(), "R").size() < maximo("R"), 400, "Limite de " + maximo("R") + " reservas atingido.");
        for (Reserva o : reservas)
            if (o != r && o.espaco == esp.get("id").getAsInt() && o.data.equals(data) && a < o.fim && o.inicio < b)
                throw new Falha(409, "Horário indisponível: reservado por " + e.usuario(o.login).nome + " das " + hora(o.inicio) + " às " + hora(o.fim) + ".");
        Reserva nova = r != null ? r : nova(p, "R");
        nova.espaco = esp.get("id").getAsInt();
        nova.email = p.usuario.email;
        nova.data = data;
        nova.inicio = a;
        nova.fim = b;
        return Resposta.mensagem(edicao ? "Reserva alterada com sucesso." : "Reserva realizada com sucesso.");
    }

    private Resposta excluir(Pedido p) {
        Reserva r = minha(p, p.id(1), null);
        exigir(!r.data.isBefore(Estado.hoje()), 400, "Não é possível cancelar uma reserva passada.");
        reservas.remove(r);
        return Resposta.mensagem("Reserva excluída com sucesso.");
    }

    /** ScheduleResponse of a room for dataReserva ("d-MM-yyyy"), leaving out idReserva (the one being edited). */
    private Resposta agenda(Pedido p) {
        JsonObject esp = espaco((int) p.id(1));
        String d = p.q("dataReserva", null);
        exigir(d != null, 400, "Informe dataReserva.");
        LocalDate data = LocalDate.parse(d, DIA);
        int[] janela = janela(dia(esp, data, false));
        String ignorar = p.q("idReserva", "");
        JsonArray itens = new JsonArray();
        reservas.stream().filter(r -> r.espaco == esp.get("id").getAsInt() && r.data.equals(data) && r.tipo.equals("R")
                        && !String.valueOf(r.id).equals(ignorar))
                .sorted(Comparator.comparing(r -> r.inicio)).forEach(r -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", r.id);
                    o.addProperty("nome", e.usuario(r.login).nome);
                    o.addProperty("inicio", hora(r.inicio));
                    o.addProperty("fim", hora(r.fim));
                    o.addProperty("status", "OCUPADO");
                    itens.add(o);
                });
        JsonObject o = new JsonObject();
        o.addProperty("id", esp.get("id").getAsInt());
        o.addProperty("inicio", hora(janela[0]));
        o.addProperty("fim", hora(janela[1]));
        o.add("reservas", itens);
        return Resposta.json(o);
    }
}
