/*
 * Gson target for one entry of the bottle listing from bottle.php.
 */
package nl.pritetia.pompflessenactieapi.models;

public class Bottle {
    public int bottleId;
    public String bottleName;
    public double bottleDeposit;
    public String bottleIcon;
}
