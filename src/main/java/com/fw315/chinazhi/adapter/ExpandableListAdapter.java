/*
 * Builds two-level rows from two index-aligned lists. Group i's title comes from group, and its
 * rows come from child.get(i). Group views use the app's expandable_group layout, while child
 * views use the platform's one-line item whose root is itself the TextView.
 */
package com.fw315.chinazhi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fw315.chinazhi.R;

import java.util.List;

/**
 * Section titles as groups and their texts as children: child.get(i) holds the rows of
 * group.get(i).
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private List<String> group;
	/**
	 * This list must hold at least as many inner lists as group has titles. Otherwise
	 * getChildrenCount throws for the missing index.
	 */
	private List<List<String>> child;
	private LayoutInflater inflater;

	public ExpandableListAdapter(Context context, List<String> group, List<List<String>> child) {
		this.group = group;
		this.child = child;
		inflater = LayoutInflater.from(context);
	}

	public int getGroupCount() {
		return group.size();
	}

	public int getChildrenCount(int groupPosition) {
		return child.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return group.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return child.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only positions within their group, so two groups' first children both have
		// id 0. That is why hasStableIds reports false.
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			// Inflating against the parent without attaching keeps the layout parameters from the
			// XML.
			convertView = inflater.inflate(R.layout.expandable_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.group_title)).setText(group.get(groupPosition));
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of simple_list_item_1 is a TextView, which is why the view is cast directly
			// below instead of being searched with findViewById.
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(child.get(groupPosition).get(childPosition));
		return convertView;
	}

	/**
	 * Returning true lets the list deliver child clicks to its listener.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
