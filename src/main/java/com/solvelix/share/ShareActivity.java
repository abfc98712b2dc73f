/*
 * Shows the page that follows saving a photo. It reads the image path and URI from the launching
 * intent and hands them to the ShareOverlayView, then builds a two-button strip: the left button
 * sends the user onward, and the right button promotes another app using remote config values.
 * Most exits finish with RESULT_OK and a result intent. That intent carries either a "toback"
 * activity name, with a "from_type" code stored in mConfig, or a KEY_RETURN_TYPE code that the
 * overlay posts through mReturnHandler. Intent extras read in initControl decide the button
 * labels, the save animation and where the left button leads. Native and interstitial ads load
 * only for non-VIP users, and Facebook results are routed through mCallbackManager in
 * onActivityResult.
 */
package com.solvelix.share;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.solvelix.ads.IAdCondition;
import com.solvelix.ads.NativeAdsFactory;
import com.solvelix.ads.setting.ShareAds;
import com.solvelix.campic.AppConfig;
import com.solvelix.campic.BaseActivity;
import com.solvelix.campic.R;
import com.solvelix.campic.SweetSelfieProActivity;
import com.solvelix.campic.route.Activity;
import com.solvelix.campic.route.Router;
import com.solvelix.onevent.OnEvent_2_17;
import com.solvelix.onevent.OnEvent_2_20_B;
import com.solvelix.onevent.OnEvent_2_21;
import com.solvelix.onevent.OnEvent_2_36;
import com.solvelix.onevent.OnEvent_2_61;
import com.solvelix.onevent.OnEvent_2_62;
import com.solvelix.util.Util;
import com.ufotosoft.fresbo.thumb.ThumbCacher;
import com.ufotosoft.service.homebutton.FirebaseRemoteConfigUtil;
import com.ufotosoft.share.ui.widget.ShareOverlayView;

import java.net.URLDecoder;

/**
 * Acts as its own click listener for every view wired in initControl, and as an IAdCondition whose
 * ad answers depend on the VIP flag.
 */
