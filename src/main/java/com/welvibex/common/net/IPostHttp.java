package com.welvibex.common.net;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * @Description: POST请求
 */
public interface IPostHttp {

    /**
     * POST请求,查询参数在Url中
     */
    @POST("{PostUrl}")
    Call<ResponseBody> post(@Path("PostUrl") String postUrl,
                 @QueryMap Map<String, String> param
    );
}
