package org.callenia.autofish;

import net.fabricmc.api.ModInitializer;

/**
 * Common entrypoint for Autofish. All of the mod's logic runs on the client.
 */
public class Autofish implements ModInitializer {

	/**
	 * Must stay free of client-only calls, since this entrypoint also runs on servers.
	 */
	@Override
	public void onInitialize() {
		// Nothing to initialize here.
		// Client logic handled by AutofishClient.java
	}
}
