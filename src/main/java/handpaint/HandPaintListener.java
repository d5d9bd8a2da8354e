package handpaint;

import com.oplus.aod.bean.HandPaintShape;

/**
 * Receives the picks of the hand-paint panels (colour, brush, shape, line).
 * The adapters send them as setXxx; the painting screen reads them as onXxx, which the setXxx hand on to.
 */
public interface HandPaintListener {
    default void setGradientColors(boolean customized, String[] colors) {
        onColorChanged(customized, colors);
    }

    default void setShape(HandPaintShape shape, int shapeStyle, int selected) {
        onShapeChanged(shape, shapeStyle, selected);
    }

    default void setLineWidth(int style, float width) {
        onBrushChanged(style, width);
    }

    default void setLineStyle(int style) {
        onLineChanged(style);
    }

    default void onColorChanged(boolean customized, String[] colors) {
    }

    default void onShapeChanged(HandPaintShape shape, int shapeStyle, int selected) {
    }

    default void onBrushChanged(int style, float width) {
    }

    default void onLineChanged(int style) {
    }

    default void onFragmentSelected(int position) {
    }
}
