package com.cylavel.inventory.util;

import com.cylavel.inventory.model.APIError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Reads a failed response's error body as an APIError with Retrofit's converter.
 */
public final class ApiErrorParser {

    private ApiErrorParser() {
    }

    public static APIError parseError(Response<?> response, Retrofit retrofit) {
        Converter<ResponseBody, APIError> converter =
                retrofit.responseBodyConverter(APIError.class, new Annotation[0]);
        try {
            APIError error = converter.convert(response.errorBody());
            return error != null ? error : new APIError();
        } catch (IOException | RuntimeException e) {
            return new APIError();
        }
    }
}
