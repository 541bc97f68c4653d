package com.welvibex.common.net;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * @Description: GET请求
 */
public interface IGetHttp {

    /**
     * GET请求，查询参数在Url中
     */
    @GET("{GetUrl}")
    Call<ResponseBody> get(@Path("GetUrl") String getUrl,
                @QueryMap Map<String, String> param
    );
}
