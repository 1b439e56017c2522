package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Bukkit API's ServicesManager: one provider a service. */
public class ServicesManager {

	private final Map<Class<?>, RegisteredServiceProvider<?>> registrations = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		registrations.put(service, new RegisteredServiceProvider<>(provider));
	}

	/** The service's provider, or null when none is registered. */
	@SuppressWarnings("unchecked")
	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return (RegisteredServiceProvider<T>) registrations.get(service);
	}
}
