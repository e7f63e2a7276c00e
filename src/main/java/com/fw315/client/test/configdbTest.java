/*
 * Instrumented test that runs JiuFaCureDao's name search with a fixed fragment and logs the
 * returned list; with no assertions it fails only if the query throws.
 */
package com.fw315.client.test;

import android.test.AndroidTestCase;

import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.model.JiuFaCure;
import com.dordatec.utils.LogUtil;

import java.util.List;

public class configdbTest extends AndroidTestCase {

	private static final String TAG = "MyTest";

	public void testGetBodyPartsClassName() throws Throwable {
		JiuFaCureDao configdb = new JiuFaCureDao(this.getContext());
		List<JiuFaCure> list = configdb.listByLikeName("小儿");
		LogUtil.d(TAG, "size:" + list);
	}
}
