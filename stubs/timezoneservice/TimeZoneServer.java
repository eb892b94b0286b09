/*
 * WORKING REPLACEMENT of the time-zone web service that TimeZoneLookupTask asks
 * (GET .../timezoneJSON?lat=..&lng=..), which can't be reached from here. It serves 127.0.0.1 only
 * and answers from a small table of places: the place nearest the asked point gives the country and
 * time zone; a point farther than 1500 km from every place gets its lat and lng back only. The app's
 * URL stays as it is: the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=this port)
 * points it here, and this server accepts the proxy form of the request line.
 * Run alone: java -cp target/classes timezoneservice.TimeZoneServer [port]
 */
package timezoneservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class TimeZoneServer {

    /** Farther than this from every place, the answer holds no country and no time zone. */
    static final double MAX_DISTANCE_KM = 1500;

    private static final double EARTH_RADIUS_KM = 6371;

    /** Latitude, longitude, country, time zone id: zones of the app's English city list. */
    private static final Object[][] PLACES = {
        {40.71, -74.01, "United States", "America/New_York"},
        {41.88, -87.63, "United States", "America/Chicago"},
        {39.74, -104.99, "United States", "America/Denver"},
        {34.05, -118.24, "United States", "America/Los_Angeles"},
        {61.22, -149.90, "United States", "America/Anchorage"},
        {21.31, -157.86, "United States", "Pacific/Honolulu"},
        {43.65, -79.38, "Canada", "America/Toronto"},
        {49.28, -123.12, "Canada", "America/Vancouver"},
        {47.56, -52.71, "Canada", "America/St_Johns"},
        {19.43, -99.13, "Mexico", "America/Mexico_City"},
        {-23.55, -46.63, "Brazil", "America/Sao_Paulo"},
        {-34.60, -58.38, "Argentina", "America/Argentina/Buenos_Aires"},
        {51.51, -0.13, "United Kingdom", "Europe/London"},
        {53.35, -6.26, "Ireland", "Europe/Dublin"},
        {48.86, 2.35, "France", "Europe/Paris"},
        {52.52, 13.40, "Germany", "Europe/Berlin"},
        {41.90, 12.50, "Italy", "Europe/Rome"},
        {40.42, -3.70, "Spain", "Europe/Madrid"},
        {50.45, 30.52, "Ukraine", "Europe/Kiev"},
        {55.76, 37.62, "Russia", "Europe/Moscow"},
        {56.84, 60.61, "Russia", "Asia/Yekaterinburg"},
        {55.03, 82.92, "Russia", "Asia/Novosibirsk"},
        {43.12, 131.89, "Russia", "Asia/Vladivostok"},
        {41.01, 28.98, "Turkey", "Europe/Istanbul"},
        {30.04, 31.24, "Egypt", "Africa/Cairo"},
        {-26.20, 28.05, "South Africa", "Africa/Johannesburg"},
        {-1.29, 36.82, "Kenya", "Africa/Nairobi"},
        {25.20, 55.27, "United Arab Emirates", "Asia/Dubai"},
        {35.69, 51.39, "Iran", "Asia/Tehran"},
        {34.56, 69.21, "Afghanistan", "Asia/Kabul"},
        {28.61, 77.21, "India", "Asia/Kolkata"},
        {6.93, 79.86, "Sri Lanka", "Asia/Colombo"},
        {27.72, 85.32, "Nepal", "Asia/Kathmandu"},
        {16.87, 96.20, "Myanmar", "Asia/Yangon"},
        {39.90, 116.41, "China", "Asia/Shanghai"},
        {35.68, 139.69, "Japan", "Asia/Tokyo"},
        {37.57, 126.98, "South Korea", "Asia/Seoul"},
        {1.35, 103.82, "Singapore", "Asia/Singapore"},
        {-6.21, 106.85, "Indonesia", "Asia/Jakarta"},
        {-5.15, 119.43, "Indonesia", "Asia/Makassar"},
        {-2.53, 140.72, "Indonesia", "Asia/Jayapura"},
        {-33.87, 151.21, "Australia", "Australia/Sydney"},
        {-34.93, 138.60, "Australia", "Australia/Adelaide"},
        {-12.46, 130.84, "Australia", "Australia/Darwin"},
        {-31.95, 115.86, "Australia", "Australia/Perth"},
        {-36.85, 174.76, "New Zealand", "Pacific/Auckland"},
    };

    private final HttpServer server;

    private TimeZoneServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving on 127.0.0.1 at the given port; 0 takes a free one. */
    public static TimeZoneServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/timezoneJSON", TimeZoneServer::handle);
        server.start();
        return new TimeZoneServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Great-circle distance by the haversine formula. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    /** The JSON answer for a point: the nearest place's country and zone, if one is near enough. */
    static String answer(double lat, double lng) {
        Object[] nearest = null;
        double best = Double.MAX_VALUE;
        // The answer comes from the nearest listed city, not from real zone borders, so a point
        // near a border gets that city's zone.
        for (Object[] place : PLACES) {
            double d = distanceKm(lat, lng, (Double) place[0], (Double) place[1]);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        StringBuilder json = new StringBuilder("{\"lat\":").append(lat).append(",\"lng\":").append(lng);
        // Past 1500 km the country and zone are left out. For example, (-60, -120) is more than
        // 5000 km from every place and gets back only {"lat":-60.0,"lng":-120.0}.
        if (best <= MAX_DISTANCE_KM) {
            json.append(",\"countryName\":\"").append(nearest[2])
                    .append("\",\"timezoneId\":\"").append(nearest[3]).append('"');
        }
        return json.append('}').toString();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        int status = 200;
        String body;
        try {
            body = answer(Double.parseDouble(query.get("lat")), Double.parseDouble(query.get("lng")));
        } catch (NullPointerException | NumberFormatException e) {
            status = 400;
            body = "{\"status\":{\"message\":\"invalid lat/lng\"}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        TimeZoneServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Time-zone service on 127.0.0.1:" + server.port()
                + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
    }
}
