package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.TextAppearance;

public class ResourceUtils {

    /**
     * Gets a color attribute, falling back to a color int or {@link TypedArray#getColorStateList}.
     */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // A resource reference is tried first. A zero id or a null result from
        // CompatResourceLoader falls through to the inline value.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // if SDK is <= 15, retreive using deprecated method
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            // -1 serves as the "no color" default. An explicit opaque white (0xFFFFFFFF, which is
            // also -1) is therefore skipped here and read again below.
            @SuppressWarnings("deprecation")
            int color = attributes.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }

        // Returns null when the attribute has no value.
        return attributes.getColorStateList(index);
    }

    /**
     * The same lookup order as getColorStateList, but reading from a TintTypedArray.
     */
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // if SDK is <= 15, retreive using deprecated method
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            @SuppressWarnings("deprecation")
            int color = attributes.getColor(index, -1);
            if (color != -1) {
                return ColorStateList.valueOf(color);
            }
        }

        return attributes.getColorStateList(index);
    }


    /**
     * Gets a dimension pixel size for {@code index}, resolving a theme attribute reference if needed.
     *
     * @return dimension pixel size for {@code index} or {@code defaultValue}
     */
    public static int getDimensionPixelSizeOrDefault(Context context,
                                                     TypedArray attributes,
                                                     int index,
                                                     int defaultValue) {
        TypedValue value = new TypedValue();

        // if the given value is an attribute ("?attr/"), resolve it against the theme
        if (attributes.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
            // The theme lookup yields a separate TypedArray. Its value is read before recycle(),
            // because the array must not be used after it is recycled.
            TypedArray result = context.getTheme().obtainStyledAttributes(new int[] {value.data});
            int val = result.getDimensionPixelSize(0, defaultValue);
            result.recycle();
            return val;
        }

        // Covers direct dimension values. defaultValue is returned when the index holds none.
        return attributes.getDimensionPixelSize(index, defaultValue);
    }

    /**
     * Gets a drawable attribute, falling back to drawable resource for the fallback.
     */
    public static Drawable getDrawableFromAttr(Context context, TypedArray attributes, int index) {
        // A resource id goes through CompatResourceLoader first. A zero id or a null drawable
        // falls back to the TypedArray's own getDrawable.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return attributes.getDrawable(index);
    }

    /**
     * Returns {@code index} if {@code attributes} has a value at it. Otherwise, returns {@code
     * defaultIndex}.
     */
    static int getResourceIndexOrDefault(
            TypedArray attributes, int index, int defaultIndex) {
        if (attributes.hasValue(index)) {
            return index;
        }

        return defaultIndex;
    }

    /**
     * Returns null when the attribute is missing or is not a resource reference (id 0).
     */
    public static TextAppearance getFontFromAttr(
            Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }
    /**
     * Returns whether this device has its font scaling factor set to 1.3x (large) or above.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Returns whether this device has its font scaling factor set to 2.0x (extra-large) or above.
     */
    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
