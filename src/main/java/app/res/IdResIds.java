/*
 * Groups view id resource values as static int fields, one per named view, so other code can refer
 * to each id by name; the abstract class has no constructor or methods of its own.
 */
package app.res;

public abstract class IdResIds {
    /**
     * These fields are not final, so they are not compile-time constants and cannot be used as
     * switch case labels. Declaration order is not numeric order: idPrimary is the largest value
     * here.
     */
    public static int idPrimary = 2131428474;
    public static int idTitle = 2131427413;
    public static int idSubtitle = 2131427414;
    public static int idIcon = 2131427415;
    public static int idButton = 2131427671;
    public static int idList = 2131427692;
    public static int idMessage = 2131427737;
    public static int idContent = 2131427750;
    public static int idCheckbox = 2131427751;
    public static int idCancel = 2131427786;
    public static int idConfirm = 2131427787;
    public static int idNegative = 2131427789;
    public static int idPositive = 2131427790;
    public static int idNeutral = 2131427791;
    public static int idProgress = 2131427973;
    public static int idInput = 2131428040;
    public static int idFooter = 2131428057;
    public static int idHeader = 2131428198;
    public static int idDivider = 2131428235;
    public static int idSpinner = 2131428238;
    public static int idSwitch = 2131428240;
    public static int idTab = 2131428241;
    public static int idToolbar = 2131428269;
    public static int idRoot = 2131428287;
    public static int idSearch = 2131428394;
    public static int idImage = 2131428443;
    public static int idLabel = 2131428468;
}
