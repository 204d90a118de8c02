/*
 * Stand-in for the campaign's public API server. It reads teams, bottles and data records from
 * stubs/data.json and works out every answer from them.
 */
package stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Collectors;

import nl.pritetia.pompflessenactieapi.models.Bottle;
import nl.pritetia.pompflessenactieapi.models.BottleStatistics;
import nl.pritetia.pompflessenactieapi.models.Data;
import nl.pritetia.pompflessenactieapi.models.Team;
import nl.pritetia.pompflessenactieapi.models.TeamStatistics;

public class ApiServer {
    // Filled from the data file.
    private ArrayList<Team> teams;
    private ArrayList<Bottle> bottles;
    private ArrayList<Data> data;

    //region start
    // Start the server on localhost; port 0 takes a free one.
    public static HttpServer start(int port) throws IOException {
        HttpServer result = HttpServer.create(new InetSocketAddress("localhost", port), 0);

        ApiServer server;
        try (Reader reader = new FileReader("stubs/data.json")) {
            server = new Gson().fromJson(reader, ApiServer.class);
        }

        result.createContext("/PompFlessenTeller/api/public/", server::respond);
        result.start();

        return result;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Stand-in API server on port " + server.getAddress().getPort());
    }
    //endregion

    //region Request handling

    // Send the answer as JSON, or an error as plain text.
    private void respond(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;

        try {
            body = new Gson().toJson(answer(exchange.getRequestURI()));
        } catch (NoSuchElementException e) {
            status = 404;
            body = e.getMessage();
        } catch (IllegalArgumentException e) {
            status = 400;
            body = e.getMessage();
        }

        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Object answer(URI uri) {
        Object result = null;

        String path = uri.getPath();
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&"))
                query.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }

        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "total.php":
                if ("money".equals(query.get("type")))
                    result = Collections.singletonMap("result", money(data));
                else if ("bottle".equals(query.get("type")))
                    result = Collections.singletonMap("result", bottleCount(data));
                else
                    throw new IllegalArgumentException("Unknown type");
                break;
            case "team.php":
                if (query.containsKey("teamId"))
                    result = teamStatistics(Integer.parseInt(query.get("teamId")));
                else
                    result = Collections.singletonMap("teams", teams);
                break;
            case "bottle.php":
                if (query.containsKey("bottleId"))
                    result = bottleStatistics(Integer.parseInt(query.get("bottleId")));
                else
                    result = Collections.singletonMap("bottles", bottles);
                break;
            default:
                throw new NoSuchElementException("Unknown endpoint");
        }

        return result;
    }
    //endregion

    //region Statistics

    private TeamStatistics teamStatistics(int teamId) {
        TeamStatistics result = new TeamStatistics();

        Team team = teams.stream().filter(t -> t.teamId == teamId).findFirst()
                .orElseThrow(() -> new NoSuchElementException("Unknown team"));
        result.teamId = team.teamId;
        result.teamName = team.teamName;
        result.teamMembers = team.teamMembers;
        result.data = data.stream().filter(d -> d.teamId == teamId)
                .collect(Collectors.toCollection(ArrayList::new));
        result.money = money(result.data);
        result.bottle = bottleCount(result.data);

        return result;
    }

    private BottleStatistics bottleStatistics(int bottleId) {
        BottleStatistics result = new BottleStatistics();

        Bottle bottle = bottles.stream().filter(b -> b.bottleId == bottleId).findFirst()
                .orElseThrow(() -> new NoSuchElementException("Unknown bottle"));
        result.bottleId = bottle.bottleId;
        result.bottleName = bottle.bottleName;
        result.bottleIcon = bottle.bottleIcon;
        result.data = data.stream().filter(d -> d.bottleId == bottleId)
                .collect(Collectors.toCollection(ArrayList::new));
        result.money = money(result.data);
        result.bottle = bottleCount(result.data);

        return result;
    }

    // Sum of count times the bottle's deposit.
    private double money(List<Data> records) {
        double result = 0.0;

        for (Data record : records) {
            for (Bottle bottle : bottles)
                if (bottle.bottleId == record.bottleId)
                    result += record.count * bottle.bottleDeposit;
        }

        return result;
    }

    private static int bottleCount(List<Data> records) {
        int result = 0;

        for (Data record : records)
            result += record.count;

        return result;
    }
    //endregion
}