@Activity(path = "share")
public class ShareActivity extends BaseActivity implements View.OnClickListener, IAdCondition {
    public static final int REQUEST_CODE = 233;
    /**
     * Request code whose result onActivityResult checks for a "toback" target to pass further back
     * to this page's caller.
     */
    public static final int START_EDITORACTIVITY = 23;
    public static final String KEY_CALL_ACTIVITY = "shareActivityCallFrom";
    /**
     * When this int extra equals FROM_GALLERY_ACTIVITY, the left button returns to the gallery
     * target and the right button is hidden unless a recommend link shows it again.
     */
    public static final String KEY_GALLERY_ACTIVITY = "shareActivityCallFromGallery";
    /**
     * When this int extra equals FROM_BROWSEIMAGE_ACTIVITY, the right button is hidden, the save
     * animation is turned off and the left button goes to the editor target.
     */
    public static final String KEY_BROWSEIMAGE_ACTIVITY = "shareActivityCallFromBrowseimage";
    /**
     * Source codes compared against the int extras above. Every lookup defaults to
     * FROM_CAMERA_ACTIVITY, so an absent extra counts as coming from the camera.
     */
    public static final int FROM_EDITOR_ACTIVITY = 0;
    public static final int FROM_CAMERA_ACTIVITY = 1;
    public static final int FROM_GALLERY_ACTIVITY = 2;
    public static final int FROM_COLLAGE_ACTIVITY = 3;
    public static final int FROM_BROWSE_ACTIVITY = 4;
    public static final int FROM_BROWSEIMAGE_ACTIVITY = 5;
    public static final String KEY_CAMERA_ACTIVITY = "cameratoshare";
    public static final String KEY_JUMP_TO_STICKER = "shareActivityJumpToSticker";
    /**
     * Read into mFromActivity and compared with FROM_COLLAGE_ACTIVITY to choose the collage label,
     * target and back-click event.
     */
    public static final String KEY_COLLAGE_ACTIVITY = "shareActivityCallFromCollage";
    /**
     * The path read from this extra is stored in mPath, written to mConfig under "path" and passed
     * to the overlay.
     */
    public static final String KEY_SHARE_IMAGE_PATH = "shareImagePath";
    public static final String KEY_BROWSE_ACTIVITY = "shareActivityCallFromBrowse";
    /**
     * Result extra under which mReturnHandler returns one of the RETURN_TYPE codes to the caller.
     */
    public static final String KEY_RETURN_TYPE = "shareActivityReturnType";
    public static final int RETURN_TYPE_NONE = 0;
    public static final int RETURN_TYPE_HOME = 1;
    public static final int RETURN_TYPE_CAMERA = 2;
    public static final int RETURN_TYPE_OPEN_STICKER = 3;
    public static final int RETURN_TYPE_OPEN_COLLAGE = 4;
    public static final int RETURN_TYPE_NEW_FILTER_SHOP = 5;//进到新滤镜shop
    public static final int RETURN_TYPE_COLLAGE = 6;//进到collage模板页
    public static final int RETURN_TYPE_FIRST = 8;
    /***************************** From / To ******************************************/
    public static final int NEW_FUNC_REQUEST_CODE = 4931;
    /**
     * Passing this to finishWithTarget skips writing "from_type"; each other TO_ code is stored as
     * that preference before the page finishes.
     */
    public static final int TO_EMPTY_TYPE = -1;
    public static final int TO_EDITORACTIVITY = 12;
    public static final int TO_GALLERACTIVITY = 13;
    public static final int TO_COLLAGEACTIVITY = 14;
    public static final int TO_MAIN = 15;
    public static final int TO_EVENTACTIVITY = 16;
    public static final int TO_MAKEUP = 17;
    public static final int TO_BEAUTYCONTEST_POST = 18;
    public static final int TO_CAMERA = 19;
    public static final int REQUEST_GALLER = 11;
    /**
     * Market link passed to the in-app promotion page when the recommended package cannot be
     * launched directly.
     */
    private static final String URL_SHRAE_RECOMMENDJSPATH = "market://details?id=com.ufotosoft.justshot&referrer=utm_source%3Dintrosaveicon";
    /**
     * Compared with the package name parsed from the remote link; a match switches the right
     * button to the animated promo and to launching that package.
     */
    private static final String PACKAGENAME_JS = "com.ufotosoft.justshot";
    public static final int SHARE_ITEM_COUNT = 0;
    ImageView mBackImage;
    ImageView mCameraImage;
    ShareOverlayView mOverlayView;
    /**
     * Created in onCreate after the SDK is initialised, and given every activity result first in
     * onActivityResult.
     */
    CallbackManager mCallbackManager;
    private LinearLayout mBtnsGoLayoutRoot;
    private LinearLayout mBtnsGoLeftLayout = null;
    private LinearLayout mBtnsGoRightLayout = null;
    private ImageView mIvGoRight = null;
    private TextView mTvGoLeft = null;
    private TextView mTvGoRight = null;
    /**
     * Refreshed in onResume from the global ALWAYS_FINISH_ACTIVITIES setting; it stays 0 on
     * devices below API 17.
     */
    private int alwaysFinish = 0;

    private String mPath;
    private Uri mUri;
    /**
     * True unless the page was opened from browse-image. When false, the overlay skips its save
     * animation and onStart runs the scroll hint directly. When true, the hint waits for the
     * overlay's MSG_SAVE_ANIM_END.
     */
    boolean mSaveAnim = true;
    /**
     * Taken from the KEY_COLLAGE_ACTIVITY extra, defaulting to FROM_CAMERA_ACTIVITY.
     */
    private int mFromActivity;
    /**
     * Analytics label for the source page. It is overwritten for gallery, browse-image and collage
     * sources and reported with the photobooth click.
     */
    private String mFromActivityUmengEvent = "from_camera";

    /**
     * Taken from the "share_from_activity" extra. The value 6 relabels the left button and routes
     * it to TO_MAKEUP.
     */
    private int mKeyFrom = 1;

    /**
     * Remote config value "ss_share_recommend_btn_link". A non-empty value makes the right button
     * visible, and jumpAppStore opens it when no package match applies.
     */
    private String recommednLink = null;
    /**
     * Set only when the link contains a market details prefix; otherwise it stays null and the
     * package-match branches never run.
     */
    private String mRecommendPackageName = null;
    private TextView mTvPercentOff = null;
    private TextView mTvLowestPrice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.solvelix.share.ShareActivity");

        super.onCreate(savedInstanceState);

        // The SDK is initialised before the CallbackManager is created, and onActivityResult later
        // hands results to that manager.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        mCallbackManager = CallbackManager.Factory.create();

