package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Checkbox that can tint its button with colors taken from the theme's surface-related attributes.
 */
public class MaterialCheckBox extends androidx.appcompat.widget.g {
    private static final int defStyleRes = StyleIds.checkBoxDefaultStyle;
    /**
     * Each row is a state set, and its index matches the color index in
     * getMaterialThemeColorsTintList.
     */
    private static final int[][] stateList = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    private ColorStateList tintList;
    private boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, AttrIds.checkboxStyle);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes do not rebuild it.
        if (this.tintList == null) {
            int[][] states = stateList;
            int[] colors = new int[states.length];
            int colorControlActivated = ThemeColors.getColor(this, AttrIds.colorControlActivated);
            int colorSurface = ThemeColors.getColor(this, AttrIds.colorSurface);
            int colorOnSurface = ThemeColors.getColor(this, AttrIds.colorOnSurface);
            colors[0] = ThemeColors.layer(colorSurface, colorControlActivated, 1.0f);
            // Alpha factors are 1.0 for row 0 and 0.54 for row 1; rows 2 and 3 share 0.38.
            colors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
            this.tintList = new ColorStateList(states, colors);
        }
        return this.tintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Theme colors are reapplied on attach only when no tint is set, so a tint from XML or
        // code keeps priority.
        if (this.useMaterialThemeColors && CompoundButtonTint.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonTint.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Clearing removes any tint, including one set through the buttonTint attribute.
            CompoundButtonTint.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context is wrapped with the overlay before super, so attributes are read from the
        // wrapped context.
        super(ThemeOverlay.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = StyledAttrs.obtain(themedContext, attrs, StyleableIds.MaterialCheckBox, defStyleAttr, defStyleRes);
        int i = StyleableIds.MaterialCheckBox_buttonTint;
        if (attributes.hasValue(i)) {
            CompoundButtonTint.setButtonTintList(this, ResourceUtils.getColorStateList(themedContext, attributes, i));
        }
        // Only stored here; the tint itself is applied in onAttachedToWindow.
        this.useMaterialThemeColors = attributes.getBoolean(StyleableIds.MaterialCheckBox_useMaterialThemeColors, false);
        // The TypedArray must be recycled after the last read and not used afterwards.
        attributes.recycle();
    }
}
