package text;

/**
 * Stand-in for COUI's text-size helper: a size that grew with the system font scale is held to the growth that
 * the given level allows (level 1: none, each level above it 15 % more).
 */
public class TextScaleUtils {
    private TextScaleUtils() {
    }

    public static float getScaledTextSize(Float textSize, float fontScale, int level) {
        float maxScale = 1f + 0.15f * Math.max(0, level - 1);
        return fontScale <= maxScale ? textSize : textSize / fontScale * maxScale;
    }
}
