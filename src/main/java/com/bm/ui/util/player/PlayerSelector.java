/*
 * Builds a list of audio players by scanning the app's dex file, then returns the first player
 * that accepts a given URL. The first getInstance call starts a background thread that runs
 * instanceAllPlayer. That method creates every matching player class through its static
 * getInstance(Context) and adds it to a shared list. getSurpportPlayer walks that list in the
 * order the dex listed the classes. Because the scan runs asynchronously, a lookup made before it
 * finishes can see an empty or partial list and return null.
 */
package com.bm.ui.util.player;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.bm.util.Logger;

import dalvik.system.DexFile;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerSelector {

	private static boolean inited = false;
	/**
	 * Copy-on-write lets the scan thread add players while lookups on other threads iterate,
	 * without a ConcurrentModificationException.
	 */
	private static List<IPlayer> players = new CopyOnWriteArrayList<IPlayer>();
	private static PlayerSelector instance = new PlayerSelector();

	/**
	 * The synchronized method and the inited flag start the scan only once. mContext is
	 * overwritten on every call, and the scan thread reads whichever context is stored when it
	 * runs.
	 */
	public static synchronized PlayerSelector getInstance(Context context) {
		mContext = context;
		if (!inited) {
			inited = true;
			init();
		}

		return instance;
	}

	private static void init() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				instanceAllPlayer(mContext.getPackageName());
			}

		}).start();
	}

	static Context mContext;

	static void instanceAllPlayer(String basePackage) {
		Logger.logToLogcat("初始化播放器列表开始------------");

		DexFile dex = null;
		try {
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(basePackage, 0);
			String sourceDir = appInfo.sourceDir;
			// 获取的是这个接口在本包下的名字
			String packageName = IPlayer.class.getPackage().getName();

			dex = new DexFile(sourceDir);
			Enumeration<String> classNames = dex.entries();
			while (classNames.hasMoreElements()) {
				String className = (String) classNames.nextElement();
				// The prefix also matches subpackages such as impl, which is where the players
				// live. Names containing "$" are nested or anonymous classes and are skipped.
				if (className.startsWith(packageName) && !className.contains("$")) { // 过滤内部类
					Logger.logToLogcat("类：" + className);
					Class clazz = Class.forName(className);

					// Only directly declared interfaces are checked. A class that gets IPlayer
					// through a superclass is not picked up.
					Class[] interfaces = clazz.getInterfaces();// 约定：首次找实现的普通类实现的接口，如果不包含直接放弃
					if (interfaces == null || interfaces.length == 0) {// 接口无实现，直接进行下一个
						continue;
					}

					for (Class clz : interfaces) {
						if (IPlayer.class == clz) {
							Logger.logToLogcat("发现" + className + " 实现了IPlayer接口。");
							// Each player must declare a public static getInstance(Context). If a
							// lookup or invoke throws, control leaves the loop through the outer
							// catch and the remaining classes are not scanned.
							Method m = clazz.getMethod("getInstance", Context.class);
							IPlayer target = (IPlayer) m.invoke(clazz, mContext);
							players.add(target);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (dex != null) {
				try {
					dex.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Logger.logToLogcat("初始化播放器列表结束------------");
	}

	private PlayerSelector() {
		super();
	}

	/**
	 * First match wins, so when two players accept the same extension, dex order decides which one
	 * is used.
	 */
	public IPlayer getSurpportPlayer(String url) {
		if (TextUtils.isEmpty(url) || players == null || players.size() == 0)
			return null;

		for (IPlayer player : players) {
			if (player.canPlay(url)) {
				return player;
			}
		}
		return null;
	}

}
