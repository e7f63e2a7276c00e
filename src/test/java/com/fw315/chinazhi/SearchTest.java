/*
 * Drives the search from the main screen into FindIllActivity and on to a detail page. Results
 * come from the health-care, prevention, cure and beauty tables, and each row is tagged with its
 * category code and id. Every new query replaces the grid's rows. An empty "find" extra lists all
 * thirteen rows, while a blank typed query keeps them and only shows a toast.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.fw315.chinazhi.ui.FindIllActivity;
import com.fw315.chinazhi.ui.MainActivity;
import com.fw315.chinazhi.ui.ZhengZhuangActivity;

import org.junit.Test;

import java.util.Map;

public class SearchTest extends AppTestBase {

	@Test
	public void theSearchBoxListsMatchesFromTheFourTablesAndOpensOne() throws Exception {
		sync();
		MainActivity main = open(MainActivity.class);
		((EditText) main.findViewById(R.id.findText)).setText(" 灸 ");
		// The spaces around " 灸 " are trimmed before the text is passed as the "find" extra.
		main.findViewById(R.id.findBtn).performClick();
		Intent find = started(main, FindIllActivity.class);
		assertEquals("灸", find.getStringExtra("find"));
		FindIllActivity results = open(FindIllActivity.class, find);
		GridView grid = (GridView) results.findViewById(R.id.findilllistview);
		assertEquals("春季养生灸 bj 1, 强身健体灸 bj 2", rows(grid.getAdapter()));

		((EditText) results.findViewById(R.id.findText)).setText("预防");
		results.findViewById(R.id.findBtn).performClick();
		assertEquals("预防感冒 fb 1, 预防中风 fb 2", rows(grid.getAdapter()));
		clickItem(grid, 1);
		Intent detail = started(results, ZhengZhuangActivity.class);
		assertEquals("fb", detail.getStringExtra("cate"));
		assertEquals("预防中风", detail.getStringExtra("name"));
		// ParentId is passed as a string, "2" for the second prevention row.
		assertEquals("2", detail.getStringExtra("ParentId"));

		((EditText) results.findViewById(R.id.findText)).setText("痛");
		results.findViewById(R.id.findBtn).performClick();
		// Cures found by search are tagged "ss", a code different from the ones the list screens
		// open them with.
		assertEquals("头痛 ss 1, 胃痛 ss 3, 腰痛 ss 5, 痛经 ss 6", rows(grid.getAdapter()));
		((EditText) results.findViewById(R.id.findText)).setText("斑");
		results.findViewById(R.id.findBtn).performClick();
		assertEquals("面部祛斑 mr 1", rows(grid.getAdapter()));
	}

	@Test
	public void anEmptySearchShowsAToastAndOpeningWithoutTextListsAll() throws Exception {
		sync();
		FindIllActivity results = open(FindIllActivity.class,
				new Intent(app, FindIllActivity.class).putExtra("find", ""));
		GridView grid = (GridView) results.findViewById(R.id.findilllistview);
		// With an empty extra the grid lists every row of the four tables, thirteen in the synced
		// data.
		assertEquals(13, grid.getAdapter().getCount());
		((EditText) results.findViewById(R.id.findText)).setText("  ");
		results.findViewById(R.id.findBtn).performClick();
		assertEquals("请输入疾病名称!", toast());
		assertEquals(13, grid.getAdapter().getCount());
	}

	/**
	 * Renders each item as "name cate id", for example "面部祛斑 mr 1", and joins the rows with ", ".
	 */
	private static String rows(ListAdapter adapter) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			text.append(i == 0 ? "" : ", ").append(row.get("txtName")).append(' ')
					.append(row.get("txtCate")).append(' ').append(row.get("txtId"));
		}
		return text.toString();
	}
}
