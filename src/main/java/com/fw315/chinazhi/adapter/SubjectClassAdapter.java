/*
 * Fills one TextView per buwei_item row with the name of the SubjectClass at that position. The
 * TextView itself is stored as the view's tag, so no holder class is needed.
 */
package com.fw315.chinazhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fw315.chinazhi.R;
import com.fw315.chinazhi.model.SubjectClass;

import java.util.List;

/**
 * Shows the SubjectClass names in buwei_item rows. Item ids are list positions, not database ids.
 */
public class SubjectClassAdapter extends BaseAdapter {

	private List<SubjectClass> listData;
	private LayoutInflater inflater;

	public SubjectClassAdapter(Context context, List<SubjectClass> list) {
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
		TextView zhengzhuangtext;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.buwei_item, null);
			zhengzhuangtext = (TextView) convertView.findViewById(R.id.zhengzhuangtext);
			// The tag holds the TextView directly, and the else branch casts it back on reuse.
			convertView.setTag(zhengzhuangtext);
		} else {
			zhengzhuangtext = (TextView) convertView.getTag();
		}
		// The text is set on every call, so a recycled row always shows its own item.
		zhengzhuangtext.setText(listData.get(position).getName());
		return convertView;
	}
}
