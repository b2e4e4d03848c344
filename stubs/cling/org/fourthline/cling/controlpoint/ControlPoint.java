// Stand-in for Cling's control point: searches the network and sends actions and subscriptions to
// a device's services (at once, on the caller's thread).
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.UpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.Registry;

public class ControlPoint {

    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Every device on the network answers and is added to the registry. */
    public void search() {
        for (Device device : UpnpServiceImpl.getNetworkDevices()) {
            registry.addDevice(device);
        }
    }

    public void execute(ActionCallback callback) {
        callback.run();
    }

    public void execute(SubscriptionCallback callback) {
        callback.getService().subscribe(callback);
    }
}
