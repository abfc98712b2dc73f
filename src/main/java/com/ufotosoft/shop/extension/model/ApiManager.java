/*
 * Sends one kind of request, a shop package's detail by id, to the shop server through a single
 * Retrofit service. getInstance builds the ApiManager on its first call from a base URL read
 * through AppConfig's context, so that context must exist by then. getShopDetailReource queues the
 * request and returns at once, and the callback later gets the response that Gson parsed from the
 * body.
 */
package com.ufotosoft.shop.extension.model;

import com.solvelix.campic.AppConfig;
import com.solvelix.campic.R;
import com.ufotosoft.shop.extension.model.resp.ShopDetailResourceResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The shop server's API; its address is the setting R.string.shop_server_url.
 */
public class ApiManager {
    private static ApiManager sInstance;
    private final ShopService mService;

    interface ShopService {
        @GET("shop/detail")
        Call<ShopDetailResourceResponse> getDetail(@Query("id") int id);
    }

    private ApiManager(String baseUrl) {
        // Retrofit requires the base URL to end in a slash and resolves the relative path
        // "shop/detail" against it.
        mService = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .build().create(ShopService.class);
    }

    public static synchronized ApiManager getInstance() {
        if (sInstance == null) {
            sInstance = new ApiManager(AppConfig.getInstance().getContext().getString(R.string.shop_server_url));
        }
        return sInstance;
    }

    public void getShopDetailReource(int id, Callback<ShopDetailResourceResponse> callback) {
        mService.getDetail(id).enqueue(callback);
    }
}
