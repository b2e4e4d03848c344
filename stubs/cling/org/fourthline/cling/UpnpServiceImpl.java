// Stand-in for Cling's UPnP stack (UpnpServiceImpl): a registry and a control point on a network
// that holds only the devices a test's own call adds (no sockets, no multicast).
package org.fourthline.cling;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UpnpServiceImpl {

    private static final List<Device> network = new CopyOnWriteArrayList<>();
    private static final List<UpnpServiceImpl> running = new CopyOnWriteArrayList<>();

    private final Registry registry = new Registry();
    private final ControlPoint controlPoint = new ControlPoint(registry);

    public UpnpServiceImpl() {
        running.add(this);
    }

    public Registry getRegistry() {
        return registry;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void shutdown() {
        running.remove(this);
        registry.shutdown();
    }

    /** A device joins the network and announces itself to every running stack. */
    public static void addNetworkDevice(Device device) {
        network.add(device);
        for (UpnpServiceImpl service : running) {
            service.registry.addDevice(device);
        }
    }

    /** A device leaves the network; every running stack drops it. */
    public static void removeNetworkDevice(Device device) {
        network.remove(device);
        for (UpnpServiceImpl service : running) {
            service.registry.removeDevice(device);
        }
    }

    /** The devices that answer a search. */
    public static List<Device> getNetworkDevices() {
        return network;
    }
}
