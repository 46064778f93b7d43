package com.autonavi.gxdtaojin.toolbox.retrofit.converter;

import com.autonavi.gxdlib.anynetwork.AnyResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Turns response bodies declared as AnyResponse into one through DecryptResponseBodyConverter;
 * other types are left to Retrofit's own converters.
 */
public class DecryptResponseConverterFactory extends Converter.Factory {

    public static DecryptResponseConverterFactory create() {
        return new DecryptResponseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return type == AnyResponse.class ? new DecryptResponseBodyConverter() : null;
    }
}
