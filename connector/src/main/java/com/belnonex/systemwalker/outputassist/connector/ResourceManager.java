package com.belnonex.systemwalker.outputassist.connector;

import java.util.ResourceBundle;

/**
 * Messages of the connector's error codes, from the bundle
 * com.belnonex.systemwalker.outputassist.connector.resource (keys message.x&lt;hex code&gt;).
 */
class ResourceManager {
	/**
	 * Eager singleton with no state. The bundle is looked up on every call.
	 */
	private static final ResourceManager instance = new ResourceManager();
	private static final String RESOURCE_NAME = "com.belnonex.systemwalker.outputassist.connector.resource";
	private static final String RESOURCE_MESSAGE_PREFIX = "message.x";

	private ResourceManager() {
	}

	public static ResourceManager getInstance() {
		return instance;
	}

	/** @throws java.util.MissingResourceException when there is no text for errcode */
	public String getResourceMessage(int errcode) {
		// The key is the prefix plus unpadded lowercase hex: errcode 255 gives "message.xff", and
		// a negative code gives all eight hex digits.
		return ResourceBundle.getBundle(RESOURCE_NAME).getString(RESOURCE_MESSAGE_PREFIX + Integer.toHexString(errcode));
	}
}
