/*
 * Creates Typefaces from font families, from FontInfo entries read through a content resolver, and
 * from font resources, picking the variant that best fits a style's bold and italic bits. Font
 * data is copied into a temporary file, which Typeface.createFromFile loads and which is deleted
 * on every path. Typefaces built from a family are recorded in typefaceFamilyCache under the
 * native handle read by reflection, so findFontFamilyByTypeface can map them back to their family.
 * Typefaces whose handle reads as 0 are neither stored nor found.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

class TypefaceCreator {
    @SuppressLint("BanConcurrentHashMap")
    private ConcurrentHashMap<Long, FontFamilyFilesResourceEntry> typefaceFamilyCache = new ConcurrentHashMap<>();

    /**
     * Lets findBestMatch score resource entries and FontInfo alike.
     */
    private interface FontAttributeAccessor<T> {
        int getWeight(T t);

        boolean isItalic(T t);
    }

    private void cacheFontFamily(Typeface typeface, FontFamilyFilesResourceEntry family) {
        long typefaceNative = getNativeInstance(typeface);
        if (typefaceNative != 0) {
            this.typefaceFamilyCache.put(typefaceNative, family);
        }
    }

    private FontFileResourceEntry selectBestFont(FontFamilyFilesResourceEntry family, int style) {
        FontAttributeAccessor<FontFileResourceEntry> accessor = new FontAttributeAccessor<FontFileResourceEntry>() {
            @Override
            public int getWeight(FontFileResourceEntry object) {
                return object.getWeight();
            }

            @Override
            public boolean isItalic(FontFileResourceEntry object) {
                return object.isItalic();
            }
        };
        return findBestMatch(family.getEntries(), style, accessor);
    }

    // Picks the entry closest to the requested weight, italic mismatch breaking ties.
    private static <T> T findBestMatch(T[] array, int style, FontAttributeAccessor<T> accessor) {
        // Score example for style 1 (bold, not italic, target 700): weight 600 upright scores 200,
        // while weight 700 italic scores 1 and wins. Because the weight gap is doubled, italic can
        // only decide between equal gaps.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean targetItalic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        Object bestFont = null;
        for (T current : array) {
            int score = (Math.abs(accessor.getWeight(current) - targetWeight) * 2) + (accessor.isItalic(current) == targetItalic ? 0 : 1);
            // The strict comparison keeps the earliest of equally scored entries; an empty array
            // yields null.
            if (bestFont == null || bestScore > score) {
                bestFont = current;
                bestScore = score;
            }
        }
        return (T) bestFont;
    }

    private static long getNativeInstance(Typeface typeface) {
        long result = 0;
        if (typeface == null) {
            return 0;
        }
        try {
            Field nativeInstanceField = Typeface.class.getDeclaredField("native_instance");
            nativeInstanceField.setAccessible(true);
            // Any reflection failure leaves result at 0, the value callers treat as no handle.
            result = ((Number) nativeInstanceField.get(typeface)).longValue();
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
        return result;
    }

    public Typeface createFromFontFamily(Context context, FontFamilyFilesResourceEntry family, Resources resources, int style) {
        FontFileResourceEntry bestMatch = selectBestFont(family, style);
        // Null only when the family has no entries.
        if (bestMatch == null) {
            return null;
        }
        Typeface typeface = TypefaceCompat.createFromResourcesFontFile(context, resources, bestMatch.getResourceId(), bestMatch.getFileName(), style);
        cacheFontFamily(typeface, family);
        return typeface;
    }

    public Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontInfo[] fonts, int style) {
        InputStream inputStream = null;
        // An empty array yields null before any stream is opened.
        if (fonts.length < 1) {
            return null;
        }
        try {
            inputStream = context.getContentResolver().openInputStream(findBestFontInfo(fonts, style).getUri());
            return createFromInputStream(context, inputStream);
        } catch (IOException e) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    protected Typeface createFromInputStream(Context context, InputStream is) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // copyToFile returns false on failure, and then no typeface is made.
            if (TypefaceCompatUtil.copyToFile(tmpFile, is)) {
                Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
                tmpFile.delete();
                return typeface;
            }
            tmpFile.delete();
            return null;
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable th) {
            tmpFile.delete();
            throw th;
        }
    }

    public Typeface createFromResources(Context context, Resources resources, int id, String path, int style) {
        File tmpFile = TypefaceCompatUtil.getTempFile(context);
        if (tmpFile == null) {
            return null;
        }
        try {
            // Same temp-file flow as createFromInputStream, but copying the raw resource with this
            // id.
            if (TypefaceCompatUtil.copyToFile(tmpFile, resources, id)) {
                Typeface typeface = Typeface.createFromFile(tmpFile.getPath());
                tmpFile.delete();
                return typeface;
            }
            tmpFile.delete();
            return null;
        } catch (RuntimeException e) {
            tmpFile.delete();
            return null;
        } catch (Throwable th) {
            tmpFile.delete();
            throw th;
        }
    }

    protected FontInfo findBestFontInfo(FontInfo[] fonts, int style) {
        FontAttributeAccessor<FontInfo> accessor = new FontAttributeAccessor<FontInfo>() {
            @Override
            public int getWeight(FontInfo object) {
                return object.getWeight();
            }

            @Override
            public boolean isItalic(FontInfo object) {
                return object.isItalic();
            }
        };
        return findBestMatch(fonts, style, accessor);
    }

    FontFamilyFilesResourceEntry findFontFamilyByTypeface(Typeface typeface) {
        long typefaceNative = getNativeInstance(typeface);
        // A handle of 0 means no lookup is possible, so null is returned without touching the
        // cache.
        if (typefaceNative == 0) {
            return null;
        }
        return this.typefaceFamilyCache.get(typefaceNative);
    }
}
