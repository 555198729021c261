/*
 * Parses one font-character JSON object from a Lottie stream into a FontCharacter. Keys are
 * matched by index against TOP_LEVEL_KEYS. The shape groups come from the "shapes" array inside
 * "data", each parsed with LottieParsers, and unknown keys are skipped along with their values.
 * Keys missing from the JSON keep their defaults: zero for the character, size and width, and null
 * for style and family.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.FontCharacter;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.LottieParsers;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class TextDocumentParser {
  private static final JsonReader.Options TOP_LEVEL_KEYS = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
  private static final JsonReader.Options SHAPES_KEY = JsonReader.Options.of("shapes");

  static FontCharacter parse(
      JsonReader reader, LottieComposition parseContext) throws IOException {
    List<ShapeGroup> shapeGroups = new ArrayList<>();
    String      style = null;
    String      fontFamily = null;
    double      size = 0, w = 0;
    char      text = 0;

    reader.beginObject();
    while(reader.hasNext()) {
      int id = reader.selectName(TOP_LEVEL_KEYS);
      switch (id) {
        case 0: // "ch"
          // Only the first character is kept, so "ab" yields 'a'.
          text = reader.nextString().charAt(0);
          break;
        case 1: // "size"
          size = reader.nextDouble();
          break;
        case 2: // "w"
          w = reader.nextDouble();
          break;
        case 3: // "style"
          style = reader.nextString();
          break;
        case 4: // "fFamily"
          fontFamily = reader.nextString();
          break;
        case 5: // "data"
          reader.beginObject();
          while(reader.hasNext()) {
            // Any key in data other than shapes is skipped with its value, so only the shapes
            // array is read.
            if (reader.selectName(SHAPES_KEY) != 0) {
              reader.skipName();
              reader.skipValue();
              continue;
            }
            reader.beginArray();
            while(reader.hasNext()) {
              // Each element is cast to ShapeGroup, the element type FontCharacter takes.
              shapeGroups.add((ShapeGroup) LottieParsers.parse(reader, parseContext));
            }
            reader.endArray();
          }
          reader.endObject();
          break;
        default:
          reader.skipName();
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // The closing brace must be consumed so the caller's reader continues at the next value.
    return new FontCharacter(shapeGroups, text, size, w, style, fontFamily);
  }
}
