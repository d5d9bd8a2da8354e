/*
 * Card content that carries a display text besides the TTS text, with the tag PlanText.
 */
package tts.text;

/**
 * 带显示文本的卡片内容
 *
 */
public class PlanText extends TtsText {

    private String displayText;

    public PlanText() {
        super("PlanText");
    }

    public String getDisplayText() {
        return this.displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public String toString() {
        // Both values are inserted as given, and a null one prints as null.
        return String.format("{\"ttsText\":\"%s\", \"displayText\":\"%s\"}", getTtsText(),
                getDisplayText());
    }
}
