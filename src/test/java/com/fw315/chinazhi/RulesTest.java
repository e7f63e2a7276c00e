/*
 * Checks the data layer without any screen. It covers title, part and class queries on the cure
 * DAO, sub-content lookup by table and parent, and the DAO's add, update and delete behaviour. It
 * also maps rows from the JSON files under stubs/server/data through JsonToModelFactory. The
 * upsert test starts from an empty database, while the query tests call sync() first.
 */
package com.fw315.chinazhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.fw315.chinazhi.db.HealthProtectDao;
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.db.SubContentDao;
import com.fw315.chinazhi.model.HealthProtect;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.model.JiuFaPrevent;
import com.fw315.chinazhi.model.JsonToModelFactory;
import com.fw315.chinazhi.model.SubContent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The rules that the screens rest on: the DAO queries and the server rows' mapping. */
public class RulesTest extends AppTestBase {

	@Test
	public void cureQueriesMatchTitlesExactlyOrInPartAndFilterByClass() throws Exception {
		sync();
		JiuFaCureDao dao = new JiuFaCureDao(app);
		// listByTitle needs the exact title and returns one row or null. listByName is exact too
		// but returns a list, so a fragment like "头" finds nothing in either.
		assertEquals("头痛", dao.listByTitle("头痛").getTitle());
		assertNull(dao.listByTitle("头"));
		assertEquals(0, dao.listByName("头").size());
		// listByLikeName matches any part of a title: four cures contain "痛", the same four the
		// search screen lists.
		assertEquals(4, dao.listByLikeName("痛").size());
		assertEquals(0, dao.listByLikeName("无此病").size());
		// The part and class filters compare the whole value, so "腹" matches nothing even though
		// three cures are under "腹部".
		assertEquals(3, dao.listByBodyPartsClass("腹部").size());
		assertEquals(0, dao.listByBodyPartsClass("腹").size());
		assertEquals(1, dao.listBySubjectClass("儿科").size());
		assertEquals("小儿腹泻", dao.listBySubjectClass("儿科").get(0).getTitle());
	}

	@Test
	public void subContentBelongsToItsTableAndParent() throws Exception {
		sync();
		// Both sections of health-care row 1 are tagged with the owning table name and parent id
		// 1.
		List<SubContent> care = new HealthProtectDao(app).getByIdWithSubContent(1).SubList;
		assertEquals(2, care.size());
		for (SubContent section : care) {
			assertEquals("HealthProtect", section.getTableName());
			assertEquals(1, section.getParentId());
		}
		JiuFaPrevent prevent = new JiuFaPreventDao(app).getByIdWithSubContent(1);
		assertEquals("大椎|风池", prevent.SubList.get(1).getContent());
		// The same parent id under another table name yields nothing, so a lookup needs both keys.
		assertEquals(0, new SubContentDao(app).listByTableName("JiuFaCure", 1).size());
		// An unknown id gives null rather than an empty entity.
		assertNull(new HealthProtectDao(app).getByIdWithSubContent(99));
		HealthProtect bare = new HealthProtectDao(app).getByNameWithSubContent("强身健体灸");
		assertEquals("足三里|中脘", bare.SubList.get(1).getContent());
	}

	@Test
	public void upsertUpdatesAnExistingIdAndAddsANewOne() {
		JiuFaCureDao dao = new JiuFaCureDao(app);
		assertFalse(dao.idExists(1));
		// add leaves an existing id alone: the second add keeps "头痛". Only update replaces the
		// row, and there is still one row in all.
		dao.add(new JiuFaCure(1, "头痛", "", "", "", "", "", "", "头部", "内科", "2026-12-01"));
		assertTrue(dao.idExists(1));
		dao.add(new JiuFaCure(1, "偏头痛", "", "", "", "", "", "", "头部", "内科", "2026-12-02"));
		assertEquals("头痛", dao.get(1).getTitle());
		dao.update(new JiuFaCure(1, "偏头痛", "", "", "", "", "", "", "头部", "内科", "2026-12-02"));
		assertEquals("偏头痛", dao.get(1).getTitle());
		assertEquals(1, dao.AllList().size());
		// Delete reports whether a row was removed, so deleting the same id again returns false.
		assertTrue(dao.Delete(1));
		assertFalse(dao.Delete(1));
	}

