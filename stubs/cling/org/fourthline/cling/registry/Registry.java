// Stand-in for Cling's device registry: the devices a control point knows, and the listeners told
// when one is added or removed.
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {

    private final CopyOnWriteArrayList<Device> devices = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices);
    }

    public void addDevice(Device device) {
        if (devices.addIfAbsent(device)) {
            for (RegistryListener listener : listeners) {
                listener.deviceAdded(this, device);
            }
        }
    }

    public void removeDevice(Device device) {
        if (devices.remove(device)) {
            for (RegistryListener listener : listeners) {
                listener.deviceRemoved(this, device);
            }
        }
    }

    /** Forgets every listener and device, telling nobody. */
    public void shutdown() {
        listeners.clear();
        devices.clear();
    }
}
