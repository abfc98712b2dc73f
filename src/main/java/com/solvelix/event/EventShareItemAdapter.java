/*
 * Adapts an array of share targets for list views. Each row shows the installed app's icon and
 * label, looked up through PackageManager by package name. ShareOverlayView reuses getView to fill
 * its RecyclerView rows, so this adapter's views back both kinds of list.
 */
package com.solvelix.event;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvelix.campic.R;

/**
 * Share targets by package name (or ShareWebUtil.MORE), each shown with its app's icon and label.
 */
public class EventShareItemAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] mTargets;

    public EventShareItemAdapter(Context context, String[] targets) {
        mContext = context;
        mTargets = targets;
    }

    @Override
    public int getCount() {
        return mTargets.length;
    }

    @Override
    public Object getItem(int position) {
        return mTargets[position];
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, because the targets never change for the adapter's life.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both branches below set the icon and the text, so no
        // stale values stay from an earlier target.
        View view = convertView != null ? convertView
                : View.inflate(mContext, R.layout.item_share_target, null);
        ImageView icon = view.findViewById(R.id.iv_icon);
        TextView name = view.findViewById(R.id.tv_name);
        PackageManager pm = mContext.getPackageManager();
        try {
            // Flag 0 asks for no extra metadata; the icon and the label are all that is needed.
            ApplicationInfo app = pm.getApplicationInfo(mTargets[position], 0);
            icon.setImageDrawable(app.loadIcon(pm));
            name.setText(app.loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            // "more", or an app that is not installed.
            icon.setImageResource(R.drawable.ic_share_more);
            // MORE gets the localized "more" text, while a target that is not installed shows its
            // raw package name.
            name.setText(ShareWebUtil.MORE.equals(mTargets[position]) ? mContext.getString(R.string.share_more)
                    : mTargets[position]);
        }
        return view;
    }
}