        setContentView(R.layout.activity_share);
        // Either value may be null, because getData and getStringExtra return null when absent;
        // both are still passed to the overlay.
        mUri = getIntent().getData();
        mPath = getIntent().getStringExtra(KEY_SHARE_IMAGE_PATH);

        //set shared image path.
        mConfig.setPreferenceValue("path", mPath);

        // Must be read before initControl, which passes mFromActivity to the overlay.
        mFromActivity = getIntent().getIntExtra(KEY_COLLAGE_ACTIVITY, ShareActivity.FROM_CAMERA_ACTIVITY);

        // Order matters: initControl looks up mOverlayView, which initSharePageAds then uses as
        // the ad container.
        initControl();

        initSharePageAds();
    }

    @Override
    public void clearAdView() {
        // Closes the page exactly as the camera button does, storing TO_MAIN and returning the
        // activity name under "toback".
        finishWithTarget(TO_MAIN, "com.solvelix.campic.PerfectActivity");
    }

    /**
     * Binds the views and picks the left label by checking the extras in the order gallery,
     * browse-image, collage, then mKeyFrom 6, so a later match replaces an earlier label. It then
     * configures the right button from three remote config values: link, thumbnail and name.
     */
    private void initControl() {
        mBackImage = findViewById(R.id.share_back_image);
        mCameraImage = findViewById(R.id.share_camera_image);
        mOverlayView = findViewById(R.id.share_overlay_view);
        mOverlayView.setFromActivity(mFromActivity);
        mOverlayView.setReturnHandler(mReturnHandler);
        mOverlayView.setShareInfo(mPath, mUri);
        mBtnsGoLayoutRoot = mOverlayView.findViewById(R.id.button_layout);

        // The subscribe entry is hidden whenever canLoadAd is false, that is, for VIP users.
        View view = findViewById(R.id.rl_subscribe);
        view.setOnClickListener(this);
        if (!canLoadAd()) {
            view.setVisibility(View.GONE);
        }

        //说明性文字 布局文件
        View.inflate(this, R.layout.have_two_button, mBtnsGoLayoutRoot);

        // The two-button layout was just inflated into mBtnsGoLayoutRoot, so these lookups run on
        // that root rather than on the whole window.
        mBtnsGoLeftLayout = mBtnsGoLayoutRoot
                .findViewById(R.id.ll_left);
        mBtnsGoRightLayout = mBtnsGoLayoutRoot
                .findViewById(R.id.ll_right);
        mIvGoRight = mBtnsGoLayoutRoot
                .findViewById(R.id.iv_right);
        mTvGoLeft = mBtnsGoLayoutRoot
                .findViewById(R.id.tv_left);
        mTvGoRight = mBtnsGoLayoutRoot
                .findViewById(R.id.tv_right);

        // Ripple drawables need API 21; older devices keep the backgrounds defined in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBackImage.setBackgroundResource(R.drawable.ripple_round_preeditor_bg);
            mCameraImage.setBackgroundResource(R.drawable.ripple_round_preeditor_bg);
        }
        mKeyFrom = getIntent().getIntExtra("share_from_activity", FROM_CAMERA_ACTIVITY);
        // -1 means no override, leaving the layout's own text on the left button. Example: a
        // gallery extra of 2 and a collage extra of 3 together end with the collage label, because
        // that check runs later.
        int resId = -1;
        // The right button hidden here becomes visible again further down if the recommend link is
        // non-empty.
        if (getIntent().getIntExtra(KEY_GALLERY_ACTIVITY, ShareActivity.FROM_CAMERA_ACTIVITY) == ShareActivity.FROM_GALLERY_ACTIVITY) {
            mBtnsGoRightLayout.setVisibility(View.INVISIBLE);
            resId = R.string.from_share_toto_galler;

            mFromActivityUmengEvent = "from_gallery";
        }

        // Turning off mSaveAnim here also makes onStart trigger the first-visit scroll hint
        // itself.
        if (getIntent().getIntExtra(KEY_BROWSEIMAGE_ACTIVITY, ShareActivity.FROM_CAMERA_ACTIVITY) == ShareActivity.FROM_BROWSEIMAGE_ACTIVITY) {
            mBtnsGoRightLayout.setVisibility(View.INVISIBLE);
            resId = R.string.from_share_to_galler;

            mSaveAnim = false;

            mFromActivityUmengEvent = "from_browse";
        }

        if (getIntent().getIntExtra(KEY_COLLAGE_ACTIVITY, ShareActivity.FROM_CAMERA_ACTIVITY) == FROM_COLLAGE_ACTIVITY) {
            resId = R.string.from_share_toto_collage;

            mFromActivityUmengEvent = "from_gallerycollage";
        }

        // mKeyFrom 6 overrides every label chosen above.
        if (mKeyFrom == 6) {
            resId = R.string.simple_name;
        }


        if (resId != -1) {
            mTvGoLeft.setText(resId);
        }

        mBtnsGoLeftLayout.setOnClickListener(this);
        mBtnsGoRightLayout.setOnClickListener(this);
        mCameraImage.setOnClickListener(this);
        mBackImage.setOnClickListener(this);
        mTvPercentOff = findViewById(R.id.tv_percentoff);
        mTvLowestPrice = findViewById(R.id.tv_lowestprice);
        setPercentOff();
        setLowestPrice();
        mOverlayView.saveAnim(mSaveAnim);

        recommednLink = FirebaseRemoteConfigUtil.getInstance().getConfig("ss_share_recommend_btn_link");

        if (!TextUtils.isEmpty(recommednLink)) {

            if (recommednLink.contains("market://details?id=")) {
                int idStart = recommednLink.indexOf("id=");
                int idEnd = recommednLink.indexOf("&");
                if (idEnd > 0) {
                    mRecommendPackageName = recommednLink.substring(idStart + 3,
                            idEnd);
                } else {
                    mRecommendPackageName = recommednLink.substring(idStart + 3,
                            recommednLink.length());
                }
                // A match swaps in the animated promo image. The cast requires that drawable
                // resource to inflate to an AnimationDrawable.
                if (mRecommendPackageName != null
                        && mRecommendPackageName.equals(PACKAGENAME_JS)) {
                    mTvGoRight.setText(R.string.mainact_str_recommend_justshot);
                    mIvGoRight.setImageResource(R.drawable.anim_sharepage_recommendjs);
                    AnimationDrawable animationDrawable = (AnimationDrawable) mIvGoRight.getDrawable();
                    if (animationDrawable != null) {
                        animationDrawable.start();
                    }
                    OnEvent_2_61.onEventWithoutArgs(getApplicationContext(), "share_introduce_probtn_show");

                }
            }

            // Any non-empty link shows the right button, even for gallery or browse-image sources
            // that hid it above.
            mBtnsGoRightLayout.setVisibility(View.VISIBLE);

            String iconUrl = FirebaseRemoteConfigUtil.getInstance().getConfig("ss_share_recommend_btn_thumb");

            String pageName = FirebaseRemoteConfigUtil.getInstance().getConfig("ss_share_recommend_btn_name");

            // A non-empty remote name replaces the label, including the text set for a package
            // match.
            if (!TextUtils.isEmpty(pageName)) {
                mTvGoRight.setText(pageName);
            }

            // The remote thumbnail is fetched only when the promo animation is not in use. The
            // show event is logged once a bitmap arrives; a null bitmap leaves the current image
            // and logs nothing.
            if ((mRecommendPackageName == null || !mRecommendPackageName
                    .equals(PACKAGENAME_JS))
                    && !TextUtils.isEmpty(iconUrl)) {

                ThumbCacher.getInstance().getBitmap(this, iconUrl, new ThumbCacher.OnLoadResThumbListener() {
                    @Override
                    public void onLoadResThumb(Bitmap bitmap) {
                        if (bitmap != null) {
                            mIvGoRight.clearAnimation();
                            mIvGoRight.setImageBitmap(bitmap);
                            OnEvent_2_61.onEventWithoutArgs(getApplicationContext(), "share_introduce_probtn_show");
                        }
                    }
                });
            }
        }
    }


    /**
     * Styles the discount text with two spans: the number substring gets the large style and the
     * rest the small one. If the text starts with the number, the number is treated as a prefix;
     * otherwise as a suffix. Example: a 12-character text ending in a 3-character number gives
     * small on 0..9 and large on 9..12. A number longer than the text makes setSpan throw, and the
     * catch shows plain text.
     */
    private void setPercentOff() {
        String disString = getResources().getString(R.string.str_shop_resaddlg_precentoff);
        try {
            String percentstr = getResources().getString(R.string.str_shop_resaddlg_precentoff_numb);
            SpannableStringBuilder style = new SpannableStringBuilder(disString);
            boolean judge = disString.startsWith(percentstr);
            TextAppearanceSpan textSpan1 = new TextAppearanceSpan(this, R.style.style_shopaddlg_small_percentoff);
            TextAppearanceSpan textSpan2 = new TextAppearanceSpan(this, R.style.style_shopaddlg_large_percentoff);

            if (judge) {
                style.setSpan(textSpan2, 0, percentstr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(textSpan1, percentstr.length(), disString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(textSpan1, 0, disString.length() - (percentstr.length()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(textSpan2, disString.length() - (percentstr.length()), disString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvPercentOff.setText(style);
        } catch (Exception e) {
            mTvPercentOff.setText(disString);
        }

    }

    /**
     * Same prefix-or-suffix span logic as setPercentOff, using the normal and yellow price styles
     * for the rest and the number.
     */
    private void setLowestPrice() {
        String disString = getResources().getString(R.string.str_shop_resaddlg_lowprice);
        try {
            String pricenumb = getResources().getString(R.string.str_shop_resaddlg_lowprice_numb);
            SpannableStringBuilder style = new SpannableStringBuilder(disString);
            boolean judge = disString.startsWith(pricenumb);
            TextAppearanceSpan textSpan1 = new TextAppearanceSpan(this, R.style.style_shopaddlg_normal_lowestprice);
            TextAppearanceSpan textSpan2 = new TextAppearanceSpan(this, R.style.style_shopaddlg_yellow_lowestprice);

            if (judge) {
                style.setSpan(textSpan2, 0, pricenumb.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(textSpan1, pricenumb.length(), disString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                style.setSpan(textSpan1, 0, disString.length() - (pricenumb.length()),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(textSpan2, disString.length() - (pricenumb.length()), disString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvLowestPrice.setText(style);
        } catch (Exception e) {
            mTvLowestPrice.setText(disString);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // No result is set before finish here, unlike the other exits, which return RESULT_OK
            // with a "toback" name.
            case R.id.share_back_image: {
                if (mFromActivity == ShareActivity.FROM_COLLAGE_ACTIVITY) {
                    OnEvent_2_17.onEvent(getApplicationContext(), "collage_sharepage_back_click");
                }
                OnEvent_2_61.onEventWithoutArgs(getApplicationContext(), "sharepage_backbtn_click");
                finish();
            }
            break;
            case R.id.share_camera_image: {
                finishWithTarget(TO_MAIN, "com.solvelix.campic.PerfectActivity");
            }
            break;
            // Tests the extras in the order gallery, collage, browse-image, then mKeyFrom 6, and
            // finishes with the first matching target. nexteditItem stays empty on the makeup
            // path, so that click reports only the photobooth event.
            case R.id.ll_left: {
                String nexteditItem = "";
                final int requestCode = getIntent().getIntExtra(ShareActivity.KEY_GALLERY_ACTIVITY, ShareActivity.FROM_CAMERA_ACTIVITY);
                if (requestCode == ShareActivity.FROM_GALLERY_ACTIVITY) {
                    finishWithTarget(TO_GALLERACTIVITY, "com.solvelix.campic.PerfectActivity");
                    OnEvent_2_21.onEventWithoutArgs(getApplicationContext(), "sharePage_continue_edit_click");
                    nexteditItem = "togalleryedit";
                } else if (mFromActivity == ShareActivity.FROM_COLLAGE_ACTIVITY) {
                    finishWithTarget(TO_COLLAGEACTIVITY, "com.solvelix.campic.PerfectActivity");
                    OnEvent_2_21.onEventWithoutArgs(getApplicationContext(), "sharePage_continue_collage_click");
                    nexteditItem = "tocollage";
                } else if (getIntent().getIntExtra(ShareActivity.KEY_BROWSEIMAGE_ACTIVITY, ShareActivity.FROM_CAMERA_ACTIVITY) == ShareActivity.FROM_BROWSEIMAGE_ACTIVITY) {
                    OnEvent_2_21.onEventWithoutArgs(getApplicationContext(), "sharePage_edit_click");
                    finishWithTarget(TO_EDITORACTIVITY, "com.solvelix.campic.PerfectActivity");
                    nexteditItem = "toeditor";
                } else {
                    if (mKeyFrom == 6) {
                        OnEvent_2_36.onEventWithArgs(getApplicationContext(), "share_photobooth_click", "share_channel", mFromActivityUmengEvent);
                        finishWithTarget(TO_MAKEUP, "com.solvelix.campic.PerfectActivity");
                    } else {
                        OnEvent_2_21.onEventWithoutArgs(getApplicationContext(), "sharePage_simple_click");
                        finishWithTarget(TO_CAMERA, "com.solvelix.campic.PerfectActivity");
                        nexteditItem = "tocamera";
                    }
                }

                if (!TextUtils.isEmpty(nexteditItem)) {
                    OnEvent_2_62.onEventWithArgs(getApplicationContext(), "sharepage_nextitem_click", "continue", nexteditItem);
                }
            }
            break;
            case R.id.ll_right: {
                recommendJustShotShortNameJs(ShareActivity.this);
            }
            break;
            // Opens the subscription route tagged with "share" as its source; this page stays open
            // underneath.
            case R.id.rl_subscribe: {
                Router.getInstance().build("subsribeact").putExtra("from", "share").exec(this);
                OnEvent_2_62.onEventWithoutArgs(getApplicationContext(), "sharepage_subscribe_click");
            }
            break;
            default: {

            }
            break;
        }
    }

    /**
     * If the package matches and is installed with a launch intent, that app is started in a new
     * task and the method returns after its own event. Otherwise a package match opens the in-app
     * promo page with the market link, and any other non-empty link goes to jumpAppStore. The
     * final market click event is logged on every path that does not return early.
     */
    private void recommendJustShotShortNameJs(@NonNull android.app.Activity activityt) {

        if (mRecommendPackageName != null
                && mRecommendPackageName.equals(PACKAGENAME_JS)) {
            if (Util.isAppInstalled(activityt, PACKAGENAME_JS)) {
                PackageManager packageManager = activityt.getPackageManager();
                Intent startAppIntent = packageManager
                        .getLaunchIntentForPackage(PACKAGENAME_JS);
                if (startAppIntent != null) {
                    startAppIntent.setAction(Intent.ACTION_MAIN);
                    startAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    startAppIntent
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    activityt.startActivity(startAppIntent);
                    OnEvent_2_61.onEventWithArgs(this, "share_introduce_probtn_click", "open", "SweetSelfiePro");
                    return;
                }
            }

            Intent recommendJsIntent = new Intent();
            recommendJsIntent.setClass(this, SweetSelfieProActivity.class);
            recommendJsIntent.putExtra("uri", URL_SHRAE_RECOMMENDJSPATH);
            recommendJsIntent.putExtra("from", "sharepage");
            startActivity(recommendJsIntent);

        } else if (!TextUtils.isEmpty(recommednLink)) {
            jumpAppStore();
        }
        OnEvent_2_61.onEventWithArgs(this, "share_introduce_probtn_click", "open", "Market");
    }

    private void jumpAppStore() {
        // The remote value is URL-decoded before parsing, so an escaped sequence such as %3D
        // becomes "=". A missing handler for the link is caught and only printed.
        String str = URLDecoder.decode(recommednLink);
        Uri uri = Uri.parse(str);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(it);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the target code in mConfig under "from_type" and returns the activity name under
     * "toback" with RESULT_OK. Example: the camera button stores 15 (TO_MAIN) and then finishes.
     */
    protected void finishWithTarget(int to, final String to_activity) {
        if (to != TO_EMPTY_TYPE) {
            mConfig.setPreferenceValue("from_type", to);
        }
        Intent intent = new Intent();
        intent.putExtra("toback", to_activity);
        this.setResult(RESULT_OK, intent);
        finish();
    }



    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.solvelix.share.ShareActivity");

        super.onStart();
        // With the save animation off there is no MSG_SAVE_ANIM_END, so the scroll hint is started
        // here instead.
        if (!mSaveAnim) {
            shareItemsAnimatorFirstTimeIn();
        }
    }

    /**
     * The "isScroll" flag in the "share_scroll" preferences makes the hint run only while it reads
     * 0. The flag is then set to 1 whether or not the hint ran, so it appears once per install.
     */
    private void shareItemsAnimatorFirstTimeIn() {
        SharedPreferences sh = getSharedPreferences("share_scroll", MODE_PRIVATE);
        int isScroll = sh.getInt("isScroll", 0);
        if (isScroll == 0) {
            handleCollageListViewPosition();
        }
        sh.edit().putInt("isScroll", 1).apply();
    }

    /**
     * Scrolls the share list toward its end after 800 ms and back to position 0 at 1500 ms,
     * hinting that more items exist.
     */
    private void handleCollageListViewPosition() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOverlayView.mRecyclerViewShareItems.
                        smoothScrollToPosition(mOverlayView.shareRecyclerItemAdater.getItemCount());
            }
        }, 800);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mOverlayView.mRecyclerViewShareItems.
                        smoothScrollToPosition(0);
            }
        }, 1500);
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.solvelix.share.ShareActivity");
        super.onResume();
        // Settings.Global appears only from API 17, hence the version check and the
        // NoClassDefFoundError guard; alwaysFinish keeps its last value when the lookup cannot
        // run.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                alwaysFinish = Settings.Global.getInt(this.getContentResolver(),
                        Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        OnEvent_2_20_B.onEventWithoutArgs(getApplicationContext(), "share_onresume");
    }

    @Override
    protected void onDestroy() {
        // The right-button animation is cleared before super. The overlay and the static ShareAds
        // state are released afterwards.
        if (mIvGoRight != null) {
            mIvGoRight.clearAnimation();
        }
        super.onDestroy();
        mOverlayView.onDestroy();
        ShareAds.destroy();
    }

    @SuppressLint("HandlerLeak")
    private Handler mReturnHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Intent i = new Intent();
            // These return codes are passed back under KEY_RETURN_TYPE with RESULT_OK and finish
            // the page. There is no code 7, so 7 goes to the default branch.
            switch (msg.what) {
                case RETURN_TYPE_HOME:
                case RETURN_TYPE_CAMERA:
                case RETURN_TYPE_NONE:
                case RETURN_TYPE_OPEN_STICKER:
                case RETURN_TYPE_OPEN_COLLAGE:
                case RETURN_TYPE_NEW_FILTER_SHOP:
                case RETURN_TYPE_COLLAGE:
                case RETURN_TYPE_FIRST: {
                    i.putExtra(KEY_RETURN_TYPE, msg.what);
                    setResult(RESULT_OK, i);
                    finish();
                }
                break;
                // The overlay's end of the save animation replays the first-time scroll hint, which
                // itself runs at most once.
                case ShareOverlayView.MSG_SAVE_ANIM_END: {
                    shareItemsAnimatorFirstTimeIn();
                }
                break;
                default: {
                    super.handleMessage(msg);
                }
                break;
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_EDITORACTIVITY: {
                if (data != null && data.hasExtra("toback")) {
                    // A "toback" name naming another activity is forwarded to this page's own
                    // caller and the page finishes. A name equal to this class is ignored, so the
                    // page stays open.
                    if (!this.getClass().getCanonicalName().equals(data.getStringExtra("toback"))) {
                        Intent intent = new Intent();
                        intent.putExtra("toback", data.getStringExtra("toback"));
                        this.setResult(RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            }
            default:
                break;
        }

        // FACEBOOK
        if (mCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            // When the Facebook callback consumes the result, the request-code handling below is
            // skipped.
            Log.v("ShareActivity", "onActivityResult:" + requestCode + "@" + resultCode + "@");
            return;
        }



        switch (requestCode) {
            // A non-null result is turned into RETURN_TYPE_NEW_FILTER_SHOP and sent through
            // mReturnHandler, which finishes the page with that return code.
            case NEW_FUNC_REQUEST_CODE: {
                if (data != null) {
                    Message msg = new Message();
                    msg.what = RETURN_TYPE_NEW_FILTER_SHOP;
                    mReturnHandler.sendMessage(msg);
                    break;
                }
            }
        }// end swtich requesetCode

    }

    /**
     * VIP users load nothing. Otherwise the native ad renders into the overlay's ad root, which
     * becomes visible only when render is called; render also hides the divider. An interstitial
     * is loaded alongside.
     */
    private void initSharePageAds() {
        if (!AppConfig.getInstance().isVipAds()) {
            ShareAds.loadAd(this, mOverlayView.getAdRootView(), new NativeAdsFactory.AdsListener() {
                @Override
                public void render() {
                    mOverlayView.getAdRootView().setVisibility(View.VISIBLE);
                    findViewById(R.id.view_divider).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onClicked() {

                }
            });
            ShareAds.getInstance(this).loadInterstitialAd(this);
        }
    }

    @Override
    public boolean canLoadAd() {
        // False for VIP users, which also hides the subscribe entry in initControl.
        return !mConfig.isVipAds();
    }

    @Override
    public boolean canShowAd() {
        return true;
    }

}
