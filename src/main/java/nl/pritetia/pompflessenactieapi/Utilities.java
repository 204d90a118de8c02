/*
 * String and stream helpers that PublicApi uses to decide whether to add a query parameter and to
 * read a response body.
 */
package nl.pritetia.pompflessenactieapi;

import java.io.BufferedReader;

/*package*/ class Utilities {
    static boolean stringIsNullOrEmpty(String string) {
        boolean result = string == null;

        if (!result)
            result = string.isEmpty();

        return result;
    }

    static String streamReadToEnd(BufferedReader reader) throws Exception {
        StringBuilder result = new StringBuilder();

        String currentLine;

        // Line breaks are dropped, and a null reader yields an empty string.
        if (reader != null) {
            while ((currentLine = reader.readLine()) != null) {
                result.append(currentLine);
            }
        }

        return result.toString();
    }
}
