/*
 * Shows the remembered login accounts. prepare loads them from UserManager, and getView shows each
 * username with a delete icon that removes the account from this list and from stored accounts.
 * Rows reuse inflated views through a ViewHolder kept as the view's tag.
 */
package com.vellalor.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.account.UserEntity;
import com.base.sdk.util.MResource;

public class UserAdapter extends SimpleDataAdapter<UserEntity> {
	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ViewHolder holder;
		// Layout and ids are resolved by name through MResource, and findViewById runs only when a
		// new row is inflated.
		if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(MResource.getIdByName(viewGroup.getContext(), "layout", "vellalor_layout_userlogininfo_list_item"), viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final UserEntity user = getDataList().get(i);
        if(user != null){
			// A new listener is set on each bind, replacing the one left on a recycled row.
			holder.setup(user, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removes only the first entry with a matching username. The break matters:
					// continuing a for-each after remove would throw
					// ConcurrentModificationException.
					for (UserEntity entity : getDataList()) {
						if (entity.username.equals(user.username)) {
							getDataList().remove(entity);
							UserManager.getInstance().deleteQuickUser(v.getContext(),entity.username);
							break;
						}
					}
					// The list was changed directly through getDataList, so this notify is what
					// redraws the rows.
					notifyDataSetChanged();
				}
			});
		}
		return view;
	}

    public void prepare(Context context){
		// setData ignores a null result, which leaves the current rows unchanged.
		setData(UserManager.getInstance().getLoginUserList(context));
	}

    static class ViewHolder {
        TextView accountTv;
        ImageView deleteIv;

        ViewHolder(View view) {
            accountTv = (TextView) view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_userlogininfolv_tv_name"));
            deleteIv = (ImageView) view.findViewById(MResource.getIdByName(view.getContext(), "id", "vellalor_id_userlogininfolv_iv_delete"));
        }

        void setup(UserEntity entity,View.OnClickListener listener) {
            accountTv.setText(entity.username);
            deleteIv.setOnClickListener(listener);

        }

	}
}
