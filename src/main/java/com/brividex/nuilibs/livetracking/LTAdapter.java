/*
 * Draws each LTItem of the live-tracking settings list either as a title-and-detail row or as a
 * separator heading, using one layout that holds both. Rows are recycled through a holder kept in
 * the view's tag, so views are looked up by id only when a row is first inflated.
 */
package com.brividex.nuilibs.livetracking;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brividex.nuilibs.R;

import java.util.ArrayList;

public class LTAdapter extends ArrayAdapter<LTItem> {

    ArrayList<LTItem> data = null;
    Context context;
    int layoutResourceId;

    public LTAdapter(Context context,
                     int layoutResourceId,
                     ArrayList<LTItem> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LTHolder holder;

        if (convertView == null) {
            // The context must be an Activity, because it is cast to get the layout inflater.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);

            holder = new LTHolder();

            holder.rlItem = (RelativeLayout) convertView.findViewById(R.id.rlSettingsLiveTrackItem);
            holder.llSeparator = (LinearLayout) convertView.findViewById(R.id.llSettingsLivetrackSeparator);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvSettingsLivetrackTitle);
            holder.tvDetail = (TextView) convertView.findViewById(R.id.tvSettingsLivetrackDetail);

            holder.tvSeparator = (TextView) convertView.findViewById(R.id.tvSettingsLivetrackSeparator);

            convertView.setTag(holder);
        } else {
            holder = (LTHolder) convertView.getTag();
        }

        LTItem ltItem = data.get(position);

        // Both sections are hidden first because a recycled view may still show the other type's
        // section. Only the section matching the item's type is then made visible.
        holder.rlItem.setVisibility(View.GONE);
        holder.llSeparator.setVisibility(View.GONE);

        switch (ltItem.type) {
            case LTItem.TYPE_ITEM:
                holder.rlItem.setVisibility(View.VISIBLE);
                holder.tvTitle.setText(ltItem.title);
                holder.tvDetail.setText(ltItem.detail);
                // Enabled rows get a white title and the DirtyWhite detail color. Disabled rows
                // are grey, and the Glidernet screen ignores clicks on them.
                if (ltItem.enabled) {
                    holder.tvTitle.setTextColor(0xFFFFFFFF);
                    holder.tvDetail.setTextColor(context.getResources().getColor(R.color.DirtyWhite));
                } else {
                    holder.tvTitle.setTextColor(0xFF888888);
                    holder.tvDetail.setTextColor(0xFF888888);
                }
                break;
            case LTItem.TYPE_SEPARATOR:
                holder.llSeparator.setVisibility(View.VISIBLE);
                holder.tvSeparator.setText((ltItem.title));
                break;
        }


        return convertView;
    }

    /**
     * Keeps a row's sub-views so that getView does not search for them again when the row is
     * reused.
     */
    class LTHolder {
        TextView tvTitle, tvDetail, tvSeparator;
        RelativeLayout rlItem;
        LinearLayout llSeparator;
    }


}
