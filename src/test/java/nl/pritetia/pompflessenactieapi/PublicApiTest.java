/*
 * Runs each PublicApi call against the local server from ApiServer and checks the answers against
 * the numbers that server works out from stubs/data.json. The server starts once for the class,
 * and the JVM's http proxy properties point at its port, so plain-http requests made through
 * java.net go there.
 */
package nl.pritetia.pompflessenactieapi;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import nl.pritetia.pompflessenactieapi.models.Bottle;
import nl.pritetia.pompflessenactieapi.models.BottleStatistics;
import nl.pritetia.pompflessenactieapi.models.Team;
import nl.pritetia.pompflessenactieapi.models.TeamStatistics;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import stub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * Each public call against the stand-in server, with numbers from stubs/data.json.
 */
public class PublicApiTest {
    private static HttpServer server;
    private final PublicApi api = new PublicApi();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        // These standard java.net properties route plain http connections through localhost as a
        // proxy, whatever host the URL names. The port is read back from the bound address because
        // port 0 lets the system choose it.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", Integer.toString(server.getAddress().getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void totalMoneyCountsEveryRecord() throws Exception {
        // 22 x 0.25 + 24 x 0.15
        assertEquals(9.10, api.getTotalMoney(), 0.001);
    }

    @Test
    public void totalBottleCountsEveryRecord() throws Exception {
        assertEquals(46, api.getTotalBottle());
    }

    @Test
    public void teamsIncludeDisabledOnes() throws Exception {
        List<Team> teams = api.getTeams();

        assertEquals(3, teams.size());
        assertEquals("De Flessenjagers", teams.get(0).teamName);
        // Teams come back in the order of stubs/data.json, and the third one is disabled but is
        // still listed.
        assertFalse(teams.get(2).enabled);
    }

    @Test
    public void teamStatisticsCountOwnRecords() throws Exception {
        TeamStatistics team = api.getTeamStatistics(1);

        assertEquals(4, team.teamMembers);
        // 10 x 0.25 + 20 x 0.15
        assertEquals(5.50, team.money, 0.001);
        assertEquals(30, team.bottle);
        // Only the records with teamId 1 are kept: one of 10 bottles and one of 20.
        assertEquals(2, team.data.size());
    }

    @Test
    public void bottlesAreListed() throws Exception {
        List<Bottle> bottles = api.getBottles();

        assertEquals(2, bottles.size());
        assertEquals(0.25, bottles.get(0).bottleDeposit, 0.001);
    }

    @Test
    public void bottleStatisticsCountOwnRecords() throws Exception {
        BottleStatistics bottle = api.getBottleStatistics(2);

        assertEquals("blikje.png", bottle.bottleIcon);
        // 24 x 0.15
        assertEquals(3.60, bottle.money, 0.001);
        assertEquals(24, bottle.bottle);
        // Records keep their file order, so index 1 is the second record for bottle 2.
        assertEquals(4, bottle.data.get(1).dataId);
    }

    @Test
    public void teamsRankByMoneyPerMember() throws Exception {
        // Team 1 has more money, team 2 more per member: 3.00 / 2 against 5.50 / 4.
        List<TeamStatistics> ranking = Arrays.asList(api.getTeamStatistics(1), api.getTeamStatistics(2));
        // Sorting uses TeamStatistics.compareTo. Team 2 has 1.50 per member and team 1 has 1.375,
        // so the higher money per member sorts first.
        Collections.sort(ranking);

        assertEquals(2, ranking.get(0).teamId);
    }

    @Test
    public void serverErrorReachesCallerWithBody() throws Exception {
        try {
            api.getTeamStatistics(99);
            // fail() throws an AssertionError, which is an Error, so the catch below does not
            // swallow it.
            fail();
        } catch (Exception e) {
            // ApiServer answers an unknown team with status 404 and this text as the body, and the
            // call must throw with that body as its message.
            assertEquals("Unknown team", e.getMessage());
        }
    }
}
