/*
 * Declares Retrofit endpoints for text translation. The first uses retrofit2 annotations and
 * returns a Call whose JSON body the caller parses. The other two use the older retrofit callback
 * style and deliver the raw Response asynchronously.
 */
package com.eltefen.englishtourdutranslator.api;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;
import retrofit2.Call;

public interface TranslateApi {

    /**
     * The client, dt and encoding parameters are fixed in the path, while sl, tl and q are
     * appended per call, so only the languages and the text vary.
     */
    @retrofit2.http.GET("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8")
    Call<JsonElement> translate(@retrofit2.http.Query("sl") String sourceLanguage,
                                           @retrofit2.http.Query("tl")  String targetLanguage,
                               @retrofit2.http.Query("q") String query
                                          );
    @GET("/translate")
    void translateWithKey(
            @Query("key") String key,
            @Query("text") String text,
            @Query("lang") String lang,
            Callback<Response> cb
    );
    @GET("/api/get")
    void translateByLangPair(
            @Query("q")String query,
            @Query("langpair") String langpair,
            Callback<Response> cb
    );
}
