/*
 * Each static method passes its arguments unchanged to one package-private Lottie parser and
 * returns its result.
 */
package com.airbnb.lottie.parser;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Not part of Lottie: opens Lottie 3.4.0's package-private parser entry points to the copies of
 * Lottie's parsers in package unnamed (ShapeFillParser, TextDocumentParser).
 */
public final class LottieParsers {
    private LottieParsers() {
    }

    public static AnimatableColorValue parseColor(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parseColor(reader, composition);
    }

    public static AnimatableIntegerValue parseInteger(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parseInteger(reader, composition);
    }

    public static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
        return ContentModelParser.parse(reader, composition);
    }
}
