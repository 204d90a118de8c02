/*
 * Holds fixed settings: a version label and base addresses for the public and private API and
 * auth.
 */
package nl.pritetia.pompflessenactieapi;

public class Constants {
    public static final String Version = "v1.2";
    public static final String PublicApiUrl = "http://api-host.example/PompFlessenTeller/api/public/";
    public static final String PrivateApiUrl = "http://api-host.example/PompFlessenTeller/api/";
    public static final String PrivateAuthUrl = "http://api-host.example/PompFlessenTeller/app/auth.php";
}
