/*
 * Reads one Lottie shape-fill object from JSON into a ShapeFill, matching each key against a fixed
 * name table and skipping unknown keys. Missing values fall back to defaults: fill type 1, opacity
 * a single constant keyframe of 100, both flags false, and name and color null.
 */
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ShapeFill;
import com.airbnb.lottie.parser.LottieParsers;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.Collections;

class ShapeFillParser {

    /**
     * selectName returns the index of a key in this list, and the switch cases 0 to 5 depend on
     * this exact order.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of(
            "nm",
            "c",
            "o",
            "fillEnabled",
            "r",
            "hd"
    );

    static ShapeFill parse(
            JsonReader reader,
            LottieComposition context
    ) throws IOException {
        String name = null;
        int fillType = 1;
        AnimatableColorValue color = null;
        AnimatableIntegerValue opacity = null;
        boolean fillEnabled = false;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = LottieParsers.parseColor(reader, context);
                    break;
                case 2:
                    opacity = LottieParsers.parseInteger(reader, context);
                    break;
                case 3:
                    fillEnabled = reader.nextBoolean();
                    break;
                case 4:
                    fillType = reader.nextInt();
                    break;
                case 5:
                    hidden = reader.nextBoolean();
                    break;
                default:
                    // Unknown keys are consumed as a name and its value, so the loop moves on to
                    // the next key.
                    reader.skipName();
                    reader.skipValue();
            }
        }

        if (opacity == null) {
            // Without an "o" key, opacity is a single constant keyframe of 100.
            opacity = new AnimatableIntegerValue(Collections.singletonList(new Keyframe<>(100)));
        }

        // Only fill type 1 maps to WINDING; any other number, such as 2, gives EVEN_ODD.
        return new ShapeFill(name, fillEnabled, fillType == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD, color, opacity, hidden);
    }
}
