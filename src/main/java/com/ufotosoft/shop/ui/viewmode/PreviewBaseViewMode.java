/*
 * Builds one package's preview view and drives its use button. The constructor fills in the title
 * and description at once, resume loads the preview image later, and destroy keeps a late image
 * from being set. The hosting activity must implement ShopResourceJumpListener, because use casts
 * it to that type and would otherwise throw ClassCastException.
 */
package com.ufotosoft.shop.ui.viewmode;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelix.campic.R;
import com.solvelix.util.LocalizedString;
import com.ufotosoft.fresbo.thumb.ThumbCacher;
import com.ufotosoft.shop.extension.model.info.ShopResourcePackageV2;
import com.ufotosoft.shop.model.ShopResourceJumpListener;

/**
 * A package's preview: its title, localized description and preview image, and a use button that hands the package
 * to the activity, a ShopResourceJumpListener, once it is unlocked.
 */
public abstract class PreviewBaseViewMode {
    protected final Activity mActivity;
    protected final ShopResourcePackageV2 mPackage;
    private final View mRootView;
    private final ImageView mPreview;
    private boolean mDestroyed;

    protected PreviewBaseViewMode(Activity activity, ShopResourcePackageV2 info) {
        mActivity = activity;
        mPackage = info;
        mRootView = View.inflate(activity, R.layout.shop_preview, null);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(info.getTitle());
        ((TextView) mRootView.findViewById(R.id.tv_description))
                .setText(new LocalizedString(info.getDescription()).getString());
        mPreview = mRootView.findViewById(R.id.iv_preview);
        mRootView.findViewById(R.id.btn_use).setOnClickListener(v -> use());
    }

    private void use() {
        final ShopResourceJumpListener listener = (ShopResourceJumpListener) mActivity;
        if (!listener.isResourceLocked(mPackage)) {
            listener.onUseResource(mPackage);
        } else {
            // A locked package is used only if the unlock callback reports true; on false nothing
            // happens and the button can be pressed again.
            listener.unLockResource(mPackage, unlocked -> {
                if (unlocked) {
                    listener.onUseResource(mPackage);
                }
            });
        }
    }

    public View getRootView() {
        return mRootView;
    }

    public void resume() {
        // The load is skipped once an image is set, so a later resume after the first image
        // arrives fetches nothing; a null URL leaves the preview empty.
        if (mPreview.getDrawable() == null && mPackage.getImgurl() != null) {
            ThumbCacher.getInstance().getBitmap(mActivity, mPackage.getImgurl(), bitmap -> {
                // The image may arrive after destroy; the flag keeps it off a dismissed view, and
                // a null bitmap is ignored.
                if (!mDestroyed && bitmap != null) {
                    mPreview.setImageBitmap(bitmap);
                }
            });
        }
    }

    public void destroy() {
        mDestroyed = true;
    }
}
