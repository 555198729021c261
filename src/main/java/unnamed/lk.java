package unnamed;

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
 * Gson adapter for Date. Factory b returns it only when the raw type is exactly Date.
 */
public final class lk extends d91<Date> {
    public static final e91 b = new e91() {
        @Override
        public <T> d91<T> a(oz json, i91<T> type) {
            return type.c() == Date.class ? (d91<T>) new lk() : null;
        }
    };
    private final List<DateFormat> formats = new ArrayList();

    /**
     * Writing always uses the first format, US, so output does not depend on the device locale.
     * The other formats are only tried when parsing.
     */
    public lk() {
    	Locale locale = Locale.US;
        this.formats.add(DateFormat.getDateTimeInstance(2, 2, locale));
        if (!Locale.getDefault().equals(locale)) {
            this.formats.add(DateFormat.getDateTimeInstance(2, 2));
        }
        if (x30.e()) {
            this.formats.add(em0.c(2, 2));
        }
    }

    @Override
    public Date b(JsonReader jsonReader) throws IOException {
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
    public synchronized void d(JsonWriter jsonWriter, Date date) throws IOException {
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
        // When no format matches, u10.c is tried from index 0. Its failure is rethrown as x40
        // carrying the text.
        try {
            return u10.c(text, new ParsePosition(0));
        } catch (ParseException e) {
            throw new x40(text, e);
        }
    }
}
