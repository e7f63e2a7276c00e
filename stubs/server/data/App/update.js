{"versionCode": 2, "versionName": "1.1", "apkUrl": "${server}/App/chinazhi.apk", "changeLog": "更新了灸法数据，修正了已知问题。"}
