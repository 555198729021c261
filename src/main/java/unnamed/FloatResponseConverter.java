/*
 * Retrofit converter that reads the whole response body as text and parses it with Float.valueOf;
 * INSTANCE is the shared converter.
 */
package unnamed;

import retrofit2.Converter;

import java.io.IOException;

import okhttp3.ResponseBody;

final class FloatResponseConverter implements Converter<ResponseBody, Float> {
    static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

    @Override
    public Float convert(ResponseBody response) throws IOException {
        // Text that is not a float throws NumberFormatException.
        return Float.valueOf(response.string());
    }
}
