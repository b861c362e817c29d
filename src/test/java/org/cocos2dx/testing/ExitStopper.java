package org.cocos2dx.testing;

import java.security.Permission;

/**
 * Stops System.exit with a SecurityException so that the test JVM goes on. It sits outside the
 * game's package, which Robolectric instruments, since an instrumented security manager would check
 * itself without end.
 */
@SuppressWarnings("removal")
public class ExitStopper extends SecurityManager {
	@Override
	public void checkExit(int status) {
		throw new SecurityException("exit " + status);
	}

	/**
	 * Allows every other permission, which the inherited check would refuse unless the policy
	 * grants it.
	 */
	@Override
	public void checkPermission(Permission permission) {
	}
}
