/*
 * Converts java.util.Date to and from JSON strings for Gson. write formats with the first entry of
 * formats. read tries every entry in list order and then ISO 8601. JSON null maps to a null Date
 * in both directions.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Gson adapter for Date. FACTORY returns it only when the raw type is exactly Date.
 */
public final class DateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson json, TypeToken<T> type) {
            // The raw type is compared with ==, so a subclass of Date gets null and Gson keeps
            // looking for another factory. Each match builds a fresh adapter with its own list of
            // formats.
            return type.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
        }
    };
    /**
     * List order is the parse priority, and index 0 is the write format. Entries are added only in
     * the constructor.
     */
    private final List<DateFormat> formats = new ArrayList();

    /**
     * Writing always uses the first format, US, so output does not depend on the device locale.
     * The other formats are only tried when parsing.
     */
    public DateTypeAdapter() {
    	Locale locale = Locale.US;
        // Style 2 is DateFormat.MEDIUM, used here for both the date and the time.
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        // Skipped when the default locale is already US, where this entry would only duplicate the
        // first one.
        if (!Locale.getDefault().equals(locale)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        // On Java 9 and later, an extra entry with the pre-Java-9 US pattern lets strings in that
        // older form still parse.
        if (JavaVersion.isJava9OrLater()) {
            this.formats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(2, 2));
        }
    }

    @Override
    public Date read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() != JsonToken.NULL) {
            return parseDate(jsonReader.nextString());
        }
        jsonReader.nextNull();
        return null;
    }

    /**
     * Synchronized because DateFormat instances keep mutable state.
     */
    @Override
    public synchronized void write(JsonWriter jsonWriter, Date date) throws IOException {
        if (date == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(this.formats.get(0).format(date));
        }
    }

    private synchronized Date parseDate(String text) {
        Iterator iterator = this.formats.iterator();
        while (iterator.hasNext()) {
            try {
                return ((DateFormat) iterator.next()).parse(text);
            } catch (ParseException ignored) {
            }
        }
        // When no format matches, ISO8601Utils.parse is tried from index 0. Its failure is rethrown
        // as a JsonSyntaxException carrying the text.
        try {
            return ISO8601Utils.parse(text, new ParsePosition(0));
        } catch (ParseException e) {
            throw new JsonSyntaxException(text, e);
        }
    }
}
