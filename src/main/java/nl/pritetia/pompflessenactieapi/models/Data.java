/*
 * One data record inside team or bottle statistics, parsed by Gson.
 */
package nl.pritetia.pompflessenactieapi.models;

public class Data {
    public int dataId;
    public int teamId;
    public int bottleId;
    public int count;
    public String timestamp;
}
