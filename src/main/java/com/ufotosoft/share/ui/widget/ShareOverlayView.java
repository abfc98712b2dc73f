/*
 * The share page's view. It inflates its layout, shows the saved image and lists three fixed share
 * targets in a horizontal RecyclerView whose rows come from EventShareItemAdapter.getView. Tapping
 * a row logs a share-click event with the target and the source code set by setFromActivity, then
 * hands mShareInfo to ShareWebUtil. setShareInfo should run before any tap, or an empty item is
 * shared. onDestroy cancels a pending saved-label step and drops the return handler.
 */
package com.ufotosoft.share.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvelix.campic.R;
import com.solvelix.event.EventShareItemAdapter;
import com.solvelix.event.ShareWebUtil;
import com.solvelix.event.WebShareItemInfo;
import com.solvelix.onevent.OnEvent_2_21;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The share page's body: the saved image, the share targets, the button row and the ad container.
 */
public class ShareOverlayView extends LinearLayout {
    /**
     * This order is both the row order and the index used for clicks.
     */
    private static final String[] TARGETS = {ShareWebUtil.FACEBOOK, ShareWebUtil.WHATSAPP, ShareWebUtil.MORE};
    /**
     * Sent to the return handler once the saved label has been shown.
     */
    public static final int MSG_SAVE_ANIM_END = 9;
    public RecyclerView mRecyclerViewShareItems;
    public RecyclerView.Adapter shareRecyclerItemAdater;
    private final ImageView mImageView;
    private final TextView mSavedLabel;
    private final ViewGroup mAdRoot;
    private final WebShareItemInfo mShareInfo = new WebShareItemInfo();
    private Handler mReturnHandler;
    private int mFromActivity;
    /**
     * Posted with a delay by saveAnim and kept in a field, so onDestroy can remove it.
     */
    private final Runnable mSaveAnimEnd = new Runnable() {
        @Override
        public void run() {
            mSavedLabel.setVisibility(GONE);
            // The handler is null once onDestroy has run or if none was set; then only the label
            // is hidden.
            if (mReturnHandler != null) {
                mReturnHandler.sendEmptyMessage(MSG_SAVE_ANIM_END);
            }
        }
    };

    public ShareOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.share_overlay, this);
        mImageView = findViewById(R.id.share_image);
        mSavedLabel = findViewById(R.id.tv_saved);
        mAdRoot = findViewById(R.id.share_ad_root);
        mRecyclerViewShareItems = findViewById(R.id.share_items);
        mRecyclerViewShareItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        final EventShareItemAdapter items = new EventShareItemAdapter(context, TARGETS);
        shareRecyclerItemAdater = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Position 0 only supplies a freshly inflated row; onBindViewHolder then fills it
                // for the real position.
                return new RecyclerView.ViewHolder(items.getView(0, null, parent)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
                // The holder's row is passed as convertView, so getView rebinds it in place; the
                // null parent is never used because nothing is inflated.
                items.getView(position, holder.itemView, null);
                // The click keeps the bound position; the target list never changes, so the
                // position stays valid.
                holder.itemView.setOnClickListener(v -> share(TARGETS[position]));
            }

            @Override
            public int getItemCount() {
                return items.getCount();
            }
        };
        mRecyclerViewShareItems.setAdapter(shareRecyclerItemAdater);
    }

    private void share(String target) {
        Map<String, String> args = new HashMap<>();
        args.put("share_name", target);
        args.put("from", String.valueOf(mFromActivity));
        OnEvent_2_21.onEventWithArgs(getContext(), "sharePage_share_click", args);
        // The view's context must be an Activity, or this cast throws.
        ShareWebUtil.getInstance().shareItem((Activity) getContext(), mShareInfo, target);
    }

    public void setFromActivity(int fromActivity) {
        mFromActivity = fromActivity;
    }

    public void setReturnHandler(Handler handler) {
        mReturnHandler = handler;
    }

    public void setShareInfo(String path, Uri uri) {
        mShareInfo.thumbUriPath = path;
        // An explicit URI wins. Otherwise a file path becomes a file URI, and with neither the
        // share is text-only.
        mShareInfo.mThumbUri = uri != null ? uri : path != null ? Uri.fromFile(new File(path)) : null;
        if (path != null) {
            // A path is decoded directly; without one, the image view loads the URI itself.
            mImageView.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            mImageView.setImageURI(uri);
        }
    }

    /**
     * With true, shows the saved label and then tells the return handler.
     */
    public void saveAnim(boolean show) {
        if (show) {
            mSavedLabel.setVisibility(VISIBLE);
            // 1500 ms later, mSaveAnimEnd hides the label and notifies the return handler.
            postDelayed(mSaveAnimEnd, 1500);
        }
    }

    public ViewGroup getAdRootView() {
        return mAdRoot;
    }

    public void onDestroy() {
        // Removing the pending step keeps it from running after the page is gone.
        removeCallbacks(mSaveAnimEnd);
        mReturnHandler = null;
    }
}
