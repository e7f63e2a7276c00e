/*
 * Shows a list of plain strings, one row per string, using the buwei_item row layout. Clicking a
 * row starts ZhengZhuangActivity with the string as "name" and Global.Category_ss as "cate".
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
import com.fw315.chinazhi.ui.ZhengZhuangActivity;
import com.dordatec.core.Global;

import java.util.List;

public class FindIllAdapter extends BaseAdapter {

	private List<String> listData;
	private LayoutInflater inflater;
	private Context context;
	
	public FindIllAdapter(Context context, List<String> list) {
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
		// With no reusable view, a row is inflated and its holder is cached in the view tag;
		// otherwise the cached holder is reused.
		if (convertView == null) {
			holder = new DataViewHolder();
			convertView = inflater.inflate(R.layout.buwei_item, null);
			holder.zhengzhuangtext = (TextView) convertView.findViewById(R.id.zhengzhuangtext);
			convertView.setTag(holder);
		} else {
			holder = (DataViewHolder) convertView.getTag();
		}
		holder.zhengzhuangtext.setText(listData.get(position));
		// The string is kept as the text view's tag, so the click handler reads the value bound to
		// the row at click time; toString on that tag gives back the same string.
		holder.zhengzhuangtext.setTag(listData.get(position));
		holder.zhengzhuangtext.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(context, ZhengZhuangActivity.class);
				intent.putExtra("cate", Global.Category_ss);
				intent.putExtra("name",view.getTag().toString());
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
