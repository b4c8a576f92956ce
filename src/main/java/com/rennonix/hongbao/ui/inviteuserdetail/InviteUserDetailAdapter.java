/*
 * Binds invited-user rows into a RecyclerView, one row per InviteItem, showing user name,
 * registration time and role level. The adapter reads straight from a list reference the owning
 * fragment holds, so it shows changes only after that owner calls notifyDataSetChanged.
 */
package com.rennonix.hongbao.ui.inviteuserdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rennonix.hongbao.bean.response.InviteItem;
import com.rennonix.hongbao.utils.ResourceUtil;

import java.util.List;

public class InviteUserDetailAdapter extends RecyclerView.Adapter<InviteUserDetailAdapter.ViewHolder> {

    /**
     * Same list instance the fragment mutates, so it must never be null.
     */
    public List<InviteItem> list;

    public InviteUserDetailAdapter(List<InviteItem> list) {
        this.list = list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InviteItem item = list.get(position);
        holder.gameUserName.setText(item.userName);
        holder.timeView.setText(item.regTime);
        // Adds the level suffix to the raw value; roleLevel 12 shows as "12级".
        holder.levelView.setText(String.format("%s级", item.roleLevel));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for correct layout params, but with attachToRoot false
        // because RecyclerView attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(ResourceUtil.getLayout(parent.getContext(), "hongbao_layout_item_invite_user_detail"), parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView gameUserName;
        TextView timeView;
        TextView levelView;

        public ViewHolder(@NonNull View v) {
            super(v);
            // View ids are looked up by name at runtime through ResourceUtil instead of compiled R
            // constants.
            gameUserName = v.findViewById(ResourceUtil.getViewId(v.getContext(), "gameUserName"));
            levelView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "levelView"));
            timeView = v.findViewById(ResourceUtil.getViewId(v.getContext(), "timeView"));
        }
    }
}
