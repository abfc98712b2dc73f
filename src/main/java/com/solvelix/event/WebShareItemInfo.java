/*
 * Plain data holder that ShareOverlayView.setShareInfo fills and ShareWebUtil.shareItem reads.
 */
package com.solvelix.event;

import android.net.Uri;

/**
 * What is shared: a link with its title, and an optional image.
 */
public class WebShareItemInfo {
    public String link;
    public String title;
    public String thumbUriPath;
    public Uri mThumbUri;
}
