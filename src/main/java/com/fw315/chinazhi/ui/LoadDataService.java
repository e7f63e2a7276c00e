/*
 * A Service that supports no binding, since onBind returns null.
 */
package com.fw315.chinazhi.ui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LoadDataService extends Service {

	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}

}
