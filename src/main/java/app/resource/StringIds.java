/*
 * Holds eight string resource identifiers as static integer fields that other code reads to look
 * up text.
 */
package app.resource;

public abstract class StringIds {
    public static int stringA = 2132017657;
    public static int stringB = 2132018149;
    public static int stringC = 2132018176;
    public static int stringD = 2132018550;
    public static int stringE = 2132018565;
    public static int stringF = 2132018876;
    public static int stringG = 2132018895;
    public static int stringH = 2132018898;
}
