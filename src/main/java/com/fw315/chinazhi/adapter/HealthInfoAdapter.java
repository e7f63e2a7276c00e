/*
 * Shows HealthInfo records using the heath_item row layout, filling in the title, creation date
 * and about text for each position. Rows are recycled through a holder stored in the view tag.
 * Unlike the other adapters here, rows get no click handler.
 */
package com.fw315.chinazhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.model.HealthInfo;

import java.util.List;

public class HealthInfoAdapter extends BaseAdapter {

	private List<HealthInfo> listData;
	private LayoutInflater inflater;
	private Context context;

	public HealthInfoAdapter(Context context, List<HealthInfo> list) {
		this.context = context;
		this.listData = list;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * The row count follows the list size at each call; an empty list shows no rows.
	 */
	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DataViewHolder holder;
		// The first use of a row inflates the layout and looks up its four child views once. Later
		// binds of a recycled row reset only the three text fields.
		if (convertView == null) {
			holder = new DataViewHolder();
			convertView = inflater.inflate(R.layout.heath_item, null);
			holder.producttitle = (TextView) convertView
					.findViewById(R.id.producttitle);
			holder.producttime = (TextView) convertView
					.findViewById(R.id.producttime);
			holder.productmsg = (TextView) convertView
					.findViewById(R.id.productmsg);
			holder.productlogo = (ImageView) convertView.findViewById(R.id.productlogo);
			convertView.setTag(holder);
		} else {
			holder = (DataViewHolder) convertView.getTag();
		}
		holder.producttitle.setText(listData.get(position).getTitle());
		holder.producttime.setText(listData.get(position).getCreateDate());
		holder.productmsg.setText(listData.get(position).getAbout());
		return convertView;
	}

	public class DataViewHolder {
		public String Id;
		public TextView producttitle;
		public TextView producttime;
		public TextView productmsg;
		public ImageView productlogo;
	}
}
