/*
 * Shows a grid of share targets for a web link, title and optional thumbnail taken from the
 * launching intent, and passes the tapped target to ShareWebUtil to do the share. The target list
 * defaults to three ShareWebUtil constants unless the intent carries a "shareItem" string list.
 * The same array feeds both the adapter and the click handler, so a grid position indexes straight
 * into it. Tapping the view_onclick area or pressing back closes the screen through
 * finishWithoutAnim.
 */
package com.solvelix.share;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.solvelix.campic.BaseActivity;
import com.solvelix.campic.R;
import com.solvelix.campic.route.Activity;
import com.solvelix.event.EventShareItemAdapter;
import com.solvelix.event.ShareWebUtil;
import com.solvelix.event.WebShareItemInfo;
import com.solvelix.onevent.OnEvent_2_30;

import java.io.File;
import java.util.ArrayList;

@Activity(path = "web/share")
public class WebShareActivity extends BaseActivity {
    private GridView mGridView;
    private WebShareItemInfo mWebShareInfo;
    private EventShareItemAdapter mItemAdapter;
    /**
     * Default share targets, replaced as a whole in onCreate when the intent supplies "shareItem";
     * the order here is the order of the grid cells.
     */
    private String[] mSharePackName = {ShareWebUtil.FACEBOOK, ShareWebUtil.WHATSAPP, ShareWebUtil.MORE };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.solvelix.share.WebShareActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_share);

        // Taps on this view dismiss the screen without the exit animation.
        View outtouch = findViewById(R.id.view_onclick);
        outtouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithoutAnim();
            }
        });

        mWebShareInfo = new WebShareItemInfo();
        mWebShareInfo.link = getIntent().getStringExtra("web_share_link");
        mWebShareInfo.title = getIntent().getStringExtra("web_share_title");
        // The thumbnail extra is read as a local file path, not as a URI string.
        mWebShareInfo.thumbUriPath = getIntent().getStringExtra("web_share_thumb");
        ArrayList<String> list = getIntent().getStringArrayListExtra("shareItem");
        if (list != null) {
            mSharePackName = list.toArray(new String[list.size()]);
        }

        // An empty or missing path leaves mThumbUri unset.
        if (!TextUtils.isEmpty(mWebShareInfo.thumbUriPath)) {
            mWebShareInfo.mThumbUri = Uri.fromFile(new File(mWebShareInfo.thumbUriPath));
        }

        mGridView = findViewById(R.id.share_grid_view);
        // The adapter must get the final array, since the click listener below reads
        // mSharePackName by position and both must agree.
        mItemAdapter = new EventShareItemAdapter(getApplicationContext(), mSharePackName);
        mGridView.setAdapter(mItemAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String eventShare = null;
                // Maps a target to an analytics label; for example "com.facebook.orca" logs
                // "messenger". Any other value leaves eventShare null, so no event is sent but the
                // share below still runs.
                switch (mSharePackName[position]) {
                    case "com.facebook.katana": {
                        eventShare = "fb";
                    }
                    break;
                    case "com.whatsapp": {
                        eventShare = "whatsapp";
                    }
                    break;
                    case "com.facebook.orca": {
                        eventShare = "messenger";
                    }
                    break;
                    case "more": {
                        eventShare = "more";
                    }
                    break;
                }
                if (!TextUtils.isEmpty(eventShare)) {
                    OnEvent_2_30.onEventWithArgs(WebShareActivity.this,"challengeActivity_share_detail",
                            "share_name", eventShare);
                }
                ShareWebUtil.getInstance().shareItem(WebShareActivity.this, mWebShareInfo, mSharePackName[position]);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the same way as tapping the dismiss view, without the exit animation.
        finishWithoutAnim();
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.solvelix.share.WebShareActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.solvelix.share.WebShareActivity");
        super.onStart();
    }
}
