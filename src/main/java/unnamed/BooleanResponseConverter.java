/*
 * Retrofit converter that reads a whole response body as a string and passes it to
 * Boolean.valueOf, which gives true only for "true" in any case. A single shared INSTANCE is used.
 */
package unnamed;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class BooleanResponseConverter implements Converter<ResponseBody, Boolean>
{
    static final BooleanResponseConverter INSTANCE;
    
    @Override
    public Boolean convert(final ResponseBody responseBody) throws IOException {
        return Boolean.valueOf(responseBody.string());
    }
    
    static {
        INSTANCE = new BooleanResponseConverter();
    }
}