	@Test
	public void everyServerRowMapsToItsModelAndAMissingKeyThrows() throws Exception {
		// Each row() index picks one element of that table's JSON array. For example, index 10 of
		// BodyPartsClass is 肛门直肠部, the region the back-waist tap opens.
		assertEquals("肛门直肠部", JsonToModelFactory.fromJsonToBodyPartsClass(row("BodyPartsClass", 10)).getName());
		assertEquals("儿科", JsonToModelFactory.fromJsonToSubjectClass(row("SubjectClass", 3)).getName());
		assertEquals("任脉", JsonToModelFactory.fromJsonToJingLuoClass(row("JingLuoClass", 1)).getName());
		assertEquals("足阳明胃经", JsonToModelFactory.fromJsonToXueWeiInfo(row("XueWeiInfo", 0)).getJingLuo());
		assertEquals("灸后饮食宜清淡。", JsonToModelFactory.fromJsonToHealthInfo(row("HealthInfo", 1)).getAbout());
		assertEquals(2, JsonToModelFactory.fromJsonToGreenMedical(row("GreenMedical", 1)).getId());
		JiuFaCure cure = JsonToModelFactory.fromJsonToJiuFaCure(row("JiuFaCure", 3));
		assertEquals("神阙,天枢,足三里 腹部 儿科", cure.getJiuFang() + " " + cure.getBodyPartsClass() + " " + cure.getSubjectClass());
		assertEquals("春季养生灸", JsonToModelFactory.fromJsonToHealthProtect(row("HealthProtect", 0)).getTitle());
		assertEquals("合谷,足三里", JsonToModelFactory.fromJsonToJiuFaBeauty(row("JiuFaBeauty", 0)).getJiuFang());
		assertEquals("预防中风", JsonToModelFactory.fromJsonToJiuFaPrevent(row("JiuFaPrevent", 1)).getTitle());
		SubContent sub = JsonToModelFactory.fromJsonToSubContent(row("SubContent", 5));
		// Row 5 of SubContent belongs to JiuFaPrevent parent 1, with type 1 and sort 2.
		assertEquals("JiuFaPrevent 1 1 2", sub.getTableName() + " " + sub.getParentId() + " " + sub.getType() + " " + sub.getSort());
		// The TableLog name keeps the "Zgy_" prefix as it appears in the row.
		assertEquals("Zgy_JiuFaCure", JsonToModelFactory.fromJsonToTableLog(row("TableLog", 6)).TableName);
		assertEquals("Err 该手机号已注册", message("{\"d\":\"Err\",\"ret\":\"该手机号已注册\"}"));
		// A null row maps to null instead of throwing.
		assertNull(JsonToModelFactory.fromJsonToJiuFaCure(null));

		JSONObject missing = row("JiuFaCure", 0);
		// Without a required key the mapping throws JSONException, so the row is not mapped with a
		// blank field.
		missing.remove("SubjectClass");
		try {
			JsonToModelFactory.fromJsonToJiuFaCure(missing);
			fail("a row without SubjectClass was taken");
		} catch (JSONException expected) {
		}
	}

	/**
	 * Login replies map "d" to the flag and "ret" to the message.
	 */
	private static String message(String json) throws JSONException {
		com.fw315.chinazhi.model.LoginMessage message = JsonToModelFactory.fromJsonToLoginMessage(new JSONObject(json));
		return message.getFlag() + " " + message.getMessage();
	}

	private static JSONObject row(String table, int index) throws Exception {
		// The path is relative to the directory the tests run in, and the bytes are decoded as
		// UTF-8 so the Chinese text reads correctly.
		byte[] data = Files.readAllBytes(new File("stubs/server/data", table + ".json").toPath());
		return new JSONArray(new String(data, StandardCharsets.UTF_8)).getJSONObject(index);
	}
}
