/*
 * TTS card content holding one text, tagged TTS or with a subclass's own tag.
 */
package tts.text;

/**
 * <p>
 * tts类型卡片内容
 * </p>
 */
public class TtsText extends BaseText {

  private String ttsText;

  public TtsText() {
    super("TTS");
  }

  protected TtsText(String content) {
    super(content);
  }

  public String getTtsText() {
    return ttsText;
  }

  public void setTtsText(String ttsText) {
    this.ttsText = ttsText;
  }

  @Override
  public String toString() {
    // A null text prints as null inside the quotes.
    return String.format("{\"ttsText\":\"%s\"}", this.ttsText);
  }
}
