/*
 * Stand-in for the app's REST server (the real one can't be had here): a minimal PDF writer for
 * the documents it serves (payslips, program regulations, coworking terms). A4 pages of
 * Helvetica text (WinAnsi, so Portuguese accents print), a 16-point title, lines wrapped at
 * about 85 characters, 46 lines per page, with a correct cross-reference table.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class Pdf {

    private static final int LARGURA = 85, LINHAS_POR_PAGINA = 46;

    static byte[] documento(String titulo, List<String> texto) {
        List<String> linhas = new ArrayList<>();
        for (String paragrafo : texto) linhas.addAll(quebrar(paragrafo));
        List<List<String>> paginas = new ArrayList<>();
        for (int i = 0; i == 0 || i < linhas.size(); i += LINHAS_POR_PAGINA)
            paginas.add(linhas.subList(i, Math.min(linhas.size(), i + LINHAS_POR_PAGINA)));

        List<String> objetos = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int p = 0; p < paginas.size(); p++) kids.append(4 + 2 * p).append(" 0 R ");
        objetos.add("<< /Type /Catalog /Pages 2 0 R >>");
        objetos.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + paginas.size() + " >>");
        objetos.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>");
        for (int p = 0; p < paginas.size(); p++) {
            StringBuilder c = new StringBuilder("BT\n");
            if (p == 0) c.append("/F1 16 Tf 50 790 Td (").append(escapar(titulo)).append(") Tj\n/F1 11 Tf 16 TL 0 -30 Td\n");
            else c.append("/F1 11 Tf 16 TL 50 790 Td\n");
            for (String l : paginas.get(p)) c.append("(").append(escapar(l)).append(") Tj T*\n");
            c.append("ET");
            objetos.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * p) + " 0 R >>");
            objetos.add("<< /Length " + c.toString().getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + c + "\nendstream");
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        escrever(out, "%PDF-1.4\n");
        List<Integer> posicoes = new ArrayList<>();
        for (int i = 0; i < objetos.size(); i++) {
            posicoes.add(out.size());
            escrever(out, (i + 1) + " 0 obj\n" + objetos.get(i) + "\nendobj\n");
        }
        int xref = out.size();
        StringBuilder x = new StringBuilder("xref\n0 " + (objetos.size() + 1) + "\n0000000000 65535 f \n");
        for (int pos : posicoes) x.append(String.format("%010d 00000 n \n", pos));
        x.append("trailer\n<< /Size ").append(objetos.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        escrever(out, x.toString());
        return out.toByteArray();
    }

    private static List<String> quebrar(String paragrafo) {
        List<String> linhas = new ArrayList<>();
        StringBuilder atual = new StringBuilder();
        for (String palavra : paragrafo.split(" ")) {
            if (atual.length() > 0 && atual.length() + 1 + palavra.length() > LARGURA) {
                linhas.add(atual.toString());
                atual.setLength(0);
            }
            if (atual.length() > 0) atual.append(' ');
            atual.append(palavra);
        }
        linhas.add(atual.toString());
        return linhas;
    }

    private static String escapar(String s) {
        StringBuilder b = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '\\' || ch == '(' || ch == ')') b.append('\\');
            b.append(ch <= 0xff ? ch : '?');
        }
        return b.toString();
    }

    private static void escrever(ByteArrayOutputStream out, String s) {
        out.writeBytes(s.getBytes(StandardCharsets.ISO_8859_1));
    }
}
