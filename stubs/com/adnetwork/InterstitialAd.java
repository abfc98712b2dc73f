/*
 * Loading posts to the main looper, so onAdLoaded arrives on a later pass; onFilled runs just
 * before it as a hook for subclasses such as NativeAd, and destroy() clears the listener so a
 * pending fill is dropped.
 */
package com.adnetwork;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for an ad network's full-screen ad: every request is filled; show() opens a plain placeholder dialog,
 * and closing it tells the listener that the ad was dismissed.
 */
public class InterstitialAd {
    protected final Context mContext;
    protected AdListener mListener;
    private Dialog mDialog;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void loadAd(AdListener listener) {
        mListener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null) {
                onFilled();
                mListener.onAdLoaded();
            }
        });
    }

    protected void onFilled() {
    }

    protected TextView placeholder() {
        TextView view = new TextView(mContext);
        view.setText("Ad");
        view.setTextColor(0xFF000000);
        view.setBackgroundColor(0xFFFFF59D);
        view.setPadding(48, 48, 48, 48);
        view.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAdClicked();
            }
        });
        return view;
    }

    public void show() {
        mDialog = new Dialog(mContext);
        mDialog.setContentView(placeholder());
        mDialog.setOnDismissListener(d -> {
            if (mListener != null) {
                mListener.onAdDismissed();
            }
        });
        mDialog.show();
    }

    public void destroy() {
        mListener = null;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
