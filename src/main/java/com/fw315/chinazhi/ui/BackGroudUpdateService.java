/*
 * Pulls eleven content tables from the server into local DAOs each time the service is created,
 * then passes the stored JiuFaCure titles to the main activity. update queues every step on one
 * ordered executor. A change-log request runs first and clears the Boolean flag of each table
 * whose stored CreateDate still matches the server's. Each fetch task then either returns at once,
 * or posts synchronously, parses the JSON array and writes rows by id, and only then stores that
 * table's log entry from tableLogs. The last task reads the JiuFaCure rows back and sends their
 * titles through mainActivity's updateHandler.
 */
package com.fw315.chinazhi.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;

import com.fw315.chinazhi.db.BodyPartsClassDao;
import com.fw315.chinazhi.db.GreenMedicalDao;
import com.fw315.chinazhi.db.HealthInfoDao;
import com.fw315.chinazhi.db.HealthProtectDao;
import com.fw315.chinazhi.db.JingLuoClassDao;
import com.fw315.chinazhi.db.JiuFaBeautyDao;
import com.fw315.chinazhi.db.JiuFaCureDao;
import com.fw315.chinazhi.db.JiuFaPreventDao;
import com.fw315.chinazhi.db.SubContentDao;
import com.fw315.chinazhi.db.SubjectClassDao;
import com.fw315.chinazhi.db.TableLogDao;
import com.fw315.chinazhi.db.XueWeiInfoDao;
import com.fw315.chinazhi.model.BodyPartsClass;
import com.fw315.chinazhi.model.GreenMedical;
import com.fw315.chinazhi.model.HealthInfo;
import com.fw315.chinazhi.model.HealthProtect;
import com.fw315.chinazhi.model.JingLuoClass;
import com.fw315.chinazhi.model.JiuFaBeauty;
import com.fw315.chinazhi.model.JiuFaCure;
import com.fw315.chinazhi.model.JiuFaPrevent;
import com.fw315.chinazhi.model.JsonToModelFactory;
import com.fw315.chinazhi.model.SubContent;
import com.fw315.chinazhi.model.SubjectClass;
import com.fw315.chinazhi.model.TableLog;
import com.fw315.chinazhi.model.XueWeiInfo;
import com.dordatec.core.Global;
import com.dordatec.utils.LogUtil;
import com.litesuits.android.async.SimpleTask;
import com.litesuits.android.async.TaskExecutor;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackGroudUpdateService extends Service {
	private static final String TAG = BackGroudUpdateService.class.getSimpleName();
	
	/**
	 * Static and assigned from outside this class. UpdateFill sends through its updateHandler, so
	 * it must be set before the last task runs. If it is not, the send throws inside that task's
	 * catch and no titles are delivered.
	 */
	public static MainActivity mainActivity;
	/**
	 * Set as message.what on the title list that UpdateFill sends, so the receiving handler can
	 * tell this message apart from others.
	 */
	private static final int UPDATE_AUTOCOMPLETE = 0x0a;
	
	/**
	 * One flag per fetched table. Each field carries the exact table name that getTableLog
	 * compares against the server's names. Every flag starts true on each new service instance, so
	 * a table is fetched unless this run's change log proves it unchanged. Only getTableLog sets a
	 * flag to false, and only the matching fetch task reads it.
	 */
	private Boolean Zgy_BodyPartsClass = true;
	private Boolean Zgy_SubjectClass = true;
	private Boolean Zgy_JingLuoClass = true;
	private Boolean Zgy_XueWeiInfo = true;
	private Boolean Zgy_HealthInfo = true;
	private Boolean Zgy_GreenMedical = true;
	private Boolean Zgy_JiuFaCure = true;
	private Boolean Zgy_HealthProtect = true;
	private Boolean Zgy_JiuFaBeauty = true;
	private Boolean Zgy_JiuFaPrevent = true;
	private Boolean Zgy_SubContent = true;

	/**
	 * The server's change-log entries of this run, by table name, each stored by saveTableLog once
	 * its table's rows are.
	 */
	private Map<String, TableLog> tableLogs = new HashMap<String, TableLog>();
	
	/**
	 * Returns null, so the service cannot be bound. All of its work starts from onCreate.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * Starts the update chain once per service creation. The requests run inside executor tasks
	 * rather than in onCreate itself.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		
		update();
	}
	
	/**
	 * Only calls through to the superclass. The executor started in update is not touched here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Queues the table-log check, the eleven table fetches and the title push on one ordered
	 * executor.
	 */
	private void update(){
		// First, so that the reply has cleared the flags of unchanged tables before their fetch
		// tasks read them.
		SimpleTask<Integer> s0 = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				getTableLog();
				// The 0 is only the task's result and is read nowhere else.
				return 0;
			}
		};
		
		// Each factory only builds a task; nothing is requested until the executor reaches it. The
		// int passed in is returned by the task and printed in its log lines, so s1 to s11 log 1
		// to 11 in turn.
		SimpleTask<?> s1 = getAllBodyPartsClass(1);
		SimpleTask<?> s2 = getAllSubjectClass(2);
		SimpleTask<?> s3 = getAllJingLuoClass(3);
		SimpleTask<?> s4 = getAllXueWeiInfo(4);
		SimpleTask<?> s5 = getHealthInfo(5);
		SimpleTask<?> s6 = getGreenMedical(6);
		SimpleTask<?> s7 = getAllJiuFaCure(7);
		SimpleTask<?> s8 = getAllHealthProtect(8);
		SimpleTask<?> s9 = getAllJiuFaBeauty(9);
		SimpleTask<?> s10 = getAllJiuFaPrevent(10);
		SimpleTask<?> s11 = getAllSubContent(11);
		
		// Queued last. Placed ahead of s7, it would send titles read from the previous run's
		// JiuFaCure rows. The 8 only labels its log lines.
		SimpleTask<?> s12 = UpdateFill(8);
		
		// The ordered executor runs the tasks one at a time in put order, s0 through s12.
		TaskExecutor.newOrderedExecutor()
		        .put(s0).put(s1).put(s2).put(s3).put(s4)
		        .put(s5).put(s6).put(s7).put(s8)
		        .put(s9).put(s10).put(s11).put(s12)
		        .start();
		
	}
	
	/**
	 * Fetches the server's per-table change log and keeps it for saveTableLog. Any table whose
	 * CreateDate matches the stored entry has its flag cleared, so its fetch task returns without
	 * a request.
	 */
	public void getTableLog(){
		try
		{
			// The URL is built from Global's base address and path. The request carries no
			// parameters.
			String url = Global.SERVER_URL + Global.TableLog_GetData;
			// SyncHttpClient blocks this executor thread until a callback has run. This is what
			// lets s0 finish setting flags and filling tableLogs before s1 starts.
			AsyncHttpClient client = new SyncHttpClient();
			RequestParams params = new RequestParams();

			LogUtil.d(TAG, "url:" + url);
			client.post(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(String result) {
					try {
						// An empty reply leaves every flag true and tableLogs empty. All eleven
						// tables are then fetched, but saveTableLog finds no entry for any of
						// them, so none is marked as stored.
						if (result == null || result.length() == 0) {
							return;
						}
						// The DAO is only read here. Writes to the local log wait for
						// saveTableLog, after each table's rows are stored.
						TableLogDao dao = new TableLogDao(getApplicationContext());
						// 解析服务器返回的响应字符串信息，并转成 JSONArray
						JSONArray lists = new JSONArray(result);
						if (lists != null && lists.length() > 0) {
							// 取出数组中的 JSONObject 对象
							for (int i = 0; i < lists.length(); i++) {
								// getJSONObject throws JSONException on an element that is not an
								// object. The catch below then ends the loop, so later entries
								// neither clear flags nor reach tableLogs.
								JSONObject objitems = lists.getJSONObject(i);
								TableLog model = JsonToModelFactory.fromJsonToTableLog(objitems);
								
								// Looks up the stored entry of the same table. A null result means
								// it was never stored, which keeps the flag true so the table is
								// fetched.
								TableLog localModel = dao.getModelByName(model.TableName);
								if(localModel != null){
									// Compares CreateDate by exact string equality. Identical
									// stored and server strings clear the flag. Any difference,
									// even in format alone, keeps the flag true and the table is
									// fetched again.
									if(localModel.CreateDate.equals(model.CreateDate)){
										// The names compared here must match the table names the
										// server sends. An unlisted name clears no flag.
										if(model.TableName.equals("Zgy_BodyPartsClass")){
											Zgy_BodyPartsClass = false;
										}else if(model.TableName.equals("Zgy_SubjectClass")){
											Zgy_SubjectClass = false;
										}else if(model.TableName.equals("Zgy_JingLuoClass")){
											Zgy_JingLuoClass = false;
										}else if(model.TableName.equals("Zgy_XueWeiInfo")){
											Zgy_XueWeiInfo = false;
										}else if(model.TableName.equals("Zgy_HealthInfo")){
											Zgy_HealthInfo = false;
										}else if(model.TableName.equals("Zgy_GreenMedical")){
											Zgy_GreenMedical = false;
										}else if(model.TableName.equals("Zgy_JiuFaCure")){
											Zgy_JiuFaCure = false;
										}else if(model.TableName.equals("Zgy_HealthProtect")){
											Zgy_HealthProtect = false;
										}else if(model.TableName.equals("Zgy_JiuFaBeauty")){
											Zgy_JiuFaBeauty = false;
										}else if(model.TableName.equals("Zgy_JiuFaPrevent")){
											Zgy_JiuFaPrevent = false;
										}else if(model.TableName.equals("Zgy_SubContent")){
											Zgy_SubContent = false;
										}
									}
								}
								// The server's entry is kept until its table's rows are stored
								// (saveTableLog), so a failed fetch is tried again next start. A
								// table seen for the first time keeps its flag true and is fetched.
								tableLogs.put(model.TableName, model);
							}
						}
					} catch (JSONException e) {
						// Entries parsed before the bad element stay in tableLogs, and the flags
						// they cleared stay cleared.
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Throwable arg0) {
					// On failure no flag is cleared and tableLogs stays empty. Every table is then
					// fetched, but none has its log stored, so the next start requests them all
					// again.
					LogUtil.d(TAG, "arg0:" + arg0);
				}
			});
		}catch (Exception e) {
			// A thrown exception has the same outcome as onFailure: all flags stay true and no log
			// entries are kept.
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the server's change-log entry of a table after its rows, so that only a table that
	 * was fetched whole counts as unchanged on the next start.
	 */
	private void saveTableLog(String tableName){
		// There is no entry when the change-log request failed or did not list this table. Nothing
		// is written then, and the table is fetched again on the next start.
		TableLog model = tableLogs.get(tableName);
		if (model == null) {
			return;
		}
		TableLogDao dao = new TableLogDao(getApplicationContext());
		// Updates the stored entry with this name if one exists, otherwise adds one. Later runs
		// therefore replace the entry instead of adding a second one for the same name.
		if (dao.getModelByName(tableName) != null) {
			dao.update(model);
		} else {
			dao.add(model);
		}
	}

	/**
	 * Builds the task that refreshes BodyPartsClass. It returns id whether it skipped, stored the
	 * rows or failed, so the executor moves on to the next task in every case.
	 */
	public SimpleTask<Integer> getAllBodyPartsClass(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					// The flag is read when the task runs, not when it is built. That is why s0's
					// result applies even though update created this task before s0 ran.
					if(!Zgy_BodyPartsClass){
						return id;
					}
					
					String url = Global.SERVER_URL + Global.BodyPartsClass_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					// The post is synchronous: the rows are written in onSuccess before
					// doInBackground returns, so the next task sees the table filled.
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								// An empty body ends here without saving the log, so the table is
								// tried again next start. A body of [] instead stores no rows but
								// does save the log, so the table counts as current.
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								BodyPartsClassDao dao = new BodyPartsClassDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										BodyPartsClass model = JsonToModelFactory.fromJsonToBodyPartsClass(objitems);
										// Writes by id: a stored row is overwritten and a new id
										// is added. Rows the server no longer sends are not
										// removed by this loop.
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								// Reached only when every element parsed. A JSONException partway
								// through keeps the rows written so far but stores no log entry,
								// so the whole table is fetched again next start.
								saveTableLog("Zgy_BodyPartsClass");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							// A failed request is only logged. The flag and the stored log entry
							// stay as they were, so the next start requests this table again.
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				}catch (Exception e) {
					// Exceptions thrown outside onSuccess's JSON handling end up here. The task
					// still returns id, so the chain continues.
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				// Only logs. A cancelled task neither stores rows nor saves the log entry.
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				// result is the id the task returned, which says which step of update just
				// finished.
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
		};
		return simple;
	}
	
	/**
	 * Same flow as getAllBodyPartsClass for SubjectClass, gated by Zgy_SubjectClass.
	 */
	public SimpleTask<Integer> getAllSubjectClass(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_SubjectClass){
						return id;
					}

					String url = Global.SERVER_URL + Global.SubjectClass_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								SubjectClassDao dao = new SubjectClassDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										SubjectClass model = JsonToModelFactory.fromJsonToSubjectClass(objitems);
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								// The log entry is saved under the same key that getTableLog put
								// it in tableLogs with. A different spelling here would find no
								// entry and leave the table fetched on every start.
								saveTableLog("Zgy_SubjectClass");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
		};
		return simple;
	}
	
	/**
	 * Same flow for JingLuoClass, queued as s3 and skipped when Zgy_JingLuoClass was cleared.
	 */
	public SimpleTask<Integer> getAllJingLuoClass(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_JingLuoClass){
						return id;
					}
					
					String url = Global.SERVER_URL + Global.JingLuoClass_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								JingLuoClassDao dao = new JingLuoClassDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										JingLuoClass model = JsonToModelFactory.fromJsonToJingLuoClass(objitems);
										// Writes by id as in the other tables, so an id sent twice
										// in one reply leaves the later element's values stored.
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								saveTableLog("Zgy_JingLuoClass");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				}catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
		};
		return simple;
	}
	
	/**
	 * Same flow for XueWeiInfo, queued as s4 and gated by Zgy_XueWeiInfo.
	 */
	public SimpleTask<Integer> getAllXueWeiInfo(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_XueWeiInfo){
						return id;
					}

					String url = Global.SERVER_URL + Global.XueWeiInfo_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								XueWeiInfoDao dao = new XueWeiInfoDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										XueWeiInfo model = JsonToModelFactory.fromJsonToXueWeiInfo(objitems);
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								// This line is only reached after the loop finishes without a
								// JSONException, so a partly stored table is never marked as
								// current.
								saveTableLog("Zgy_XueWeiInfo");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
	};
	return simple;
	}
	
	/**
	 * Builds the HealthInfo task, queued as s5. It stores the whole returned array by id, like the
	 * other fetch tasks.
	 */
	public SimpleTask<Integer> getHealthInfo(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_HealthInfo){
						return id;
					}

					String url = Global.SERVER_URL + Global.HealthInfo_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								HealthInfoDao dao = new HealthInfoDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										HealthInfo model = JsonToModelFactory.fromJsonToHealthInfo(objitems);
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								// The log entry comes from this run's change log, not from the
								// rows just stored.
								saveTableLog("Zgy_HealthInfo");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
	};
	return simple;
	}
	
	/**
	 * Same flow for GreenMedical, queued as s6 and gated by Zgy_GreenMedical.
	 */
	public SimpleTask<Integer> getGreenMedical(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_GreenMedical){
						return id;
					}

					String url = Global.SERVER_URL + Global.GreenMedical_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								GreenMedicalDao dao = new GreenMedicalDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										GreenMedical model = JsonToModelFactory.fromJsonToGreenMedical(objitems);
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								// saveTableLog runs on this executor thread, right after the last
								// row is written.
								saveTableLog("Zgy_GreenMedical");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
		};
	return simple;
	}
	
	/**
	 * Builds the JiuFaCure task, queued as s7. UpdateFill reads its rows back, so this task must
	 * stay ahead of s12.
	 */
	public SimpleTask<Integer> getAllJiuFaCure(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_JiuFaCure){
						return id;
					}

					String url = Global.SERVER_URL + Global.JiuFaCure_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										JiuFaCure model = JsonToModelFactory.fromJsonToJiuFaCure(objitems);
										if (dao.idExists(model.getId())) {
											// Rows overwritten here are the ones whose titles
											// UpdateFill sends later in this same run.
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								saveTableLog("Zgy_JiuFaCure");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
	};
	return simple;
	}
	
	/**
	 * Same flow for HealthProtect, queued as s8 and gated by Zgy_HealthProtect.
	 */
	public SimpleTask<Integer> getAllHealthProtect(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_HealthProtect){
						return id;
					}

					String url = Global.SERVER_URL + Global.HealthProtect_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								HealthProtectDao dao = new HealthProtectDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										HealthProtect model = JsonToModelFactory.fromJsonToHealthProtect(objitems);
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								saveTableLog("Zgy_HealthProtect");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
		};
	return simple;
	}
	
	/**
	 * Same flow for JiuFaBeauty, queued as s9 and gated by Zgy_JiuFaBeauty.
	 */
	public SimpleTask<Integer> getAllJiuFaBeauty(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_JiuFaBeauty){
						return id;
					}

					String url = Global.SERVER_URL + Global.JiuFaBeauty_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								JiuFaBeautyDao dao = new JiuFaBeautyDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										JiuFaBeauty model = JsonToModelFactory.fromJsonToJiuFaBeauty(objitems);
										if (dao.idExists(model.getId())) {
											dao.update(model);
										}else {
											dao.add(model);
										}
									}
								}
								saveTableLog("Zgy_JiuFaBeauty");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
					return id;
				}

				@Override
				protected void onCancelled() {
					LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
				}

				@Override
				protected void onPostExecute(Integer result) {
					LogUtil.d(TAG, "SimpleTask execute : " + result);
				}
		};
		return simple;
	}
	
	/**
	 * Builds the JiuFaPrevent task, queued as s10. Unlike the earlier tables, it stores each row
	 * by deleting and then adding.
	 */
	public SimpleTask<Integer> getAllJiuFaPrevent(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_JiuFaPrevent){
						return id;
					}

					String url = Global.SERVER_URL + Global.JiuFaPrevent_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								JiuFaPreventDao dao = new JiuFaPreventDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										JiuFaPrevent model = JsonToModelFactory.fromJsonToJiuFaPrevent(objitems);
										if (dao.idExists(model.getId())) {
											// An existing id is deleted first, so add runs for
											// every element instead of choosing between update and
											// add.
											dao.Delete(model.getId());
										}
										dao.add(model);
									}
								}
								saveTableLog("Zgy_JiuFaPrevent");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
					return id;
				}

				@Override
				protected void onCancelled() {
					LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
				}

				@Override
				protected void onPostExecute(Integer result) {
					LogUtil.d(TAG, "SimpleTask execute : " + result);
				}
		};
		return simple;
	}
	
	/**
	 * Builds the SubContent task, queued as s11, the last fetch. It uses the same delete-then-add
	 * storage as JiuFaPrevent.
	 */
	public SimpleTask<Integer> getAllSubContent(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try
				{
					if(!Zgy_SubContent){
						return id;
					}

					String url = Global.SERVER_URL + Global.SubContent_GetData;
					AsyncHttpClient client = new SyncHttpClient();
					RequestParams params = new RequestParams();

					LogUtil.d(TAG, "url:" + url);
					client.post(url, params, new AsyncHttpResponseHandler() {
						@Override
						public void onSuccess(String result) {
							try {
								if (result == null || result.length() == 0) {
									return;
								}
								LogUtil.d(TAG, "result:" + result);
								SubContentDao dao = new SubContentDao(getApplicationContext());
								// 解析服务器返回的响应字符串信息，并转成 JSONArray
								JSONArray lists = new JSONArray(result);
								if (lists != null && lists.length() > 0) {
									// 取出数组中的 JSONObject 对象
									for (int i = 0; i < lists.length(); i++) {
										JSONObject objitems = lists.getJSONObject(i);
										SubContent model = JsonToModelFactory.fromJsonToSubContent(objitems);
										if (dao.idExists(model.getId())) {
											// Removing the stored id first means the add that
											// follows always inserts a row holding this reply's
											// values.
											dao.Delete(model.getId());
										}
										dao.add(model);
									}
								}
								saveTableLog("Zgy_SubContent");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailure(Throwable arg0) {
							LogUtil.d(TAG, "arg0:" + arg0);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
					return id;
				}

				@Override
				protected void onCancelled() {
					LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
				}

				@Override
				protected void onPostExecute(Integer result) {
					LogUtil.d(TAG, "SimpleTask execute : " + result);
				}
		};
		return simple;
	}

	/**
	 * Reads every stored JiuFaCure row through the DAO. It is called only from the last task, on
	 * that task's executor thread.
	 */
	private List<JiuFaCure> getJiuFaCure(){
		JiuFaCureDao dao = new JiuFaCureDao(getApplicationContext());
		List<JiuFaCure> list = dao.AllList();
		return list;
	}

	/**
	 * Builds the final task. It also runs when the JiuFaCure fetch was skipped as unchanged, and
	 * then sends the titles of rows kept from an earlier run.
	 */
	private SimpleTask<Integer> UpdateFill(final int id) {
		SimpleTask<Integer> simple = new SimpleTask<Integer>() {
			@Override
			protected Integer doInBackground() {
				try {
					// Holds one title per row, in the DAO's list order. For example, three stored
					// rows give a three-element list, and an empty table gives an empty list that
					// is still sent.
					List<String> listData = new ArrayList<String>();
					// Reads the local table after the JiuFaCure task has written the server's rows.
					List<JiuFaCure> list = getJiuFaCure();
					for (JiuFaCure jiuFaCure : list) {
						listData.add(jiuFaCure.getTitle());
					}

					// The list itself goes as message.obj. The handler receives it on its own
					// thread, after this task has returned.
					Message message = new Message();
					message.what = UPDATE_AUTOCOMPLETE;
					message.obj = listData;
					mainActivity.updateHandler.sendMessage(message);

				} catch (Exception e) {
					// Any exception here, including a null mainActivity, is only printed. The task
					// still returns id and the chain ends normally.
					e.printStackTrace();
				}
				return id;
			}

			@Override
			protected void onCancelled() {
				LogUtil.d(TAG, "SimpleTask onCancelled : " + id);
			}

			@Override
			protected void onPostExecute(Integer result) {
				LogUtil.d(TAG, "SimpleTask execute : " + result);
			}
		};
		return simple;
	}
	
}
