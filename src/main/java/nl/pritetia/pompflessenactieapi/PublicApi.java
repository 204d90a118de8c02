package nl.pritetia.pompflessenactieapi;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import nl.pritetia.pompflessenactieapi.models.Bottle;
import nl.pritetia.pompflessenactieapi.models.BottleStatistics;
import nl.pritetia.pompflessenactieapi.models.Team;
import nl.pritetia.pompflessenactieapi.models.TeamStatistics;

public class PublicApi {
    //region getTotalMoney
    // Get the total amount of earned money.
    public double getTotalMoney() throws Exception {
        double result = 0.0;

        // An empty response body makes doApiRequest return null, so this dereference throws.
        result = doApiRequest("total.php", "type", "money", SingleDoubleResult.class).result;

        return result;
    }
    //endregion

    //region getTotalBottle
    // Get the total amount of bottles collected.
    public int getTotalBottle() throws Exception {
        int result = 0;

        result = doApiRequest("total.php", "type", "bottle", SingleIntResult.class).result;

        return result;
    }
    //endregion

    //region getTeams
    // Get a list of available teams.
    public List<Team> getTeams() throws Exception {
        List<Team> result = new ArrayList<>();

        // The same team.php endpoint without a teamId parameter is read as a listing under the
        // "teams" key.
        result = doApiRequest("team.php", null, null, TeamListResult.class).teams;

        return result;
    }
    //endregion

    //region getTeamStatistics
    // Get information on a specific team's score.
    public TeamStatistics getTeamStatistics(int teamId) throws Exception {
        TeamStatistics result = null;

        result = doApiRequest("team.php", "teamId", Integer.toString(teamId), TeamStatistics.class);

        return result;
    }
    //endregion

    //region getBottles
    // Get a list of supported bottles.
    public List<Bottle> getBottles() throws Exception {
        List<Bottle> result = new ArrayList<>();

        result = doApiRequest("bottle.php", null, null, BottleListResult.class).bottles;

        return result;
    }
    //endregion

    //region getBottleStatistics
    // Get information on a specific bottle's amount.
    public BottleStatistics getBottleStatistics(int bottleId) throws Exception {
        BottleStatistics result = null;

        result = doApiRequest("bottle.php", "bottleId", Integer.toString(bottleId), BottleStatistics.class);

        return result;
    }
    //endregion

    //region Private helper functions

    // Class to deserialize team listings to.
    private class TeamListResult {
        public ArrayList<Team> teams;
    }

    // Class to deserialize bottle listings to.
    private class BottleListResult {
        public ArrayList<Bottle> bottles;
    }

    // Class to deserialize single double result.
    private class SingleDoubleResult {
        public double result;
    }

    // Class to deserialize single int result.
    private class SingleIntResult {
        public int result;
    }

    // Do the initial API request.
    private <T> T doApiRequest(String endpoint, String parameterName, String parameterValue, Class<T> cls) throws Exception {
        T result = null;

        String requestUrl = Constants.PublicApiUrl + endpoint;

        // For GET requests we only need a single parameter (or none at all), so only append this info if there is anything.
        if (!Utilities.stringIsNullOrEmpty(parameterName) && !Utilities.stringIsNullOrEmpty(parameterValue))
            requestUrl += "?" + parameterName + "=" + parameterValue;

        // Setup the request.
        URL url = new URL(requestUrl);
        HttpURLConnection request = (HttpURLConnection) url.openConnection();
        request.setRequestMethod("GET");

        int statusCode = request.getResponseCode();

        BufferedReader responseReader;

        // Any status up to 299 counts as success. Others read the error stream, which may be null;
        // streamReadToEnd then gives an empty string.
        if (statusCode <= 299)
            responseReader = new BufferedReader(new InputStreamReader(request.getInputStream()));
        else if (request.getErrorStream() == null)
            responseReader = null;
        else
            responseReader = new BufferedReader(new InputStreamReader(request.getErrorStream()));

        String responseString;

        // Disconnect, which also closes the stream, even when reading fails. On success the whole
        // body has been read into memory by now, so disconnecting loses nothing.
        try {
            responseString = Utilities.streamReadToEnd(responseReader);
        } finally {
            request.disconnect();
        }

        if (statusCode <= 299) {
            if (!Utilities.stringIsNullOrEmpty(responseString)) {
                // Deserialize response
                Gson gson = new Gson();
                // JSON keys missing from the body leave fields at their defaults (0, false or
                // null).
                result = gson.fromJson(responseString, cls);
            }
        } else
            throw new Exception(responseString);

        return result;
    }
    //endregion
}
