// Stands in for the canteen's web pages, which cannot be had here: a small server on the JDK's own
// HTTP server, on 127.0.0.1 only, that renders index.php, indexTyden.php, oteviraci-doby.php and
// kontakty.php from a data file (canteens.txt beside this file) in the shape the app reads.
package canteen;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

public class CanteenServer {
    private final List<String[]> records = new ArrayList<>();
    private final HttpServer server;

    /** Serves the data file's canteens on the port (0 takes a free one). */
    public CanteenServer(int port, Path data) throws IOException {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Arguments: port and data file. */
    public static void main(String[] args) throws IOException {
        System.out.println("Serving " + new CanteenServer(Integer.parseInt(args[0]), Paths.get(args[1])).base());
    }

    /** The address under which the pages lie, ending in a slash. */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String canteen = query != null && query.startsWith("clPodsystem=") ? query.substring(12) : "";
        String page;
        switch (exchange.getRequestURI().getPath()) {
            case "/index.php":
                page = menu(canteen) + blocks("Info", n -> paragraphs(n));
                break;
            case "/indexTyden.php":
                page = week(canteen);
                break;
            case "/oteviraci-doby.php":
                page = blocks("section", n -> hours(n));
                break;
            case "/kontakty.php":
                page = blocks("section", n -> contacts(n));
                break;
            default:
                page = null;
        }
        byte[] body = (page == null ? "Not found" : "<html><body>" + page + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(page == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The records of the canteen, in file order, whose type is one of types. */
    private List<String[]> of(String canteen, String... types) {
        List<String[]> found = new ArrayList<>();
        for (String[] record : records) {
            if (record[1].equals(canteen) && List.of(types).contains(record[0])) {
                found.add(record);
            }
        }
        return found;
    }

    private static String row(String cell, String... values) {
        StringBuilder row = new StringBuilder("<tr>");
        for (String value : values) {
            row.append('<').append(cell).append('>').append(value).append("</").append(cell).append('>');
        }
        return row.append("</tr>").toString();
    }

    /** For every canteen an element with id prefix + N holding what content gives for N. */
    private String blocks(String prefix, Function<String, String> content) {
        StringBuilder page = new StringBuilder();
        for (String[] canteen : records) {
            if (canteen[0].equals("canteen")) {
                page.append("<div id=\"").append(prefix).append(canteen[1]).append("\">")
                        .append(content.apply(canteen[1])).append("</div>");
            }
        }
        return page.toString();
    }

    /** Today's menu: a header row, a th row for each section, seven td cells for each dish. */
    private String menu(String canteen) {
        if (canteen.isEmpty()) {
            return "";
        }
        StringBuilder table = new StringBuilder("<table>").append(row("th", "Č.", "Hmotnost", "Jídlo",
                "Alergeny", "Foto", "Student", "Cena"));
        for (String[] r : of(canteen, "section", "dish", "struck")) {
            if (r[0].equals("section")) {
                table.append(row("th", r[2]));
            } else {
                String name = r[0].equals("struck") ? "<del>" + r[4] + "</del>" : r[4];
                table.append(row("td", r[2], r[3], name, r[5], r[6], r[7], r[8]));
            }
        }
        return table.append("</table>").toString();
    }

    private String paragraphs(String canteen) {
        StringBuilder text = new StringBuilder();
        for (String[] r : of(canteen, "info")) {
            text.append("<p>").append(r[2]).append("</p>");
        }
        return text.toString();
    }

    /** The week's menu: a header row, then day, type, weight and dish of each row. */
    private String week(String canteen) {
        StringBuilder table = new StringBuilder("<table>").append(row("th", "Den", "Druh", "Hmotnost", "Jídlo"));
        for (String[] r : of(canteen, "week", "short-week")) {
            table.append(r[0].equals("week") ? row("td", r[2], r[3], r[4], r[5]) : cells(r));
        }
        return table.append("</table>").toString();
    }

    /** A table for each heading: its th row, then seven td cells for each row of hours. */
    private String hours(String canteen) {
        StringBuilder tables = new StringBuilder();
        for (String[] r : of(canteen, "hours", "open", "short-open")) {
            if (r[0].equals("hours")) {
                tables.append(tables.length() == 0 ? "<table>" : "</table><table>").append(row("th", r[2]));
            } else if (r[0].equals("short-open")) {
                tables.append(cells(r));
            } else {
                tables.append(row("td", r[2], "-", r[3], r[4], "-", r[5], r[6]));
            }
        }
        return tables.length() == 0 ? "" : tables.append("</table>").toString();
    }

    /** A header row, then position, name, phone and mail of each contact. */
    private String contacts(String canteen) {
        StringBuilder table = new StringBuilder("<table>").append(row("th", "Pozice", "Jméno", "Telefon", "E-mail"));
        for (String[] r : of(canteen, "contact", "short-contact")) {
            table.append(r[0].equals("contact") ? row("td", r[2], r[3], r[4], r[5]) : cells(r));
        }
        return table.append("</table>").toString();
    }

    /** A row of td cells holding just the fields of a short-* record after its canteen number. */
    private static String cells(String[] r) {
        return row("td", Arrays.copyOfRange(r, 2, r.length));
    }
}
