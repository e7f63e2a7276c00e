/*
 * Inflates heath_item rows and keeps their two TextViews in a holder attached as the view's tag.
 * getView reads each row's GreenMedical by position from the list passed in.
 */
package com.fw315.chinazhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.model.GreenMedical;

import java.util.List;

/**
 * Shows the GreenMedical title and creation date in heath_item rows. Item ids are list
 * positions, not database ids.
 */
public class GreenMedicalAdapter extends BaseAdapter {

	private List<GreenMedical> listData;
	private LayoutInflater inflater;

	public GreenMedicalAdapter(Context context, List<GreenMedical> list) {
		this.listData = list;
		inflater = LayoutInflater.from(context);
	}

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
		// A new row is inflated only when there is no recycled view. Its two lookups are stored in
		// the holder so that reused rows skip findViewById.
		if (convertView == null) {
			holder = new DataViewHolder();
			convertView = inflater.inflate(R.layout.heath_item, null);
			holder.producttitle = (TextView) convertView
					.findViewById(R.id.producttitle);
			holder.producttime = (TextView) convertView
					.findViewById(R.id.producttime);
			convertView.setTag(holder);
		} else {
			// A recycled view always carries a DataViewHolder, because only the branch above
			// creates these rows.
			holder = (DataViewHolder) convertView.getTag();
		}
		// Both fields are set on every call, so a reused row never keeps the text of the row it
		// showed before.
		holder.producttitle.setText(listData.get(position).getTitle());
		holder.producttime.setText(listData.get(position).getCreateDate());
		return convertView;
	}

	public class DataViewHolder {
		public TextView producttitle;
		public TextView producttime;
	}
}
