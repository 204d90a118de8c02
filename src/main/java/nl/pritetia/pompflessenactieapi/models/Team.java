/*
 * Gson target for one entry of the team listing from team.php.
 */
package nl.pritetia.pompflessenactieapi.models;

public class Team {
    public int teamId;
    public String teamName;
    public int teamMembers;
    public boolean enabled;
}
