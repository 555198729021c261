package com.zenneren.allvideoplayerformate.ApiCalling;

import androidx.annotation.Keep;

import unnamed.Call;
import unnamed.GET;
import unnamed.Headers;
import unnamed.Query;

@Keep
public interface CallUrls {

    @GET("/LocalAds/api.php")
    @Headers
    Call<String> getdata(@Query("app_package") String path, @Query("request_for") String path2);
    @GET("/nativeapi.php")
    Call<String> getslider();

    @GET("/JsonData/hdx_videoplayer.json")
    @Headers
    Call<String> getad(
            @Query("packageName") String path);

    @GET("/LocalAds/appinstall_count.php")
    @Headers
    Call<String> postdwn(@Query("packagename") String path);

    @GET("/videos")
    @Headers
    Call<String> getvideo(
            @Query("limit") String path,
            @Query("search") String path2);

}
