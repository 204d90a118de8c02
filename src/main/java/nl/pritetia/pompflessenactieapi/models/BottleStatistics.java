/*
 * Gson target for one bottle's totals from bottle.php with bottleId, including its data records.
 */
package nl.pritetia.pompflessenactieapi.models;

import java.util.ArrayList;

public class BottleStatistics {
    public int bottleId;
    public String bottleName;
    public double money;
    public int bottle;
    public String bottleIcon;
    public ArrayList<Data> data;
}
