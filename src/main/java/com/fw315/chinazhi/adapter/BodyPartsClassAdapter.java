/*
 * Shows a list of BodyPartsClass records, one row per record with its name. getView builds or
 * recycles a row and stores the name both as the row text and as the text view's tag. A click
 * reads that tag back and starts ZhengZhuangActivity with the name and Global.Category_fl.
 */
package com.fw315.chinazhi.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.model.BodyPartsClass;
import com.fw315.chinazhi.ui.ZhengZhuangActivity;
import com.dordatec.core.Global;

import java.util.List;

public class BodyPartsClassAdapter extends BaseAdapter {

	private List<BodyPartsClass> listData;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The list is kept by reference, not copied; getCount and getView read it again on each call.
	 */
	public BodyPartsClassAdapter(Context context, List<BodyPartsClass> list) {
		this.context = context;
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
		// A null convertView means no row can be reused, so one is inflated and its holder is
		// cached in the view tag. Recycled rows get the holder back from that tag.
		if (convertView == null) {
			holder = new DataViewHolder();
			convertView = inflater.inflate(R.layout.buwei_item, null);
			holder.zhengzhuangtext = (TextView) convertView
					.findViewById(R.id.zhengzhuangtext);
			convertView.setTag(holder);
		} else {
			holder = (DataViewHolder) convertView.getTag();
		}

		holder.Id = listData.get(position).getId();

		holder.zhengzhuangtext.setText(listData.get(position).getName());
		// The tag is rewritten on every bind and read only at click time, so a recycled row opens
		// the name it now shows, not one from an earlier position.
		holder.zhengzhuangtext.setTag(listData.get(position).getName());
		holder.zhengzhuangtext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(context, ZhengZhuangActivity.class);
				intent.putExtra("cate", Global.Category_fl);
				intent.putExtra("name", view.getTag().toString());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public class DataViewHolder {
		public int Id;
		public TextView zhengzhuangtext;
	}
}
