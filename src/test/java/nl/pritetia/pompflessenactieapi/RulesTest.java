/*
 * Checks rules that need no server: the neutral cases of TeamStatistics.compareTo and the two
 * Utilities helpers.
 */
package nl.pritetia.pompflessenactieapi;

import java.io.BufferedReader;
import java.io.StringReader;

import nl.pritetia.pompflessenactieapi.models.TeamStatistics;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the public calls rest on.
 */
public class RulesTest {
    @Test
    public void compareToGivesZeroWithoutMembersOrOther() {
        TeamStatistics team = new TeamStatistics();
        team.money = 10;
        team.teamMembers = 2;
        TeamStatistics empty = new TeamStatistics();
        empty.money = 5;

        // Zero members on either side, or a null other, compares as equal.
        assertEquals(0, team.compareTo(empty));
        assertEquals(0, empty.compareTo(team));
        assertEquals(0, team.compareTo(null));
    }

    @Test
    public void streamReadToEndJoinsLines() throws Exception {
        // Lines are joined with no separator and the final newline is dropped, so "{\"a\":\n1}\n"
        // becomes "{\"a\":1}". A null reader gives "".
        assertEquals("{\"a\":1}", Utilities.streamReadToEnd(new BufferedReader(new StringReader("{\"a\":\n1}\n"))));
        assertEquals("", Utilities.streamReadToEnd(null));
    }

    @Test
    public void stringIsNullOrEmpty() {
        assertTrue(Utilities.stringIsNullOrEmpty(null));
        assertTrue(Utilities.stringIsNullOrEmpty(""));
        // A string of only whitespace counts as not empty.
        assertFalse(Utilities.stringIsNullOrEmpty(" "));
    }
}
