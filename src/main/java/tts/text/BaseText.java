package tts.text;

/**
 * Basic TTS content holder prototype.
 */
public abstract class BaseText {

  /**
   * Type tag of the content, e.g. {@code "TTS"}.
   */
  protected String text;

  /**
   * Constructor.
   *
   * @param pContent Type tag of the content.
   */
  public BaseText(String pContent) {
    super();
    // The type tag is stored as given; null is not rejected.
    this.text = pContent;
  }

}
