import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.pritetia.pompflessenactieapi.PublicApi;
import nl.pritetia.pompflessenactieapi.models.Bottle;
import nl.pritetia.pompflessenactieapi.models.BottleStatistics;
import nl.pritetia.pompflessenactieapi.models.Team;
import nl.pritetia.pompflessenactieapi.models.TeamStatistics;

/**
 * Calls each public call of the library and prints what came back.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        PublicApi api = new PublicApi();

        System.out.println("Total money: " + api.getTotalMoney());
        System.out.println("Total bottles: " + api.getTotalBottle());

        // Teams ranked by money per member.
        List<TeamStatistics> ranking = new ArrayList<>();
        for (Team team : api.getTeams())
            ranking.add(api.getTeamStatistics(team.teamId));
        Collections.sort(ranking);
        for (TeamStatistics team : ranking)
            System.out.println(team.teamName + ": " + team.money + ", " + team.bottle + " bottles, " + team.teamMembers + " members");

        for (Bottle bottle : api.getBottles()) {
            BottleStatistics statistics = api.getBottleStatistics(bottle.bottleId);
            System.out.println(statistics.bottleName + ": " + statistics.money + ", " + statistics.bottle + " bottles");
        }

        // An unknown team gets a server error; its message is the response body.
        try {
            api.getTeamStatistics(-1);
        } catch (Exception e) {
            System.out.println("Team -1: " + e.getMessage());
        }
    }
}
