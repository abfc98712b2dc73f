/*
 * Previews one shop resource package and hands it back when the user chooses to use it. The
 * package comes from the intent as a serialized object; failing that, from a SharedPreferences
 * cache keyed by category and id; failing that, from a network request by id. Whichever source
 * yields it, the package is stamped with the intent's category and written to the cache.
 * initControl then picks a preview view mode by category number and shows its root view. The view
 * mode calls back through ShopResourceJumpListener, and onUseResource either returns the package
 * as the activity result or, when opened from a push, returns an intent for the screen that uses
 * it.
 */
package com.solvelix.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.solvelix.base.OnBoolResultListener;
import com.solvelix.campic.BaseActivity;
import com.solvelix.campic.GalleryCollageActivity;
import com.solvelix.campic.camera.CameraActivity;
import com.solvelix.campic.camera.CameraConfig;
import com.solvelix.campic.route.Router;
import com.solvelix.campic.simple.MKCameraActivity;
import com.solvelix.filter.Filter;
import com.solvelix.filter.FilterCategory;
import com.solvelix.filter.FilterFactory;
import com.solvelix.onevent.OnEvent_2_61;
import com.solvelix.update.UpdateUtil;
import com.solvelix.util.LocalizedString;
import com.solvelix.util.SharedPreferencesUtil;
import com.ufotosoft.assets.TemplateCollageCategory;
import com.ufotosoft.shop.extension.model.ApiManager;
import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;
import com.ufotosoft.shop.extension.model.resp.ShopDetailResourceResponse;
import com.ufotosoft.shop.model.ShopResourceJumpListener;
import com.ufotosoft.shop.ui.viewmode.PreviewBaseViewMode;
import com.ufotosoft.shop.ui.viewmode.PreviewCollageExViewMode;
import com.ufotosoft.shop.ui.viewmode.PreviewFilterViewMode;
import com.ufotosoft.shop.ui.viewmode.PreviewMakeupViewMode;
import com.ufotosoft.shop.ui.viewmode.PreviewStickerViewMode;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PreviewActivity extends BaseActivity implements ShopResourceJumpListener {
    private static final String TAG = "PreviewActivity";

    private PreviewBaseViewMode mViewMode;

    /**
     * Set from "extra_key_shop_from_push"; switches onUseResource from returning the package to
     * returning a target-screen intent.
     */
    private boolean mBooleanFromPush = false;

    /**
     * Category number from "packageCategoryId", with -1 meaning absent; only 4, 7, 9 and 16 have
     * preview screens in initControl.
     */
    private int mCategory = -1;

    /**
     * Package id from "packageId", with -1 meaning absent; without it neither the cache nor the
     * network can be queried.
     */
    private int mId = -1;

    private ShopResourcePackageV2 mShopResourcePackageV2 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.solvelix.shop.PreviewActivity");
        super.onCreate(savedInstanceState);

        initFromIntent();
        // A missing "packageCategoryId", or no package and no id to look one up by, closes the
        // screen at once.
        if(mCategory == -1 || (mShopResourcePackageV2 == null && mId == -1)){
            Log.e(TAG,"Get resource package failed.");
            finish();
        }else{
            // A null package here means both ids were given but the cache missed, so the network
            // request is in flight. Its callback calls initControl on success, and until then the
            // screen has no content.
            if (mShopResourcePackageV2 != null){
                initControl();
            }
        }
    }

    private void initFromIntent() {
        Intent intent = getIntent();

        mCategory = intent.getIntExtra("packageCategoryId",-1);
        mId = intent.getIntExtra("packageId",-1);
        mBooleanFromPush = intent.getBooleanExtra("extra_key_shop_from_push", false);
        mShopResourcePackageV2 = (ShopResourcePackageV2) intent.getSerializableExtra("mShopResourcePackageV2");

        // Lookups run only when no serialized package was passed and both ids are known. The cache
        // is tried first, and the network only on a miss.
        if (null == mShopResourcePackageV2 && -1 != mId && -1 != mCategory) {
            mShopResourcePackageV2 = getFromCacheShopResourcePackageV2(mCategory,mId);
            if (mShopResourcePackageV2 == null){
                // The callbacks run later. On success initControl is posted with runOnUiThread and
                // the method returns early. A null response, a null or unsuccessful body, null
                // data, or onFailure each finish the activity.
                ApiManager.getInstance().getShopDetailReource(mId, new retrofit2.Callback<ShopDetailResourceResponse>() {
                    @Override
                    public void onResponse(Call<ShopDetailResourceResponse> call, Response<ShopDetailResourceResponse> response) {
                        if(null != response && null != response.body() && response.body().isConnectSuccessful()) {
                            mShopResourcePackageV2 = response.body().getData();
                            if (mShopResourcePackageV2 != null){
                                // The category comes from the intent, not from the response, and
                                // is set before caching so cached copies carry it.
                                mShopResourcePackageV2.setCategory(mCategory);
                                putToCacheShopResourcePackageV2(mCategory,mId,mShopResourcePackageV2);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        initControl();
                                    }
                                });
                                return;
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(Call<ShopDetailResourceResponse> call, Throwable t) {
                        finish();
                    }
                });
            }
        }

        // On the network path the package is still null here, so this is skipped and the callback
        // caches instead. A serialized or cached package is re-stamped and written again under the
        // same key.
        if (mShopResourcePackageV2 != null){
            mShopResourcePackageV2.setCategory(mCategory);
            putToCacheShopResourcePackageV2(mCategory,mId,mShopResourcePackageV2);
        }
    }

    /**
     * Returns what SharedPreferencesUtil holds under the key; the caller treats null as a cache
     * miss.
     */
    private ShopResourcePackageV2 getFromCacheShopResourcePackageV2(int categoryId,int rid){
        String spKey = getSpKeyByIds(categoryId,rid);
        return SharedPreferencesUtil.getObject(getApplicationContext(),spKey,ShopResourcePackageV2.class);
    }

    private void putToCacheShopResourcePackageV2(int categoryId,int rid,ShopResourcePackageV2 shopResourcePackageV2){
        String spKey = getSpKeyByIds(categoryId,rid);
        SharedPreferencesUtil.putObject(getApplicationContext(),spKey,shopResourcePackageV2);
    }

    /**
     * For example, category 7 and id 123 give "sp_key_7_123", so the same id under different
     * categories gets separate entries.
     */
    private String getSpKeyByIds(int categoryId,int rid){
        return String.format("sp_key_%d_%d",categoryId,rid);
    }

    /**
     * Chooses the view mode by category: 4 filter, 7 sticker, 9 collage, 16 makeup. A filter
     * package with an empty event name closes the screen, since its assets are found by that name.
     * Any other category finishes and returns before setContentView, because mViewMode would still
     * be null.
     */
    private void initControl(){
        switch (mCategory) {
            case 4: {
                if (TextUtils.isEmpty(mShopResourcePackageV2.getEventname())) {
                    finish();
                    return;
                }
                mViewMode = new PreviewFilterViewMode(this, mShopResourcePackageV2);
            }
            break;
            case 7: {
                mViewMode = new PreviewStickerViewMode(this, mShopResourcePackageV2);
            }
            break;
            case 9: {
                mViewMode = new PreviewCollageExViewMode(this, mShopResourcePackageV2);
            }
            break;
            case 16:
                mViewMode = new PreviewMakeupViewMode(this,mShopResourcePackageV2);
                break;
            default: {
                Log.e(TAG,"Resource package class not fit.");
                finish();
                return;
            }
        }
        setContentView(mViewMode.getRootView());
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.solvelix.shop.PreviewActivity");
        super.onResume();
        // Analytics are sent only once a package is loaded, so on the network path the first
        // resume may log nothing. The value is stored under the category string itself: the title
        // for collage (9), the event name otherwise. "from" falls back to "shopnormal" when the
        // extra is missing or empty.
        if (null != mShopResourcePackageV2) {
            Map<String, String> valMap = new HashMap<String, String>();
            String from = getIntent().getStringExtra("frompage");
            String categoryString = OnEvent_2_61.getCategoryStringById(mShopResourcePackageV2.getCategory());
            valMap.put("category", categoryString);
            valMap.put(categoryString, mShopResourcePackageV2.getCategory() == 9 ? mShopResourcePackageV2.getTitle() : mShopResourcePackageV2.getEventname());
            valMap.put("category", categoryString);
            valMap.put("from", TextUtils.isEmpty(from) ? "shopnormal" : from);
            OnEvent_2_61.onEventWithArgs(getApplicationContext(), "shop_detail_onresume", valMap);
        }
        // mViewMode stays null until initControl succeeds, so both resume and destroy check it.
        if (null != mViewMode) {
            mViewMode.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mViewMode) {
            mViewMode.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUseResource(ShopResourcePackageV2 info) {
        // From a push, the result carries an intent aimed at the screen that uses the resource.
        // Otherwise it carries a use flag, the package and its category for the caller that
        // started this preview.
        if (mBooleanFromPush) {
            jumpToUseResource(this, info);
        }else{
            Intent intent = new Intent();
            intent.putExtra("key_use_shop_resource_ornot",true);
            intent.putExtra("key_use_shop_resource_package",info);
            intent.putExtra("packageCategoryId",info.getCategory());
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public boolean isResourceLocked(ShopResourcePackageV2 info) {
        return false;
    }

    @Override
    public void unLockResource(ShopResourcePackageV2 info, OnBoolResultListener listener) {

    }

    /**
     * Builds a target intent for the package's category and sets it as the result of the given
     * activity. Category 4 picks the first filter in "filters/<eventname>", saves its index as the
     * camera's last filter and targets CameraActivity. Category 7 routes to "gallery" with sticker
     * extras. Category 9 targets GalleryCollageActivity with the collage limit. Category 16
     * targets MKCameraActivity with the resource folder name. Any other category gets only the
     * category id.
     */
    public void jumpToUseResource(Activity activity, ShopResourcePackageV2 info) {
        Intent intent = new Intent();
        intent.putExtra("packageCategoryId",info.getCategory());
        switch (info.getCategory()) {
            case 4: {
                Filter usefilter = null;
                String assetsPath = "filters/" + info.getEventname();

                FilterCategory filterCategory = new FilterCategory(activity.getApplicationContext(), assetsPath);
                // With no filter list the camera config is left unchanged, but CameraActivity is
                // still the target.
                if (filterCategory.getFilters() != null) {
                    usefilter = filterCategory.getFilters().get(0);
                }
                CameraConfig config = CameraConfig.getInstance(activity.getApplicationContext());
                if (usefilter != null) {
                    config.setLastFilterIndex(FilterFactory.getFilterIndex(usefilter));
                    UpdateUtil.isFirstUpdate(activity.getApplicationContext(), UpdateUtil.FILTERLIST);
                }

                intent.setClass(activity, CameraActivity.class);
                intent.putExtra("shopNewFilterEn", true);
            }
            break;
            case 7: {
                intent.putExtra("go_to_sticker", true);
                intent.putExtra("sticker_type",info.getEventname());
                // The extras set so far, including packageCategoryId, are passed to the router
                // builder, and its result replaces the intent.
                intent = Router.getInstance().build("gallery").putExtras(intent).getIntent(activity);
            }
            break;
            case 9: {
                intent.setClass(activity, GalleryCollageActivity.class);
                // The description is localized first. The same text is sent as the limit
                // description, and TemplateCollageCategory reads the cell count from it.
                LocalizedString local = new LocalizedString(info.getDescription());
                String numDes = local.getString();
                intent.putExtra("the_number_of_collage_limit_desc",numDes);
                intent.putExtra("the_number_of_collage_limit",
                        TemplateCollageCategory.getCellCountFromTitle(numDes));
            }
            break;
            case 16:
                intent.setClass(activity, MKCameraActivity.class);
                intent.putExtra("simple_resfolder_name",info.getEventname());
                break;
            default:
                break;
        }

        // The intent is returned as a result rather than started here, and the given activity then
        // finishes.
        activity.setResult(RESULT_OK,intent);
        activity.finish();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.solvelix.shop.PreviewActivity");
        super.onStart();
    }
}
