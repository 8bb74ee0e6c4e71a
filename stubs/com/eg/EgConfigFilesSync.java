package com.eg;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the manager's com.eg.EgConfigFilesSync: hands out an IniFile opened for update while
 * holding a lock of its path, which releaseInstance frees.
 */
public class EgConfigFilesSync {

	private static final Map<String, ReentrantLock> LOCKS = new HashMap<String, ReentrantLock>();
	private static final Map<IniFile, ReentrantLock> HELD = new HashMap<IniFile, ReentrantLock>();

	public static IniFile getInstance(String path) {
		ReentrantLock lock;
		synchronized (LOCKS) {
			lock = LOCKS.get(path);
			if (lock == null)
				LOCKS.put(path, lock = new ReentrantLock());
		}
		lock.lock();
		IniFile ini = new IniFile(path, true);
		synchronized (HELD) {
			HELD.put(ini, lock);
		}
		return ini;
	}

	public static void releaseInstance(IniFile ini) {
		ReentrantLock lock;
		synchronized (HELD) {
			lock = HELD.remove(ini);
		}
		if (lock != null)
			lock.unlock();
	}
}
