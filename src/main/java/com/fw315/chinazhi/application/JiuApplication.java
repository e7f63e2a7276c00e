/*
 * Application subclass that adds no behaviour to the default Application.
 */
package com.fw315.chinazhi.application;

import android.app.Application;

public class JiuApplication extends Application
{
}
