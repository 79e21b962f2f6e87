/*
 * Stand-in for the weather service (current weather and daily forecast, XML mode) and for the
 * regional air-quality feed, which these machines can't reach. It answers only the three paths that
 * the app asks for, computed from the request and a data file (stubs/weather.properties, or
 * another one given), and 404 for a city or feed id that the file lacks. start() points this JVM's
 * standard proxy settings (http.proxyHost, http.proxyPort) at it, so the app's URLs stay as written.
 */
package jalvetec.tomorrow_smog.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class WeatherServer {

    private final Properties data = new Properties();
    private final HttpServer server;

    public WeatherServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/data/2.5/weather", new Handler() {
            @Override
            String answer(Map<String, String> query) {
                String direction = data.getProperty("weather." + query.get("q"));
                if (direction == null) return null;
                return "<current><city name=\"" + query.get("q") + "\"/><wind><direction value=\""
                        + direction + "\"/></wind></current>";
            }
        });
        server.createContext("/data/2.5/forecast/daily", new Handler() {
            @Override
            String answer(Map<String, String> query) {
                String days = data.getProperty("forecast." + query.get("q"));
                if (days == null) return null;
                String[] day = days.split(";");
                int count = query.containsKey("cnt") ? Integer.parseInt(query.get("cnt")) : day.length;
                StringBuilder xml = new StringBuilder("<weatherdata><forecast>");
                for (int i = 0; i < count && i < day.length; i++) {
                    // precipitation mm, wind direction degrees, wind speed m/s, temperature °C,
                    // pressure hPa, humidity %
                    String[] v = day[i].trim().split(",");
                    xml.append("<time day=\"").append(LocalDate.now().plusDays(i)).append("\">")
                            .append("<symbol/>")
                            .append("<precipitation value=\"").append(v[0]).append("\"/>")
                            .append("<windDirection deg=\"").append(v[1]).append("\"/>")
                            .append("<windSpeed mps=\"").append(v[2]).append("\"/>")
                            .append("<temperature day=\"").append(v[3]).append("\"/>")
                            .append("<pressure value=\"").append(v[4]).append("\"/>")
                            .append("<humidity value=\"").append(v[5]).append("\"/>")
                            .append("</time>");
                }
                return xml.append("</forecast></weatherdata>").toString();
            }
        });
        server.createContext("/_layouts/WrotaMalopolski/XmlData.aspx", new Handler() {
            @Override
            String answer(Map<String, String> query) {
                String readings = data.getProperty("feed." + query.get("data"));
                if (readings == null) return null;
                StringBuilder xml = new StringBuilder("<Data>");
                for (String reading : readings.split(",")) {
                    xml.append("<Value value=\"").append(reading.trim()).append("\"/>");
                }
                return xml.append("</Data>").toString();
            }
        });
    }

    /** Starts serving and points this JVM's HTTP proxy at it. */
    public void start() {
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    /** Answers with the XML that answer() computes from the query, or 404 where it gives null. */
    private abstract static class Handler implements HttpHandler {
        abstract String answer(Map<String, String> query);

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            String xml = answer(query);
            byte[] body = xml == null ? new byte[0]
                    : ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
            exchange.sendResponseHeaders(xml == null ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
