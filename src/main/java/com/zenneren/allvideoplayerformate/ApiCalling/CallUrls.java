/*
 * Retrofit interface whose five GET calls each return the raw response body as a String, with
 * every @Query argument appended to the relative path and resolved against the base URL of the
 * Retrofit instance that builds it. @Keep stops code shrinking from removing the interface, which
 * Retrofit's reflective proxy needs.
 */
package com.zenneren.allvideoplayerformate.ApiCalling;

import androidx.annotation.Keep;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

@Keep
public interface CallUrls {

    @GET("/LocalAds/api.php")
    Call<String> getdata(@Query("app_package") String path, @Query("request_for") String path2);
    @GET("/nativeapi.php")
    Call<String> getslider();

    @GET("/JsonData/hdx_videoplayer.json")
    Call<String> getad(
            @Query("packageName") String path);

    @GET("/LocalAds/appinstall_count.php")
    Call<String> postdwn(@Query("packagename") String path);

    @GET("/videos")
    Call<String> getvideo(
            @Query("limit") String path,
            @Query("search") String path2);

}
