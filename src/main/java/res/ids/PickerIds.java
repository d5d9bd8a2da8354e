/*
 * Holds six numeric identifiers as public static, non-final int fields that any code may reassign.
 */
package res.ids;

public abstract class PickerIds {
  public static int dialogLayoutId  =  2131427423;
  public static int itemLayoutId  =  2131427778;
  public static int rowLayoutId  =  2131427779;
  public static int pickerLayoutId  = 2131427936;
  public static int headerLayoutId = 2131428094;
  public static int footerLayoutId = 2131428460;
}
