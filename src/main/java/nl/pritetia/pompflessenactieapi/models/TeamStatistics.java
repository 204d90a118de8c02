package nl.pritetia.pompflessenactieapi.models;

import java.util.ArrayList;

/**
 * Natural order is descending money per member.
 */
public class TeamStatistics implements Comparable<TeamStatistics> {
    public int teamId;
    public String teamName;
    public int teamMembers;
    public double money;
    public int bottle;
    public ArrayList<Data> data;

    //region compareTo
    @Override
    public int compareTo(TeamStatistics o) {
        int result = 0;

        // A null o or a zero member count on either side gives 0, which avoids dividing by zero.
        if (o != null && o.teamMembers != 0 && this.teamMembers != 0) {
            // Positive when o has more money per member than this one,
            // so sorting orders teams from the highest to the lowest money per member.
            double dResult = o.money / o.teamMembers - this.money / this.teamMembers;

            // For example, o has 30/3=10 and this has 20/4=5. dResult is 5, so result is 1 and
            // this sorts after o.
            if (dResult > 0)
                result = 1;
            else if (dResult < 0)
                result = -1;
            else
                result = 0;
        }

        return result;
    }
    //endregion
}
